/*
 * Lists Review entries under one header row that shows follower and reply totals. Index 0 of
 * arrReviews holds a placeholder Review, so getItemViewType returns 1 there and onCreateViewHolder
 * builds the header holder; every later index is a review row bound through
 * ItemReviewLayoutBinding. Each review row nests a ReviewsAttachmentAdapter for its attachments,
 * tints its background when the review is the current user's, and offers an option menu whose
 * entries depend on isShowOption, ownership and the helpful mark. Menu choices and row taps reach
 * the listener as TYPE_SPAM, TYPE_HELP, TYPE_DELETE or TYPE_VIEW, with the row's adapter position.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.base.BaseActivity;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.ItemReviewHeaderBinding;
import com.dravilin.databinding.ItemReviewLayoutBinding;
import com.dravilin.model.Attachment;
import com.dravilin.model.Review;

import java.util.ArrayList;

public class ReviewsAdapter extends BaseMainAdpter {

    /**
     * Indices include the header placeholder. Example: after three reviews are added the list
     * holds four items, and the first review is at index 1, which is the index getIncident and
     * remove expect.
     */
    private ArrayList<Review> arrReviews=new ArrayList<>();
    /**
     * Totals are kept as display strings. The header shows each one as given, or the zero text
     * when it is null or empty.
     */
    private String totalReplies;
    /**
     * When true, the option button and the spam and helpful entries are also offered on other
     * users' reviews.
     */
    public boolean isShowOption=false;
    private String totalFollowers;

    /**
     * Only stores the value. It appears on screen the next time the header row is bound.
     */
    public void setTotalReplies(String totalReplies) {
        this.totalReplies = totalReplies;
    }

    public void setTotalFollowers(String totalFollowers) {
        this.totalFollowers = totalFollowers;
    }

    public ReviewsAdapter(Context context, OnRecyclerViewItemClickListener onRecycleItemClickListener,boolean isShowOption) {
        init(context,arrReviews,onRecycleItemClickListener);

        // placeholder entry at position 0 for the header row
        arrReviews.add(0,new Review());
        this.isShowOption=isShowOption;
    }

    /**
     * Reviews are appended after the header placeholder and any earlier reviews, then every row is
     * redrawn.
     */
    public void addIncidents(ArrayList<Review> models){
        arrReviews.addAll(models);
        notifyDataSetChanged();
    }

    public Review getIncident(int pos){
        return arrReviews.get(pos);
    }

    public ArrayList<Review> getIncidents(){
        return arrReviews;
    }

    /**
     * Index 0 is the header placeholder, so review indices start at 1.
     */
    public void remove(int pos){
        arrReviews.remove(pos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        // Types other than 0 and 1 keep the holder returned by the base adapter.
        RecyclerView.ViewHolder holder= super.onCreateViewHolder(viewGroup,type);
        if (type == 0) {
            ItemReviewLayoutBinding binding = ItemReviewLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            holder = new ViewHolder(binding);
        }else if(type== 1){
            ItemReviewHeaderBinding binding = ItemReviewHeaderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            holder = new ViewHeaderHolder(binding);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 maps to the header type 1. Every other position takes its type from the
        // base adapter, and only type 0 gets a review holder here.
        if(position==0){
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder,position);
        if (holder instanceof ViewHolder) {

            final ViewHolder viewHolder = (ViewHolder) holder;
            final Review review=arrReviews.get(position);

            viewHolder.bind(review);

            // A new nested adapter is built on every bind, so a recycled row always shows this
            // review's attachments. A null or empty list hides the nested RecyclerView instead.
            final ArrayList<Attachment> attachments=review.getAttachments();
            if(attachments!=null&&attachments.size()>0){
                ReviewsAttachmentAdapter adapter = new ReviewsAttachmentAdapter(context, attachments, new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onClicked(View v, int position, int from) {

                        // Here position is the tapped attachment's index, so the full-screen
                        // viewer opens on that image; for example, tapping the third thumbnail
                        // passes 2.
                        if(attachments.size() > 0) {
                            AppUtils.showFullScreenImage(context, attachments,position);
                        }
                    }
                    // Reaching the last attachment requires no action.
                    @Override
                    public void onLastItemReached() {

                    }
                });
                viewHolder.binding.rvReviewsAttachment.setAdapter(adapter);
                AppUtils.setVisibility(viewHolder.binding.rvReviewsAttachment, View.VISIBLE);
            }else{
                AppUtils.setVisibility(viewHolder.binding.rvReviewsAttachment, View.GONE);
            }

            if(!TextUtils.isEmpty(review.getUser().getProfileUrl())) {
                AppUtils.setImageUrl(context, review.getUser().getProfileUrl(), viewHolder.binding.profileImage, null,false);
            } else {
                viewHolder.binding.profileImage.setImageResource(R.mipmap.user_default_icon_round);
            }

            viewHolder.binding.tvlocation.setText(review.getAddress());

            // The option button is hidden on another user's review unless isShowOption is set;
            // otherwise it shows only while markAsHelpFull is not 1. Example: isShowOption false
            // on your own review with mark 0 shows the button, and the same review with mark 1
            // hides it.
            if(!isShowOption&&!review.getUser().getUserID().equalsIgnoreCase(BaseActivity.getCurrentUserId()))
            {
                AppUtils.setVisibility(viewHolder.binding.btnOption,View.GONE);
            }
            else
                {
                if(review.getMarkAsHelpFull()==1){
                    AppUtils.setVisibility(viewHolder.binding.btnOption,View.GONE);
                }else{
                    AppUtils.setVisibility(viewHolder.binding.btnOption,View.VISIBLE);
                }
            }

            // Own reviews get a distinct background. The else branch resets a recycled row to the
            // normal background colour.
            if(review.getUser().getUserID().equalsIgnoreCase(BaseActivity.getCurrentUserId())){
                viewHolder.binding.relMain.setBackgroundColor(ContextCompat.getColor(context,R.color.color_palettes_200));
            }else{
                viewHolder.binding.relMain.setBackgroundColor(ContextCompat.getColor(context,R.color.app_bg_color));
            }

            viewHolder.binding.btnOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prepareOptionMenu(v,viewHolder,review);
                }
            });


            viewHolder.binding.tvlocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            viewHolder.binding.btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openDialer(context,review.getUser().getContactNumber());
                }
            });

            viewHolder.binding.imgMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.gotoSendMessage(context, review.getUser().getContactNumber());
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's adapter position is read at tap time and sent as TYPE_VIEW.
                    onRecycleItemClickListener.onClicked(v,viewHolder.getAdapterPosition(),Constants.TYPE_VIEW);
                }
            });

            // The last review shows the full-width bottom view instead of the shorter one.
            // Example: a header plus four reviews gives size 5, so position 4 gets viewBottomFull.
            if(position == arrReviews.size()-1){
                AppUtils.setVisibility(viewHolder.binding.viewBottom,View.GONE);
                AppUtils.setVisibility(viewHolder.binding.viewBottomFull,View.VISIBLE);
            }else{
                AppUtils.setVisibility(viewHolder.binding.viewBottom,View.VISIBLE);
                AppUtils.setVisibility(viewHolder.binding.viewBottomFull,View.GONE);
            }
        } else if (holder instanceof ViewHeaderHolder) {
            ViewHeaderHolder viewHeaderHolder=(ViewHeaderHolder)holder;

            // Null or empty totals show the zero string, so a header bound before the setters run
            // still shows a number.
            if(!TextUtils.isEmpty(totalFollowers)){
                viewHeaderHolder.binding.tvTotalFollow.setText(totalFollowers);
            }else {
                viewHeaderHolder.binding.tvTotalFollow.setText(context.getString(R.string.txt_zero));
            }
            if(!TextUtils.isEmpty(totalReplies)){
                viewHeaderHolder.binding.tvTotalReplies.setText(totalReplies);
            }else {
                viewHeaderHolder.binding.tvTotalReplies.setText(context.getString(R.string.txt_zero));
            }

        }
    }

    /**
     * Builds the popup from menu_review_option on each tap. Delete appears only on the current
     * user's own review. Spam and helpful appear only when isShowOption is set, the review is not
     * marked helpful, and it belongs to someone else, so an own review can show only delete.
     */
    private void prepareOptionMenu(final View v, final ViewHolder viewHolder, Review review){
        PopupMenu popMenu=new PopupMenu(context,v);
        popMenu.getMenuInflater().inflate(R.menu.menu_review_option,popMenu.getMenu());

        if(review.getUser().getUserID().equalsIgnoreCase(BaseActivity.getCurrentUserId())){
            popMenu.getMenu().findItem(R.id.action_delete).setVisible(true);
        }else{
            popMenu.getMenu().findItem(R.id.action_delete).setVisible(false);
        }

        // Both entries are hidden first, so the single condition below is the only way they become
        // visible.
        popMenu.getMenu().findItem(R.id.action_mark_as_spam).setVisible(false);
        popMenu.getMenu().findItem(R.id.action_mark_as_helful).setVisible(false);

        if(isShowOption&&review.getMarkAsHelpFull()!=1&&!review.getUser().getUserID().equalsIgnoreCase(BaseActivity.getCurrentUserId())) {
            popMenu.getMenu().findItem(R.id.action_mark_as_spam).setVisible(true);
            popMenu.getMenu().findItem(R.id.action_mark_as_helful).setVisible(true);
        }

        popMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Each choice sends the row's adapter position at the moment of the click.
                // Returning true marks the menu click as handled.
                if(item.getItemId()==R.id.action_mark_as_spam){
                    onRecycleItemClickListener.onClicked(v,viewHolder.getAdapterPosition(),Constants.TYPE_SPAM);
                }else  if(item.getItemId()==R.id.action_mark_as_helful){
                    onRecycleItemClickListener.onClicked(v,viewHolder.getAdapterPosition(),Constants.TYPE_HELP);
                }else if(item.getItemId()==R.id.action_delete){
                    onRecycleItemClickListener.onClicked(v,viewHolder.getAdapterPosition(),Constants.TYPE_DELETE);
                }

                return true;
            }
        });
        popMenu.show();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ItemReviewLayoutBinding binding;
        public ViewHolder(@NonNull ItemReviewLayoutBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        /**
         * Sets the review on the binding and flushes it immediately, before the code after it
         * adjusts visibility, images and listeners.
         */
        public void bind(Review listModel) {
            binding.setReview(listModel);
            binding.executePendingBindings();
        }
    }

    /**
     * Keeps only its binding. The header's totals are written in onBindViewHolder rather than
     * through data binding.
     */
    public class ViewHeaderHolder extends RecyclerView.ViewHolder{

        ItemReviewHeaderBinding binding;
        public ViewHeaderHolder(@NonNull ItemReviewHeaderBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }
}
