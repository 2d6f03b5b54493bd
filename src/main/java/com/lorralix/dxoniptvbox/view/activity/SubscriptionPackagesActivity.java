/*
 * Lists subscription packages in a horizontal RecyclerView and routes a chosen package to the
 * order form or the registered-user screen. onCreate chooses the LAN or OTT layout from the
 * session login type; initViews then shows the saved subscription email when both the saved email
 * and password are non-empty, and starts loadPackages. loadPackages hashes the device id and asks
 * SubscriptionLoader for the package list, and onPackagesLoaded builds the adapter from the
 * response. The adapter calls onPackageSelected, which checks the stored subscription email,
 * password, product id and name to pick the next screen.
 */
package com.lorralix.dxoniptvbox.view.activity;

import app.iptv.requests.SubscriptionLoader;

import adapters.SubscriptionPackagesAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import session.UserSessionManager;

import config.AppConfig;

import ids.AnimatorResourceIds;

import utils.IntentKeys;
import utils.RetrofitClient;

import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.addOrder.AddOrderSubscriptionPackageCallback;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.getProducts.SubscriptionPackagesCallBack;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.validateLogin.ValidateLoginSubscriptionPackageCallback;
import com.lorralix.dxoniptvbox.model.database.SharepreferenceDBHandler;

import callbacks.SubscriptionCallback;

import static ids.LayoutResourceIds.LAN_SUBSCRIPTION_PACKAGES;
import static ids.LayoutResourceIds.OTT_SUBSCRIPTION_PACKAGES;
import static app.ids.ResourceIds.I_APP_LOGO;
import static app.ids.ResourceIds.L_VALIDATE_LOGIN;
import static app.ids.ResourceIds.RV_LIVE_PACKAGES;
import static app.ids.ResourceIds.T_EMAIL_VALIDATE_LOGIN;
import static app.ids.ResourceIds.T_PLEASE_FILL_DETAILS;
import static app.ids.ResourceIds.T_PROVIDE_YOUR_DETAILS;

/**
 * Acts as the loader callback for the package list and as the adapter's click listener for package
 * selection.
 */
public class SubscriptionPackagesActivity extends AppCompatActivity implements SubscriptionCallback, SubscriptionPackagesAdapter.OnPackageClickListener
{
    public LinearLayoutManager layoutManager;
    public SubscriptionLoader presenter;
    public Context context;
    public RecyclerView packagesRecyclerView;
    public SubscriptionPackagesAdapter packagesAdapter;
    public ImageView logoImage;
    public LinearLayout loginInfoLayout;
    public TextView titleText, subtitleText, emailText;
    public static UserSessionManager sessionManager;
    public String email, password, loginType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // context is assigned before super.onCreate because the setup steps that follow use it.
        context = this;
        super.onCreate(savedInstanceState);
        setupContentView();
        initViews();

    }

    private void setupContentView()
    {
        sessionManager = new UserSessionManager(context);
        loginType = sessionManager.getLoginType();
        // Only an exact match with LOGIN_TYPE_LAN selects the LAN layout; every other login type
        // gets the OTT layout.
        if (loginType.equals(IntentKeys.LOGIN_TYPE_LAN))
        {setContentView(LAN_SUBSCRIPTION_PACKAGES);}
        else {setContentView(OTT_SUBSCRIPTION_PACKAGES);}

        RetrofitClient.prepareActivity(SubscriptionPackagesActivity.this);
    }

    private void initViews()
    {
        titleText = findViewById(T_PROVIDE_YOUR_DETAILS);
        subtitleText = findViewById(T_PLEASE_FILL_DETAILS);
        logoImage = findViewById(I_APP_LOGO);
        loginInfoLayout = findViewById(L_VALIDATE_LOGIN);
        emailText = findViewById(T_EMAIL_VALIDATE_LOGIN);
        // The saved subscription credentials decide whether the login-info row is shown.
        email = SharepreferenceDBHandler.getSubscriptionEmail(context);
        password = SharepreferenceDBHandler.getSubscriptionPassword(context);
        packagesRecyclerView = findViewById(RV_LIVE_PACKAGES);

        // If either stored value is empty the row is made INVISIBLE, which hides it but keeps its
        // space in the layout.
        if (email.equalsIgnoreCase("") || password.equalsIgnoreCase("")) {loginInfoLayout.setVisibility(View.INVISIBLE);}
        else
        {
            loginInfoLayout.setVisibility(View.VISIBLE);
            emailText.setText(email);
        }
        // Built here but attached only in onPackagesLoaded, together with the adapter.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        presenter = new SubscriptionLoader(this, context);
        // Called last so the presenter and the views already exist when the request starts.
        loadPackages();
    }

    public final void loadPackages()
    {
        String deviceId = AppConfig.deviceId;
        // Unlike the order screen, the hashed payload is the fixed string followed by the device
        // id alone, with no email.
        String encryptedString = RetrofitClient.hashString("YOUR_API_SALT" + deviceId);
        // The dialog is closed by onPackagesLoaded or hideLoading.
        RetrofitClient.showProgressDialog(context);
        presenter.loadSubscriptionPackages("", encryptedString, deviceId);
    }

    @Override
    public void onPackagesLoaded(SubscriptionPackagesCallBack response)
    {
        // Passing this as the listener routes package clicks to onPackageSelected.
        packagesAdapter = new SubscriptionPackagesAdapter(this, context, response);
        packagesRecyclerView.setAdapter(packagesAdapter);
        packagesRecyclerView.setLayoutManager(layoutManager);
        RetrofitClient.hideProgressDialog();
    }

    /**
     * Errors are not shown here; closing the progress dialog is left to hideLoading.
     */
    @Override
    public void onError(String error)
    {
        //Do nothing
    }

    @Override
    public void hideLoading()
    {
        RetrofitClient.hideProgressDialog();
    }

    @Override
    public void onInfo(String info)
    {
        //Do nothing
    }

    @Override
    public void onOrderAdded(AddOrderSubscriptionPackageCallback response)
    {
        //Do nothing
    }

    @Override
    public void onLoginValidated(ValidateLoginSubscriptionPackageCallback response)
    {
        //Do nothing
    }

    /**
     * With no saved email and no saved password, the user goes to the order form. Otherwise, if
     * the saved product id and name are both empty, the user goes to the registered-user screen.
     * In every other case, such as a saved email with saved product id "12", the user goes to the
     * order form.
     */
    @Override
    public void onPackageSelected(int productId, String productName)
    {
        Intent intent=null;
        String orderProductId = SharepreferenceDBHandler.getSubscriptionProductId(context);
        String orderProductName = SharepreferenceDBHandler.getSubscriptionProductName(context);
        String orderEmail = SharepreferenceDBHandler.getSubscriptionEmail(context);
        String orderPassword = SharepreferenceDBHandler.getSubscriptionPassword(context);
        // Navigate to the next page with product details
        if (orderEmail.equalsIgnoreCase("") && orderPassword.equalsIgnoreCase(""))
        {intent = new Intent(context, SubscriptionPackageOrderActivity.class);}
        else
        {
            if(orderProductId.equalsIgnoreCase("") && orderProductName.equalsIgnoreCase(""))
            {intent = new Intent(context, SubscriptionRegisteredUserActivity.class);}
            else
            {intent = new Intent(context, SubscriptionPackageOrderActivity.class);}
        }

        // The int id is sent as a string, for example 7 becomes "7", because the order screen
        // reads it with getStringExtra.
        intent.putExtra(IntentKeys.EXTRA_PRODUCT_ID, String.valueOf(productId));
        intent.putExtra(IntentKeys.EXTRA_PRODUCT_NAME, productName);
        startActivity(intent);
        overridePendingTransition(AnimatorResourceIds.zoom_in, AnimatorResourceIds.zoom_out);
        // Finishing removes the package list from the back stack; the order screen starts it again
        // when the user goes back.
        finish();
    }
}
