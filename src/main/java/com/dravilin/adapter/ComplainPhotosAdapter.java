/*
 * Backs a ViewPager of photo attachments in which an entry can be an add tile instead of a photo.
 * Each page is inflated and added to the container. Taps are not handled here but reported to the
 * OnViewpagerItemListener as a position plus Constants.TYPE_VIEW or Constants.TYPE_DELETE.
 * updateList swaps in a new list and notifies the pager.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.model.Attachment;

import java.util.ArrayList;
import java.util.List;

public class ComplainPhotosAdapter extends PagerAdapter {
    public static final int VIEW_TYPE_OTHER = 111;
    private static final String TAG = "[HomePageFirstSliderAdapter] : ";
    OnViewpagerItemListener onViewpagerItemListener;
    private Context context;
    private List<Attachment> arrPhotosUrl;
    private LayoutInflater inflater;

    public ComplainPhotosAdapter(Context context, ArrayList<Attachment> arrPhotosUrl, OnViewpagerItemListener onViewpagerItemListener) {

        this.context = context;
        this.arrPhotosUrl = arrPhotosUrl;
        this.onViewpagerItemListener = onViewpagerItemListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference rather than copying into it, so getCount and later pages read
     * the new list.
     */
    public void updateList(ArrayList<Attachment> arrPhotosUrls) {
        this.arrPhotosUrl = arrPhotosUrls;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, final Object object) {

        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return arrPhotosUrl.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View imageLayout = inflater.inflate(R.layout.item_photo_pager, container, false);
        ImageView imgDisplay = imageLayout.findViewById(R.id.image);
        ImageView ivDelete = imageLayout.findViewById(R.id.ivDelete);

        ProgressBar progressBar = imageLayout.findViewById(R.id.progressbar);

        Attachment attachment = arrPhotosUrl.get(position);
        // An add tile shows the add_photo drawable stretched with FIT_XY and hides the progress
        // bar because nothing is loaded; it gets no delete click handler.
        if (attachment.isAddOption()) {
            progressBar.setVisibility(View.GONE);
            imgDisplay.setImageResource(R.drawable.add_photo);
            imgDisplay.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            try {

                AppUtils.setImageUrl(context, attachment.getUrl(), imgDisplay, progressBar, true);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Delete icon visibility is set in both branches because the flag decides it per
            // attachment; a click on the icon reports TYPE_DELETE with this page's position.
            if (attachment.isDeletable()) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewpagerItemListener.onItemClicked(position, Constants.TYPE_DELETE);
                }
            });
        }

        // Every page reports TYPE_VIEW on tap, the add tile included, so the listener receives
        // only the position and must look up the attachment to know which kind was tapped.
        imageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onViewpagerItemListener.onItemClicked(position, Constants.TYPE_VIEW);

            }
        });

        // The view itself is the page key: isViewFromObject compares it with equals, and
        // destroyItem casts it back to remove it.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Callback for page taps: pos is the pager position, and viewType is TYPE_VIEW or TYPE_DELETE
     * from this adapter.
     */
    public interface OnViewpagerItemListener {
        void onItemClicked(int pos, int viewType);
    }

    /**
     * Holds the same three views, found by the same ids, that instantiateItem looks up.
     */
    public class ViewHolder {
        ImageView imageView, ivDelete;
        ProgressBar progressBar;

        public ViewHolder(View view) {
            imageView = view.findViewById(R.id.image);
            ivDelete = view.findViewById(R.id.ivDelete);

            progressBar = view.findViewById(R.id.progressbar);

        }
    }
}
