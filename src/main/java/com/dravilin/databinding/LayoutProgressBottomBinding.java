/*
 * Wraps a layout whose only mapped view is its RelativeLayout root and exposes that root as
 * relProgressBottomView. No variables are bound. The constructor locates the root, then
 * invalidateAll schedules a pass in which executeBindings only clears the dirty flags. Callers
 * obtain an instance through inflate, or through bind, which first checks the root tag.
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
import android.widget.RelativeLayout;

import com.dravilin.R;

public class LayoutProgressBottomBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is located by id; the single slot is filled from the root's binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Set to -1 at creation, 1 by invalidateAll and 0 by executeBindings, which is the only value
     * hasPendingBindings treats as idle.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout relProgressBottomView;

    public LayoutProgressBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings with size 1 returns a single-slot array whose index 0 is the root view.
        this.relProgressBottomView = (RelativeLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        // Clears the binding tag used to find the root, leaving the tag free for other code.
        this.relProgressBottomView.setTag(null);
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
        // Returns true for any id without storing the value, so setting a variable has no visible
        // effect.
        return true;
    }

    protected void executeBindings() {
        // Clearing the flags is all the pass does, because nothing in the layout is bound.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutProgressBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProgressBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutProgressBottomBinding) DataBindingUtil.inflate(inflater, R.layout.layout_progress_bottom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutProgressBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProgressBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout parameters, and then checks
        // its tag in bind.
        return bind(inflater.inflate(R.layout.layout_progress_bottom, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutProgressBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProgressBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's tag string. Any other tag, null included,
        // throws RuntimeException with the tag found.
        if ("layout/layout_progress_bottom_0".equals(view.getTag())) {
            return new LayoutProgressBottomBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications never trigger a rebind.
        return false;
    }
}
