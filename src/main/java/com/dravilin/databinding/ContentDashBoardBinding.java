/*
 * Binds the content_dash_board layout by pulling the root RelativeLayout, the FrameLayout with id
 * frm_container and one included layout_extra_view binding out of the inflated tree. Invalidation,
 * pending-binding checks and the lifecycle owner are all passed on to that included binding. The
 * layout binds no expressions of its own, so each binding pass only runs the included binding. The
 * static inflate and bind methods are the entry points, and bind requires the root's tag to mark
 * this layout.
 */
package com.dravilin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ContentDashBoardBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 3 is the number of slots filled by mapBindings. The include belongs to the view
        // in slot 0, the root, and its binding is placed in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_extra_view"},
            new int[] {1},
            new int[] {com.dravilin.R.layout.layout_extra_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id frm_container is stored in slot 2, which is where the constructor reads
        // frmContainer from.
        sViewsWithIds.put(com.dravilin.R.id.frm_container, 2);
    }
    @Nullable
    public final com.dravilin.databinding.LayoutExtraViewBinding extraView;
    @NonNull
    public final android.widget.FrameLayout frmContainer;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starting at -1 keeps every bit set, so the binding counts as pending until invalidateAll in
     * the constructor replaces the flags.
     */
    private long mDirtyFlags = -1L;
    public ContentDashBoardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 1 reserves one observed local field, which is the included binding reported to
        // onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.extraView = (com.dravilin.databinding.LayoutExtraViewBinding) bindings[1];
        // Registering the included binding links it to this one, so its changes arrive in
        // onFieldChange.
        setContainedBinding(this.extraView);
        this.frmContainer = (android.widget.FrameLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing this binding on the root lets later lookups of the root view find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag, and it is assigned rather than OR-ed.
                mDirtyFlags = 0x2L;
        }
        // The child must be invalidated as well, or its views would keep stale values after a full
        // refresh.
        extraView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending only in the child also counts, so callers waiting on this binding
        // also wait for the included layout.
        if (extraView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        extraView.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExtraView((com.dravilin.databinding.LayoutExtraViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks this binding dirty with 0x1, and any other id returns false.
     */
    private boolean onChangeExtraView(com.dravilin.databinding.LayoutExtraViewBinding ExtraView, int fieldId) {
        switch (fieldId) {
            // any change of the included binding
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change made during the pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(extraView);
    }

    @NonNull
    public static ContentDashBoardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentDashBoardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which attaches the view to root when
        // attachToRoot is true and then creates this binding.
        return (ContentDashBoardBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.dravilin.R.layout.content_dash_board, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentDashBoardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentDashBoardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and then passed to bind, so the tag check in bind
        // applies here.
        return bind(inflater.inflate(com.dravilin.R.layout.content_dash_board, null, false), bindingComponent);
    }
    @NonNull
    public static ContentDashBoardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentDashBoardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this exact layout marker is rejected with a RuntimeException
        // naming the tag, and that includes a view with a null tag.
        if (!"layout/content_dash_board_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentDashBoardBinding(bindingComponent, view);
    }
}
