/*
 * Caches the views of fragment_emergency: a static table gives each child id an array slot,
 * mapBindings fills that array from the inflated tree, and the constructor casts each slot to its
 * field. Every inflate overload ends either in DataBindingUtil or in bind, which accepts only a
 * root carrying this layout's marker tag. With nothing to bind, the dirty-flag methods only set
 * and clear one bit, so a rebind changes no view.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravilin.R;

/**
 * Binds fragment_emergency, which has no includes or variables. The root is in slot 0, with the
 * pull-to-refresh layout, the contacts grid and the empty message in slots 1 to 3.
 */
public class FragmentEmergencyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 1 and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView rvEmergency;
    @NonNull
    public final SwipeRefreshLayout swRefreshMyResponse;
    @NonNull
    public final TextView tvNotFound;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swRefreshMyResponse, 1);
        sViewsWithIds.put(R.id.rvEmergency, 2);
        sViewsWithIds.put(R.id.tvNotFound, 3);
    }

    public FragmentEmergencyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, one past the largest index in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the marker tag after mapping, so a second bind() on this same root fails the tag
        // check.
        this.mboundView0.setTag(null);
        // Each cast must use the slot its id has in sViewsWithIds: rvEmergency is slot 2 even
        // though it is assigned before slot 1.
        this.rvEmergency = (RecyclerView) bindings[2];
        this.swRefreshMyResponse = (SwipeRefreshLayout) bindings[1];
        this.tvNotFound = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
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
        // No variables: every id is reported as handled and the value is dropped.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentEmergencyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_emergency, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes from the XML are not applied,
        // then checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_emergency, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEmergencyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmergencyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_emergency_0".equals(view.getTag())) {
            return new FragmentEmergencyBinding(bindingComponent, view);
        }
        // Reached for a view from another layout, or for a root whose tag an earlier bind already
        // cleared.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super was given zero observed fields, so nothing is registered to report here and every
        // change is declined.
        return false;
    }
}
