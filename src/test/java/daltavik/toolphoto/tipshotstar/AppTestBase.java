package daltavik.toolphoto.tipshotstar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import appserver.AppListServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each test runs against its own app-list server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppListServer server;

    @Before
    public void startServer() throws IOException {
        server = new AppListServer(0, "stubs/server/lists");
        // ServerRequest reads this property on every request, so setting it here sends all of the
        // app's list traffic to this test's server.
        System.setProperty("app.server", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.server.stop(0);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void offline() {
        // With no active network info, code that checks connectivity sees the device as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, giving background threads a bounded time. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of 25 ms bound the wait at about 10 seconds; idle runs the main-looper tasks,
        // such as runOnUiThread posts, that background threads queued.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static Intent nextStarted() {
        // Each call consumes one recorded start, so consecutive calls return successive intents
        // and null once none is left.
        return shadowOf(app()).getNextStartedActivity();
    }
}
