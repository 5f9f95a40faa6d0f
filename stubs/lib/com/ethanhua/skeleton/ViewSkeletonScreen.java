/*
 * Puts a static placeholder layout, tinted with the colour, in the view's place; unlike the
 * Skeleton library, which shimmers by default and offers hide(), nothing animates here and the
 * real view cannot be put back.
 */
package com.ethanhua.skeleton;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Part of the skeleton stand-in (library not served). show() puts the placeholder layout, tinted
 * with the colour, in the view's place in its parent.
 */
public class ViewSkeletonScreen {

    private final View actualView;
    private final View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        ViewGroup parent = (ViewGroup) actualView.getParent();
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(builder.layoutId, parent, false);
        RecyclerViewSkeletonScreen.tint(skeletonView,
                ContextCompat.getColor(actualView.getContext(), builder.colorResId));
    }

    private void show() {
        swap(actualView, skeletonView);
    }

    private static void swap(View current, View replacement) {
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent == null)
            return;
        int index = parent.indexOfChild(current);
        ViewGroup.LayoutParams params = current.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(replacement, index, params);
    }

    public static class Builder {
        private final View view;
        private int layoutId;
        private int colorResId;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder color(int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        /**
         * Shimmer angle. Accepted for the callers; nothing is animated, so it has no effect.
         */
        public Builder angle(int angle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
