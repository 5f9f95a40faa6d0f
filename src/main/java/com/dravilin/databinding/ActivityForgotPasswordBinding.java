/*
 * Binds the forgot-password screen layout. bind checks the root view's layout tag, then
 * mapBindings places the root, an included header and three tagged views (an email input layout,
 * its text field and a submit button) in an array that the constructor copies into public fields,
 * linking the header as a child binding. A dirty-flag word, guarded by synchronizing on the
 * binding, drives rebinding. invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner each pass their work on to the header as well, so the two stay in step, and no
 * data values are bound to the views.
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

public class ActivityForgotPasswordBinding
  extends ViewDataBinding
{
  /**
   * Slot 0, the root, holds one include named header, stored in binding slot 1 and inflated from
   * R.layout.header; the size 5 matches the count given to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  public final Button btnsubmit;
  @NonNull
  public final TextInputEditText edtEmail;
  @Nullable
  public final HeaderBinding header;
  @NonNull
  public final TextInputLayout iedtEmail;
  /**
   * Bit 0 marks a header change and bit 1 a full invalidation; -1 starts with every bit set, so
   * the binding counts as pending before its first pass.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;
  
  static
  {
    sIncludes.setIncludes(0, new String[] { "header" }, new int[] { 1 }, new int[] { R.layout.header });
    // Maps each view id to its slot in the bindings array, slots 2, 3 and 4 following root 0 and
    // header 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iedtEmail, 2);
    sViewsWithIds.put(R.id.edtEmail, 3);
    sViewsWithIds.put(R.id.btnsubmit, 4);
  }
  
  public ActivityForgotPasswordBinding(@NonNull DataBindingComponent component, @NonNull View view)
  {
    // The 1 is the number of observed local fields; the header is local field 0, which
    // onFieldChange dispatches on.
    super(component, view, 1);
    Object[] bindings = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
    this.btnsubmit = ((Button)bindings[4]);
    this.edtEmail = ((TextInputEditText)bindings[3]);
    this.header = ((HeaderBinding)bindings[1]);
    setContainedBinding(this.header);
    this.iedtEmail = ((TextInputLayout)bindings[2]);
    this.mboundView0 = ((RelativeLayout)bindings[0]);
    // Clears the layout marker tag that bind checked; setRootTag then records this binding on the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(view);
    // Sets the flags and requests a rebind so the first executeBindings pass runs.
    invalidateAll();
  }
  
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
  {
    // A view from another layout, or one with no tag, fails here rather than being cast into the
    // wrong fields; a null tag gives a message ending in "null".
    if (!"layout/activity_forgot_password_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityForgotPasswordBinding(component, view);
  }
  
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component)
  {
    // Inflates with no parent, so the root is not attached anywhere until the caller adds it.
    return bind(inflater.inflate(R.layout.activity_forgot_password, null, false), component);
  }
  
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent)
  {
    return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable DataBindingComponent component)
  {
    return (ActivityForgotPasswordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_forgot_password, group, attachToParent, component);
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Runs outside the lock so the header executes its own pending bindings; the flags are reset
    // first, so changes arriving meanwhile stay pending.
    executeBindingsOn(this.header);
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.header.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The value 2 sets only the full-invalidation bit; a later header change ORs in 1, giving 3.
      this.mDirtyFlags = 2L;
    }
    this.header.invalidateAll();
    requestRebind();
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onChangeHeader((HeaderBinding)object, fieldId);
    default: 
      return false;
    }
  }
  
  // Any change in the included header marks this binding dirty.
  private boolean onChangeHeader(HeaderBinding header, int fieldId)
  {
    // Only fieldId 0 marks the binding dirty; any other id returns false and leaves the flags as
    // they were.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  public boolean setVariable(int variableId, @Nullable Object value)
  {
    return true;
  }
  
  public void setLifecycleOwner(@Nullable LifecycleOwner owner)
  {
    super.setLifecycleOwner(owner);
    // Passes the owner down so the header follows the same lifecycle as this binding.
    this.header.setLifecycleOwner(owner);
  }
}
