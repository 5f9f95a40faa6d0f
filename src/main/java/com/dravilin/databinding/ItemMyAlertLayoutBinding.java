/*
 * Fills an alert row's message and time texts from a NotificationBean and exposes its image view.
 * Every inflate and bind path ends in the constructor, which places the views in four slots,
 * clears the tags of the bound ones and calls invalidateAll. setNotificationBeal and setVariable
 * store the bean, set dirty bit 1 and request a rebind. executeBindings copies and zeroes the
 * flags under the lock, reads the two strings and writes both texts. Because both texts are always
 * written together, an empty or null bean clears the row.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.model.NotificationBean;

/**
 * Binds one NotificationBean to an alert row: its message and creation time. The image is set by
 * the adapter through ivImage.
 */
public class ItemMyAlertLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivImage;
    /**
     * Stays -1 until invalidateAll sets 2. Bit value 1 means a new bean and bit value 2 means a
     * full rebind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private NotificationBean mNotificationBeal;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    static {
        // Slots 1 and 2 are the message and time, bound from the notification. Slot 3 is found by
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 3);
    }

    public ItemMyAlertLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills slots 0 to 3. The root and the two texts are found by their binding tags, and the
        // image is found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivImage = (ImageView) bindings[3];
        this.mboundView0 = (CardView) bindings[0];
        // Clearing these tags removes the markers that mapBindings used to find the root and the
        // two texts.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        // Forces a first pass, so both texts are written even if no bean is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bean bit; mask 3 in executeBindings covers both bits anyway.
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
     * Only variable id 4 (notificationBeal) is accepted; any other id returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            // A non-null value of another type throws ClassCastException. A null value clears the
            // row on the next pass.
            setNotificationBeal((NotificationBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNotificationBeal(@Nullable NotificationBean notificationBeal) {
        // Only the dirty bit is guarded by the lock; the field write is not.
        this.mNotificationBeal = notificationBeal;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners are told about the change under id 4, the same id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public NotificationBean getNotificationBeal() {
        return this.mNotificationBeal;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String message = null;
        String createdAt = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing inside the same lock as the copy means a bean set during this pass triggers
            // another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // The field is read once, so both texts come from the same bean.
        NotificationBean notificationBeal = this.mNotificationBeal;
        // Mask 3 is bit 1 (notification set) or bit 2 (invalidateAll). A null notification
        // clears both texts.
        if ((dirtyFlags & 3) != 0 && notificationBeal != null) {
            message = notificationBeal.getMessage();
            // Example: a bean with message "Fire" and a null createdAt fills the first text with
            // "Fire" and clears the second.
            createdAt = notificationBeal.getCreatedAt();
        }
        // When neither bit is set, both texts keep their current content.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, message);
            TextViewBindingAdapter.setText(this.mboundView2, createdAt);
        }
    }

    @NonNull
    public static ItemMyAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the row is added to root; the result is cast to this binding
        // type.
        return (ItemMyAlertLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_alert_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyAlertLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.item_my_alert_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyAlertLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyAlertLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or a view with no tag, is
        // rejected.
        if ("layout/item_my_alert_layout_0".equals(view.getTag())) {
            return new ItemMyAlertLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never requests a rebind.
        return false;
    }
}
