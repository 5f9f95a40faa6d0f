/*
 * Shows incidents as a RecyclerView list, one row per Incident, each bound through
 * ItemMyResponseLayoutBinding with an attachment thumbnail, the poster's avatar, and call and
 * message buttons. Callers append rows with addIncidents and drop them with remove, and each call
 * refreshes the whole list. View type 0 gets this row layout; for any other type the holder from
 * the base adapter is kept. Taps on the row and on the add-response area go to the listener with a
 * type constant, and binding the final row calls onLastItemReached.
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
import com.dravilin.databinding.ItemMyResponseLayoutBinding;
import com.dravilin.model.Incident;

import java.util.ArrayList;

public class MyResponseAdapter extends BaseMainAdpter{

    /**
     * Backing list for every row. The constructor hands this same object to init, so adds and
     * removes made here act on the list the base adapter received.
     */
    private ArrayList<Incident> arrIncidentList=new ArrayList<>();
    public MyResponseAdapter(Context context, OnRecyclerViewItemClickListener onRecycleItemClickListener) {
        init(context,arrIncidentList,onRecycleItemClickListener);
    }

    /**
     * Appends after the existing rows and redraws every row. An empty argument adds nothing but
     * still triggers the full refresh.
     */
    public void addIncidents(ArrayList<Incident> models){
        arrIncidentList.addAll(models);
        notifyDataSetChanged();
    }

    public Incident getIncident(int pos){
        return arrIncidentList.get(pos);
    }

    public ArrayList<Incident> getIncidents(){
        return arrIncidentList;
    }

    /**
     * Removes by index and shifts later rows down one. An index outside 0..size-1 makes ArrayList
     * throw IndexOutOfBoundsException.
     */
    public void remove(int pos){
        arrIncidentList.remove(pos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        // For any type other than 0, the holder from the base adapter is returned unchanged.
        RecyclerView.ViewHolder holder= super.onCreateViewHolder(viewGroup,type);
        if (type == 0) {
            ItemMyResponseLayoutBinding binding = ItemMyResponseLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            holder = new ViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder,position);
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final Incident incident=arrIncidentList.get(position);
            viewHolder.bind(incident);

            // Only the first attachment becomes the thumbnail. With no attachments the gallery
            // placeholder is set, so a recycled row does not keep another incident's picture.
            if(incident.getAttachments().size() > 0) {
                AppUtils.setImageUrl(context, incident.getAttachments().get(0).getUrl(), viewHolder.binding.image, null,false);
            }else{
                viewHolder.binding.image.setImageResource(R.mipmap.default_media_image_gallery);
            }

            // A null or empty profile URL falls back to the round default avatar.
            if(!TextUtils.isEmpty(incident.getUser().getProfileUrl())) {
                AppUtils.setImageUrl(context, incident.getUser().getProfileUrl(), viewHolder.binding.profileImage, null,false);
            }else{
                viewHolder.binding.profileImage.setImageResource(R.mipmap.user_default_icon_round);
            }

            // The call and message buttons both use the poster's contact number, taken from the
            // incident captured for this row.
            viewHolder.binding.imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openDialer(context,incident.getUser().getContactNumber());
                }
            });

            viewHolder.binding.imgMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.gotoSendMessage(context, incident.getUser().getContactNumber());
                }
            });

            viewHolder.binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(arrIncidentList.get(position).getAttachments() != null && arrIncidentList.get(position).getAttachments().size() > 0){
                        AppUtils.showFullScreenImage(context,arrIncidentList.get(position).getAttachments());
                    }
                }
            });
            viewHolder.binding.linAddResponse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the tap happens, so the listener gets the
                    // row's current index. TYPE_ADD_RESPONSE and TYPE_VIEW let one callback tell
                    // the two taps apart.
                    onRecycleItemClickListener.onClicked(v,viewHolder.getAdapterPosition(),Constants.TYPE_ADD_RESPONSE);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecycleItemClickListener.onClicked(v,viewHolder.getAdapterPosition(),Constants.TYPE_VIEW);
                }
            });
            // Example: with 10 incidents, binding position 9 calls onLastItemReached. The call
            // repeats each time that row is bound again.
            if(position == arrIncidentList.size()-1){
                onRecycleItemClickListener.onLastItemReached();
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ItemMyResponseLayoutBinding binding;
        public ViewHolder(@NonNull ItemMyResponseLayoutBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        /**
         * Sets the incident on the generated binding and flushes it at once, so the views hold
         * this row's data before the image and listener setup that follows.
         */
        public void bind(Incident listModel) {
            binding.setIncident(listModel);
            binding.executePendingBindings();
        }
    }
}
