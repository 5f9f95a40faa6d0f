/*
 * Declares the profile screen's view callbacks and presenter requests: updating a User and loading
 * the collage names, with each result reported through the view.
 */
package com.dravilin.activity.Profile;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;
import com.dravilin.model.User;

import java.util.ArrayList;

public interface ProfileContract {
    interface View extends BaseContractView {

        void successUpdateProfile();

        void successGetCollageList(ArrayList<String> collageList);
    }


    interface Presenter<T extends View> extends BaseContractPresenter<T> {
        void doUpdateProfile(User model);

        void getCollageList();
    }
}
