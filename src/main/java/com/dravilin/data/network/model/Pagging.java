package com.dravilin.data.network.model;

import java.util.ArrayList;

/**
 * One page of a list from the service: the items, the page number (from 1) and whether more pages
 * follow.
 */
public class Pagging<T> {

    private int pageNumber = 1;
    private boolean hasMore = true;
    private ArrayList<T> arrList = new ArrayList<>();

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<T> getArrList() {
        return arrList;
    }

    public void addItemToList(ArrayList<T> items) {
        arrList.addAll(items);
    }
}
