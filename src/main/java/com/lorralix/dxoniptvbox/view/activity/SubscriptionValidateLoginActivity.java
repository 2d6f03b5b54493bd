/*
 * Login screen that checks whether an email and password belong to an active subscription.
 * onCreate stores the context and picks the LTR or RTL layout. It then rearranges the layout into
 * its centered form, builds the email and password EditTexts in code, and wires the clicks. The
 * login button validates the input, hashes a token and calls
 * SubscriptionLoader.validateSubscription. onLoginValidated then stores the details through
 * SharepreferenceDBHandler and opens LoginActivity, or, for a response with an empty user name,
 * opens SubscriptionPackagesActivity. The progress dialog shown in requestLogin is hidden by the
 * callbacks.
 */
package com.lorralix.dxoniptvbox.view.activity;

import app.iptv.requests.SubscriptionLoader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import fonts.FontUtils;

import res.R;

import utils.IntentKeys;
import utils.RetrofitClient;
import config.AppConfig;

import session.UserSessionManager;

import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.addOrder.AddOrderSubscriptionPackageCallback;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.getProducts.SubscriptionPackagesCallBack;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.validateLogin.ValidateLoginSubscriptionPackageCallback;
import com.lorralix.dxoniptvbox.model.database.SharepreferenceDBHandler;

import callbacks.SubscriptionCallback;

public class SubscriptionValidateLoginActivity extends AppCompatActivity implements SubscriptionCallback, View.OnClickListener {

    public RelativeLayout hiddenLayout, customEditEmailLayout, customEditPasswordLayout, secondaryLayout, customBtnLoginLayout;
    public LinearLayout cardLayout, cardLayoutCentered, contentLayout;
    public ImageView userPasswordVisibilityEye;
    public EditText editTextEmail, editTextPassword;
    public Button loginButton;
    public String layoutType, email, encEmailToken, password, requestHash, productId, userName, productName, deviceId;
    public Context context;
    /**
     * -1 means the password is masked and 0 means it is shown; the eye click moves between these
     * two values.
     */
    public int eyecount = -1;
    public String firstName = "", lastName = "";
    public static UserSessionManager sessionManager;
    public TextView simpleLoginText, alreadyLoginText;
    public RelativeLayout bottomLayout;
    public SubscriptionLoader presenter;

    private void initViews() {
        hiddenLayout = findViewById(R.id.rl_hidden_layout);
        customEditEmailLayout = findViewById(R.id.custom_userName_editTextEmail);
        customEditPasswordLayout = findViewById(R.id.custom_user_Password_editTextPassword);
        bottomLayout = findViewById(R.id.rl_bottom_layout);
        secondaryLayout = findViewById(R.id.rl_secondary_layout);
        customBtnLoginLayout = findViewById(R.id.custom_BtnLogin);
        contentLayout = findViewById(R.id.contentLayout);
        cardLayout = findViewById(R.id.card_layout);
        cardLayoutCentered = findViewById(R.id.card_layout_centered);
        userPasswordVisibilityEye = findViewById(R.id.passwordVisibilityEye);
        loginButton = findViewById(R.id.btn_sub_package);
        simpleLoginText = findViewById(R.id.tv_simple_login);
        alreadyLoginText = findViewById(R.id.tv_login_user);
        // Built with context, which onCreate assigns before this method runs.
        presenter = new SubscriptionLoader(this, context);
        // Setup visibility
        hiddenLayout.setVisibility(View.GONE);
        // Only the centered card is shown, and its content is centered both ways.
        cardLayout.setVisibility(View.GONE);
        cardLayoutCentered.setVisibility(View.VISIBLE);
        contentLayout.setGravity(Gravity.CENTER);

        // Adjust margins
        ViewGroup.MarginLayoutParams buttonParams = (ViewGroup.MarginLayoutParams) customBtnLoginLayout.getLayoutParams();
        // LayoutParams margins are in pixels, so these 50s are 50 px, not dp, and their visual
        // size varies with screen density.
        buttonParams.topMargin = 50;
        customBtnLoginLayout.setLayoutParams(buttonParams);

        ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) cardLayoutCentered.getLayoutParams();
        cardParams.topMargin = 50;
        cardLayoutCentered.setLayoutParams(cardParams);

        // Subscription specific setup
        simpleLoginText.setText(context.getResources().getString(R.string.txt_simple_along_sub));

        // Customizing typeface
        Typeface typeface = FontUtils.getTypeface(this, R.font.title_font);
        simpleLoginText.setTypeface(typeface);
        // The title texts use 20sp and 18sp, so they scale with the user's font size setting.
        simpleLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        Typeface accessTypeface = FontUtils.getTypeface(this, R.font.title_font);
        alreadyLoginText.setTypeface(accessTypeface);
        alreadyLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        addInputFields();
    }

    private void setClickListeners() {
        customBtnLoginLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    private void initLayout() {
        sessionManager = new UserSessionManager(context);
        layoutType = sessionManager.getLayoutDirection();
        setContentView(layoutType.equals(IntentKeys.DIRECTION_RTL) ? R.layout.activity_subscription_validate_dns_rtl : R.layout.activity_subscription_validate_dns);
        RetrofitClient.prepareActivity(this);
    }

    /**
     * Builds both input fields in code and adds them into the placeholder layouts from the XML,
     * then sets up the eye toggle. The fixed ids 102 and 103 are given so the focus navigation
     * below can refer to the fields by number.
     */
    private void addInputFields() {
        Typeface customFont = FontUtils.getTypeface(this, R.font.input_font);

        editTextEmail = new EditText(context);
        LinearLayout.LayoutParams emailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editTextEmail.setPaddingRelative(35, 0, 35, 0);
        editTextEmail.setLayoutParams(emailParams);

        // When LAYOUT_CENTERED is set, this replaces the CENTER gravity set in initViews with
        // CENTER_VERTICAL.
        if (IntentKeys.LAYOUT_CENTERED) {
            contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        }

        editTextEmail.setHint(context.getResources().getString(R.string.txt_enter_email));
        editTextEmail.setHintTextColor(context.getResources().getColor(R.color.hint_color));
        editTextEmail.setTextColor(Color.WHITE);
        editTextEmail.setTextSize(18);
        editTextEmail.setId(102);
        editTextEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_email, 0, 0, 0);
        editTextEmail.setCompoundDrawablePadding(10);
        editTextEmail.setTypeface(customFont);
        editTextEmail.setFocusable(true);
        editTextEmail.setBackground(context.getResources().getDrawable(R.drawable.input_background));
        // This later call replaces customFont, so the email field renders in sans serif; the
        // password field does the same below.
        editTextEmail.setTypeface(Typeface.SANS_SERIF);
        // The web-edit variation keeps the email as plain visible text without the masking used
        // for the password.
        editTextEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
        customEditEmailLayout.addView(editTextEmail);

        editTextPassword = new EditText(context);
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editTextPassword.setPaddingRelative(35, 0, 35, 0);
        editTextPassword.setLayoutParams(passwordParams);
        editTextPassword.setHint(context.getResources().getString(R.string.txt_enter_password));
        editTextPassword.setHintTextColor(context.getResources().getColor(R.color.hint_color));
        editTextPassword.setTextColor(Color.WHITE);
        editTextPassword.setTextSize(18);
        editTextPassword.setId(103);
        editTextPassword.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password, 0, 0, 0);
        editTextPassword.setCompoundDrawablePadding(10);
        editTextPassword.setTypeface(customFont);
        editTextPassword.setBackground(context.getResources().getDrawable(R.drawable.input_background));
        editTextPassword.setFocusable(true);
        editTextPassword.setTypeface(Typeface.SANS_SERIF);
        // The password variation masks the characters; the eye click switches between this and the
        // visible-password variation.
        editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        customEditPasswordLayout.addView(editTextPassword);
        // Handle password visibility toggle
        userPasswordVisibilityEye.setId(110);
        userPasswordVisibilityEye.setFocusable(true);

        // Set focus navigation
        editTextPassword.setNextFocusDownId(104);
        // Moving focus up from the password field goes to the email field through its fixed id
        // 102.
        editTextPassword.setNextFocusUpId(102);
        userPasswordVisibilityEye.setNextFocusDownId(104);
        userPasswordVisibilityEye.setNextFocusUpId(102);
        userPasswordVisibilityEye.setBackground(context.getResources().getDrawable(R.drawable.input_background));

        userPasswordVisibilityEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first click from -1 shows the password and moves to 0; the next click returns
                // to -1 and masks it again, so the counter only ever holds these two values.
                if (eyecount == -1) {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    userPasswordVisibilityEye.setImageResource(R.drawable.ic_password_visible);
                    eyecount++;
                } else {
                    eyecount--;
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    userPasswordVisibilityEye.setImageResource(R.drawable.ic_password_hidden);
                }
            }
        });
    }
    /**
     * Relies on email, password, encEmailToken and deviceId being set by onClick beforehand.
     */
    private void requestLogin() {
        RetrofitClient.showProgressDialog(context);
        presenter.validateSubscription(password, email, encEmailToken, deviceId);
    }

    @Override
    public void onInfo(String message) {
        RetrofitClient.hideProgressDialog();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads and trims both fields into email and password. The email is checked first, so only one
     * error appears at a time, and focus moves to the field that failed.
     */
    public boolean validateInputs() {
        email = editTextEmail.getText().toString().trim();
        password = editTextPassword.getText().toString().trim();
        if (email.isEmpty()) {
            editTextEmail.requestFocus();
            editTextEmail.setError(getResources().getString(R.string.txtEnterEmail));
            return false;
        } else if (password.isEmpty()) {
            editTextPassword.requestFocus();
            editTextPassword.setError(getResources().getString(R.string.txt_enter_pwd));
            return false;
        }
        return true;
    }

    @Override
    public void onLoginValidated(ValidateLoginSubscriptionPackageCallback response) {
        RetrofitClient.hideProgressDialog();
        // On success the product id, user name and product name from the response replace this
        // activity's fields before anything is stored.
        if (response != null && response.getStatus().equalsIgnoreCase("success")) {
            Toast.makeText(context, "Subscription is Active", Toast.LENGTH_SHORT).show();
            productId = response.getProductId();
            userName = response.getUserName();
            productName = response.getProductName();

            String subscriptionEmail = SharepreferenceDBHandler.getSubscriptionEmail(context);
            String subscriptionPassword = SharepreferenceDBHandler.getSubscriptionPassword(context);
            String subscriptionUserName = SharepreferenceDBHandler.getSubscriptionUserName(context);
            String subscriptionProductId = SharepreferenceDBHandler.getSubscriptionProductId(context);
            String subscriptionProductName = SharepreferenceDBHandler.getSubscriptionProductName(context);

            // All five stored values are compared so the store is only written when something
            // differs; any single difference rewrites all five together. The equals calls assume
            // the handler returns non-null strings.
            if (!subscriptionEmail.equals(email) || !subscriptionPassword.equals(password) ||
                    !subscriptionUserName.equals(userName) || !subscriptionProductId.equals(productId) ||
                    !subscriptionProductName.equals(productName)) {
                SharepreferenceDBHandler.setSubscriptionDetails(email, password,
                        productId, userName, productName, context);
            }
            // Proceed to LoginActivity
            Intent i = new Intent(SubscriptionValidateLoginActivity.this, LoginActivity.class);
            // LoginActivity opens and this screen finishes, so back from there does not return
            // here.
            startActivity(i);
            overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
            finish();
        } else if (response != null) {
            Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
            if (response.getUserName() != null && response.getUserName().equalsIgnoreCase("")) {
                SharepreferenceDBHandler.setSubscriptionDetails(email, password, productId, "", "", context);
                // Proceed to SubscriptionPackagesActivity
                Intent i = new Intent(SubscriptionValidateLoginActivity.this, SubscriptionPackagesActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
                finish();
            }
        }
    }

    @Override
    public void onOrderAdded(AddOrderSubscriptionPackageCallback response) {
        // Not used in this activity
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onPackagesLoaded(SubscriptionPackagesCallBack response) {
        // Not used in this activity
    }

    @Override
    public void hideLoading() {
        RetrofitClient.hideProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the package list and finishes this screen, whatever state the login
        // is in.
        Intent i = new Intent(this, SubscriptionPackagesActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned even before super.onCreate, since initLayout and initViews both read context.
        context = this;
        super.onCreate(savedInstanceState);
        initLayout();
        initViews();
        setClickListeners();
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent unless both fields are non-empty after trimming.
        if (v.getId() == R.id.custom_BtnLogin) {
            if (validateInputs()) {
                deviceId = AppConfig.deviceId;
                // Same token scheme as the order request in SubscriptionRegisteredUserActivity:
                // the hash of the email, the fixed separator string and the device id, in that
                // order.
                requestHash = email + "*YOUR_API_KEY-YOUR_API_SECRET-" + deviceId;
                encEmailToken = RetrofitClient.hashString(requestHash);
                requestLogin();
            }
        } else if (v.getId() == R.id.btn_sub_package) {
            Intent i = new Intent(SubscriptionValidateLoginActivity.this, SubscriptionPackagesActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
            finish();
        }
    }

}
