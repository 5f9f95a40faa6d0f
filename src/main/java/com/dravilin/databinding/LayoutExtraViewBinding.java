/*
 * Gives typed access to a layout that holds a connection panel with an image and a retry button,
 * plus a progress panel, under a LinearLayout root. Nothing is bound. Callers work on the public
 * fields directly, for example attaching a click listener to btnRetry or changing panel
 * visibility. The dirty-flag cycle runs, set by invalidateAll and cleared by executeBindings,
 * without touching any view. Instances are produced by inflate, or by bind once the root tag
 * matches.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravilin.R;

public class LayoutExtraViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four child view ids to slots 1 to 4; slot 0 is the LinearLayout root, found by its
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnRetry;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, becomes 1 in the constructor's invalidateAll, and 0 after executeBindings;
     * hasPendingBindings reports whether it is non-zero.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout relConnectionView;
    @NonNull
    public final RelativeLayout relProgressView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relConnectionView, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.btnRetry, 3);
        sViewsWithIds.put(R.id.relProgressView, 4);
    }

    public LayoutExtraViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnRetry = (Button) bindings[3];
        this.imageView = (ImageView) bindings[2];
        // The root is kept private; callers reach it through getRoot() instead of a field.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear, because the children were located by id.
        this.mboundView0.setTag(null);
        this.relConnectionView = (RelativeLayout) bindings[1];
        this.relProgressView = (RelativeLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Accepts every id and value and returns true without storing anything, so set variables
        // never reach the views.
        return true;
    }

    protected void executeBindings() {
        // Only resets the flags; no view is written.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutExtraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExtraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutExtraViewBinding) DataBindingUtil.inflate(inflater, R.layout.layout_extra_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutExtraViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExtraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root receives no layout parameters from one before bind
        // checks its tag.
        return bind(inflater.inflate(R.layout.layout_extra_view, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutExtraViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExtraViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag string, or is null, makes bind throw
        // RuntimeException with the tag it found.
        if ("layout/layout_extra_view_0".equals(view.getTag())) {
            return new LayoutExtraViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        return false;
    }
}
