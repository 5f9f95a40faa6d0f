/*
 * Binds the change-mobile screen layout to typed fields: the constructor walks the view tree once,
 * casts each found view into a final field, and attaches the included header as a nested binding.
 * The layout has no variables or expressions of its own. Invalidation, pending-binding checks, the
 * lifecycle owner and execution therefore all pass on to the header, and mDirtyFlags only records
 * a full rebind or a header change. Instances come from the static inflate and bind methods, and
 * bind rejects views that lack this layout's tag.
 */
package com.dravilin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dravilin.BR;
import com.dravilin.R;

public class ActivityChangeMobileBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 is the root, 1 the included header, and 2 to 10 the id-bearing views
        // below.
        sIncludes = new IncludedLayouts(11);
        // The root at slot 0 includes the header layout, whose binding fills slot 1.
        sIncludes.setIncludes(0, new String[]{"header"}, new int[]{1}, new int[]{R.layout.header});
        // Maps each view id to its slot, which must match the index cast for that field in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ietCountryCode, 2);
        sViewsWithIds.put(R.id.edtCountryCode, 3);
        sViewsWithIds.put(R.id.iedtmobile, 4);
        sViewsWithIds.put(R.id.edtmobile, 5);
        sViewsWithIds.put(R.id.ietNewCountryCode, 6);
        sViewsWithIds.put(R.id.edtNewCountryCode, 7);
        sViewsWithIds.put(R.id.iedtnewmobile, 8);
        sViewsWithIds.put(R.id.edtnewmobile, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
    }

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final TextInputEditText edtCountryCode;

    @NonNull
    public final TextInputEditText edtNewCountryCode;

    @NonNull
    public final TextInputEditText edtmobile;

    @NonNull
    public final TextInputEditText edtnewmobile;

    @Nullable
    public final HeaderBinding header;

    @NonNull
    public final TextInputLayout iedtmobile;

    @NonNull
    public final TextInputLayout iedtnewmobile;

    @NonNull
    public final TextInputLayout ietCountryCode;

    @NonNull
    public final TextInputLayout ietNewCountryCode;

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Bit 0x1 marks a header change and 0x2 a full rebind; the constructor's invalidateAll
     * replaces this starting value with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityChangeMobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is one observed local field, index 0, which is the header handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[10];
        this.edtCountryCode = (TextInputEditText) bindings[3];
        this.edtNewCountryCode = (TextInputEditText) bindings[7];
        this.edtmobile = (TextInputEditText) bindings[5];
        this.edtnewmobile = (TextInputEditText) bindings[9];
        this.header = (HeaderBinding) bindings[1];
        // Marks the header as contained by this binding, so its rebinds are driven from here.
        setContainedBinding(this.header);
        this.iedtmobile = (TextInputLayout) bindings[4];
        this.iedtnewmobile = (TextInputLayout) bindings[8];
        this.ietCountryCode = (TextInputLayout) bindings[2];
        this.ietNewCountryCode = (TextInputLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit and drops any header bit, since the whole layout will
            // be bound anyway.
            mDirtyFlags = 2;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything, as this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the header, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((HeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(HeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the header sets bit 0x1; other field ids return false
            // and queue nothing.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change arriving during execution
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the header's pending bindings is the only work, as nothing here binds an
        // expression.
        executeBindingsOn(header);
    }

    @NonNull
    public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChangeMobileBinding) DataBindingUtil.inflate(inflater, R.layout.activity_change_mobile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_change_mobile, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangeMobileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeMobileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs, or which has none, throws a RuntimeException quoting the tag
        // found, which is null in the untagged case.
        if (!"layout/activity_change_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangeMobileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
