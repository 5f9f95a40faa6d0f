/*
 * Shows the details of one festival Event, which the caller places in the public static field
 * before starting this screen. If the field is empty, for example after the process was restarted,
 * the screen closes at once. Otherwise init binds the layout and sets a toolbar title made from
 * the event's title and date. It loads the event image from a resource id and opens it full screen
 * when tapped. Each text field is filled from its value, or hidden when that value is null.
 */
package com.dravilin.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.base.BaseActivity;
import com.dravilin.databinding.ActivityScheduleDetailBinding;
import com.dravilin.model.Attachment;
import com.dravilin.model.Event;

import java.util.ArrayList;

public class ScheduleDetailActivity extends BaseActivity {
    private String TAG = getClass().getName();
    private ActivityScheduleDetailBinding binding;
    /**
     * This static field is shared by every instance and is never cleared here, so it keeps
     * whichever event was assigned last.
     */
    public static Event event;
    private Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen restored after its process was killed has lost the static event.
        if (event == null) {
            finish();
            return;
        }
        init();
    }

    private void init() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_detail);
        setUpView(binding.toolbar.toolbar,binding.extraView, event.getTitle() + " - " + event.getDateString(), true);
        // Only a positive resource id counts as an image; with 0 or a negative id the image view
        // is hidden and gets no click handler.
        if (event.getImgResId() > 0) {
            Glide.with(context).load(event.getImgResId()).into(binding.imgEventView);
            binding.imgEventView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The single image is wrapped in a one-item list so the full-screen viewer can
                    // show it, starting at index 0.
                    Attachment attachment = new Attachment();
                    attachment.setResource(true);
                    attachment.setResourceId(event.getImgResId());
                    ArrayList<Attachment> attachments=new ArrayList<>();
                    attachments.add(attachment);
                    AppUtils.showFullScreenImage(context,attachments,true,0);
                }
            });
        } else {
            binding.imgEventView.setVisibility(View.GONE);
        }

        if (event.getTitle() != null) {
            binding.txtEventTitle.setText(event.getTitle());
            // When a date string is also present, it replaces the plain title; for example, title
            // "Opening" with date string "Fri" shows "Opening - Fri".
            if (event.getDateString() != null) {
                binding.txtEventTitle.setText(event.getTitle() + " - " + event.getDateString());
            }
        } else {
            binding.txtEventTitle.setVisibility(View.GONE);
        }


        // Only null hides a field; an empty string leaves the view visible but blank. The same
        // rule applies to each field below.
        if (event.getPlace() != null) {
            binding.txtEventPlace.setText(event.getPlace());
        } else {
            binding.txtEventPlace.setVisibility(View.GONE);
        }

        if (event.getDescription() != null) {
            binding.txtEventDescription.setText(event.getDescription());
        } else {
            binding.txtEventDescription.setVisibility(View.GONE);
        }

        if (event.getTitle2() != null) {
            binding.txtEventTitle2.setText(event.getTitle2());
        } else {
            binding.txtEventTitle2.setVisibility(View.GONE);
        }

        if (event.getDescription2() != null) {
            binding.txtEventDescription2.setText(event.getDescription2());
        } else {
            binding.txtEventDescription2.setVisibility(View.GONE);
        }
    }
}
