/*
 * Binds the profile screen's view tree to typed fields and keeps three included layouts (toolbar,
 * header, extra view) in step with it. A static slot table drives the library's tree walk in the
 * constructor, which casts each of the 21 resulting slots into a field. A long of dirty bits,
 * guarded by synchronizing on this object, records which include changed or whether everything is
 * invalidated. onFieldChange sets those bits, requestRebind schedules executeBindings, and
 * executeBindings clears the bits and runs each include's pending bindings. The static inflate and
 * bind methods are how instances get built.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.dravilin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSubmitDetails;
    @NonNull
    public final CheckBox chkSignUp;
    @NonNull
    public final TextInputEditText edtEmail;
    @NonNull
    public final TextInputEditText edtMobileNumber;
    @NonNull
    public final TextInputEditText edtName;
    @NonNull
    public final TextInputEditText edtpsw;
    @Nullable
    public final LayoutExtraViewBinding extraView;
    @Nullable
    public final HeaderBinding header;
    @NonNull
    public final TextInputLayout iedtEmail;
    @NonNull
    public final TextInputLayout iedtMobileNumber;
    @NonNull
    public final TextInputLayout iedtName;
    @NonNull
    public final TextInputLayout iedtPsw;
    @NonNull
    public final LinearLayout linPwdView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final RadioButton rbFy;
    @NonNull
    public final RadioButton rbSy;
    @NonNull
    public final RadioButton rbTy;
    @NonNull
    public final RadioGroup rgStudyingYear;
    @NonNull
    public final Spinner spCollage;
    @Nullable
    public final HeaderToolbarLayoutBinding toolbar;
    /**
     * Pending-work bits: 0x1 extra view changed, 0x2 header changed, 0x4 toolbar changed, 0x8 full
     * invalidation; read and written only inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        // 21 slots in all: slot 0 is the root, slots 1 to 3 the included layouts, slots 4 to 20
        // the views with ids, so this must equal the highest slot plus one and the 21 passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Includes nested under slot 0; the three arrays line up by position, so
        // header_toolbar_layout goes to slot 1, header to slot 2 and layout_extra_view to slot 3,
        // matching the casts in the constructor.
        ActivityProfileBinding.sIncludes.setIncludes(0, new String[]{"header_toolbar_layout", "header", "layout_extra_view"}, new int[]{1, 2, 3}, new int[]{R.layout.header_toolbar_layout, R.layout.header, R.layout.layout_extra_view});
        (sViewsWithIds = new SparseIntArray()).put(R.id.profile_image, 4);
        ActivityProfileBinding.sViewsWithIds.put(R.id.iedtName, 5);
        ActivityProfileBinding.sViewsWithIds.put(R.id.edtName, 6);
        ActivityProfileBinding.sViewsWithIds.put(R.id.iedtEmail, 7);
        ActivityProfileBinding.sViewsWithIds.put(R.id.edtEmail, 8);
        ActivityProfileBinding.sViewsWithIds.put(R.id.iedtMobileNumber, 9);
        ActivityProfileBinding.sViewsWithIds.put(R.id.edtMobileNumber, 10);
        ActivityProfileBinding.sViewsWithIds.put(R.id.linPwdView, 11);
        ActivityProfileBinding.sViewsWithIds.put(R.id.iedtPsw, 12);
        ActivityProfileBinding.sViewsWithIds.put(R.id.edtpsw, 13);
        ActivityProfileBinding.sViewsWithIds.put(R.id.spCollage, 14);
        ActivityProfileBinding.sViewsWithIds.put(R.id.rgStudyingYear, 15);
        ActivityProfileBinding.sViewsWithIds.put(R.id.rbFy, 16);
        ActivityProfileBinding.sViewsWithIds.put(R.id.rbSy, 17);
        ActivityProfileBinding.sViewsWithIds.put(R.id.rbTy, 18);
        ActivityProfileBinding.sViewsWithIds.put(R.id.chkSignUp, 19);
        ActivityProfileBinding.sViewsWithIds.put(R.id.btnSubmitDetails, 20);
    }

    public ActivityProfileBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 3 is how many local fields the base class tracks; they are the ids 0 to 2 that
        // onFieldChange switches on.
        super(bindingComponent, root, 3);
        // Every bit set until the invalidateAll call at the end replaces them with the single
        // full-invalidation bit.
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 21, ActivityProfileBinding.sIncludes, ActivityProfileBinding.sViewsWithIds);
        this.btnSubmitDetails = (Button) bindings[20];
        this.chkSignUp = (CheckBox) bindings[19];
        this.edtEmail = (TextInputEditText) bindings[8];
        this.edtMobileNumber = (TextInputEditText) bindings[10];
        this.edtName = (TextInputEditText) bindings[6];
        this.edtpsw = (TextInputEditText) bindings[13];
        this.extraView = (LayoutExtraViewBinding) bindings[3];
        // Registers the include as a child binding so its changes come back through onFieldChange.
        this.setContainedBinding(this.extraView);
        this.header = (HeaderBinding) bindings[2];
        this.setContainedBinding(this.header);
        this.iedtEmail = (TextInputLayout) bindings[7];
        this.iedtMobileNumber = (TextInputLayout) bindings[9];
        this.iedtName = (TextInputLayout) bindings[5];
        this.iedtPsw = (TextInputLayout) bindings[12];
        this.linPwdView = (LinearLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root, the string that bind compares against.
        this.mboundView0.setTag(null);
        this.profileImage = (CircleImageView) bindings[4];
        this.rbFy = (RadioButton) bindings[16];
        this.rbSy = (RadioButton) bindings[17];
        this.rbTy = (RadioButton) bindings[18];
        this.rgStudyingYear = (RadioGroup) bindings[15];
        this.spCollage = (Spinner) bindings[14];
        this.toolbar = (HeaderToolbarLayoutBinding) bindings[1];
        this.setContainedBinding(this.toolbar);
        // Attaches this binding to the root view so the data binding library can find it from the
        // view later.
        this.setRootTag(root);
        // Must stay last: it calls invalidateAll on each include field, so all of them have to be
        // assigned first.
        this.invalidateAll();
    }

    /**
     * Sets the flags to exactly 8 rather than ORing, so any pending include bits are overwritten;
     * then marks each include fully dirty and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.toolbar.invalidateAll();
        this.header.invalidateAll();
        this.extraView.invalidateAll();
        this.requestRebind();
    }

    /**
     * Own bits are checked under the lock first, then toolbar, header and extraView in turn;
     * returns true at the first with work pending and false only when all four are clean.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.extraView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to each include so all four bindings follow the same lifecycle.
     */
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.extraView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId picks the include: 0 extraView, 1 header, 2 toolbar; any other id falls through
     * and returns false. A true result tells the base class to request a rebind.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean localFieldId2 = false;
        switch (localFieldId) {
            case 0:
                localFieldId2 = this.onChangeExtraView((LayoutExtraViewBinding) object, fieldId);
                break;
            case 1:
                localFieldId2 = this.onChangeHeader((HeaderBinding) object, fieldId);
                break;
            case 2:
                localFieldId2 = this.onChangeToolbar((HeaderToolbarLayoutBinding) object, fieldId);
                break;
        }
        return localFieldId2;
    }

    private boolean onChangeExtraView(final LayoutExtraViewBinding extraView, final int fieldId) {
        // Only fieldId 0 marks the include dirty; e.g. with flags at 0x8 this makes them 0x9,
        // while any other fieldId leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(final HeaderBinding header, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(final HeaderToolbarLayoutBinding toolbar, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step, so a change arriving during the pass sets
     * fresh bits for the next pass instead of being wiped; the includes then run in the order they
     * were invalidated.
     */
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.toolbar);
        this.executeBindingsOn(this.header);
        this.executeBindingsOn(this.extraView);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ActivityProfileBinding) DataBindingUtil.inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the same tag check applies.
        return bind(inflater.inflate(R.layout.activity_profile, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, null included, throws, e.g. with
        // message "view tag isn't correct on view:null".
        if (!"layout/activity_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileBinding(bindingComponent, view);
    }

    /**
     * Returns true for every variableId and stores nothing.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
}
