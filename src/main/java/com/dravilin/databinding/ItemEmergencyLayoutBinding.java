/*
 * Turns an inflated emergency tile into a binding object and keeps the delete button's visibility
 * in step with an EmergencyContact. Every static inflate and bind path ends in the constructor,
 * which places the views in slots, clears their tags and calls invalidateAll. setEmergency and
 * setVariable store the contact, OR a bit into mDirtyFlags and ask for a rebind. executeBindings
 * later copies and clears those bits and applies the visibility. mDirtyFlags is the state the
 * setters and executeBindings share, so every read and write of it happens inside synchronized
 * (this).
 */
package com.dravilin.databinding;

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
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.model.EmergencyContact;

/**
 * Binds one EmergencyContact to a grid tile. The adapter writes the name, number and letter image
 * itself; the only view driven by the contact is the delete button, which is hidden for a contact
 * of type "public" (the adapter's trailing add tile is one).
 */
public class ItemEmergencyLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivImage;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2. Bit value 1
     * means a new contact and bit value 2 means a full rebind; any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private EmergencyContact mEmergency;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final TextView tvName;

    static {
        // Slot 1 is the delete button, bound from the contact. Slots 2 to 4 are views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvMobile, 4);
    }

    public ItemEmergencyLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 5 slots, indexes 0 to 4. Tagged views go in by their index and the views listed in
        // sViewsWithIds go in by id, so the count has to cover index 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivDelete = (ImageView) bindings[1];
        // The layout tags this view so that mapBindings can place it in slot 1. The tag is cleared
        // once the view has been found.
        this.ivDelete.setTag(null);
        this.ivImage = (ImageView) bindings[2];
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMobile = (TextView) bindings[4];
        this.tvName = (TextView) bindings[3];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies a visibility even if no
        // contact is ever set. With a null contact that pass leaves the button visible.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending contact bit. This is harmless because
            // executeBindings treats both bits the same through mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Only variable id 1 (emergency) is accepted; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // A non-null value of another type throws ClassCastException here. A null value passes
            // the cast and clears the contact.
            setEmergency((EmergencyContact) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEmergency(@Nullable EmergencyContact emergency) {
        // Only the dirty bit is written under the lock; the field itself is not.
        this.mEmergency = emergency;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses property id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public EmergencyContact getEmergency() {
        return this.mEmergency;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String type = null;
        boolean isPublic = false;
        int deleteVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and zeroed in one locked step. A setter that runs during this
            // pass sets a fresh bit and causes another pass, so its change is not lost.
            this.mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works from one contact.
        EmergencyContact emergency = this.mEmergency;
        // Mask 3 is bit 1 (contact set) or bit 2 (invalidateAll).
        if ((dirtyFlags & 3) != 0) {
            if (emergency != null) {
                // Example: type "public" makes isPublic true and the visibility 8, so the button
                // is hidden. "Public" or null leaves it at 0.
                type = emergency.getType();
            }
            // Exact match; a null type (a contact the user added) keeps the delete button.
            if (type != null) {
                isPublic = type.equals("public");
            }
            // 8 is View.GONE and 0 is View.VISIBLE.
            deleteVisibility = isPublic ? 8 : 0;
        }
        // When neither bit is set, the button is left as it is rather than reset to visible.
        if ((dirtyFlags & 3) != 0) {
            this.ivDelete.setVisibility(deleteVisibility);
        }
    }

    @NonNull
    public static ItemEmergencyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmergencyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tile is added to root; the result is cast to this
        // binding type.
        return (ItemEmergencyLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_emergency_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEmergencyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmergencyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_emergency_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemEmergencyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmergencyLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, including a view with no
        // tag, fails the check.
        if ("layout/item_emergency_layout_0".equals(view.getTag())) {
            return new ItemEmergencyLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }
}
