/*
 * Drives the push-message service and the screens it affects through Robolectric, against the
 * local server that ServerRule provides. One test follows a new token from local storage to the
 * server: the upload is held back while offline and sent by the next dashboard opened online. The
 * other two tests use a faked running-task list to put the app in front of or behind the launcher.
 * In front, a message reaches the open dashboard as a broadcast. Behind, a system notification is
 * posted instead, and each message raises the stored badge counters that the splash screen partly
 * resets.
 */
package com.dravilin.fcmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.dravilin.R;
import com.dravilin.ServerRule;
import com.dravilin.Utils.Constants;
import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.Login.LoginActivity;
import com.dravilin.activity.Splash.SplashActivity;
import com.dravilin.app.Tsunami;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageReciverTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * The Robolectric application, used both for system services and for package and resource
     * lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The dashboard as the user has it open, noting what the push broadcast hands it. */
    public static class OpenDashboard extends DashBoardActivity {
        /**
         * Each intent handed to the screen, in arrival order, so a test can count the broadcasts
         * it got.
         */
        final List<Intent> received = new ArrayList<>();

        @Override
        public void onReceiverNotification(Context context, String action, Intent intent) {
            // The dashboard's own handling still runs, so badge updates happen as they would for a
            // real user.
            super.onReceiverNotification(context, action, intent);
            received.add(intent);
        }
    }

    /**
     * Replaces the tasks reported by the ActivityManager shadow with one task whose top activity
     * is the given component, which sets what the service sees as the foreground screen.
     */
    private void topActivityIs(String packageName, String className) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, className);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /**
     * Builds a new service for each call; tests that must reuse one instance across messages call
     * the overload instead.
     */
    private void deliver(String title, String body, Map<String, String> data) {
        deliver(Robolectric.setupService(FirebaseMessageReciver.class), title, body, data);
    }

    private void deliver(FirebaseMessageReciver service, String title, String body, Map<String, String> data) {
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification(title, body), data));
        // Runs the work the message posted to the main thread, such as the broadcast and the
        // notification, before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newTokenReachesTheServerWhenTheDashboardOpensAfterLogin() {
        // The token is only stored locally here, under "token"; no user is logged in yet to send
        // it for.
        Robolectric.setupService(FirebaseMessageReciver.class).onNewToken("fcm-token-42");
        assertEquals("fcm-token-42", Tsunami.getDataManager().get("token", ""));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText("demo@festival.example");
        ((EditText) login.findViewById(R.id.edtpsw)).setText("demo1234");
        login.findViewById(R.id.btnLogin).performClick();
        // Login finishes asynchronously, so the test waits until the next activity has been
        // started and only then takes its intent.
        ServerRule.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent dashboard = shadowOf(login).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());

        // Offline: notify.php is not reached and the token stays flagged for the next dashboard.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored after the offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device count as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The same login intent is used for both dashboard launches, so the only difference
        // between them is connectivity.
        Robolectric.buildActivity(DashBoardActivity.class, dashboard).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(serverRule.server.tokenFor("1"));
        // The flag stays set after the failed attempt, which is what makes the next online
        // dashboard retry.
        assertTrue(Tsunami.getDataManager().getBoolean("isTokenChange", false));

        shadowOf(cm).setActiveNetworkInfo(online);
        Robolectric.buildActivity(DashBoardActivity.class, dashboard).setup();
        // The flag clears only once the upload has gone through, so waiting on it orders the
        // server check after the request.
        ServerRule.await(() -> !Tsunami.getDataManager().getBoolean("isTokenChange", true));
        assertEquals("fcm-token-42", serverRule.server.tokenFor("1"));
    }

    @Test
    public void messageInTheForegroundReachesTheOpenScreenAndALaterOneInTheBackgroundIsPosted() {
        // The user id is set directly rather than through a login, which is all the dashboard
        // needs here.
        Tsunami.getDataManager().set("user_id", "1");
        OpenDashboard screen = Robolectric.buildActivity(OpenDashboard.class).setup().get();
        // Puts the test's own dashboard subclass on top, so the service treats the app as being in
        // the foreground.
        topActivityIs(context.getPackageName(), OpenDashboard.class.getName());
        FirebaseMessageReciver service = Robolectric.setupService(FirebaseMessageReciver.class);

        // An empty data map, so only the title and body are delivered.
        deliver(service, "Quiz", "Round two starts at 5", new HashMap<String, String>());

        assertEquals(1, screen.received.size());
        Intent intent = screen.received.get(0);
        assertEquals(Constants.INTENT_FILTER_RECEIVER_NOTIFICATION, intent.getAction());
        assertEquals("Round two starts at 5", intent.getStringExtra("message"));
        // Even a message shown on the open screen raises the side-menu badge from 0 to 1.
        assertEquals(1, Tsunami.getDataManager().getint("side_menu_badge", 0));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // In the foreground nothing reaches the system tray.
        assertEquals(0, shadowOf(nm).size());

        // With the launcher on top, the same service now treats the app as being in the
        // background.
        topActivityIs("com.android.launcher", "com.android.launcher.Launcher");
        deliver(service, "Quiz", "Round three starts at 7", new HashMap<String, String>());
        // The count stays at 1: the background message is not broadcast to the screen that is
        // still alive.
        assertEquals(1, screen.received.size());
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void messageInTheBackgroundIsPostedAndSplashClearsTheIconBadge() {
        topActivityIs("com.android.launcher", "com.android.launcher.Launcher");
        Map<String, String> data = new HashMap<>();
        data.put("type", "alert");
        data.put("complainId", "1");

        deliver("Quiz", "Round two starts at 5", data);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        // The posted title is the app name, a colon and a space, then the message title, e.g.
        // "<app name>: Quiz".
        assertEquals(context.getString(R.string.app_name) + ": Quiz", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Round two starts at 5", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, Tsunami.getDataManager().getint("side_menu_badge", 0));
        // A background message raises both counters: the side-menu one and the app-icon one.
        assertEquals(1, Tsunami.getDataManager().getint("app_icon_badge", 0));

        // Opening the splash screen resets only the icon counter; the side-menu counter keeps its
        // 1.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(0, Tsunami.getDataManager().getint("app_icon_badge", 0));
        assertEquals(1, Tsunami.getDataManager().getint("side_menu_badge", 0));
    }
}
