/*
 * Sends the profile update and the collage-list request through the shared data manager and hands
 * each result to the attached view. Both calls follow the same pattern: progress is shown before
 * the request and hidden in each callback, then the view gets either the success call or showError
 * with the server's code and message.
 */
package com.dravilin.activity.Profile;

import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.network.ApiHelper;
import com.dravilin.model.User;

import java.util.ArrayList;

public class ProfilePresenter<V extends ProfileContract.View> extends BasePresenter<V>
        implements ProfileContract.Presenter<V> {

    @Override
    public void doUpdateProfile(User model) {
        getView().showProgressBar();
        Tsunami.getDataManager().doUpdateProfile(model, new ApiHelper.OnApiCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // The callbacks can arrive after the view is detached, so they return early
                // without touching it.
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                getView().successUpdateProfile();
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                getView().showError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getCollageList() {
        getView().showProgressBar();
        Tsunami.getDataManager().getCollageList(new ApiHelper.OnApiCallback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> user) {
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                // The list is passed on as received; the view inserts its own placeholder.
                getView().successGetCollageList(user);
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                getView().showError(errorCode, errorMsg);
            }
        });
    }
}
