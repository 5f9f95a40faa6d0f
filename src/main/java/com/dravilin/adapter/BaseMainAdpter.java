/*
 * Shared RecyclerView adapter base: init must be called first, because getItemCount and
 * getItemViewType read the list's size. updateBottomProgress adds or removes one extra row after
 * the last item. Only the progress row is created here; other view types get null from
 * onCreateViewHolder and binding does nothing, so subclasses override both for their own rows.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.LayoutProgressBottomBinding;

import java.util.ArrayList;

/**
 * Base of the list adapters: rows of view type 0 come from the subclass, and a progress row follows
 * the list while more is loading.
 */
public abstract class BaseMainAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The type of the row at position equal to the list size, present only while
     * isShowBottomProgress is set.
     */
    private static final int VIEW_TYPE_PROGRESS = 2;

    protected Context context;
    protected OnRecyclerViewItemClickListener onRecycleItemClickListener;
    private ArrayList<?> arrList;
    private boolean isShowBottomProgress;

    public void init(Context context, ArrayList<?> arrList, OnRecyclerViewItemClickListener onRecycleItemClickListener) {
        this.context = context;
        this.arrList = arrList;
        this.onRecycleItemClickListener = onRecycleItemClickListener;
    }

    /**
     * 0 shows the progress row after the list, 1 hides it.
     */
    public void updateBottomProgress(int status) {
        // Any status other than 0 hides the row; the full refresh covers the row appearing or
        // vanishing.
        isShowBottomProgress = status == 0;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PROGRESS) {
            return new ProgressViewHolder(LayoutProgressBottomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items the progress row sits at position 5, one past the last data row.
        if (isShowBottomProgress && position == arrList.size())
            return VIEW_TYPE_PROGRESS;
        return 0;
    }

    @Override
    public int getItemCount() {
        return arrList.size() + (isShowBottomProgress ? 1 : 0);
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressViewHolder(LayoutProgressBottomBinding binding) {
            super(binding.getRoot());
        }
    }
}
