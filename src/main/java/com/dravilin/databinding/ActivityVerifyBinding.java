/*
 * Gives typed access to the views of the activity_verify layout: two text views, a Pinview, a
 * button and an included header with its own binding. The constructor maps six slots once, links
 * the header as a child binding and tags the root. mDirtyFlags records pending work, and
 * executeBindings clears it and passes the work to the header. Instances come from the static
 * inflate and bind methods.
 */
package com.dravilin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.goodiebag.pinview.Pinview;
import com.dravilin.R;

public class ActivityVerifyBinding extends ViewDataBinding {
  /**
   * Root slot 0 includes the header, whose binding lands in slot 1.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 2 to 5 hold the views with ids; the constructor reads each back from the same slot.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
      new String[] {"header"},
      new int[] {1},
      new int[] {R.layout.header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvMobilOrEmail, 2);
    sViewsWithIds.put(R.id.tvResendOPT, 3);
    sViewsWithIds.put(R.id.pinview1, 4);
    sViewsWithIds.put(R.id.btnVerify, 5);
  }

  // views
  @NonNull
  public final Button btnVerify;
  @Nullable
  public final HeaderBinding header;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final Pinview pinview1;
  @NonNull
  public final TextView tvMobilOrEmail;
  @NonNull
  public final TextView tvResendOPT;

  /**
   * Bit 0x1 marks a header change, 0x2 a full invalidation; the initial all-ones value keeps the
   * binding dirty until invalidateAll runs at the end of the constructor.
   */
  private long mDirtyFlags = -1L;

  public ActivityVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Walks the tree once into a 6-element array: root, header binding and the four views.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.btnVerify = (Button) bindings[5];
    this.header = (HeaderBinding) bindings[1];
    setContainedBinding(this.header);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the layout tag from the root; setRootTag below then stores this binding on the root
    // view.
    this.mboundView0.setTag(null);
    this.pinview1 = (Pinview) bindings[4];
    this.tvMobilOrEmail = (TextView) bindings[2];
    this.tvResendOPT = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any header-change bit with the full-invalidate bit.
        mDirtyFlags = 0x2L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own bits are checked under the lock first; the header is asked only if they are zero.
    synchronized(this) {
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
    // Keeps the header observing with the same lifecycle owner.
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((HeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(HeaderBinding Header, int fieldId) {
    // For example fieldId 0 from the header sets 0x1 and returns true; fieldId 2 returns false and
    // leaves the bits as they were.
    switch (fieldId) {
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
    // Swaps the bits to zero under the lock so changes made during the pass are not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(header);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
      }
  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVerifyBinding>inflate(inflater, R.layout.activity_verify, root, attachToRoot, bindingComponent);
      }
  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
      }
  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_verify, null, false), bindingComponent);
      }
  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
      }
  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view without this exact tag throws rather than being mapped against the wrong slot table;
    // a null tag fails too.
    if (!"layout/activity_verify_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityVerifyBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }
}
