/*
 * Collects a new subscriber's name, email and password for a package picked on the package list,
 * sends an order through SubscriptionLoader, and shows the returned invoice page in an embedded
 * WebView. onCreate picks the LAN or OTT layout from the session login type, binds the views,
 * reads the product id and name from the launching Intent, and routes every click to onClick.
 * Submit runs validateInputs, which also stores the trimmed field values that submitOrder sends,
 * and builds a hashed signature from the email and device id. The loader answers through the
 * SubscriptionCallback methods, where onOrderAdded either loads the invoice URL or moves to the
 * login-validation screen. The invoicePageShown flag, set by the WebView client, decides where
 * back navigation goes.
 */
package com.lorralix.dxoniptvbox.view.activity;

import app.iptv.requests.SubscriptionLoader;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import session.UserSessionManager;

import config.AppConfig;

import ids.AnimatorResourceIds;

import utils.IntentKeys;
import utils.RetrofitClient;

import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.addOrder.AddOrderSubscriptionPackageCallback;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.getProducts.SubscriptionPackagesCallBack;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.validateLogin.ValidateLoginSubscriptionPackageCallback;

import callbacks.SubscriptionCallback;

import static app.ids.ColorResourceIds.COLOR808080G;
import static app.ids.ColorResourceIds.COLORFFFFFF;
import static ids.LayoutResourceIds.LAN_SUBSCRIPTION_PACKAGE_ORDER;
import static ids.LayoutResourceIds.OTT_SUBSCRIPTION_PACKAGE_ORDER;
import static app.ids.ResourceIds.B_BACK_TO_PACKAGES;
import static app.ids.ResourceIds.B_SUBMIT;
import static app.ids.ResourceIds.ET_CONFIRM_PASSWORD;
import static app.ids.ResourceIds.ET_EMAIL;
import static app.ids.ResourceIds.ET_FIRST_NAME;
import static app.ids.ResourceIds.ET_LAST_NAME;
import static app.ids.ResourceIds.ET_PASSWORD;
import static app.ids.ResourceIds.I_APP_LOGO;
import static app.ids.ResourceIds.I_BACK;
import static app.ids.ResourceIds.L_LOADING_INVOICE;
import static app.ids.ResourceIds.T_ALREADY_REGISTERED;
import static app.ids.ResourceIds.T_PLEASE_FILL_DETAILS;
import static app.ids.ResourceIds.T_PRICE;
import static app.ids.ResourceIds.T_PRODUCT_NAME;
import static app.ids.ResourceIds.T_PROVIDE_YOUR_DETAILS;
import static app.ids.ResourceIds.WEB_VIEW_INVOICE;
import static ids.StringResourceIds.S_CONFIRM_PASSWORD;
import static ids.StringResourceIds.S_ENTER_EMAIL;
import static ids.StringResourceIds.S_ENTER_FIRST_NAME;
import static ids.StringResourceIds.S_ENTER_LAST_NAME;
import static ids.StringResourceIds.S_ENTER_PASSWORD;
import static ids.StringResourceIds.S_ENTER_VALID_PASSWORD;
import static ids.StringResourceIds.S_PASSWORD_IS_NOT_SAME;
import static ids.StringResourceIds.S_VALIDITY;

public class SubscriptionPackageOrderActivity extends AppCompatActivity implements View.OnClickListener, SubscriptionCallback
{
    /**
     * Performs the network requests and reports back to this activity through
     * SubscriptionCallback; it is created in initViews with this activity as the callback.
     */
    public SubscriptionLoader orderPresenter;
    public Context context;
    public Button submitButton, backToPackagesButton;
    public WebView invoiceWebView;
    public LinearLayout loadingLayout;
    public ImageView logoImage, backImage;
    public TextView titleText, subtitleText, productNameText, priceText, alreadyRegisteredText;
    public EditText firstNameInput, lastNameInput, emailInput, passwordInput, confirmPasswordInput;
    /**
     * Static, so each new instance replaces the manager held for any earlier one when
     * setupContentView runs.
     */
    public static UserSessionManager sessionManager;
    /**
     * True only after the invoice page finished loading with no later page start or error;
     * onBackPressed reads it to choose between the login-validation screen and the package list.
     */
    public boolean invoicePageShown =false;
    /**
     * Filled by validateInputs from the trimmed text fields; submitOrder sends these values, so
     * validation must run before it.
     */
    public String firstName, lastName, email, password, confirmPassword;
    public String userType;
    /**
     * productId and productName come from the Intent extras, while signedPayload, signature and
     * deviceId are set on each submit.
     */
    public String productId, productName, signature, signedPayload, deviceId;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // context is assigned before super.onCreate because every later setup step uses it.
        context = this;
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before initViews looks views up, and the views
        // must exist before setClickListeners attaches to them.
        setupContentView();
        initViews();
        setClickListeners();
    }

    private void setupContentView()
    {
        sessionManager = new UserSessionManager(context);
        // userType is dereferenced on the next line, so the session must return a non-null login
        // type.
        userType = sessionManager.getLoginType();

        // Only an exact match with LOGIN_TYPE_LAN gets the LAN layout; any other value falls to
        // the OTT layout.
        if (userType.equals(IntentKeys.LOGIN_TYPE_LAN))
        {setContentView(LAN_SUBSCRIPTION_PACKAGE_ORDER);}
        else {setContentView(OTT_SUBSCRIPTION_PACKAGE_ORDER);}

        RetrofitClient.prepareActivity(SubscriptionPackageOrderActivity.this);
    }

    private void initViews()
    {
        titleText = findViewById(T_PROVIDE_YOUR_DETAILS);
        subtitleText = findViewById(T_PLEASE_FILL_DETAILS);
        logoImage = findViewById(I_APP_LOGO);
        submitButton = findViewById(B_SUBMIT);
        backToPackagesButton = findViewById(B_BACK_TO_PACKAGES);
        invoiceWebView = findViewById(WEB_VIEW_INVOICE);
        loadingLayout = findViewById(L_LOADING_INVOICE);
        backImage= findViewById(I_BACK);
        productNameText = findViewById(T_PRODUCT_NAME);
        priceText = findViewById(T_PRICE);
        alreadyRegisteredText = findViewById(T_ALREADY_REGISTERED);
        firstNameInput = findViewById(ET_FIRST_NAME);
        lastNameInput = findViewById(ET_LAST_NAME);
        emailInput = findViewById(ET_EMAIL);
        passwordInput = findViewById(ET_PASSWORD);
        confirmPasswordInput = findViewById(ET_CONFIRM_PASSWORD);

        // Passing this as the callback is what routes the order result to onOrderAdded, onError
        // and hideLoading below.
        orderPresenter = new SubscriptionLoader(this, context);

        // Focus animations
        alreadyRegisteredText.setOnFocusChangeListener(new FocusAnimationListener(alreadyRegisteredText));

        // Get data from intent
        productId = getIntent().getStringExtra(IntentKeys.EXTRA_PRODUCT_ID);
        productName = getIntent().getStringExtra(IntentKeys.EXTRA_PRODUCT_NAME);

        // Display product details
        productNameText.setText(productName);
        // The price label is filled from the product name plus the S_VALIDITY string, since only
        // the id and name arrive in the Intent; a name "Gold" shows "Gold " followed by that text.
        priceText.setText(productName+" "+context.getResources().getString(S_VALIDITY));
    }

    public final void setClickListeners()
    {
        // All four views share this one listener, and onClick tells them apart by view id.
        submitButton.setOnClickListener(this);
        backToPackagesButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        alreadyRegisteredText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        Intent intent=null;
        if (view.getId() == B_SUBMIT)
        {
            // validateInputs must run first because it sets the email read on the next lines; on
            // failure nothing is sent.
            if (validateInputs())
            {
                deviceId = AppConfig.deviceId;
                signedPayload = email + "YOUR_API_SALT" + deviceId;
                signature = RetrofitClient.hashString(signedPayload);
                submitOrder();
            }
        }
        else if (view.getId() == B_BACK_TO_PACKAGES)
        {
            // Starting the package list and finishing this activity keeps the order form off the
            // back stack.
            intent = new Intent(this, SubscriptionPackagesActivity.class);
            startActivity(intent);
            overridePendingTransition(AnimatorResourceIds.zoom_in, AnimatorResourceIds.zoom_out);
            finish();
        }
        else if (view.getId() == T_ALREADY_REGISTERED)
        {
            // Registered users are sent to the login-validation screen instead of placing a new
            // order.
            intent = new Intent(this, SubscriptionValidateLoginActivity.class);
            startActivity(intent);
            overridePendingTransition(AnimatorResourceIds.zoom_in, AnimatorResourceIds.zoom_out);
            finish();
        }
        else if (view.getId() == I_BACK)
        {onBackPressed();}
    }

    public final void submitOrder()
    {
        // The dialog shown here is closed by onOrderAdded, onError, hideLoading, or by the WebView
        // client once the invoice page finishes or fails.
        RetrofitClient.showProgressDialog(context);
        // Arguments go in the order first name, last name, password, email, signature, device id,
        // product id, which must match SubscriptionLoader.addOrder.
        orderPresenter.addOrder(firstName, lastName, password, email, signature, deviceId, productId);
    }

    /**
     * Checks the fields top to bottom and stops at the first failure, focusing that field and
     * setting its error text; returns true only when every check passes.
     */
    public boolean validateInputs()
    {
        // Values are trimmed, so a field holding only spaces counts as empty and " abcde " is
        // stored as "abcde".
        firstName = firstNameInput.getText().toString().trim();
        lastName = lastNameInput.getText().toString().trim();
        email = emailInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        confirmPassword = confirmPasswordInput.getText().toString().trim();

        if (firstName.isEmpty())
        {
            firstNameInput.requestFocus();
            firstNameInput.setError(getResources().getString(S_ENTER_FIRST_NAME));
            return false;
        }

        if (lastName.isEmpty())
        {
            lastNameInput.requestFocus();
            lastNameInput.setError(getResources().getString(S_ENTER_LAST_NAME));
            return false;
        }

        if (email.isEmpty())
        {
            emailInput.requestFocus();
            emailInput.setError(getResources().getString(S_ENTER_EMAIL));
            return false;
        }

        if (password.isEmpty())
        {
            passwordInput.requestFocus();
            passwordInput.setError(getResources().getString(S_ENTER_PASSWORD));
            return false;
        }

        // Length is counted after trimming: "abcd" fails with S_ENTER_VALID_PASSWORD, while
        // "abcde" passes.
        if(password.length()<5)
        {
            passwordInput.requestFocus();
            passwordInput.setError(getString(S_ENTER_VALID_PASSWORD));
            return false;
        }

        if (confirmPassword.isEmpty())
        {
            confirmPasswordInput.requestFocus();
            confirmPasswordInput.setError(getResources().getString(S_CONFIRM_PASSWORD));
            return false;
        }

        // Both passwords were trimmed, so they match even if only their leading or trailing spaces
        // differ.
        if (!password.equals(confirmPassword))
        {
            confirmPasswordInput.requestFocus();
            confirmPasswordInput.setError(getResources().getString(S_PASSWORD_IS_NOT_SAME));
            return false;
        }

        return true;
    }

    @Override
    public void onOrderAdded(AddOrderSubscriptionPackageCallback response)
    {
        // Handle order response and show invoice in WebView
        if (response != null && response.getStatus().equalsIgnoreCase("success"))
        {
            // Success needs a non-null response whose status equals "success" ignoring case; a
            // non-empty URL shows the invoice, and an empty one sends the user to login
            // validation.
            String invoiceUrl = response.getInvoiceUrl();
            if (!invoiceUrl.isEmpty())
            {
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();

                // Enable JavaScript and DOM storage
                invoiceWebView.getSettings().setJavaScriptEnabled(true);
                // Both settings are applied before loadUrl so that the first load already uses
                // them.
                invoiceWebView.getSettings().setDomStorageEnabled(true);

                // The client is set before loadUrl so its callbacks cover the first load; it
                // switches between the WebView and the loading layout and keeps invoicePageShown
                // in step.
                invoiceWebView.setWebViewClient(new WebViewClient()
                {
                    @Override
                    public void onPageFinished(WebView view, String url)
                    {
                        // Closes the dialog opened in submitOrder once the page is ready.
                        RetrofitClient.hideProgressDialog();
                        // Show invoice and hide loading
                        invoiceWebView.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        // From here on, back navigation goes to the login-validation screen
                        // instead of the package list.
                        invoicePageShown = true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon)
                    {
                        // Show loading while page loads
                        invoicePageShown = false;
                        // Runs for each page start, so any new navigation hides the WebView again
                        // and clears the flag until it finishes.
                        invoiceWebView.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Handle WebView loading errors
                        invoicePageShown = false;
                        // On an error the loading layout stays visible and the flag stays false,
                        // so back still returns to the package list.
                        RetrofitClient.hideProgressDialog();
                    }
                });

                invoiceWebView.loadUrl(invoiceUrl);
            }
            else
            {
                // A success with no invoice URL shows the server message and forwards to login
                // validation, finishing this screen.
                RetrofitClient.hideProgressDialog();
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, SubscriptionValidateLoginActivity.class);
                startActivity(intent);
                overridePendingTransition(AnimatorResourceIds.zoom_in, AnimatorResourceIds.zoom_out);
                finish();
            }
            // Logged for both success branches, after either the load has started or the redirect
            // has been issued.
            Log.e("InvoiceUrl :: ", invoiceUrl);
        }
        else
        {
            // Reached for a null response or any non-success status; a null response only closes
            // the dialog and shows no message.
            RetrofitClient.hideProgressDialog();
            if(response!=null)
            {
                // The nested add-order message is preferred when present; otherwise the top-level
                // message is shown.
                if(response.getAddOrderData()!=null)
                {Toast.makeText(context, response.getAddOrderData().getMessage(), Toast.LENGTH_SHORT).show();}
                else{Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();}
            }
        }
    }
    @Override
    public void onBackPressed()
    {
        Intent intent = null;
        // This override never calls super, so back always opens another screen and finishes this
        // one.
        if(invoicePageShown)
        {intent = new Intent(this, SubscriptionValidateLoginActivity.class);}
        else
        {intent = new Intent(this, SubscriptionPackagesActivity.class);}
        startActivity(intent);
        overridePendingTransition(AnimatorResourceIds.zoom_in, AnimatorResourceIds.zoom_out);
        finish();
    }
    /**
     * This screen sends only add-order requests, so the login and package callbacks have nothing
     * to handle.
     */
    @Override
    public void onLoginValidated(ValidateLoginSubscriptionPackageCallback response)
    {
        //Do nothing
    }

    @Override
    public void onPackagesLoaded(SubscriptionPackagesCallBack response)
    {
        //Do nothing
    }

    @Override
    public void onError(String error)
    {
        // Closes the submit dialog and shows the error text.
        RetrofitClient.hideProgressDialog();
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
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

    /**
     * Enlarges its target view on focus gain when the view's tag is "textViewAlreadyRegistered",
     * and restores its scale and text colour on focus loss.
     */
    public class FocusAnimationListener implements View.OnFocusChangeListener
    {
        public final View targetView;
        /**
         * 1.05 enlarges the view by five percent in each direction.
         */
        private final float SCALE_UP = 1.05f;
        private final float SCALE_DOWN = 1.09f;

        public FocusAnimationListener(View targetView)
        {this.targetView = targetView;}

        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            if (hasFocus)
            {
                // A view with no tag makes getTag() return null; the resulting exception is caught
                // here, so focus gain then changes nothing.
                try
                {
                    // Agar focus wala View ka tag 'textViewAlreadyRegistered' hai, tabhi scale karein
                    if (targetView.getTag().equals("textViewAlreadyRegistered"))
                    {
                        alreadyRegisteredText.setTextColor(context.getResources().getColor(COLORFFFFFF));
                        animateScaleUpX(SCALE_UP);
                        animateScaleUpY(SCALE_UP);
                    }

                }
                catch (Exception e)
                {e.printStackTrace();}
            }

            // --- Focus Lost Handling ---
            else if (!hasFocus)
            {
                // In this branch hasFocus is false, so scaleTo is always 1f and the view returns
                // to normal size.
                float scaleTo = hasFocus ? SCALE_DOWN : 1f;
                animateScaleUpX(scaleTo);
                animateScaleUpY(scaleTo);
                // animateAlpha returns at once for false, so focus loss leaves alpha unchanged.
                animateAlpha(hasFocus);

                // Text color ko revert karein agar yeh change kiya gaya tha.
                if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("textViewAlreadyRegistered"))
                {alreadyRegisteredText.setTextColor(context.getResources().getColor(COLOR808080G));}
            }
        }

        public final void animateScaleUpX(float targetScale)
        {
            // With a single value, ObjectAnimator starts from the property's current value, so an
            // interrupted animation continues smoothly from where it stopped.
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "scaleX", targetScale);
            animator.setDuration(150);
            animator.start();
        }

        public final void animateScaleUpY(float targetScale)
        {
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "scaleY", targetScale);
            animator.setDuration(150);
            animator.start();
        }

        /**
         * Animates alpha only on focus gain, to 0.6 over 150 ms.
         */
        public final void animateAlpha(boolean hasFocus)
        {
            // Agar hasFocus false hai, toh alpha animation na chalayein
            if (!hasFocus) return;

            float targetAlpha = hasFocus ? 0.6f : 0.5f;
            // Animate targetView's alpha
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", targetAlpha);
            animator.setDuration(150);
            animator.start();
        }
    }
}
