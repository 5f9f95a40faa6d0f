/*
 * Wraps an inflated review-attachment view and exposes its image for the caller to fill. Every
 * inflate and bind path ends in the constructor, which places the two slots, clears the root's tag
 * and calls invalidateAll. There is no variable, so the dirty flag only tracks that first pass,
 * and executeBindings just zeroes it.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravilin.R;

/**
 * Binds item_review_attachment_layout, which has no includes or variables: the root in slot 0
 * and the attachment image in slot 1.
 */
public class ItemReviewAttachmentLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imgPic;
    /**
     * Stays -1 until invalidateAll sets 1. Nonzero means hasPendingBindings returns true.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgPic, 1);
    }

    public ItemReviewAttachmentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the tagged root at index 0 and the image, found by id, at index 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imgPic = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag was only a marker for mapBindings and is cleared once the root has been
        // found.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit value of 1 is enough here, because no variable needs a bit of its own.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables: every id is reported as handled and the value is dropped.
        return true;
    }

    protected void executeBindings() {
        // There is no view to update, so zeroing the flag is the whole pass and makes
        // hasPendingBindings return false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemReviewAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root; the result is cast to this binding
        // type.
        return (ItemReviewAttachmentLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_review_attachment_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemReviewAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.item_review_attachment_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemReviewAttachmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewAttachmentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or a view with no tag, is
        // rejected with an exception.
        if ("layout/item_review_attachment_layout_0".equals(view.getTag())) {
            return new ItemReviewAttachmentLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never requests a rebind.
        return false;
    }
}
