/*
 * Drives the subscription pages in Robolectric against a MockWebServer that stands in for the
 * subscription API. setUp stores a fixed Android ID, reruns the application's onCreate so that ID
 * becomes the device id, and points AppConfig.subscriptionBaseUrl at the server. Each test queues
 * replies with reply before the click or page start that sends a request. It then reads the posted
 * form with posted and waits for the reply to be delivered on the main looper with
 * MainLooper.runUntil. Stored subscription details decide which page some actions open, and
 * navigation is checked through the activities Robolectric records as started.
 */
package com.lorralix.dxoniptvbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorralix.dxoniptvbox.model.database.SharepreferenceDBHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import config.AppConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import res.R;
import support.MainLooper;
import utils.IntentKeys;

/** The subscription pages as a user goes through them, against a mock subscription service. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPagesTest {

    /**
     * Two products in the order 1 then 12; the packages tests expect the list to keep this order.
     */
    private static final String PRODUCTS = "{\"status\":\"success\",\"products\":"
            + "[{\"id\":1,\"name\":\"1 Month\"},{\"id\":12,\"name\":\"12 Months\"}]}";
    /**
     * Never fetched; it is only compared with the URL the invoice web view was told to load.
     */
    private static final String INVOICE_URL = "http://localhost/invoice/7";

    private Application app;
    private MockWebServer server;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Must come before onCreate, because the application reads the device id at start and
        // every later request carries it as device_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-device-1");
        app.onCreate(); // the app's start takes the device id
        server = new MockWebServer();
        server.start();
        // The base URL ends in a slash, and the pages are expected to post to /api.php under it,
        // as posted checks.
        AppConfig.subscriptionBaseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws IOException {
        // A fresh server per test keeps replies queued in one test from answering another test's
        // requests.
        server.shutdown();
    }

    private void reply(String json) {
        // The server answers requests in the order the replies were queued, one reply per request.
        server.enqueue(new MockResponse().setBody(json));
    }

    private Map<String, String> posted() throws InterruptedException {
        // takeRequest gives null after ten seconds with no request, and the next line then fails
        // the test instead of hanging.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/api.php", request.getPath());
        // The body is a URL-encoded form, decoded into a map by MainLooper.form.
        return MainLooper.form(request);
    }

    private static Class<?> next(Activity page) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // successive launches; it returns null when nothing was started.
        Intent intent = shadowOf(page).getNextStartedActivity();
        return intent == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Loading the component's class lets tests compare it with class literals; an unknown
            // class name fails as an assertion.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private SubscriptionPackagesActivity packagesPage() {
        // Also checks that the manifest's launcher activity is the packages page, which is what
        // the launcher test relies on.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SubscriptionPackagesActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs the lifecycle through resume, so a page that requests data on creation has
        // already sent its request when this returns.
        return Robolectric.buildActivity(SubscriptionPackagesActivity.class, launch).setup().get();
    }

    private SubscriptionPackageOrderActivity orderPage() {
        // The extras carry the product id and name as strings, as the packages page sends them
        // (checked in the package-choice test).
        Intent intent = new Intent(app, SubscriptionPackageOrderActivity.class)
                .putExtra(IntentKeys.EXTRA_PRODUCT_ID, "12").putExtra(IntentKeys.EXTRA_PRODUCT_NAME, "12 Months");
        return Robolectric.buildActivity(SubscriptionPackageOrderActivity.class, intent).setup().get();
    }

    private static void fill(SubscriptionPackageOrderActivity page, String... values) {
        // The input order fixes the meaning of fill's arguments: first name, last name, email,
        // password, confirmation. At least five values must be given.
        EditText[] inputs = {page.firstNameInput, page.lastNameInput, page.emailInput, page.passwordInput,
                page.confirmPasswordInput};
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setText(values[i]);
        }
    }

    @Test
    public void launcherListsPackagesSideBySide() throws Exception {
        // Queued before the page is built, because building it sends the products request.
        reply(PRODUCTS);
        SubscriptionPackagesActivity page = packagesPage();

        Map<String, String> form = posted();
        assertEquals("getProducts", form.get("action"));
        assertEquals("tv-device-1", form.get("device_id"));
        assertEquals("17f30bca310745a3cf77e7c5367f68bd", form.get("signature"));
        // The list rows exist only after the reply is handed to the main looper and laid out,
        // hence the wait.
        MainLooper.runUntil("the packages", () -> page.packagesRecyclerView.getChildCount() == 2);
        assertEquals("1 Month", ((TextView) page.packagesRecyclerView.getChildAt(0)).getText().toString());
        assertEquals("12 Months", ((TextView) page.packagesRecyclerView.getChildAt(1)).getText().toString());
        assertEquals(LinearLayout.HORIZONTAL, page.packagesRecyclerView.getOrientation());
        // With no stored email the login block is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, page.loginInfoLayout.getVisibility());
    }

    @Test
    public void packagesPageShowsStoredEmail() {
        // Arguments are email, password, product id, user name and product name, as the getters in
        // the login tests show. Only email and password are set here.
        SharepreferenceDBHandler.setSubscriptionDetails("sam@example.com", "secret1", "", "", "", app);
        SubscriptionPackagesActivity page = packagesPage();

        assertEquals(View.VISIBLE, page.loginInfoLayout.getVisibility());
        assertEquals("sam@example.com", page.emailText.getText().toString());
    }

    @Test
    public void choosingPackageOpensThePageItsBranchesSay() throws Exception {
        reply(PRODUCTS);
        SubscriptionPackagesActivity page = packagesPage();
        MainLooper.runUntil("the packages", () -> page.packagesRecyclerView.getChildCount() == 2);
        // The second row is product 12, so the order page should receive id "12".
        page.packagesRecyclerView.getChildAt(1).performClick();
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(SubscriptionPackageOrderActivity.class, classOf(order));
        assertEquals("12", order.getStringExtra(IntentKeys.EXTRA_PRODUCT_ID));
        assertEquals("12 Months", order.getStringExtra(IntentKeys.EXTRA_PRODUCT_NAME));
        assertTrue(page.isFinishing());

        // Stored email and password with an empty product id send a package choice to the
        // registered-user page, which shows the chosen product name.
        SharepreferenceDBHandler.setSubscriptionDetails("sam@example.com", "secret1", "", "", "", app);
        page.onPackageSelected(12, "12 Months");
        Intent registered = shadowOf(page).getNextStartedActivity();
        assertEquals(SubscriptionRegisteredUserActivity.class, classOf(registered));
        SubscriptionRegisteredUserActivity registeredPage =
                Robolectric.buildActivity(SubscriptionRegisteredUserActivity.class, registered).setup().get();
        assertEquals("12 Months", registeredPage.productTitleView.getText().toString());

        // With product "1" already stored, choosing product 12 is expected to lead to the order
        // page again.
        SharepreferenceDBHandler.setSubscriptionDetails("sam@example.com", "secret1", "1", "Sam Viewer", "1 Month", app);
        page.onPackageSelected(12, "12 Months");
        assertEquals(SubscriptionPackageOrderActivity.class, next(page));
    }

    @Test
    public void orderFormErrorsOnFirstFailingField() {
        SubscriptionPackageOrderActivity page = orderPage();
        // Each case lists the five input values, the field that should carry the error and that
        // error's string. Every earlier field is valid, so the first failing field must be the one
        // flagged. A blank last name of one space counts as empty. A space-padded four-digit
        // password is rejected as invalid, while 12345 passes.
        Object[][] cases = {
                {new String[]{"", "Lee", "ann@example.com", "12345", "12345"}, page.firstNameInput, R.string.enter_first_name},
                {new String[]{"Ann", " ", "ann@example.com", "12345", "12345"}, page.lastNameInput, R.string.enter_last_name},
                {new String[]{"Ann", "Lee", "", "12345", "12345"}, page.emailInput, R.string.enter_email},
                {new String[]{"Ann", "Lee", "ann@example.com", "", ""}, page.passwordInput, R.string.enter_password},
                {new String[]{"Ann", "Lee", "ann@example.com", " 1234 ", "1234"}, page.passwordInput, R.string.enter_valid_password},
                {new String[]{"Ann", "Lee", "ann@example.com", "12345", ""}, page.confirmPasswordInput, R.string.confirm_your_password},
                {new String[]{"Ann", "Lee", "ann@example.com", "12345", "12346"}, page.confirmPasswordInput, R.string.password_is_not_same},
        };
        for (Object[] c : cases) {
            fill(page, (String[]) c[0]);
            page.submitButton.performClick();
            // getError is null when no error is set; String.valueOf turns that into "null", so a
            // missing error fails the comparison instead of throwing.
            assertEquals(page.getString((Integer) c[2]), String.valueOf(((EditText) c[1]).getError()));
        }
        // None of the invalid forms may reach the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void orderSendsEachValueUnderItsNameAndShowsInvoice() throws Exception {
        SubscriptionPackageOrderActivity page = orderPage();
        assertEquals("12 Months", page.productNameText.getText().toString());
        // The email is padded with spaces, and the posted value is expected to be trimmed.
        fill(page, "Ann", "Lee", " ann@example.com ", "12345", "12345");
        reply("{\"status\":\"success\",\"message\":\"Order placed\",\"invoice_url\":\"" + INVOICE_URL + "\"}");
        page.submitButton.performClick();

        Map<String, String> form = posted();
        assertEquals("addOrder", form.get("action"));
        assertEquals("Ann", form.get("first_name"));
        assertEquals("Lee", form.get("last_name"));
        assertEquals("ann@example.com", form.get("email"));
        assertEquals("12345", form.get("password"));
        assertEquals("c41275fa6103bb5837b0f6eafad1604a", form.get("signature"));
        assertEquals("tv-device-1", form.get("device_id"));
        assertEquals("12", form.get("product_id"));
        // The invoice loads only after the reply is delivered on the main looper.
        MainLooper.runUntil("the invoice", () -> shadowOf(page.invoiceWebView).getLastLoadedUrl() != null);
        assertEquals(INVOICE_URL, shadowOf(page.invoiceWebView).getLastLoadedUrl());
        assertEquals("Order placed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderWithoutInvoiceOpensValidateLoginAndFailureShowsMessage() throws Exception {
        SubscriptionPackageOrderActivity page = orderPage();
        fill(page, "Ann", "Lee", "ann@example.com", "12345", "12345");
        // On failure the toast is expected to show the nested add_order_data message, not the
        // top-level "Failed".
        reply("{\"status\":\"failed\",\"message\":\"Failed\",\"add_order_data\":{\"message\":\"E-mail taken\"}}");
        page.submitButton.performClick();
        MainLooper.runUntil("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("E-mail taken", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // An empty invoice_url makes the page open the validate-login page and finish, without
        // loading the web view.
        reply("{\"status\":\"success\",\"message\":\"Order placed\",\"invoice_url\":\"\"}");
        page.submitButton.performClick();
        MainLooper.runUntil("the next page", page::isFinishing);
        assertEquals(SubscriptionValidateLoginActivity.class, next(page));
        assertNull(shadowOf(page.invoiceWebView).getLastLoadedUrl());
    }

    @Test
    public void orderPageLinksAndFocus() {
        SubscriptionPackageOrderActivity page = orderPage();
        page.alreadyRegisteredText.requestFocus();
        // Advancing the clock by 300 ms lets the focus animation finish before the scale and
        // colour are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1.05f, page.alreadyRegisteredText.getScaleX(), 0.001f);
        assertEquals(0xFFFFFFFF, page.alreadyRegisteredText.getCurrentTextColor());

        page.alreadyRegisteredText.performClick();
        assertEquals(SubscriptionValidateLoginActivity.class, next(page));
        // A fresh page for each link means next sees only the launch caused by that one click.
        page = orderPage();
        page.backToPackagesButton.performClick();
        assertEquals(SubscriptionPackagesActivity.class, next(page));
        page = orderPage();
        page.backImage.performClick();
        assertEquals(SubscriptionPackagesActivity.class, next(page));
    }

    @Test
    public void registeredUserPaysWithStoredDetails() throws Exception {
        SharepreferenceDBHandler.setSubscriptionDetails("sam@example.com", "secret1", "12", "Sam Viewer", "12 Months", app);
        SubscriptionRegisteredUserActivity page =
                Robolectric.buildActivity(SubscriptionRegisteredUserActivity.class).setup().get();
        assertEquals("sam@example.com", page.emailView.getText().toString());
        assertEquals("Sam Viewer", page.userNameView.getText().toString());
        assertEquals("12 Months", page.productTitleView.getText().toString());

        reply("{\"status\":\"success\",\"message\":\"Order placed\",\"invoice_url\":\"" + INVOICE_URL + "\"}");
        page.payButton.performClick();
        Map<String, String> form = posted();
        // The stored user name is split at its space into first and last name for the order.
        assertEquals("Sam", form.get("first_name"));
        assertEquals("Viewer", form.get("last_name"));
        assertEquals("sam@example.com", form.get("email"));
        assertEquals("secret1", form.get("password"));
        // The same expected value as the validateLogin token for this email and password.
        assertEquals("6b8b9e245c82a8ec7e90ae19b4d150ec", form.get("signature"));
        assertEquals("tv-device-1", form.get("device_id"));
        assertEquals("12", form.get("product_id"));
        MainLooper.runUntil("the invoice", () -> shadowOf(page.invoiceWebView).getLastLoadedUrl() != null);
        assertEquals(INVOICE_URL, shadowOf(page.invoiceWebView).getLastLoadedUrl());
    }

    @Test
    public void confirmPopupNoClosesAndYesClearsDetails() {
        SharepreferenceDBHandler.setSubscriptionDetails("sam@example.com", "secret1", "12", "Sam Viewer", "12 Months", app);
        SubscriptionRegisteredUserActivity page =
                Robolectric.buildActivity(SubscriptionRegisteredUserActivity.class).setup().get();
        // A click on the root layout opens the exit confirmation, reached through the activity's
        // static getPopupWindow.
        page.rootLayout.performClick();
        PopupWindow popup = SubscriptionRegisteredUserActivity.getPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(page.getString(R.string.txt_really_want_exit_sub),
                ((TextView) popup.getContentView().findViewById(R.id.tv_message)).getText().toString());
        // No closes the popup and keeps the stored details.
        popup.getContentView().findViewById(R.id.btn_no).performClick();
        assertFalse(popup.isShowing());
        assertEquals("sam@example.com", SharepreferenceDBHandler.getSubscriptionEmail(app));

        page.rootLayout.performClick();
        // Yes clears the stored details to empty strings and opens the packages page.
        SubscriptionRegisteredUserActivity.getPopupWindow().getContentView().findViewById(R.id.btn_yes).performClick();
        assertEquals("", SharepreferenceDBHandler.getSubscriptionEmail(app));
        assertEquals(SubscriptionPackagesActivity.class, next(page));
    }

    private SubscriptionValidateLoginActivity loginPage(String email, String password) {
        SubscriptionValidateLoginActivity page =
                Robolectric.buildActivity(SubscriptionValidateLoginActivity.class).setup().get();
        page.editTextEmail.setText(email);
        page.editTextPassword.setText(password);
        return page;
    }

    @Test
    public void loginChecksFieldsAndTogglesPassword() {
        SubscriptionValidateLoginActivity page = loginPage("", "secret1");
        // An empty email is flagged first; the whitespace-only password in the next case is
        // treated as empty.
        page.customBtnLoginLayout.performClick();
        assertEquals(page.getString(R.string.txtEnterEmail), String.valueOf(page.editTextEmail.getError()));
        page = loginPage("sam@example.com", " ");
        page.customBtnLoginLayout.performClick();
        assertEquals(page.getString(R.string.txt_enter_pwd), String.valueOf(page.editTextPassword.getError()));
        assertEquals(0, server.getRequestCount());

        // Masking with TYPE_MASK_VARIATION compares only the variation bits, so the class bits of
        // the input type do not matter.
        int variation = InputType.TYPE_MASK_VARIATION;
        page.userPasswordVisibilityEye.performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, page.editTextPassword.getInputType() & variation);
        page.userPasswordVisibilityEye.performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, page.editTextPassword.getInputType() & variation);
    }

    @Test
    public void activeLoginStoresDetailsAndOpensLogin() throws Exception {
        // Old details are stored first so the test can show the login reply replaces every one of
        // them.
        SharepreferenceDBHandler.setSubscriptionDetails("old@example.com", "old1", "1", "Old Viewer", "1 Month", app);
        SubscriptionValidateLoginActivity page = loginPage("sam@example.com", "secret1");
        reply("{\"status\":\"success\",\"message\":\"Active\",\"product_id\":\"12\","
                + "\"product_name\":\"12 Months\",\"user_name\":\"Sam Viewer\"}");
        page.customBtnLoginLayout.performClick();

        Map<String, String> form = posted();
        assertEquals("validateLogin", form.get("action"));
        assertEquals("sam@example.com", form.get("email"));
        assertEquals("secret1", form.get("password"));
        // The login sends this value under "token", not "signature".
        assertEquals("6b8b9e245c82a8ec7e90ae19b4d150ec", form.get("token"));
        assertEquals("tv-device-1", form.get("device_id"));
        MainLooper.runUntil("the next page", page::isFinishing);
        assertEquals(LoginActivity.class, next(page));
        assertEquals("sam@example.com", SharepreferenceDBHandler.getSubscriptionEmail(app));
        assertEquals("secret1", SharepreferenceDBHandler.getSubscriptionPassword(app));
        assertEquals("Sam Viewer", SharepreferenceDBHandler.getSubscriptionUserName(app));
        assertEquals("12", SharepreferenceDBHandler.getSubscriptionProductId(app));
        assertEquals("12 Months", SharepreferenceDBHandler.getSubscriptionProductName(app));
    }

    @Test
    public void unpaidLoginStoresLoginAndRefusedOrFailedLoginStays() throws Exception {
        SubscriptionValidateLoginActivity page = loginPage("sam@example.com", "wrong");
        // The server error is expected only to close the progress dialog; nothing is stored, as
        // the check on the stored email below confirms.
        server.enqueue(new MockResponse().setResponseCode(500));
        page.customBtnLoginLayout.performClick();
        MainLooper.runUntil("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());

        reply("{\"status\":\"failed\",\"message\":\"Wrong e-mail or password\"}");
        page.customBtnLoginLayout.performClick();
        MainLooper.runUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals("", SharepreferenceDBHandler.getSubscriptionEmail(app));

        page.editTextPassword.setText("secret1");
        // Unlike the refusal above, this reply carries a user_name field. The test expects it to
        // count as an unpaid account: email and password are stored with an empty product id, and
        // the packages page opens.
        reply("{\"status\":\"failed\",\"message\":\"Not active\",\"user_name\":\"\"}");
        page.customBtnLoginLayout.performClick();
        MainLooper.runUntil("the next page", page::isFinishing);
        assertEquals(SubscriptionPackagesActivity.class, next(page));
        assertEquals("sam@example.com", SharepreferenceDBHandler.getSubscriptionEmail(app));
        assertEquals("secret1", SharepreferenceDBHandler.getSubscriptionPassword(app));
        assertEquals("", SharepreferenceDBHandler.getSubscriptionProductId(app));
    }
}
