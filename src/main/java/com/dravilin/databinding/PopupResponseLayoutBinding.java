/*
 * Wraps the popup_response_layout view tree so callers can reach each view through a typed field
 * instead of looking it up by ID. The constructor gets a flat array from mapBindings, indexed by
 * the numbers in sViewsWithIds, and casts each slot to its field. The layout has no variables or
 * observed fields, so the dirty-flag methods track one "everything invalid" bit that
 * executeBindings clears without applying any values. Every static inflate and bind entry point
 * ends in the constructor, either directly or through DataBindingUtil.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.customView.PhotoViewPager;

public class PopupResponseLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root, so
     * numbering starts at 1. Changing a number here means changing the matching index in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.btnSendReview, 2);
        sViewsWithIds.put(R.id.tempScrollView, 3);
        sViewsWithIds.put(R.id.relViewPager, 4);
        sViewsWithIds.put(R.id.vpPhotos, 5);
        sViewsWithIds.put(R.id.ilMessage, 6);
        sViewsWithIds.put(R.id.etMessage, 7);
        sViewsWithIds.put(R.id.btnDatePicker, 8);
        sViewsWithIds.put(R.id.tvDate, 9);
        sViewsWithIds.put(R.id.btnTimePicker, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.btnSelectLocation, 12);
        sViewsWithIds.put(R.id.tvaddress1, 13);
        sViewsWithIds.put(R.id.btnAddPhoto, 14);
    }
    // views
    @NonNull
    public final Button btnAddPhoto;
    @NonNull
    public final LinearLayout btnDatePicker;
    @NonNull
    public final LinearLayout btnSelectLocation;
    @NonNull
    public final Button btnSendReview;
    @NonNull
    public final LinearLayout btnTimePicker;
    @NonNull
    public final EditText etMessage;
    @NonNull
    public final CardView fabSheet;
    @NonNull
    public final TextView header;
    @NonNull
    public final TextInputLayout ilMessage;
    @NonNull
    public final CardView relViewPager;
    @NonNull
    public final ScrollView tempScrollView;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvaddress1;
    @NonNull
    public final PhotoViewPager vpPhotos;

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to bit 0 at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    public PopupResponseLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots: the root at index 0 plus the 14 IDs registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnAddPhoto = (Button) bindings[14];
        this.btnDatePicker = (LinearLayout) bindings[8];
        this.btnSelectLocation = (LinearLayout) bindings[12];
        this.btnSendReview = (Button) bindings[2];
        this.btnTimePicker = (LinearLayout) bindings[10];
        this.etMessage = (EditText) bindings[7];
        this.fabSheet = (CardView) bindings[0];
        // Slot 0 is the root view, which carried the layout marker tag that bind checks; that
        // plain tag is cleared here.
        this.fabSheet.setTag(null);
        this.header = (TextView) bindings[1];
        this.ilMessage = (TextInputLayout) bindings[6];
        this.relViewPager = (CardView) bindings[4];
        this.tempScrollView = (ScrollView) bindings[3];
        this.tvDate = (TextView) bindings[9];
        this.tvTime = (TextView) bindings[11];
        this.tvaddress1 = (TextView) bindings[13];
        this.vpPhotos = (PhotoViewPager) bindings[5];
        // Links this binding to the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which is shared with hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID and reports success without storing anything, since this binding
        // has no variable fields to hold it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and resets them under the lock; there are no bound
        // expressions left to apply afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static PopupResponseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and lets DataBindingUtil handle inflation and
        // attaching to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupResponseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PopupResponseLayoutBinding)DataBindingUtil.<PopupResponseLayoutBinding>inflate(inflater, R.layout.popup_response_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopupResponseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupResponseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the layout tag is still
        // checked.
        return bind(inflater.inflate(R.layout.popup_response_layout, null, false), bindingComponent);
    }
    @NonNull
    public static PopupResponseLayoutBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupResponseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout. For example, a view whose tag is null
        // throws with "view tag isn't correct on view:null".
        if (!"layout/popup_response_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupResponseLayoutBinding(bindingComponent, view);
    }
}
