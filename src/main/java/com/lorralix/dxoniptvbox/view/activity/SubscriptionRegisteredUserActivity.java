/*
 * Shows a summary of the chosen subscription package for a user whose details are already stored,
 * lets them place the order, then loads the returned invoice page in a WebView. onCreate sets the
 * context, picks the LTR or RTL layout, and fills the fields from SharepreferenceDBHandler, using
 * intent extras for the product when nothing is stored. It then wires the clicks. The pay button
 * hashes a token and calls SubscriptionLoader.addOrder, and the loader answers through the
 * SubscriptionCallback methods, mainly onOrderAdded and onError. The pageLoaded flag, set by the
 * WebView client, decides where back navigation leads.
 */
package com.lorralix.dxoniptvbox.view.activity;

import app.iptv.requests.SubscriptionLoader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class SubscriptionRegisteredUserActivity extends AppCompatActivity implements SubscriptionCallback, View.OnClickListener {

    /**
     * firstName and lastName start as "" so the pay check in onClick can compare them without a
     * null test when no user name is stored.
     */
    public String layoutType, productId, productName, email, firstName = "", lastName = "", password, userName;
    public TextView productTitleView, productNameView, emailView, userNameView, emailSummaryView;
    public LinearLayout loadingLayout, rootLayout;
    public ImageView backButton;
    /**
     * Static so the No button's lambda can reach it through getPopupWindow; every showConfirmPopup
     * call replaces the previous instance.
     */
    public static PopupWindow popupWindow;
    public Context context;
    public String deviceId;
    public static UserSessionManager sessionManager;
    public Button payButton, packagesButton;
    public String requestHash;

    public SubscriptionLoader presenter;
    /**
     * True only after the invoice page has finished loading; onPageStarted and onReceivedError set
     * it back to false, and onBackPressed reads it to choose the next screen.
     */
    public boolean pageLoaded = false;
    public String encryptedToken;
    public WebView invoiceWebView;

    /**
     * The progress dialog shown here is hidden by onOrderAdded, onError or hideLoading, or by the
     * WebView client once the invoice finishes or fails. encryptedToken and deviceId must already
     * be set, as onClick does just before calling this.
     */
    private void submitSubscription() {
        RetrofitClient.showProgressDialog(context);
        presenter.addOrder(firstName, lastName, password, email, encryptedToken, deviceId, productId);
    }

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private void initViews() {
        payButton = findViewById(R.id.btn_proceed_payment);
        packagesButton = findViewById(R.id.btn_sub_package);
        rootLayout = findViewById(R.id.sub_main_layout_registered);
        productTitleView = findViewById(R.id.txt_sub_product_title);
        productNameView = findViewById(R.id.txt_sub_product_name);
        emailView = findViewById(R.id.txt_sub_email);
        userNameView = findViewById(R.id.txt_sub_user_name);
        emailSummaryView = findViewById(R.id.txt_sub_email_summary);
        backButton = findViewById(R.id.sub_back_btn);
        invoiceWebView = findViewById(R.id.web_view_summary);
        loadingLayout = findViewById(R.id.sub_loading_layout);

        // Built with context, so initViews must run after onCreate has assigned it.
        presenter = new SubscriptionLoader(this, context);

        email = SharepreferenceDBHandler.getSubscriptionEmail(context);
        userName = SharepreferenceDBHandler.getSubscriptionUserName(context);
        productId = SharepreferenceDBHandler.getSubscriptionProductId(context);
        productName = SharepreferenceDBHandler.getSubscriptionProductName(context);
        password = SharepreferenceDBHandler.getSubscriptionPassword(context);

        // The stored product takes priority; the intent extras are read only when both the stored
        // id and the stored name are empty.
        if (productId.equalsIgnoreCase("") && productName.equalsIgnoreCase("")) {
            productId = getIntent().getStringExtra(IntentKeys.EXTRA_PRODUCT_ID);
            productName = getIntent().getStringExtra(IntentKeys.EXTRA_PRODUCT_NAME);
        }

        if (userName != null && !userName.trim().isEmpty()) {
            // Splits on runs of whitespace, so "Ana Maria Lopez" gives firstName "Ana" and
            // lastName "Maria", and the third word is dropped. A single word leaves lastName as
            // "", and the pay check in onClick then returns without sending an order.
            String[] nameParts = userName.trim().split("\\s+");
            firstName = nameParts[0];
            if (nameParts.length > 1) {
                lastName = nameParts[1];
            }
        }

        if (!email.equalsIgnoreCase("")) {
            emailView.setText(email);
            emailSummaryView.setText(email);
        }

        if (userName != null && !userName.equalsIgnoreCase("")) {
            userNameView.setText(userName);
        }

        if (productName != null && !productName.equalsIgnoreCase("")) {
            productTitleView.setText(productName);
            // The product line reads as the product name, a space, then the txt_subscribe string.
            productNameView.setText(productName + " " + context.getResources().getString(R.string.txt_subscribe));
        }
    }

    private void setClickListeners() {
        payButton.setOnClickListener(this);
        packagesButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    private void initContentView() {
        sessionManager = new UserSessionManager(context);
        layoutType = sessionManager.getLayoutDirection();
        // The RTL layout is used only when the session's direction equals DIRECTION_RTL; any other
        // value gets the default layout.
        setContentView(layoutType.equals(IntentKeys.DIRECTION_RTL) ? R.layout.activity_subscription_user_registered_rtl : R.layout.activity_subscription_user_registered);

        RetrofitClient.prepareActivity(this);
    }

    @Override
    public void onInfo(String message) {
    }

    /**
     * Asks whether to leave the screen. Yes clears the stored subscription details and opens the
     * package list; No only dismisses the popup.
     */
    public void showConfirmPopup() {
        if (context == null) return;

        RelativeLayout rlRoot = findViewById(R.id.rl_root_layout_completed);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // When rlRoot is found, inflate attaches the dialog to it and returns rlRoot itself, so
        // the findViewById calls below search that whole layout.
        View popupView = layoutInflater.inflate(R.layout.confirm_dialog, rlRoot);

        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        TextView title = popupView.findViewById(R.id.tv_title);
        TextView message = popupView.findViewById(R.id.tv_message);
        Button yesButton = popupView.findViewById(R.id.btn_yes);
        Button noButton = popupView.findViewById(R.id.btn_no);

        if (title != null) title.setText(getResources().getString(R.string.txt_exit));
        if (message != null) message.setText(getResources().getString(R.string.txt_really_want_exit_sub));

        if (yesButton != null) yesButton.setOnFocusChangeListener(new RetrofitClient.FocusChangeHandler(yesButton, this));
        if (noButton != null) noButton.setOnFocusChangeListener(new RetrofitClient.FocusChangeHandler(noButton, this));

        noButton.setOnClickListener(v -> getPopupWindow().dismiss());

        if (yesButton != null) {
            yesButton.setOnClickListener(v -> {
                // Clearing first means that a later visit to this screen finds no stored product
                // and falls back to the intent extras.
                SharepreferenceDBHandler.clearSubscriptionDetails(context);
                startActivity(new Intent(context, SubscriptionPackagesActivity.class));
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
                SubscriptionRegisteredUserActivity.this.finish();
            });
        }
    }

    @Override
    public void onLoginValidated(ValidateLoginSubscriptionPackageCallback response) {
        // Not used in this activity
    }

    @Override
    public void onOrderAdded(AddOrderSubscriptionPackageCallback response) {
        // Failure path, taken for a null response or any status other than "success". The message
        // prefers addOrderData's message over the top-level one. A null response only hides the
        // dialog and shows no toast.
        if (response == null || !response.getStatus().equalsIgnoreCase("success")) {
            RetrofitClient.hideProgressDialog();
            String message = (response != null && response.getAddOrderData() != null)
                    ? response.getAddOrderData().getMessage()
                    : response != null ? response.getMessage() : "";
            if (response != null) {
                Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        String invoiceUrl = response.getInvoiceUrl();
        // A success without an invoice URL ends here with the server message; otherwise the
        // progress dialog stays up until the page finishes or fails.
        if (invoiceUrl.isEmpty()) {
            RetrofitClient.hideProgressDialog();
            Toast.makeText(this.context, response.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this.context, response.getMessage(), Toast.LENGTH_SHORT).show();
        // JavaScript and DOM storage are switched on before loading, so the invoice page can run
        // scripts and keep local storage.
        invoiceWebView.getSettings().setJavaScriptEnabled(true);
        invoiceWebView.getSettings().setDomStorageEnabled(true);
        // While a page loads, the loading layout is shown in place of the web view. onPageFinished
        // swaps them back and hides the dialog, while onReceivedError hides the dialog but leaves
        // the loading layout showing.
        invoiceWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                RetrofitClient.hideProgressDialog();
                invoiceWebView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                pageLoaded = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageLoaded = false;
                invoiceWebView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                pageLoaded = false;
                RetrofitClient.hideProgressDialog();
            }
        });
        invoiceWebView.loadUrl(invoiceUrl);
    }

    @Override
    public void onError(String error) {
        RetrofitClient.hideProgressDialog();
        Toast.makeText(this.context, error, Toast.LENGTH_SHORT).show();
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
        // Once the invoice has loaded, back leads to the login validation screen, otherwise to the
        // package list. finish keeps this screen off the back stack.
        Intent intent = pageLoaded
                ? new Intent(this, SubscriptionValidateLoginActivity.class)
                : new Intent(this, SubscriptionPackagesActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_proceed_payment) {
            // Returns silently when any required value is empty, so nothing tells the user why no
            // order is sent.
            if (email.equalsIgnoreCase("") || password.equalsIgnoreCase("") || productId.equalsIgnoreCase("")
                    || firstName.equalsIgnoreCase("") || lastName.equalsIgnoreCase("")) return;

            deviceId = AppConfig.deviceId;
            // The token is the hash of the email, a fixed separator string and the device id,
            // joined in that order. It is sent to addOrder alongside the plain email and deviceId.
            requestHash = email + "*YOUR_API_KEY-YOUR_API_SECRET-" + deviceId;
            encryptedToken = RetrofitClient.hashString(requestHash);
            submitSubscription();

        } else if (v.getId() == R.id.btn_sub_package) {
            startActivity(new Intent(this, SubscriptionPackagesActivity.class));
            overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
            finish();

        } else if (v.getId() == R.id.sub_back_btn) {
            onBackPressed();

        } else if (v.getId() == R.id.sub_main_layout_registered) {
            showConfirmPopup();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the init methods, because each of them reads context.
        context = this;
        initContentView();
        initViews();
        setClickListeners();
    }
}
