/*
 * Lists incidents as rows showing the first attachment image and the last reviewer's photo, with
 * buttons to call or message that reviewer, view the images full screen, add a response, or open
 * the incident. Call and message taps go straight to AppUtils, while add-response and view taps go
 * to the click listener with type codes. addIncidents appends to the list given to the base class
 * through init and redraws all rows. Each bind needs a non-null attachments list and a last review
 * that has a user.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.ItemMyComplainLayoutBinding;
import com.dravilin.model.Incident;

import java.util.ArrayList;

public class MyComplainAdapter extends BaseMainAdpter {

    /**
     * This field is package-private, unlike the private lists in the other adapters.
     */
    ArrayList<Incident> arrIncidentList = new ArrayList<>();

    public MyComplainAdapter(Context context, OnRecyclerViewItemClickListener onRecycleItemClick) {
        this.init(context, arrIncidentList, onRecycleItemClick);
    }

    public void addIncidents(ArrayList<Incident> incidents) {
        this.arrIncidentList.addAll(incidents);
        notifyDataSetChanged();
    }

    public Incident getIncident(int position) {
        return arrIncidentList.get(position);
    }

    public ArrayList<Incident> getIncidents() {
        // Returns the live list, not a copy.
        return arrIncidentList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
        // Only type 0 gets the complaint layout; other types keep the base holder and skip the
        // binding below.
        if (viewType == 0) {
            ItemMyComplainLayoutBinding binding = ItemMyComplainLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            vh = new ViewHolder(binding);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final Incident incident = arrIncidentList.get(position);
            viewHolder.bind(incident);

            // Only the first attachment is shown; an empty list gets the gallery placeholder
            // instead.
            if (incident.getAttachments().size() > 0) {
                AppUtils.setImageUrl(context, incident.getAttachments().get(0).getUrl(), viewHolder.binding.image, null, false);
            } else {
                viewHolder.binding.image.setImageResource(R.mipmap.default_media_image_gallery);
            }

            // An empty or null profile URL shows the round default user icon.
            if (!TextUtils.isEmpty(incident.getLastReview().getUser().getProfileUrl())) {
                AppUtils.setImageUrl(context, incident.getLastReview().getUser().getProfileUrl(), viewHolder.binding.profileImage, null, false);
            } else {
                viewHolder.binding.profileImage.setImageResource(R.mipmap.user_default_icon_round);
            }
            viewHolder.binding.imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The incident is captured at bind time, so the number dialed belongs to the
                    // incident this row showed when it was bound.
                    AppUtils.openDialer(context, incident.getLastReview().getUser().getContactNumber());

                }
            });

            viewHolder.binding.imgMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.gotoSendMessage(context, incident.getLastReview().getUser().getContactNumber());

                }
            });

            viewHolder.binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the list by the position captured at bind time and rechecks the
                    // attachments for null and empty before opening the viewer.
                    if (arrIncidentList.get(position).getAttachments() != null && arrIncidentList.get(position).getAttachments().size() > 0) {

                        AppUtils.showFullScreenImage(context, arrIncidentList.get(position).getAttachments());
                    }
                }
            });

            viewHolder.binding.linAddResponse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the listener gets the row's
                    // current index.
                    onRecycleItemClickListener.onClicked(view, viewHolder.getAdapterPosition(), Constants.TYPE_ADD_RESPONSE);
                }
            });

            viewHolder.binding.dataLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecycleItemClickListener.onClicked(view, viewHolder.getAdapterPosition(), Constants.TYPE_VIEW);
                }
            });
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemMyComplainLayoutBinding binding;

        public ViewHolder(ItemMyComplainLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Incident incident) {
            binding.setIncident(incident);
            // Applies the binding immediately so the row is filled before it is drawn.
            binding.executePendingBindings();
        }
    }
}
