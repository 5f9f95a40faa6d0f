/*
 * Binds the dashboard layout to typed fields: a drawer holding the included app bar, a navigation
 * view and a version text. The constructor maps four slots in one pass and attaches the app bar as
 * a nested binding. With no variables of its own, this binding passes invalidation, pending
 * checks, the lifecycle owner and execution on to that app bar, and mDirtyFlags only notes a full
 * rebind or an app bar change. The static inflate and bind methods create instances, and bind
 * first checks the root view's layout tag.
 */
package com.dravilin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravilin.BR;
import com.dravilin.R;

public class ActivityDashBoardBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the DrawerLayout root, 1 the app bar binding, 2 nav_view and 3
        // tvVersionCode.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"app_bar_dash_board"},
                new int[]{1},
                new int[]{R.layout.app_bar_dash_board});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must equal the indexes cast in the constructor; changing one without
        // the other casts the wrong view.
        sViewsWithIds.put(R.id.nav_view, 2);
        sViewsWithIds.put(R.id.tvVersionCode, 3);
    }

    @Nullable
    public final AppBarDashBoardBinding appBarDashBoard;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final TextView tvVersionCode;

    /**
     * Starts with all bits set; invalidateAll in the constructor overwrites it with 2, the
     * full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityDashBoardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves observed field 0 for the app bar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appBarDashBoard = (AppBarDashBoardBinding) bindings[1];
        setContainedBinding(this.appBarDashBoard);
        // The root itself is exposed as drawerLayout, and its layout tag is cleared once mapping
        // is done.
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.navView = (NavigationView) bindings[2];
        this.tvVersionCode = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The app bar is invalidated too, since its views are bound only through executeBindingsOn
        // below.
        appBarDashBoard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding's bits or the app bar's own state say so.
        if (appBarDashBoard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBarDashBoard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any variable id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppBarDashBoard((AppBarDashBoardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppBarDashBoard(AppBarDashBoardBinding AppBarDashBoard, int fieldId) {
        switch (fieldId) {
            // A whole-object change of the app bar sets bit 0x1 and returns true; any other field
            // id changes nothing.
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
            // Taking and zeroing the bits under the lock keeps a concurrent change from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Execution only pushes pending work into the app bar binding.
        executeBindingsOn(appBarDashBoard);
    }

    @NonNull
    public static ActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDashBoardBinding) DataBindingUtil.inflate(inflater, R.layout.activity_dash_board, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDashBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and routes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_dash_board, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDashBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDashBoardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_dash_board_0; a missing or different tag
        // throws a RuntimeException.
        if (!"layout/activity_dash_board_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDashBoardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): appBarDashBoard
        flag 1 (0x2L): null
    flag mapping end*/
}
