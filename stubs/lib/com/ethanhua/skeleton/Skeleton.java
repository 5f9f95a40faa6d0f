package com.ethanhua.skeleton;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Small working stand-in for the skeleton-screen library (not served by Maven Central). Shows
 * placeholder rows or a placeholder layout while data loads: the placeholder layout is inflated,
 * tinted with the given colour, and the real adapter is put back by hide(). There is no
 * shimmer animation.
 */
public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
