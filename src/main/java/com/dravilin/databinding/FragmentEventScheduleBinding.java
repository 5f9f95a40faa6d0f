/*
 * Maps fragment_event_schedule into two slots, the root and one RecyclerView, and publishes the
 * list as rvEmergency because it looks up the same view id, R.id.rvEmergency, that the emergency
 * layout uses. Construction goes through bind or DataBindingUtil, and bind rejects any view
 * without this layout's marker tag. The dirty flags only track whether the empty first bind has
 * run.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravilin.R;

/**
 * Caches the list of fragment_event_schedule, which both the event schedule and the departments
 * use. The root LinearLayout stays private as mboundView0 and is reached through getRoot().
 */
public class FragmentEventScheduleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll sets it to 1; executeBindings then clears
     * it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RecyclerView rvEmergency;

    static {
        // Slot 1 is found by id and slot 0 is the root. The count of 2 in mapBindings must exceed
        // the highest index, 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvEmergency, 1);
    }

    public FragmentEventScheduleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's marker tag means calling bind() on this root again throws.
        this.mboundView0.setTag(null);
        this.rvEmergency = (RecyclerView) bindings[1];
        setRootTag(root);
        // Schedules the first bind; hasPendingBindings is true until it runs.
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
        // No variables: any id reports as handled and the value is discarded.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; no expression exists to evaluate.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentEventScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEventScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks the binding up by layout id and attaches the view to root only
        // when attachToRoot is true.
        return (FragmentEventScheduleBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_event_schedule, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEventScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEventScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are ignored and the view is
        // returned unattached.
        return bind(inflater.inflate(R.layout.fragment_event_schedule, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEventScheduleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEventScheduleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_event_schedule_0".equals(view.getTag())) {
            return new FragmentEventScheduleBinding(bindingComponent, view);
        }
        // Thrown for views from other layouts, and for a root already bound once, since its tag is
        // now null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is declined.
        return false;
    }
}
