/*
 * Displays a list of review attachments as image tiles, one ItemReviewAttachmentLayoutBinding per
 * item with a single view type. The list given to the constructor is used directly, and its size
 * is the item count. Tile taps go to the listener as TYPE_VIEW with the tile's adapter position,
 * and binding the final tile calls onLastItemReached.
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
import com.dravilin.databinding.ItemReviewAttachmentLayoutBinding;
import com.dravilin.model.Attachment;

import java.util.ArrayList;

public class ReviewsAttachmentAdapter extends RecyclerView.Adapter<ReviewsAttachmentAdapter.ViewHolder> {

    private OnRecyclerViewItemClickListener onRecycleItemClickListener;
    private Context context;
    private ArrayList<Attachment> arrReviewsAttachments;

    public ReviewsAttachmentAdapter(Context context, ArrayList<Attachment> arrReviewsAttachments, OnRecyclerViewItemClickListener onRecycleItemClickListener) {
        this.context=context;
        // Stores the caller's reference without copying, so later changes to that list are seen on
        // the next bind. This adapter never calls a notify method itself.
        this.arrReviewsAttachments=arrReviewsAttachments;
        this.onRecycleItemClickListener=onRecycleItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemReviewAttachmentLayoutBinding binding = ItemReviewAttachmentLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.bind(arrReviewsAttachments.get(position));

        // With a null or empty URL no image load is started, and imgPic shows the default image.
        if(!TextUtils.isEmpty(arrReviewsAttachments.get(position).getUrl())){
            AppUtils.setImageUrl(context, arrReviewsAttachments.get(position).getUrl(), viewHolder.binding.imgPic, null,false);
        } else
            viewHolder.binding.imgPic.setImageResource(R.mipmap.default_media_image_gallery);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tile is tapped, and the listener decides what
                // TYPE_VIEW does.
                onRecycleItemClickListener.onClicked(v,viewHolder.getAdapterPosition(),Constants.TYPE_VIEW);
            }
        });

        // Example: with three attachments, binding position 2 calls onLastItemReached, and it does
        // so again on each rebind.
        if(position == arrReviewsAttachments.size()-1){
            onRecycleItemClickListener.onLastItemReached();
        }
    }

    @Override
    public int getItemCount() {
        return arrReviewsAttachments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ItemReviewAttachmentLayoutBinding binding;
        public ViewHolder(@NonNull ItemReviewAttachmentLayoutBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        public void bind(Attachment attachment) {
            // Flushes pending binding changes so the views are settled before onBindViewHolder
            // sets the image.
            binding.executePendingBindings();
        }
    }
}
