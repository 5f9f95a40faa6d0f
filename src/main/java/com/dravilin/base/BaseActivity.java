/*
 * Common activity behaviour, shared with BaseFragment through BaseContractView. Subclasses call
 * setUpView with their toolbar and extra-view binding, after which the progress and
 * connection-lost calls show the matching overlay, and errors show as an alert. Retry clicks and
 * local push broadcasts are passed on to every attached BaseFragment. The receiver is registered
 * only between onResume and onPause, so broadcasts sent while the screen is in the background do
 * not reach it.
 */
package com.dravilin.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.Utils.CustomAlertDialog;
import com.dravilin.app.Tsunami;
import com.dravilin.databinding.LayoutExtraViewBinding;

/**
 * Base of the app's screens: the toolbar, the extra view (connection lost with retry, progress),
 * errors as alerts, fragments in frm_container and the push broadcast while the screen is in
 * front.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseContractView {

    /**
     * The logged-in user's id, read once from the stored "user_id"; cleared on logout.
     */
    public static String USER_ID = "";

    /**
     * Null until setExtraViewBinding runs; every overlay method checks it, so screens without the
     * extra view skip those overlays.
     */
    private LayoutExtraViewBinding extraViewBinding;

    /**
     * Registered in onResume and removed in onPause, a pair that LocalBroadcastManager needs to
     * match.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiverNotification(context, intent.getAction(), intent);
        }
    };

    public static String getCurrentUserId() {
        // Reads the stored id only when USER_ID fails AppUtils.isValidateString, then caches it in
        // the static field.
        if (!AppUtils.isValidateString(USER_ID))
            USER_ID = Tsunami.getDataManager().get("user_id", "");
        return USER_ID;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter(Constants.INTENT_FILTER_RECEIVER_NOTIFICATION));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    /**
     * A push message arrived while this screen is in front; the fragments shown get it too.
     */
    public void onReceiverNotification(Context context, String action, Intent intent) {
        // Every fragment currently added to the support manager gets the message; fragments that
        // are not BaseFragment are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment)
                ((BaseFragment) fragment).onReceiverNotification(context, action, intent);
        }
    }

    public void setUpView(Toolbar toolbar, LayoutExtraViewBinding extraView) {
        setSupportActionBar(toolbar);
        setExtraViewBinding(extraView);
    }

    public void setUpView(Toolbar toolbar, LayoutExtraViewBinding extraView, String title, boolean isBackEnabled) {
        setUpView(toolbar, extraView);
        setTitle(title);
        // getSupportActionBar is non-null here because setUpView has just set the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(isBackEnabled);
    }

    public void setExtraViewBinding(LayoutExtraViewBinding extraView) {
        extraViewBinding = extraView;
        extraViewBinding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay before reloading, so a new failure can show it again.
                hideConnectionLostView();
                onRetryClicked();
            }
        });
    }

    /**
     * The retry button of the connection-lost view; the fragments shown reload.
     */
    public void onRetryClicked() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment)
                ((BaseFragment) fragment).onRetryClicked();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the fragment in frm_container on the back stack; removeAllStack empties the stack
     * first.
     */
    public void addFragment(BaseFragment fragment, boolean removeAllStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every entry at once, including the first, so the new fragment starts a fresh stack.
        if (removeAllStack)
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // replace swaps out whatever is in frm_container; the back-stack entry is named after the
        // fragment's class.
        fragmentManager.beginTransaction()
                .replace(R.id.frm_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void showProgressBar() {
        showProgressView();
    }

    @Override
    public void hideProgressBar() {
        hideProgressView();
    }

    public void showProgressView() {
        if (extraViewBinding != null)
            AppUtils.setVisibility(extraViewBinding.relProgressView, View.VISIBLE);
    }

    public void hideProgressView() {
        if (extraViewBinding != null)
            AppUtils.setVisibility(extraViewBinding.relProgressView, View.GONE);
    }

    @Override
    public void onLocationUpdate() {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // A no-network error uses the overlay only when the screen has one; otherwise it becomes
        // an alert like any other error.
        if (errorCode == Constants.FAIL_INTERNET_CODE && extraViewBinding != null)
            showConnectionLostView();
        else
            CustomAlertDialog.showAlert(this, errorMsg);
    }

    @Override
    public void showConnectionLostView() {
        if (extraViewBinding != null)
            AppUtils.setVisibility(extraViewBinding.relConnectionView, View.VISIBLE);
    }

    @Override
    public void hideConnectionLostView() {
        if (extraViewBinding != null)
            AppUtils.setVisibility(extraViewBinding.relConnectionView, View.GONE);
    }
}
