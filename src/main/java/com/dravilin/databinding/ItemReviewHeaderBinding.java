/*
 * Wraps an inflated review header and exposes its two total text views for the caller to write.
 * Every inflate and bind path ends in the constructor, which places three slots, clears the root's
 * tag and calls invalidateAll. With no variables, the dirty flag only tracks that first pass, and
 * executeBindings zeroes it without touching either text view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilin.R;

/**
 * Binds item_review_header, which has no includes or variables: the root in slot 0 and the
 * follower and reply totals in slots 1 and 2. The adapter writes both totals.
 */
public class ItemReviewHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Stays -1 until invalidateAll sets 1. Any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvTotalFollow;
    @NonNull
    public final TextView tvTotalReplies;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTotalFollow, 1);
        sViewsWithIds.put(R.id.tvTotalReplies, 2);
    }

    public ItemReviewHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the tagged root at index 0 and the two totals, found by id, at indexes 1
        // and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was only a marker for mapBindings and is cleared once the root has been
        // found.
        this.mboundView0.setTag(null);
        this.tvTotalFollow = (TextView) bindings[1];
        this.tvTotalReplies = (TextView) bindings[2];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit value of 1 marks the pass as pending, because no variable needs a
            // separate bit.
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
        // There are no bound expressions, so zeroing the flag completes the pass and makes
        // hasPendingBindings return false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemReviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the header is added to root; the result is cast to this binding
        // type.
        return (ItemReviewHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_review_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.item_review_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemReviewHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or a view with no tag,
        // leads to the exception.
        if ("layout/item_review_header_0".equals(view.getTag())) {
            return new ItemReviewHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing here asks for a rebind.
        return false;
    }
}
