/*
 * Maps fragment_treasure_hunt into five slots, the root plus two inner LinearLayouts, a
 * RecyclerView and a submit button, using the id table in the static block, and keeps the four
 * children as public fields. Construction runs through bind or DataBindingUtil, and bind rejects
 * any view without this layout's marker tag. The dirty flag only records whether the first, empty
 * bind has run.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravilin.R;

/**
 * Caches the views of fragment_treasure_hunt: the message shown before the hunt opens, and the
 * question list with its submit button. No data is bound.
 */
public class FragmentTreasureHuntBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSubmitTreasureHunt;
    @NonNull
    public final LinearLayout linListLayout;
    @NonNull
    public final LinearLayout linMsgLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at creation; the constructor's invalidateAll sets it to 1 and executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RecyclerView rvTreasureHunt;

    static {
        // Slots 1 to 4 are found by id and slot 0 is the root. The count of 5 in mapBindings must
        // exceed the highest index, 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linMsgLayout, 1);
        sViewsWithIds.put(R.id.linListLayout, 2);
        sViewsWithIds.put(R.id.rvTreasureHunt, 3);
        sViewsWithIds.put(R.id.btnSubmitTreasureHunt, 4);
    }

    public FragmentTreasureHuntBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Fields are assigned alphabetically, so each cast must use its table slot: the button is
        // slot 4 and the list slot 3.
        this.btnSubmitTreasureHunt = (Button) bindings[4];
        this.linListLayout = (LinearLayout) bindings[2];
        this.linMsgLayout = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Dropping the root marker tag makes a later bind() on this root throw.
        this.mboundView0.setTag(null);
        this.rvTreasureHunt = (RecyclerView) bindings[3];
        setRootTag(root);
        // Schedules the first bind; hasPendingBindings is true until executeBindings runs.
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
            // Any nonzero flag counts as pending, including the initial -1.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as handled and the value discarded.
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind; no view is updated.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTreasureHuntBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTreasureHuntBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding from the layout id and attaches to root only when
        // attachToRoot is true.
        return (FragmentTreasureHuntBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_treasure_hunt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTreasureHuntBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTreasureHuntBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so root layout_ attributes are ignored, then checks the tag
        // through bind.
        return bind(inflater.inflate(R.layout.fragment_treasure_hunt, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTreasureHuntBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTreasureHuntBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_treasure_hunt_0".equals(view.getTag())) {
            return new FragmentTreasureHuntBinding(bindingComponent, view);
        }
        // Hit by views of other layouts, or by a root whose tag an earlier bind cleared; the
        // message then shows null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super was given zero observed fields, so every change is declined.
        return false;
    }
}
