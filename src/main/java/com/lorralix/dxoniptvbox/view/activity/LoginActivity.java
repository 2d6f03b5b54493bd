package com.lorralix.dxoniptvbox.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The IPTV login, the next screen once a subscription is active. */
public class LoginActivity extends AppCompatActivity {
}
