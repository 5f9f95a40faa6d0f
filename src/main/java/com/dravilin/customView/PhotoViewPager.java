package com.dravilin.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.dravilin.adapter.ComplainDetailPhotosAdapter;
import com.dravilin.model.Attachment;

import java.util.ArrayList;

/**
 * Pager of a card's photos, one page each through ComplainDetailPhotosAdapter; tapping a page opens
 * the full-screen viewer at that photo.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * The most pages shown. Set it before addAttachments.
     */
    private int MAX_COUNT;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMAX_COUNT(int MAX_COUNT) {
        this.MAX_COUNT = MAX_COUNT;
    }

    /**
     * Shows the given attachments, at most MAX_COUNT of them, from the first page. A new adapter
     * each time, so a recycled card shows only its own photos.
     */
    public void addAttachments(ArrayList<Attachment> arrAttachments) {
        ArrayList<Attachment> arrPhotos = new ArrayList<>();
        for (Attachment attachment : arrAttachments) {
            if (arrPhotos.size() >= MAX_COUNT)
                break;
            arrPhotos.add(attachment);
        }
        setAdapter(new ComplainDetailPhotosAdapter(getContext(), arrPhotos));
    }
}
