/*
 * Bundles page helpers: a single progress dialog kept in a static field, a full-screen window
 * flag, an MD5 hex digest, and a focus listener that marks the focused view selected. Because the
 * dialog field is static, at most one dialog is open at a time across all pages.
 */
package utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import res.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** What every page shares: the progress dialog, the full-screen window, request hashes and focus marks. */
public class RetrofitClient {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        // Dismissing any earlier dialog first keeps the static field pointing at the only dialog
        // that is open.
        hideProgressDialog();
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.please_wait));
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next show starts from
        // an empty field.
        progressDialog = null;
    }

    /** Shows the page full screen, as this TV app shows every page. */
    public static void prepareActivity(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The MD5 digest of the text, as 32 lower-case hex digits. */
    public static String hashString(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The sign argument 1 keeps the value positive, and %032x puts back leading zeros, so
            // a digest beginning with 0x0a still gives 32 digits starting with 0a.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks the button that has the focus. */
    public static class FocusChangeHandler implements View.OnFocusChangeListener {

        public FocusChangeHandler(View view, Context context) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            v.setSelected(hasFocus);
        }
    }
}
