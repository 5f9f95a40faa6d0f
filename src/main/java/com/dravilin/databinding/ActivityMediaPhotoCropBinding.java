/*
 * Binds the photo-crop screen. bind checks the root view's layout tag, then mapBindings fills a
 * three-slot array with the root LinearLayout, the included toolbar binding and the CropImageView.
 * The constructor copies these into public fields and makes the toolbar a child binding. Dirty
 * flags, read and written under a lock on this object, track pending work, and invalidation,
 * execution, pending checks and the lifecycle owner are all forwarded to the toolbar binding.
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
import android.widget.LinearLayout;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.dravilin.R;

public class ActivityMediaPhotoCropBinding
  extends ViewDataBinding
{
  @Nullable
  public final HeaderToolbarLayoutBinding actionbar;
  @NonNull
  public final CropImageView cropImageView;
  /**
   * One include in root slot 0, named header_toolbar_layout, placed in slot 1 and inflated from
   * R.layout.header_toolbar_layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0 records a toolbar change and bit 1 a full invalidation; -1 starts with all bits set.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  public final LinearLayout rootView;
  
  static
  {
    sIncludes.setIncludes(0, new String[] { "header_toolbar_layout" }, new int[] { 1 }, new int[] { R.layout.header_toolbar_layout });
    sViewsWithIds = new SparseIntArray();
    // The crop view takes slot 2, after root 0 and toolbar 1, matching the size 3.
    sViewsWithIds.put(R.id.cropImageView, 2);
  }
  
  public ActivityMediaPhotoCropBinding(@NonNull DataBindingComponent component, @NonNull View view)
  {
    // One observed local field, the toolbar, which is local field 0 in onFieldChange.
    super(component, view, 1);
    Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
    this.actionbar = ((HeaderToolbarLayoutBinding)bindings[1]);
    // Links the toolbar binding to this one as its child.
    setContainedBinding(this.actionbar);
    this.cropImageView = ((CropImageView)bindings[2]);
    this.rootView = ((LinearLayout)bindings[0]);
    // Clears the layout marker tag that bind checked before setRootTag records this binding on the
    // view.
    this.rootView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @NonNull
  public static ActivityMediaPhotoCropBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityMediaPhotoCropBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
  {
    // A wrong or missing tag throws, keeping views from another layout out of these typed fields.
    if (!"layout/activity_media_photo_crop_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMediaPhotoCropBinding(component, view);
  }
  
  @NonNull
  public static ActivityMediaPhotoCropBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityMediaPhotoCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component)
  {
    // Inflates detached, with no parent, then binds the result.
    return bind(inflater.inflate(R.layout.activity_media_photo_crop, null, false), component);
  }
  
  @NonNull
  public static ActivityMediaPhotoCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent)
  {
    return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityMediaPhotoCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable DataBindingComponent component)
  {
    return (ActivityMediaPhotoCropBinding)DataBindingUtil.inflate(inflater, R.layout.activity_media_photo_crop, group, attachToParent, component);
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // The toolbar runs its own pending bindings after this binding's flags are cleared, outside
    // the lock.
    executeBindingsOn(this.actionbar);
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // The toolbar's pending work counts as this binding's, so a clean parent with a dirty toolbar
    // still returns true.
    if (this.actionbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The value 2 sets the full-invalidation bit; a later toolbar change ORs in 1, making 3.
      this.mDirtyFlags = 2L;
    }
    // Invalidates the toolbar too, so both rebind on the next pass.
    this.actionbar.invalidateAll();
    requestRebind();
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onChangeActionbar((HeaderToolbarLayoutBinding)object, fieldId);
    default: 
      return false;
    }
  }
  
  // Any change in the included toolbar marks this binding dirty.
  private boolean onChangeActionbar(HeaderToolbarLayoutBinding actionbar, int fieldId)
  {
    // Field ids other than 0 return false without marking anything.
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
    // Passes the owner down so the toolbar binds against the same lifecycle.
    this.actionbar.setLifecycleOwner(owner);
  }
}
