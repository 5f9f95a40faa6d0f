/*
 * Presenter for the dashboard: attaching a view may push a changed token to the server, and
 * doLogout runs the logout request, then reports success or the error back to the view.
 */
package com.dravilin.activity.Dashboard;

import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.network.ApiHelper;

public class DashboardPresenter<V extends DashboardContract.View> extends BasePresenter<V> implements DashboardContract.Presenter<V> {

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        // Runs on every attach, so each time a dashboard is created the stored flag is checked
        // again.
        syncTokenToServer();
    }

    /*
    * If token has been changed then sync the new token to the server
    * */
    private void syncTokenToServer() {
        if (Tsunami.getDataManager().getBoolean("isTokenChange", false)) {
            Tsunami.getDataManager().doSyncTokenServer();
        }
    }


    @Override
    public void doLogout() {
        getView().showProgressBar();

        Tsunami.getDataManager().doLogout(new ApiHelper.OnApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result arrives asynchronously; if the view was detached meanwhile, it is
                // dropped instead of touching a screen that is going away.
                if (getView() == null)
                    return;

                getView().hideProgressBar();
                getView().logoutCompleted();
            }

            @Override
            public void onFaild(int statusCode, String errorMsg) {
                if (getView() == null)
                    return;

                getView().hideProgressBar();
                getView().showError(statusCode, errorMsg);
            }
        });
    }
}
