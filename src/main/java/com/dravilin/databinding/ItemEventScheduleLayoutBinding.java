/*
 * Gives typed access to the date, title and place views of an event schedule cell and stores an
 * Event. Every inflate and bind path ends in the constructor, which places four slots and calls
 * invalidateAll. setEvent and setVariable record the event, set dirty bit 0x1 and request a
 * rebind. executeBindings then only zeroes the flags, and getEvent returns whatever was last
 * stored.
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

import com.dravilin.BR;
import com.dravilin.R;
import com.dravilin.customView.CircularTextView;
import com.dravilin.model.Event;

/**
 * Caches the views of an event schedule cell and holds its event variable. No view reads the
 * variable, so the binding never writes to a view; the adapter fills the texts itself.
 */
public class ItemEventScheduleLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private Event mEvent;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Stays -1 until the constructor's invalidateAll sets 0x2. While the value is nonzero,
     * hasPendingBindings returns true.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CircularTextView txtEventDate;
    @NonNull
    public final TextView txtEventPlace;
    @NonNull
    public final TextView txtEventTitle;

    static {
        // Slots 1 to 3 are found by id and slot 0 is the root. The count of 4 in mapBindings must
        // exceed the highest index, 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtEventDate, 1);
        sViewsWithIds.put(R.id.txtEventTitle, 2);
        sViewsWithIds.put(R.id.txtEventPlace, 3);
    }

    public ItemEventScheduleLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The three text views are found by id and carry no binding tags, so only the root's tag
        // is cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is tagged so that mapBindings can place it in slot 0. The tag is cleared once
        // the root has been found.
        this.mboundView0.setTag(null);
        this.txtEventDate = (CircularTextView) bindings[1];
        this.txtEventPlace = (TextView) bindings[3];
        this.txtEventTitle = (TextView) bindings[2];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks everything dirty; 0x1 is set by setEvent.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.event == variableId) {
            // A non-null value of another type throws ClassCastException. A null value is stored
            // as is.
            setEvent((Event) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable Event Event) {
        // The parameter has the same name as its type, so inside this body the name Event refers
        // to the value.
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about the change under the same id that setVariable checks.
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Nullable
    public Event getEvent() {
        return mEvent;
    }

    /**
     * Zeroing the flags is all it takes for hasPendingBindings to turn false after a rebind.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemEventScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the cell is added to root; the result is cast to this binding
        // type.
        return (ItemEventScheduleLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_event_schedule_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEventScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.item_event_schedule_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemEventScheduleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventScheduleLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs, including a view with no tag, falls through to the
        // exception.
        if ("layout/item_event_schedule_layout_0".equals(view.getTag())) {
            return new ItemEventScheduleLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing here asks for a rebind.
        return false;
    }
}
