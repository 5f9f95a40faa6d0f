/*
 * Shows an incident's victim name in a single text view inside a card. setIncident and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then copies the victim name into tvSocialMedia. The static inflate and bind
 * methods create instances, and bind rejects a root whose tag does not name this layout.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.model.Incident;

public class ItemMyFollowLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private Incident mIncident;
    /**
     * Bit 1 marks a new incident and bit 2 a full refresh. The constructor's invalidateAll
     * replaces the initial -1 with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView tvSocialMedia;

    public ItemMyFollowLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root card at 0 and the name text at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSocialMedia = (TextView) bindings[1];
        this.tvSocialMedia.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes the text even if no incident is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // An assignment rather than an OR, still caught by the mask-3 test in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 3 is mapped to setIncident, with a cast to Incident. Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setIncident((Incident) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setIncident(@Nullable Incident incident) {
        // Stored outside the lock. Only the flag bit is set under synchronization before
        // notification and rebind.
        this.mIncident = incident;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Incident getIncident() {
        return this.mIncident;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String victimName = null;
        // Clearing under the lock lets a concurrent setIncident set bit 1 again, so its change is
        // bound on the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Incident incident = this.mIncident;
        // A null incident leaves victimName null, and that null is then written to the view.
        if (((dirtyFlags & 3) != 0) && incident != null) {
            victimName = incident.getVictimName();
        }
        if ((dirtyFlags & 3) != 0) {
            // Runs on either dirty bit, so invalidateAll rewrites the text even when the incident
            // is unchanged.
            TextViewBindingAdapter.setText(this.tvSocialMedia, victimName);
        }
    }

    @NonNull
    public static ItemMyFollowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyFollowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil resolves the binding from this layout id.
        return (ItemMyFollowLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_follow_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyFollowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyFollowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.item_my_follow_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyFollowLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyFollowLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag does not name this layout throws RuntimeException rather than binding
        // the wrong views.
        if ("layout/item_my_follow_layout_0".equals(view.getTag())) {
            return new ItemMyFollowLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
