package com.dravilin.base;

/**
 * What every screen offers its presenter.
 */
public interface BaseContractView {

    void showProgressBar();

    void hideProgressBar();

    void onLocationUpdate();

    void showError(int errorCode, String errorMsg);

    void showConnectionLostView();

    void hideConnectionLostView();
}
