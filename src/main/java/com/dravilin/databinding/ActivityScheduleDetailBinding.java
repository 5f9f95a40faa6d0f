/*
 * Gives typed access to the views of the activity_schedule_detail layout and passes binding work
 * to two included layouts, a header toolbar and an extra view, each with its own binding. The
 * constructor asks the base class to walk the inflated tree once, fills every field from the
 * resulting slot array, and links both included bindings as children. mDirtyFlags records pending
 * work: invalidateAll and onFieldChange set it under the object's lock, and executeBindings clears
 * it before running the children's work. Callers obtain instances through the static inflate and
 * bind methods.
 */
package com.dravilin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravilin.R;

public class ActivityScheduleDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the constructor reads
     * each field back from that same slot, so the two tables must change together.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutExtraViewBinding extraView;
    @NonNull
    public final ImageView imgEventView;
    @NonNull
    public final CardView relViewPager;
    @NonNull
    public final ScrollView tempScrollView;
    @Nullable
    public final HeaderToolbarLayoutBinding toolbar;
    @NonNull
    public final TextView txtEventDescription;
    @NonNull
    public final TextView txtEventDescription2;
    @NonNull
    public final TextView txtEventPlace;
    @NonNull
    public final TextView txtEventTitle;
    @NonNull
    public final TextView txtEventTitle2;
    /**
     * Pending-work bits: 0x1 marks an extra-view change, 0x2 a toolbar change and 0x4 a full
     * invalidation; zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Eleven slots: 0 for the root, 1 and 2 for the included toolbar and extra view, 3 to 10
        // for the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"header_toolbar_layout", "layout_extra_view"}, new int[]{1, 2}, new int[]{R.layout.header_toolbar_layout, com.dravilin.R.layout.layout_extra_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tempScrollView, 3);
        sViewsWithIds.put(R.id.relViewPager, 4);
        sViewsWithIds.put(R.id.imgEventView, 5);
        sViewsWithIds.put(R.id.txtEventTitle, 6);
        sViewsWithIds.put(R.id.txtEventPlace, 7);
        sViewsWithIds.put(R.id.txtEventDescription, 8);
        sViewsWithIds.put(R.id.txtEventTitle2, 9);
        sViewsWithIds.put(R.id.txtEventDescription2, 10);
    }

    public ActivityScheduleDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of locally observed fields, matching the two localFieldId cases
        // handled in onFieldChange.
        super(bindingComponent, root, 2);
        // Starts with every bit set so the binding reads as dirty until invalidateAll at the end
        // of the constructor replaces the value.
        mDirtyFlags = -1L;

        // Walks the view tree once into an 11-element array by slot number; included layouts come
        // back as their own binding objects, not as views.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.extraView = (LayoutExtraViewBinding) bindings[2];
        // Makes this binding the container of the included extra-view binding; the toolbar is
        // linked the same way below.
        setContainedBinding(this.extraView);
        this.imgEventView = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        this.relViewPager = (CardView) bindings[4];
        this.tempScrollView = (ScrollView) bindings[3];
        this.toolbar = (HeaderToolbarLayoutBinding) bindings[1];
        setContainedBinding(this.toolbar);
        this.txtEventDescription = (TextView) bindings[8];
        this.txtEventDescription2 = (TextView) bindings[10];
        this.txtEventPlace = (TextView) bindings[7];
        this.txtEventTitle = (TextView) bindings[6];
        this.txtEventTitle2 = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, replaces any 0x1 or 0x2 bits with the single full-invalidate
            // bit.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        extraView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (extraView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same lifecycle owner to both included bindings so their observers follow the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        extraView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeExtraView((LayoutExtraViewBinding) object, fieldId);
            case 1:
                return onChangeToolbar((HeaderToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeExtraView(LayoutExtraViewBinding ExtraView, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks work: a change with fieldId 0 sets bit 0x1 and returns true,
            // while fieldId 3 falls through and returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeToolbar(HeaderToolbarLayoutBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Same rule as the extra view, but a fieldId 0 change sets bit 0x2.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the bits in one locked step, so a change that lands during this pass
        // sets bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(extraView);
    }

    @NonNull
    public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding created for it.
        return DataBindingUtil.<ActivityScheduleDetailBinding>inflate(inflater, R.layout.activity_schedule_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then checks
        // and wraps it through bind.
        return bind(inflater.inflate(R.layout.activity_schedule_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityScheduleDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScheduleDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that is not tagged as this layout's root, whose tree would not match the
        // slot table; a null tag also fails, giving the message view tag isn't correct on
        // view:null.
        if (!"layout/activity_schedule_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScheduleDetailBinding(bindingComponent, view);
    }
}
