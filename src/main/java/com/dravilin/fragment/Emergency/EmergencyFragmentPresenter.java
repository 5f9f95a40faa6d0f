/*
 * Loads emergency contacts through the app's data manager, guarded by a Pagging object, and adds
 * or deletes contacts, reloading everything after each success. init sets up the view and loads,
 * while reset also clears the cached contacts and the paging state before loading. onAttach must
 * run before init or loadMoreRecords, because it creates the Pagging object they read.
 */
package com.dravilin.fragment.Emergency;

import com.dravilin.app.Tsunami;
import com.dravilin.base.BasePresenter;
import com.dravilin.data.AppDataManager;
import com.dravilin.data.network.ApiHelper;
import com.dravilin.data.network.model.Pagging;
import com.dravilin.model.EmergencyContact;

public class EmergencyFragmentPresenter<V extends EmergencyFragmentContract.View> extends BasePresenter<V> implements EmergencyFragmentContract.Presenter<V> {

    /**
     * Holds the hasMore flag that gates loading. This class only replaces it in onAttach and in
     * clearPagging.
     */
    private Pagging<EmergencyContact> pagging;

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        pagging = new Pagging<>();
    }

    @Override
    public void init() {
        getView().setUpView(false);
        loadMoreRecords();
    }

    @Override
    public void reset() {
        getView().setUpView(true);
        clearPagging();
        loadMoreRecords();
    }

    private void clearPagging() {
        // The cached contacts are cleared before the next load, so the reload fetches fresh data
        // rather than stale entries.
        Tsunami.getDataManager().clearCatch(AppDataManager.ClearCatchType.CLEAR_EMERGENCY_CONTACT);
        pagging = new Pagging<>();
    }

    @Override
    public void loadMoreRecords() {
        // The flag is cleared before the request, so a second call made while this one is pending
        // returns at once. In this class, only a new Pagging from onAttach or reset replaces that
        // flag.
        if (!pagging.isHasMore()) return;
        pagging.setHasMore(false);
        startApiCall();
        Tsunami.getDataManager().doGetEmergencyContact(new ApiHelper.OnApiCallback<Pagging>() {
            @Override
            public void onSuccess(Pagging paggingNew) {
                if(getView()==null)return;
                EmergencyFragmentPresenter.super.onSuccess();
                // The not-found text appears only for page 1 with no items. For example, page 1
                // with 0 contacts shows it and adds nothing, while 3 contacts are passed to
                // loadDataToView.
                if (paggingNew.getPageNumber() == 1 && (paggingNew.getArrList().size() <= 0)) {
                    getView().setNotRecordsFoundView(true);
                }
                if (paggingNew.getArrList().size() > 0)
                    getView().loadDataToView(paggingNew.getArrList());
            }

            @Override
            public void onFaild(int errorCode, String msg) {
                if(getView()==null)return;
                // Failures go to BasePresenter.onFaild with the flags false and true.
                EmergencyFragmentPresenter.super.onFaild(errorCode, msg,false, true);
            }
        });
    }

    @Override
    public void addNewContact(EmergencyContact emergencyContact) {
        Tsunami.getDataManager().doAddEmergencyContact(emergencyContact, new ApiHelper.OnApiCallback<EmergencyContact>() {
            @Override
            public void onSuccess(EmergencyContact emergencyContact) {
                if(getView()==null)return;
                getView().onSuccessAdded();
                // After a successful add, the toast comes first and then a full reset reloads the
                // list from the start.
                reset();
            }

            @Override
            public void onFaild(int errorCode, String msg) {
                EmergencyFragmentPresenter.super.onFaild(errorCode, msg,false, true);
            }
        });
    }

    @Override
    public void deleteContact(EmergencyContact emergencyContact) {
        Tsunami.getDataManager().doDeleteEmergencyContact(emergencyContact, new ApiHelper.OnApiCallback<EmergencyContact>() {
            @Override
            public void onSuccess(EmergencyContact emergencyContact) {
                if(getView()==null)return;
                // A successful delete reloads the whole list instead of removing one item from the
                // adapter.
                reset();
            }

            @Override
            public void onFaild(int errorCode, String msg) {
                EmergencyFragmentPresenter.super.onFaild(errorCode, msg,false, true);
            }
        });
    }
}
