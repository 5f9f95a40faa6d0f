/*
 * Contract for presenters bound to a view between onAttach and onDetach.
 */
package com.dravilin.base;

public interface BaseContractPresenter<V extends BaseContractView> {

    void onAttach(V view);

    void onDetach();
}
