/*
 * Pages full screen through a list of image attachments read from a serialized SlideModel in the
 * launching intent. The pager opens at the model's position, and a label shows the current page as
 * "n of total". That label is refreshed both on the first display and on each page change. The
 * inner adapter builds one zoomable image page per attachment, from either a resource id or a URL.
 * The close button simply finishes the screen.
 */
package com.dravilin.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.TouchImageView;
import com.dravilin.model.Attachment;
import com.dravilin.model.SlideModel;

import java.util.ArrayList;

public class SlideShowActivity extends AppCompatActivity{
    private String TAG = "SlideShowActivity";
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView lblCount, lblTitle, lblDate;
    private SlideModel slideModel;
    private ArrayList<Attachment> images;
    private ImageView btnClose;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider_layout);
        viewPager = findViewById(R.id.viewpager);
        lblCount = findViewById(R.id.lbl_count);
        lblTitle = findViewById(R.id.title);
        lblDate = findViewById(R.id.date);
        btnClose = findViewById(R.id.lbl_close);

        // The "slideModel" extra is required; if it is missing, slideModel is null and the next
        // line throws.
        slideModel = (SlideModel) getIntent().getSerializableExtra("slideModel");
        images = slideModel.getAttachments();
        Log.d(TAG, "position: " + slideModel.getPosition());
        Log.d(TAG, "images size: " + images.size());
        // The offscreen limit equals the image count, so once pages are created, all of them stay
        // in memory rather than being destroyed as the user swipes away.
        viewPager.setOffscreenPageLimit(images.size());
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // The counter is set directly here rather than left to the page-change listener, so it is
        // correct from the first frame; the jump is made without animation.
        setCurrentItem(slideModel.getPosition());
        btnClose.setOnClickListener(closeSliderCliclListener);

    }


    //  page change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Fires after a swipe settles on a new page and keeps the counter in step with it.
            displayMetaInfo(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(position);
    }

    private void displayMetaInfo(int position) {
        // Positions start at 0 but the label starts at 1; for example, position 2 in a list of 5
        // images shows "3 of 5".
        lblCount.setText((position + 1) + " of " + images.size());

        Attachment image = images.get(position);
    }

    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater comes from the activity's system service, and each page inflates its
            // own view into the pager container.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_full_screen_view, container, false);
            TouchImageView imageViewPreview = view.findViewById(R.id.image_preview);

            Attachment attachment = images.get(position);
            // A resource attachment is set straight from its id; any other attachment loads
            // through AppUtils from its URL, along with its local flag.
            if (attachment.isResource()) {
                imageViewPreview.setImageResource(attachment.getResourceId());
            } else {
                AppUtils.setImageUrl(SlideShowActivity.this, attachment.getUrl(), imageViewPreview, null, images.get(position).isLocal());

            }


            // The same view is both added to the container and returned as the page key, which is
            // what isViewFromObject's identity check and destroyItem's removal depend on.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key returned by instantiateItem is the page view itself, so removing it from the
            // container undoes that call.
            View view = (View) object;
            container.removeView(view);
        }
    }
//  close button click event
    View.OnClickListener closeSliderCliclListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing simply finishes the activity; no result is sent back to the caller.
            finish();
        }
    };
}
