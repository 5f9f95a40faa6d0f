/*
 * Runs the launch path once inside a single JUnit method and reports what a user would see. The
 * stub server starts before the splash screen so that the app's first requests reach it, and it
 * stops in finally even when a step throws. The splash screen's timed routing runs by advancing
 * the main looper clock, the intent it starts is turned into a real activity, and a recursive walk
 * gathers the visible texts.
 */
package com.dravilin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravilin.activity.Splash.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * Starts the app (not a test; the test command does not run it): the server stand-in on the proxy
 * port, then SplashActivity with the real application in Robolectric. It lets the splash route and
 * prints the screen reached with the texts it shows; -Dstart.png=FILE also saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * Declared as a test only so that the Robolectric runner can host it.
     */
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.parseInt(System.getProperty("http.proxyPort")));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The 1100 ms must be longer than the splash screen's wait; if no activity has started
            // by then, next is null and the following lines throw NullPointerException.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The target class is loaded by name from the intent, and asSubclass throws
            // ClassCastException if it is not an Activity; passing the intent gives the screen its
            // extras.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Twenty rounds of idling plus 50 ms sleeps, about one second in total, give the
            // answers that arrive on background threads time to post to the main looper.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = screen.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("Screen reached: " + screen.getClass().getSimpleName() + texts);
            String png = System.getProperty("start.png");
            if (png != null) {
                // Sized to the laid-out decor view; with the configured 360 by 640 dp at xhdpi
                // (2x) this is 720 by 1280 pixels.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    // PNG is lossless, so the quality value 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Picture: " + png);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first and stops at any view that is not VISIBLE, so nothing inside a
     * hidden group is reported.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Falls back to the hint when the text is empty, and the hint is then printed in
            // brackets; an empty EditText with the hint Email adds the line "EditText: [Email]".
            CharSequence text = textView.length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0)
                texts.append("\n  ").append(view.getClass().getSimpleName()).append(": ")
                        .append(textView.length() > 0 ? text : "[" + text + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
