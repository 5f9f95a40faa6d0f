/*
 * Checks where the splash screen routes after its one-second delay, based on the user id and
 * verified flag stored through the app's data manager. Each test first seeds those keys, or leaves
 * them unset. It then runs the shared helper, which advances the main looper and returns the next
 * intent that was started.
 */
package com.dravilin.activity.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.Login.LoginActivity;
import com.dravilin.activity.Verify.VerifyActivity;
import com.dravilin.app.Tsunami;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Nothing is started right after setup, which shows the routing waits on a delayed main-looper
     * task. Idling the looper for 1000 ms runs that task, so the splash then finishes and the
     * intent it started is returned.
     */
    private Intent routeAfterOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void noStoredUserGoesToLogin() {
        // No keys are set here, so the stored state with no user sends the splash to login.
        assertEquals(LoginActivity.class.getName(), routeAfterOneSecond().getComponent().getClassName());
    }

    @Test
    public void unverifiedUserGoesToVerifyAskingForANewOtp() {
        // A stored user id of "0" together with the flag "0" routes to verify, so it counts as a
        // user who is present but unverified.
        Tsunami.getDataManager().set("user_id", "0");
        Tsunami.getDataManager().set("isUserVerified", "0");
        Intent next = routeAfterOneSecond();
        assertEquals(VerifyActivity.class.getName(), next.getComponent().getClassName());
        // IS_FROM_SPLASH marks that the verify screen was reached from splash, unlike the
        // "register" origin used after sign-up.
        assertEquals(VerifyActivity.IS_FROM_SPLASH, next.getStringExtra(VerifyActivity.ARG_IS_FROM));
    }

    @Test
    public void verifiedUserGoesToDashboard() {
        // A user id with the flag "1" skips both login and verify.
        Tsunami.getDataManager().set("user_id", "7");
        Tsunami.getDataManager().set("isUserVerified", "1");
        assertEquals(DashBoardActivity.class.getName(), routeAfterOneSecond().getComponent().getClassName());
    }
}
