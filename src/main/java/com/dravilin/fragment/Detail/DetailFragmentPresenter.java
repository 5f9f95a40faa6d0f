/*
 * Sends a close request for one incident through the app's data manager and routes the reply to
 * the attached view. Success calls successComplainClosed, and failure passes the code and message
 * to showError. Both callbacks return early if the view was detached while the request was
 * pending.
 */
package com.dravilin.fragment.Detail;

import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.network.ApiHelper;

public class DetailFragmentPresenter<V extends DetailFragmentContract.View> extends BasePresenter<V> implements DetailFragmentContract.Presenter<V> {
    @Override
    public void doCloseComplain(String incidentId, String closeStatus) {
        Tsunami.getDataManager().doCloseComplain(incidentId, closeStatus, new ApiHelper.OnApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(getView()==null)return;
                getView().successComplainClosed();
            }

            @Override
            public void onFaild(int errorCode, String msg) {
                if(getView()==null)return;
                getView().showError(errorCode, msg);
            }
        });
    }
}
