/*
 * Wraps SplashScreen.openNextScreen for a stored screen, so the call can go wherever a Runnable is
 * accepted, such as a Handler post.
 */
package app.ads.listener;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashScreen;

public class OpenNextTask implements Runnable {

    public final SplashScreen screen;

    public OpenNextTask(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        SplashScreen.openNextScreen(screen);
    }
}
