package com.dravilin.callback;

import android.view.View;

/**
 * Clicks on a list row (with an action type, see Constants.TYPE_*) and the end of the list.
 */
public interface OnRecyclerViewItemClickListener {

    void onClicked(View v, int position, int actionType);

    void onLastItemReached();
}
