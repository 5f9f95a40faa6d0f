/*
 * Pages a list of attachments in a ViewPager, inflating one photo view per position, loading its
 * image from the attachment URL and opening the full-screen viewer at that position when the page
 * is tapped.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.model.Attachment;

import java.util.ArrayList;

public class ComplainDetailPhotosAdapter extends PagerAdapter {
    public static final int VIEW_TYPE_OTHER = 111;
    private static final String TAG = "[HomePageFirstSliderAdapter] : ";
    private Context context;
    private ArrayList<Attachment> arrPhotosUrl;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list reference, so getCount and each page read the list as it stands when
     * they are called.
     */
    public ComplainDetailPhotosAdapter(Context context, ArrayList<Attachment> arrPhotosUrl) {

        this.context = context;
        this.arrPhotosUrl = arrPhotosUrl;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, final Object object) {

        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return arrPhotosUrl.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false so the view is added exactly once, at index 0, below;
        // that same view is returned as the page key that isViewFromObject and destroyItem rely
        // on.
        View imageLayout = inflater.inflate(R.layout.item_photo_pager, container, false);
        ImageView imgDisplay = imageLayout.findViewById(R.id.image);

        ProgressBar progressBar = imageLayout.findViewById(R.id.progressbar);

        // A null entry still yields a page, just with no image loaded; any exception from loading
        // is printed and swallowed so the page is still added.
        if (arrPhotosUrl.get(position) != null) {
            try {
                AppUtils.setImageUrl(context, arrPhotosUrl.get(position).getUrl(), imgDisplay, progressBar);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        imageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (arrPhotosUrl != null && arrPhotosUrl.size() > 0) {
                    AppUtils.showFullScreenImage(context, arrPhotosUrl, position);
                }

            }
        });

        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }


}
