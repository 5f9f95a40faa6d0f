/*
 * Binds the image preview screen. bind checks the root's layout tag, and the constructor takes a
 * progress bar, a TouchImageView and a close ImageView from the four-slot array that mapBindings
 * returns, keeping the root RelativeLayout private. With no includes and no observed fields, the
 * binding keeps only one dirty bit, which invalidateAll sets and executeBindings clears; no values
 * are bound to the views.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dravilin.R;
import com.dravilin.Utils.TouchImageView;

public class ActivityPreviewBinding
  extends ViewDataBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  @NonNull
  public final ImageView imgClose;
  @NonNull
  public final TouchImageView imgPreview1;
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final ProgressBar proDash;
  
  static
  {
    // Slots 1 to 3 follow the root at 0, for an array of size 4; the view with id pro_dash is
    // stored in proDash.
    sViewsWithIds.put(R.id.pro_dash, 1);
    sViewsWithIds.put(R.id.imgPreview1, 2);
    sViewsWithIds.put(R.id.imgClose, 3);
  }
  
  public ActivityPreviewBinding(@NonNull DataBindingComponent component, @NonNull View view)
  {
    // Zero observed local fields, so onFieldChange has nothing to dispatch.
    super(component, view, 0);
    Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
    this.imgClose = ((ImageView)bindings[3]);
    this.imgPreview1 = ((TouchImageView)bindings[2]);
    this.mboundView0 = ((RelativeLayout)bindings[0]);
    // Removes the layout marker checked by bind; setRootTag then stores this binding on the root
    // view.
    this.mboundView0.setTag(null);
    this.proDash = ((ProgressBar)bindings[1]);
    setRootTag(view);
    // Marks the binding dirty and requests its first pass.
    invalidateAll();
  }
  
  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
  {
    // Throws for any other tag, including null.
    if (!"layout/activity_preview_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPreviewBinding(component, view);
  }
  
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component)
  {
    // Inflated without a parent and then checked by bind.
    return bind(inflater.inflate(R.layout.activity_preview, null, false), component);
  }
  
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent)
  {
    return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable DataBindingComponent component)
  {
    // Delegates creation, and attaching when attachToParent is true, to DataBindingUtil.
    return (ActivityPreviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_preview, group, attachToParent, component);
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      // No view is updated; the pass only clears the pending state.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The only dirty bit this binding uses.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  public boolean setVariable(int variableId, @Nullable Object value)
  {
    return true;
  }
}
