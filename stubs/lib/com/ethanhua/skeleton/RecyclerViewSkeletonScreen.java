/*
 * Swaps a placeholder adapter in and the real one back, with a fixed row count and a static
 * half-opacity tint where the skeleton library draws an animated shimmer.
 */
package com.ethanhua.skeleton;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Part of the skeleton stand-in (library not served). show() sets an adapter of placeholder rows
 * (the given layout inflated ROW_COUNT times, tinted with the colour); hide() sets the real adapter
 * back.
 */
public class RecyclerViewSkeletonScreen {

    /**
     * Fixed here, because this builder has no way to set the number of placeholder rows.
     */
    private static final int ROW_COUNT = 10;

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final RecyclerView.Adapter skeletonAdapter;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.adapter;
        skeletonAdapter = new SkeletonAdapter(builder.layoutId,
                ContextCompat.getColor(recyclerView.getContext(), builder.colorResId));
    }

    private void show() {
        recyclerView.setAdapter(skeletonAdapter);
    }

    public void hide() {
        recyclerView.setAdapter(actualAdapter);
    }

    /**
     * Lays the colour over a placeholder view at half its opacity, where the platform can draw a
     * foreground on any view.
     */
    static void tint(View view, int color) {
        // Below Android 6.0 nothing is tinted, so the placeholder rows show the layout exactly as
        // it was inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(new ColorDrawable(Color.argb(Color.alpha(color) / 2,
                    Color.red(color), Color.green(color), Color.blue(color))));
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private int layoutId;
        private int colorResId;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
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

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutId;
        private final int color;

        SkeletonAdapter(int layoutId, int color) {
            this.layoutId = layoutId;
            this.color = color;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            tint(row, color);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return ROW_COUNT;
        }
    }
}
