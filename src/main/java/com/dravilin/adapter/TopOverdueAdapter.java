/*
 * Shows incidents in a RecyclerView as cards, each with its first attachment image, the reporter's
 * photo, call and message buttons and an add-response area. The constructor hands this adapter's
 * own list to the base adapter's init, so both work on one list, which grows through addIncidents
 * and shrinks through remove. Taps on the card or the add-response area go back to the listener
 * with the row's current position and a type constant. Call, message and image taps are handled
 * here through AppUtils.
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
import com.dravilin.databinding.ItemTopOverdueLayoutBinding;
import com.dravilin.model.Incident;

import java.util.ArrayList;

public class TopOverdueAdapter extends BaseMainAdpter {

    /**
     * The same instance is passed to init, so additions and removals made here change the list
     * given there.
     */
    private ArrayList<Incident> arrIncidentList = new ArrayList<>();

    public TopOverdueAdapter(Context context, OnRecyclerViewItemClickListener onRecycleItemClickListener) {
        init(context, arrIncidentList, onRecycleItemClickListener);
    }

    /**
     * Appends to the end and never replaces existing rows; notifyDataSetChanged makes every
     * visible row rebind.
     */
    public void addIncidents(ArrayList<Incident> incidents) {
        this.arrIncidentList.addAll(incidents);
        notifyDataSetChanged();
    }

    public Incident getIncident(int position) {
        return arrIncidentList.get(position);
    }

    /**
     * Returns the live list, not a copy, so changes made through it appear on screen only after a
     * notify call.
     */
    public ArrayList<Incident> getIncidents() {
        return arrIncidentList;
    }


    /**
     * Later rows shift down by one: removing index 2 from five items moves old rows 3 and 4 to 2
     * and 3.
     */
    public void remove(int position) {
        arrIncidentList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        // Only view type 0 gets an incident card; any other type keeps the holder the base class
        // created.
        if (viewType == 0) {
            ItemTopOverdueLayoutBinding binding = ItemTopOverdueLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new ViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Holders of any other type get nothing further in this method.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final Incident incident = arrIncidentList.get(position);
            viewHolder.bind(incident);

            // The first attachment serves as the thumbnail; with none, a default image is set so a
            // recycled row doesn't keep the previous incident's picture.
            if (incident.getAttachments().size() > 0) {
                AppUtils.setImageUrl(context, incident.getAttachments().get(0).getUrl(), viewHolder.binding.image, null, false);
            } else {
                viewHolder.binding.image.setImageResource(R.mipmap.default_media_image_gallery);
            }

            // The profile photo is set the same way, falling back to the default icon when the URL
            // is empty.
            if (!TextUtils.isEmpty(incident.getUser().getProfileUrl())) {
                AppUtils.setImageUrl(context, incident.getUser().getProfileUrl(), viewHolder.binding.profileImage, null, false);
            } else {
                viewHolder.binding.profileImage.setImageResource(R.mipmap.user_default_icon_round);
            }

            viewHolder.binding.imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openDialer(context, incident.getUser().getContactNumber());
                }
            });

            viewHolder.binding.imgMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.gotoSendMessage(context, incident.getUser().getContactNumber());
                }
            });
            viewHolder.binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrIncidentList.get(position).getAttachments() != null && arrIncidentList.get(position).getAttachments().size() > 0) {
                        AppUtils.showFullScreenImage(context, arrIncidentList.get(position).getAttachments());
                    }
                }
            });

            viewHolder.binding.linAddResponse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the index reported matches where
                    // the row is now.
                    onRecycleItemClickListener.onClicked(view, viewHolder.getAdapterPosition(), Constants.TYPE_ADD_RESPONSE);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecycleItemClickListener.onClicked(view, viewHolder.getAdapterPosition(), Constants.TYPE_VIEW);
                }
            });

            // Binding the last row, for example position 9 of ten items, tells the listener the
            // end of the list has been reached.
            if (position == arrIncidentList.size() - 1) {
                onRecycleItemClickListener.onLastItemReached();
            }
        }
    }

    /**
     * Holds the binding for one card; bind sets the incident variable and calls
     * executePendingBindings so the values are applied at once rather than on the next frame.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemTopOverdueLayoutBinding binding;

        public ViewHolder(ItemTopOverdueLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Incident obj) {
            binding.setIncident(obj);
            binding.executePendingBindings();
        }
    }
}
