/*
 * Wraps the activity_sign_up layout in typed fields: four text inputs with their TextInputLayout
 * wrappers, a checkbox, a button and an included header with its own binding. The constructor maps
 * the inflated tree into twelve slots, links the header as a child binding and tags the root.
 * mDirtyFlags then tracks pending work, set by invalidateAll and onFieldChange and cleared by
 * executeBindings, which passes the work on to the header. Instances come from the static inflate
 * and bind methods.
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
import android.widget.RelativeLayout;

import com.dravilin.R;

public class ActivitySignUpBinding extends ViewDataBinding {
  /**
   * Slot 0, the root, includes the header layout, whose binding fills slot 1.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots 2 to 11; the constructor casts each slot back to its widget type, so an
   * id that moved to a different widget type would fail with a ClassCastException.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    // Twelve slots: root, header and the ten views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
      new String[] {"header"},
      new int[] {1},
      new int[] {com.dravilin.R.layout.header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dravilin.R.id.iName, 2);
    sViewsWithIds.put(com.dravilin.R.id.edtName, 3);
    sViewsWithIds.put(com.dravilin.R.id.iedtEmail, 4);
    sViewsWithIds.put(com.dravilin.R.id.edtEmail, 5);
    sViewsWithIds.put(com.dravilin.R.id.iedtPsw, 6);
    sViewsWithIds.put(com.dravilin.R.id.edtpsw, 7);
    sViewsWithIds.put(com.dravilin.R.id.iedtconfirmPsw, 8);
    sViewsWithIds.put(com.dravilin.R.id.edtconfirmpsw, 9);
    sViewsWithIds.put(com.dravilin.R.id.chkSignUp, 10);
    sViewsWithIds.put(com.dravilin.R.id.btnSignup, 11);
  }

  // views
  @NonNull
  public final Button btnSignup;
  @NonNull
  public final CheckBox chkSignUp;
  @NonNull
  public final TextInputEditText edtEmail;
  @NonNull
  public final TextInputEditText edtName;
  @NonNull
  public final TextInputEditText edtconfirmpsw;
  @NonNull
  public final TextInputEditText edtpsw;
  @Nullable
  public final HeaderBinding header;
  @NonNull
  public final TextInputLayout iName;
  @NonNull
  public final TextInputLayout iedtEmail;
  @NonNull
  public final TextInputLayout iedtPsw;
  @NonNull
  public final TextInputLayout iedtconfirmPsw;
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with all bits set; 0x1 marks a header change and 0x2 a full invalidation, so zero means
   * nothing is pending.
   */
  private long mDirtyFlags = -1L;

  public ActivitySignUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One locally observed field, the header, handled as localFieldId 0 in onFieldChange.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.btnSignup = (Button) bindings[11];
    this.chkSignUp = (CheckBox) bindings[10];
    this.edtEmail = (TextInputEditText) bindings[5];
    this.edtName = (TextInputEditText) bindings[3];
    this.edtconfirmpsw = (TextInputEditText) bindings[9];
    this.edtpsw = (TextInputEditText) bindings[7];
    this.header = (HeaderBinding) bindings[1];
    // Makes this binding the container of the included header binding.
    setContainedBinding(this.header);
    this.iName = (TextInputLayout) bindings[2];
    this.iedtEmail = (TextInputLayout) bindings[4];
    this.iedtPsw = (TextInputLayout) bindings[6];
    this.iedtconfirmPsw = (TextInputLayout) bindings[8];
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones value with the full-invalidate bit and schedules the first
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The header is invalidated along with this binding so the next pass rebinds it too.
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    // Forwards the owner so the header's observers share this binding's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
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
    switch (fieldId) {
      // A header change with fieldId 0 sets bit 0x1 and asks for a rebind; other field ids return
      // false and change nothing.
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
    // Clears the bits under the lock before binding, so a change arriving mid-pass is kept for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the header's pending bindings; no other work is done in this pass.
    executeBindingsOn(header);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
      }
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySignUpBinding>inflate(inflater, com.dravilin.R.layout.activity_sign_up, root, attachToRoot, bindingComponent);
      }
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
      }
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent means the root carries no container layout params.
        return bind(inflater.inflate(com.dravilin.R.layout.activity_sign_up, null, false), bindingComponent);
      }
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
      }
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Guards against binding a view from another layout, whose tree would not match the slot
    // table; a view with no tag fails here too.
    if (!"layout/activity_sign_up_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySignUpBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }
}
