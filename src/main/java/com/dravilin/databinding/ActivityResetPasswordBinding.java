/*
 * Binds the reset-password screen's view tree to typed fields and keeps one included header layout
 * in step with it. A static slot table drives the library's tree walk in the constructor, which
 * casts each of the nine slots into a field. Dirty bits, guarded by synchronized (this), record a
 * header change (0x1) or a full invalidation (0x2). onFieldChange sets them, requestRebind
 * schedules executeBindings, and executeBindings clears them and runs the header's pending
 * bindings.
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

import com.dravilin.R;

public class ActivityResetPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final TextInputEditText edtconfirmpsw;
    @NonNull
    public final TextInputEditText edtpsw;
    @NonNull
    public final TextInputEditText edtpswCurrent;
    @Nullable
    public final HeaderBinding header;
    @NonNull
    public final TextInputLayout iedtconfirmpsw;
    @NonNull
    public final TextInputLayout iedtpsw;
    @NonNull
    public final TextInputLayout iedtpswCurrent;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Nine slots: 0 is the root RelativeLayout, 1 the header include, 2 to 8 the id-bearing
        // views; must equal the 9 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The only include under slot 0: the header layout lands in slot 1, which the constructor
        // casts to HeaderBinding.
        ActivityResetPasswordBinding.sIncludes.setIncludes(0, new String[]{"header"}, new int[]{1}, new int[]{R.layout.header});
        (sViewsWithIds = new SparseIntArray()).put(R.id.iedtpswCurrent, 2);
        ActivityResetPasswordBinding.sViewsWithIds.put(R.id.edtpswCurrent, 3);
        ActivityResetPasswordBinding.sViewsWithIds.put(R.id.iedtpsw, 4);
        ActivityResetPasswordBinding.sViewsWithIds.put(R.id.edtpsw, 5);
        ActivityResetPasswordBinding.sViewsWithIds.put(R.id.iedtconfirmpsw, 6);
        ActivityResetPasswordBinding.sViewsWithIds.put(R.id.edtconfirmpsw, 7);
        ActivityResetPasswordBinding.sViewsWithIds.put(R.id.btnSubmit, 8);
    }

    public ActivityResetPasswordBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One tracked local field, id 0, which onFieldChange routes to the header.
        super(bindingComponent, root, 1);
        // Every bit set until the invalidateAll call at the end replaces them with 2.
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 9, ActivityResetPasswordBinding.sIncludes, ActivityResetPasswordBinding.sViewsWithIds);
        this.btnSubmit = (Button) bindings[8];
        this.edtconfirmpsw = (TextInputEditText) bindings[7];
        this.edtpsw = (TextInputEditText) bindings[5];
        this.edtpswCurrent = (TextInputEditText) bindings[3];
        this.header = (HeaderBinding) bindings[1];
        // Registers the header as a child binding so its changes come back through onFieldChange.
        this.setContainedBinding(this.header);
        this.iedtconfirmpsw = (TextInputLayout) bindings[6];
        this.iedtpsw = (TextInputLayout) bindings[4];
        this.iedtpswCurrent = (TextInputLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag on the root, the string that bind compares against.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Must stay last, since it calls invalidateAll on the header field assigned above.
        this.invalidateAll();
    }

    /**
     * Sets the flags to exactly 2, overwriting any pending 0x1 rather than adding to it, then
     * invalidates the header and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.header.invalidateAll();
        this.requestRebind();
    }

    /**
     * True if this binding's own bits are nonzero or the header still has work pending.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the header; any other id returns false and leaves the flags untouched.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeHeader((HeaderBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeHeader(final HeaderBinding header, final int fieldId) {
        // Only fieldId 0 counts: with flags at 0x2 it makes them 0x3; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step so changes arriving mid-pass set fresh bits
     * for the next pass; then runs the header's pending bindings.
     */
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.header);
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ActivityResetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_reset_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_reset_password, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResetPasswordBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, null included, throws with the
        // found tag in the message.
        if (!"layout/activity_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetPasswordBinding(bindingComponent, view);
    }

    /**
     * Returns true for every variableId and stores nothing.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
}
