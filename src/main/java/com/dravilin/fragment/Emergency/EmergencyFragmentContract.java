/*
 * Defines the emergency-contact view and presenter. The presenter loads contacts in pages, resets
 * and reloads, and adds or deletes a contact. The view rebuilds its list, appends contacts,
 * toggles the not-found text and confirms an add.
 */
package com.dravilin.fragment.Emergency;

import com.dravilin.base.BaseContractPresenter;
import com.dravilin.base.BaseContractView;
import com.dravilin.model.EmergencyContact;

import java.util.ArrayList;

public interface EmergencyFragmentContract {

    interface View extends BaseContractView {
        void setUpView(boolean newAdapter);

        void loadDataToView(ArrayList<EmergencyContact> arrList);

        void setNotRecordsFoundView(boolean found);

        void onSuccessAdded();
    }

    interface Presenter<V extends View> extends BaseContractPresenter<V> {
        void reset();

        void init();

        void loadMoreRecords();

        void addNewContact(EmergencyContact emergencyContact);

        void deleteContact(EmergencyContact emergencyContact);
    }
}
