/*
 * Binds the privacy-policy screen. bind checks the root's layout tag, then mapBindings returns a
 * three-slot array holding the root RelativeLayout, an included header binding and a WebView; the
 * constructor stores these and makes the header a child binding. A dirty-flag word, guarded by a
 * lock on this object, tracks pending work. invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner each also act on the header, so both rebind together.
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
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dravilin.R;

public class ActivityPrivacyPolicyBinding
  extends ViewDataBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @Nullable
  public final HeaderBinding header;
  /**
   * Bit 0 marks a header change and bit 1 a full invalidation; -1 starts with all bits set.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final WebView webView;
  
  static
  {
    sIncludes.setIncludes(0, new String[] { "header" }, new int[] { 1 }, new int[] { R.layout.header });
    sViewsWithIds = new SparseIntArray();
    // The WebView takes slot 2, giving the size 3 used by mapBindings.
    sViewsWithIds.put(R.id.webView, 2);
  }
  
  public ActivityPrivacyPolicyBinding(@NonNull DataBindingComponent component, @NonNull View view)
  {
    // One observed local field, the header, with local id 0.
    super(component, view, 1);
    Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
    this.header = ((HeaderBinding)bindings[1]);
    setContainedBinding(this.header);
    this.mboundView0 = ((RelativeLayout)bindings[0]);
    // Clears the tag that bind matched; setRootTag then records this binding on the view.
    this.mboundView0.setTag(null);
    this.webView = ((WebView)bindings[2]);
    setRootTag(view);
    // Triggers the first binding pass.
    invalidateAll();
  }
  
  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
  {
    // Any other or missing tag throws instead of building this binding.
    if (!"layout/activity_privacy_policy_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPrivacyPolicyBinding(component, view);
  }
  
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component)
  {
    // With no parent, the root is neither attached nor given parent layout params.
    return bind(inflater.inflate(R.layout.activity_privacy_policy, null, false), component);
  }
  
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent)
  {
    return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable DataBindingComponent component)
  {
    return (ActivityPrivacyPolicyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_privacy_policy, group, attachToParent, component);
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Lets the header run its own bindings, outside the lock and after this binding's flags are
    // cleared.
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
    // Returns true if either this binding or its header has work pending.
    if (this.header.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Sets bit 1; a header change afterwards ORs in bit 0, giving 3.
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
    // Ids other than 0 leave the flags unchanged and return false.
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
    // The header observes the same lifecycle owner as this binding.
    this.header.setLifecycleOwner(owner);
  }
}
