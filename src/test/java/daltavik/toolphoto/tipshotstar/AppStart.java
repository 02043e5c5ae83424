/*
 * Drives the app's start in Robolectric. It creates the launcher splash and advances 5 seconds of
 * main-looper time so the splash's delayed start of the next screen fires. It then builds
 * SplashActivity2 from that intent and waits for its app list before printing both screens. The
 * printers walk each window's view tree depth first.
 */
package daltavik.toolphoto.tipshotstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashActivity2;
import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README), not a test: runs the app from its launcher in Robolectric against the
 * server that -Dapp.server names, and prints each screen's class and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        print(splash);
        // idleFor advances the fake clock, so delayed posts run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Null if the splash started nothing within those 5 seconds.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SplashActivity2 start = Robolectric.buildActivity(SplashActivity2.class, next).setup().get();
        // The list arrives on a background thread. Up to 100 rounds of 50 ms give it about 5
        // seconds, each round running queued main-looper tasks such as setting the adapter. On
        // timeout it prints whatever is shown.
        for (int i = 0; i < 100 && start.moreAppsGrid.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print(start);
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        // Hidden or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Adapter views are checked before ViewGroup so a list prints all its items, built fresh
        // through getView, rather than only its attached children; with no adapter it falls
        // through to the ViewGroup branch.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "item " + i + ":");
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            // Children keep the parent's indent; only list items indent further.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        } else if (view instanceof TextView) {
            // Buttons extend TextView, so their labels print here too.
            System.out.println(indent + ((TextView) view).getText());
        }
    }
}
