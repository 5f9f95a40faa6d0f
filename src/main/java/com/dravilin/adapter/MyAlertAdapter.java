/*
 * Shows notifications as rows, each with an image loaded from its media URL or an info icon in its
 * place, and reports row taps to a click listener as view events. addIncidents appends and remove
 * drops by index over the list given to the base class through init, and each redraws all rows.
 * Binding the final row also calls onLastItemReached on the listener, which tells it that the end
 * of the list has come into view.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.ItemMyAlertLayoutBinding;
import com.dravilin.model.NotificationBean;

import java.util.ArrayList;

public class MyAlertAdapter extends BaseMainAdpter {

    private ArrayList<NotificationBean> arrNotificationList = new ArrayList<>();

    public MyAlertAdapter(Context context, OnRecyclerViewItemClickListener onRecycleItemClick) {
        this.init(context, arrNotificationList, onRecycleItemClick);
    }

    public void addIncidents(ArrayList<NotificationBean> incidents) {
        this.arrNotificationList.addAll(incidents);
        notifyDataSetChanged();
    }

    public NotificationBean getIncident(int position) {
        return arrNotificationList.get(position);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<NotificationBean> getIncidents() {
        return arrNotificationList;
    }

    public void remove(int pos) {
        this.arrNotificationList.remove(pos);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
        // Only type 0 gets the alert layout; other types keep the base holder and are skipped
        // during binding.
        if (viewType == 0) {
            ItemMyAlertLayoutBinding binding = ItemMyAlertLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            vh = new ViewHolder(binding);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final NotificationBean notificationBean = arrNotificationList.get(position);
            viewHolder.bind(notificationBean);

            // getOtherParam must be non-null; an empty or null URL skips loading and shows the
            // info icon at once.
            if (!TextUtils.isEmpty(notificationBean.getOtherParam().getMediaUrl())) {
                AppUtils.setMarkerImageUrl(context, notificationBean.getOtherParam().getMediaUrl(), viewHolder.binding.ivImage, new AppUtils.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // A failed load falls back to the same info icon used for a missing URL.
                        viewHolder.binding.ivImage.setImageResource(R.drawable.ic_info);

                    }
                });
            } else {
                viewHolder.binding.ivImage.setImageResource(R.drawable.ic_info);

            }


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the index stays right after rows
                    // above are removed.
                    onRecycleItemClickListener.onClicked(view, viewHolder.getAdapterPosition(),Constants.TYPE_VIEW);
                }
            });

            // This fires on every bind of the last row, including rebinds and scrolling back to
            // it; with one item it fires at position 0.
            if (position == arrNotificationList.size() - 1) {
                onRecycleItemClickListener.onLastItemReached();
            }

        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemMyAlertLayoutBinding binding;

        public ViewHolder(ItemMyAlertLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(NotificationBean notificationBean) {
            binding.setNotificationBeal(notificationBean);
            // Applies the binding now so the row's fields are filled before it is drawn.
            binding.executePendingBindings();
        }
    }
}
