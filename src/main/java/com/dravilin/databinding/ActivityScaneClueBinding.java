/*
 * Binds the clue-scanning screen's view tree to typed fields and keeps two included layouts, a
 * toolbar and an extra view, in step with it. A static slot table drives the library's tree walk
 * in the constructor, which casts each of the eight slots into a field. Dirty bits, guarded by
 * synchronized (this), mark an extra-view change (0x1), a toolbar change (0x2) or a full
 * invalidation (0x4). onFieldChange sets them, requestRebind schedules executeBindings, and
 * executeBindings clears them and runs both includes' pending bindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilin.R;

public class ActivityScaneClueBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnScanClue;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final TextInputEditText edtClueAnswer;
    @Nullable
    public final LayoutExtraViewBinding extraView;
    @NonNull
    public final TextInputLayout iedtClueAnswer;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final HeaderToolbarLayoutBinding toolbar;
    @NonNull
    public final TextView txtClueText;
    private long mDirtyFlags;

    static {
        // Eight slots: 0 is the root LinearLayout, 1 and 2 the includes, 3 to 7 the id-bearing
        // views; must equal the 8 given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Arrays line up by position: header_toolbar_layout goes to slot 1 and layout_extra_view
        // to slot 2, matching the casts in the constructor.
        ActivityScaneClueBinding.sIncludes.setIncludes(0, new String[]{"header_toolbar_layout", "layout_extra_view"}, new int[]{1, 2}, new int[]{R.layout.header_toolbar_layout, R.layout.layout_extra_view});
        (sViewsWithIds = new SparseIntArray()).put(R.id.btnScanClue, 3);
        ActivityScaneClueBinding.sViewsWithIds.put(R.id.txtClueText, 4);
        ActivityScaneClueBinding.sViewsWithIds.put(R.id.iedtClueAnswer, 5);
        ActivityScaneClueBinding.sViewsWithIds.put(R.id.edtClueAnswer, 6);
        ActivityScaneClueBinding.sViewsWithIds.put(R.id.btnSubmit, 7);
    }

    public ActivityScaneClueBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two tracked local fields, ids 0 and 1, which onFieldChange routes to extraView and
        // toolbar.
        super(bindingComponent, root, 2);
        // Every bit set until the invalidateAll call at the end replaces them with 4.
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 8, ActivityScaneClueBinding.sIncludes, ActivityScaneClueBinding.sViewsWithIds);
        this.btnScanClue = (Button) bindings[3];
        this.btnSubmit = (Button) bindings[7];
        this.edtClueAnswer = (TextInputEditText) bindings[6];
        this.extraView = (LayoutExtraViewBinding) bindings[2];
        // Registers the include as a child binding so its changes come back through onFieldChange.
        this.setContainedBinding(this.extraView);
        this.iedtClueAnswer = (TextInputLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root, the string that bind compares against.
        this.mboundView0.setTag(null);
        this.toolbar = (HeaderToolbarLayoutBinding) bindings[1];
        this.setContainedBinding(this.toolbar);
        this.txtClueText = (TextView) bindings[4];
        // Attaches this binding to the root view so the data binding library can find it from the
        // view later.
        this.setRootTag(root);
        // Must stay last: it calls invalidateAll on toolbar and extraView, so both have to be
        // assigned first.
        this.invalidateAll();
    }

    /**
     * Sets the flags to exactly 4, overwriting any pending include bits, then invalidates both
     * includes and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.toolbar.invalidateAll();
        this.extraView.invalidateAll();
        this.requestRebind();
    }

    /**
     * Own bits are checked under the lock first, then toolbar, then extraView; true at the first
     * with pending work, false only if all three are clean.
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
        if (this.extraView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to both includes so all three bindings follow the same lifecycle.
     */
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.extraView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids follow a different order from the slots: 0 is extraView (slot 2) and 1 is toolbar
     * (slot 1); any other id returns false.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean localFieldId2 = false;
        switch (localFieldId) {
            case 0:
                localFieldId2 = this.onChangeExtraView((LayoutExtraViewBinding) object, fieldId);
                break;
            case 1:
                localFieldId2 = this.onChangeToolbar((HeaderToolbarLayoutBinding) object, fieldId);
                break;
        }
        return localFieldId2;
    }

    private boolean onChangeExtraView(final LayoutExtraViewBinding extraView, final int fieldId) {
        // Only fieldId 0 counts: with flags at 0x4 it makes them 0x5; other ids return false and
        // change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(final HeaderToolbarLayoutBinding toolbar, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Toolbar changes use 0x2, so with both includes changed after a full invalidation
                // the flags read 0x7.
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and zeroes the flags in one locked step so changes arriving mid-pass set fresh bits
     * for the next pass; then runs the toolbar's and the extra view's pending bindings.
     */
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.executeBindingsOn(this.toolbar);
        this.executeBindingsOn(this.extraView);
    }

    @NonNull
    public static ActivityScaneClueBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScaneClueBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ActivityScaneClueBinding) DataBindingUtil.inflate(inflater, R.layout.activity_scane_clue, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScaneClueBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScaneClueBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_scane_clue, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityScaneClueBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScaneClueBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, null included, throws with the
        // found tag in the message.
        if (!"layout/activity_scane_clue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScaneClueBinding(bindingComponent, view);
    }

    /**
     * Returns true for every variableId and stores nothing.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
}
