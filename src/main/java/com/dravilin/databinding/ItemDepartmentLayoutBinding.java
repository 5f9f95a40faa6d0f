/*
 * Gives typed access to eight views of one layout as public fields: the root card plus seven views
 * found by id. The constructor maps the tree into an eight-slot array, assigns the fields, clears
 * the root's tag and calls invalidateAll. The binding holds no variables and no bound values, so
 * executeBindings only clears its single dirty bit.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dravilin.R;

public class ItemDepartmentLayoutBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps seven ids to slots 1 to 7. Slot 0 is the root card.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageDepartment, 1);
        sViewsWithIds.put(R.id.txtEventTitle, 2);
        sViewsWithIds.put(R.id.linBottom, 3);
        sViewsWithIds.put(R.id.txtTagline, 4);
        sViewsWithIds.put(R.id.lblPresident, 5);
        sViewsWithIds.put(R.id.linVCsLayout, 6);
        sViewsWithIds.put(R.id.linHODsLayout, 7);
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView imageDepartment;
    @NonNull
    public final android.widget.TextView lblPresident;
    @NonNull
    public final android.widget.LinearLayout linBottom;
    @NonNull
    public final android.widget.LinearLayout linHODsLayout;
    @NonNull
    public final android.widget.LinearLayout linVCsLayout;
    @NonNull
    public final android.widget.TextView txtEventTitle;
    @NonNull
    public final android.widget.TextView txtTagline;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDepartmentLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, 0 through 7. Each cast must match the view at its slot, or construction
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // The root is the only tagged view here, so only its tag is cleared.
        this.cardView.setTag(null);
        this.imageDepartment = (android.widget.ImageView) bindings[1];
        this.lblPresident = (android.widget.TextView) bindings[5];
        this.linBottom = (android.widget.LinearLayout) bindings[3];
        this.linHODsLayout = (android.widget.LinearLayout) bindings[7];
        this.linVCsLayout = (android.widget.LinearLayout) bindings[6];
        this.txtEventTitle = (android.widget.TextView) bindings[2];
        this.txtTagline = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough because the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; nothing else happens in a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemDepartmentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDepartmentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_department_layout, attaches it to root when attachToRoot
        // is true, and returns its binding.
        return (ItemDepartmentLayoutBinding)DataBindingUtil.<ItemDepartmentLayoutBinding>inflate(inflater, R.layout.item_department_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDepartmentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDepartmentLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds after the tag check in bind.
        return bind(inflater.inflate(R.layout.item_department_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDepartmentLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDepartmentLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag causes a RuntimeException that names the tag it
        // had.
        if (!"layout/item_department_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDepartmentLayoutBinding(bindingComponent, view);
    }
}
