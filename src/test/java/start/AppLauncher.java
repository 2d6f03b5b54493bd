/*
 * Builds the manifest's launch activity through its full lifecycle and waits on the main looper
 * until the latest dialog has closed. It then walks the window's view tree and prints visible
 * texts. Texts inside a RecyclerView are marked as packages, and each list's child count is
 * printed.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.MainLooper;

/**
 * Starts the app with Robolectric as its host: opens the activity that the manifest launches and
 * prints what its screen shows once the first request has been answered. Run by the README's
 * start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // The latest dialog is read without a null check, so this wait expects the first screen to
        // have shown a dialog.
        MainLooper.runUntil("the first screen", () -> !ShadowDialog.getLatestDialog().isShowing());
        System.out.println("== " + screen.getSimpleName());
        print(activity.getWindow().getDecorView(), false);
    }

    private static void print(View view, boolean inList) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons extend TextView, so their labels print too. A TextView is never descended into,
        // and an empty one prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((inList ? "  package: " : "") + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView) {
                System.out.println("packages listed: " + ((ViewGroup) view).getChildCount());
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Once under a RecyclerView the flag stays set, so every nested text gets the
                // package prefix.
                print(((ViewGroup) view).getChildAt(i), inList || view instanceof RecyclerView);
            }
        }
    }
}
