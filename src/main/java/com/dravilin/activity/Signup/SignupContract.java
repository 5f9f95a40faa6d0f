/*
 * Binds the sign-up view, which opens verification with the User returned by the server, to the
 * presenter call that submits a new User.
 */
package com.dravilin.activity.Signup;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;
import com.dravilin.model.User;

public interface SignupContract {
    interface View extends BaseContractView {
        void openVerifyActivity(User user);
    }

    interface Presenter<V extends View> extends BaseContractPresenter<V> {
        void doSignUp(User user);
    }
}
