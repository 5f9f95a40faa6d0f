/*
 * Maps fragment_my_complain into four slots, the RelativeLayout root plus the refresh layout, list
 * and not-found text, through the id table in the static block, and exposes the three children as
 * public fields. Construction runs through bind or DataBindingUtil, and bind refuses any view
 * lacking this layout's marker tag. The constructor ends by invalidating, which sets the single
 * dirty bit and schedules a rebind whose only work is to clear that bit.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilin.R;

/**
 * Binding for fragment_my_complain: a root RelativeLayout, the pull-to-refresh list and the
 * not-found message, all found by id. No data is bound.
 */
public class FragmentMyComplainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; these slots must agree with the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swRefreshMyResponse, 1);
        sViewsWithIds.put(R.id.rvMyComplain, 2);
        sViewsWithIds.put(R.id.tvNotFound, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView rvMyComplain;
    @NonNull
    public final SwipeRefreshLayout swRefreshMyResponse;
    @NonNull
    public final TextView tvNotFound;

    /**
     * All bits set at creation; the constructor's invalidateAll replaces this with 1 before any
     * bind.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyComplainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root marker tag after mapping, so bind() on this same root now throws.
        this.mboundView0.setTag(null);
        // rvMyComplain uses slot 2 and the refresh layout slot 1, matching the table rather than
        // the order of these lines.
        this.rvMyComplain = (RecyclerView) bindings[2];
        this.swRefreshMyResponse = (SwipeRefreshLayout) bindings[1];
        this.tvNotFound = (TextView) bindings[3];
        // Attaches this binding to the root view so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the single rebind-everything bit; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs, then false until the next
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as handled and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, since no observable fields exist to route.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copied flags are never read, since no view depends on them.
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is all a bind does here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Returns the instance DataBindingUtil creates for this layout id; attachToRoot decides
        // whether root receives the view.
        return (FragmentMyComplainBinding) DataBindingUtil.<FragmentMyComplainBinding>inflate(inflater, R.layout.fragment_my_complain, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyComplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so root layout_ attributes are ignored, then validated by bind.
        return bind(inflater.inflate(R.layout.fragment_my_complain, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyComplainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyComplainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_my_complain carries this tag; any other view throws.
        if (!"layout/fragment_my_complain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyComplainBinding(bindingComponent, view);
    }
}
