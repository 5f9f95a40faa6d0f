/*
 * Binds the app_bar_dash_board layout: the CoordinatorLayout root, exposed as temp, a Toolbar, and
 * the included content_dash_board layout, exposed as containerFrame with its own binding.
 * Construction maps three slots, links the included binding as a child and schedules a first pass.
 * mDirtyFlags tracks pending work, and executeBindings clears it before running the included
 * binding's work. The static inflate and bind methods create instances.
 */
package com.dravilin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.R;

public class AppBarDashBoardBinding extends ViewDataBinding {
  /**
   * Slot 0 includes content_dash_board, whose binding fills slot 1.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Only the toolbar has an id mapped here, to slot 2.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
      new String[] {"content_dash_board"},
      new int[] {1},
      new int[] {R.layout.content_dash_board});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  // views
  @Nullable
  public final ContentDashBoardBinding containerFrame;
  @NonNull
  public final CoordinatorLayout temp;
  @NonNull
  public final Toolbar toolbar;

  /**
   * 0x1 marks a change in the included content binding, 0x2 a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public AppBarDashBoardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Three slots: the root, the included content binding and the toolbar.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.containerFrame = (ContentDashBoardBinding) bindings[1];
    setContainedBinding(this.containerFrame);
    // The root view is public here as temp; its layout tag is cleared once mapped, and setRootTag
    // then stores this binding on it.
    this.temp = (CoordinatorLayout) bindings[0];
    this.temp.setTag(null);
    this.toolbar = (Toolbar) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-invalidate bit, dropping any pending 0x1.
        mDirtyFlags = 0x2L;
    }
    // Invalidates the included content too, so its views are rebound on the next pass.
    containerFrame.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work exists if this binding has bits set or the included content still reports work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (containerFrame.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    containerFrame.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the included content binding, the only observed field.
    switch (localFieldId) {
      case 0 :
        return onChangeContainerFrame((ContentDashBoardBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContainerFrame(ContentDashBoardBinding ContainerFrame, int fieldId) {
    switch (fieldId) {
      // A fieldId 0 change sets 0x1; any other fieldId returns false and requests no rebind.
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
    // Copies and zeroes the bits in one locked step before running the child's bindings.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(containerFrame);
  }

  @NonNull
  public static AppBarDashBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
      }
  @NonNull
  public static AppBarDashBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AppBarDashBoardBinding>inflate(inflater, R.layout.app_bar_dash_board, root, attachToRoot, bindingComponent);
      }
  @NonNull
  public static AppBarDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
      }
  @NonNull
  public static AppBarDashBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.app_bar_dash_board, null, false), bindingComponent);
      }
  @NonNull
  public static AppBarDashBoardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
      }
  @NonNull
  public static AppBarDashBoardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view lacking this tag, including one with a null tag, throws instead of being bound.
    if (!"layout/app_bar_dash_board_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AppBarDashBoardBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }
}
