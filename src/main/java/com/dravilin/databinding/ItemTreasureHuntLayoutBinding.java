/*
 * Gives typed access to the views of a treasure-hunt question card: a number label, a question
 * text and a checkmark image inside a card root. No variables are bound. The constructor locates
 * the views once, and callers set the content through the public fields themselves. The dirty-flag
 * cycle still runs, set by invalidateAll and cleared by executeBindings, but it writes nothing to
 * the views. Instances come from inflate, or from bind after the root tag check.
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
import com.dravilin.customView.CircularTextView;

public class ItemTreasureHuntLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three child view ids to slots 1 to 3; slot 0 is the card root, found by its binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imgCheckmark;
    /**
     * Starts at -1, the constructor's invalidateAll sets it to 1, and executeBindings returns it
     * to 0, so hasPendingBindings is true only between a request and the next pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView txtQuestionList;
    @NonNull
    public final CircularTextView txtQuestionNo;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtQuestionNo, 1);
        sViewsWithIds.put(R.id.txtQuestionList, 2);
        sViewsWithIds.put(R.id.imgCheckmark, 3);
    }

    public ItemTreasureHuntLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root card plus the three views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Only the root's binding tag is cleared, because the children were located by id.
        this.cardView.setTag(null);
        this.imgCheckmark = (ImageView) bindings[3];
        this.txtQuestionList = (TextView) bindings[2];
        this.txtQuestionNo = (CircularTextView) bindings[1];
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
        // Returns true for any id and any value, and nothing is stored, so setting a variable has
        // no effect on the views.
        return true;
    }

    protected void executeBindings() {
        // Clearing the flags is the whole pass; the views keep whatever callers set through the
        // fields.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTreasureHuntLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTreasureHuntLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTreasureHuntLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_treasure_hunt_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTreasureHuntLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTreasureHuntLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a parent, and then
        // checks its tag in bind.
        return bind(inflater.inflate(R.layout.item_treasure_hunt_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTreasureHuntLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTreasureHuntLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag string is accepted. Any other tag, including
        // null, throws RuntimeException that names the tag found.
        if ("layout/item_treasure_hunt_layout_0".equals(view.getTag())) {
            return new ItemTreasureHuntLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so change callbacks never cause a rebind.
        return false;
    }
}
