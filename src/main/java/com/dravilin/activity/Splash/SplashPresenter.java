/*
 * Decides where the app goes after the splash screen. One second after attach, it routes to login
 * when no user id is stored. Otherwise it routes to verify when the verification flag is empty or
 * "0", and to the dashboard for any other value. After any of these three routes it finishes the
 * splash view.
 */
package com.dravilin.activity.Splash;

import android.os.Handler;

import com.dravilin.Utils.AppViewUtils;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.DataManager;

public class SplashPresenter<V extends SplashContract.View> extends BasePresenter<V> implements SplashContract.Presenter<V> {

    /* OVER-RIDES METHODS */

    @Override
    public void onAttach(V splashView) {
        super.onAttach(splashView);
        // new Handler() binds to the calling thread's looper, so onAttach must be called on a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The view may have been detached during the one-second wait; returning here
                    // avoids starting screens for a destroyed activity.
                    if (getView() == null)
                        return;
                    DataManager dataManager = Tsunami.getDataManager();
                    if (AppViewUtils.isEmpty(dataManager.get("user_id", ""))) {
                        getView().openLoginActivity();
                    } else {
                        if (AppViewUtils.isEmpty(dataManager.get("isUserVerified", ""))
                                || dataManager.get("isUserVerified", "").equalsIgnoreCase("0")) {
                            getView().openVerifyActivity();
                        } else {
                            getView().openDashboardActivity();
                        }
                    }
                    getView().finishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }
}
