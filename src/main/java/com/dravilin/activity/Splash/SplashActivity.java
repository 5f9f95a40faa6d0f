/*
 * Splash screen that clears the app badge counter and hands the choice of the next screen to a
 * SplashPresenter. It implements the splash view contract, so the presenter calls one of the three
 * open methods and then finishActivity. The presenter is attached in init and detached in
 * onDestroy. Most other view callbacks are left empty, so presenter calls to them do nothing here.
 */
package com.dravilin.activity.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.Login.LoginActivity;
import com.dravilin.activity.Verify.VerifyActivity;
import com.dravilin.app.Tsunami;

public class SplashActivity extends AppCompatActivity implements SplashContract.View {

    /* INSTANCE VARIABLE */
    private SplashContract.Presenter<SplashContract.View> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // init runs first, so the presenter's delayed routing is scheduled before the badge
        // counter is cleared.
        init();
        clearBadgeCounter();
    }


    private void clearBadgeCounter() {
        AppUtils.clearAppBadgeCounter(this);
    }

    private void init() {
        presenter = new SplashPresenter<>();
        // Attaching schedules the one-second routing check in SplashPresenter, which calls back
        // into the open methods below.
        presenter.onAttach(this);
        // Logs only whether a token is stored, as true or false, never the token itself.
        Log.d("SplashActivity", "Device Token set: " + !TextUtils.isEmpty(Tsunami.getDataManager().get("token", "")));
    }

    @Override
    public void openLoginActivity() {
        Intent in = new Intent(this, LoginActivity.class);
        startActivity(in);
    }

    @Override
    public void openDashboardActivity() {
        Intent in = new Intent(this, DashBoardActivity.class);
        startActivity(in);
    }

    @Override
    public void openVerifyActivity() {
        Intent in = new Intent(this, VerifyActivity.class);
        // Marks the verify screen as opened from splash; VerifyActivity sends this to the server
        // as the register origin and requests a fresh OTP when it opens.
        in.putExtra(VerifyActivity.ARG_IS_FROM, VerifyActivity.IS_FROM_SPLASH);
        // New-task and clear-top flags make the verify screen start on a fresh task path instead
        // of stacking above existing instances.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The view is released from the presenter before the activity is torn down; the delayed
        // routing task returns early when getView() is null.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void onLocationUpdate() {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void showConnectionLostView() {

    }

    @Override
    public void hideConnectionLostView() {

    }

    @Override
    public void openDetailActivity(String s) {

    }
}
