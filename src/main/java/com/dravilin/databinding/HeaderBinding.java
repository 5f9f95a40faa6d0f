/*
 * Ties the header layout's views to typed fields. The constructor maps the inflated tree into
 * slots, registers itself as the root's binding and schedules a binding pass. Every bind and
 * inflate path ends in the constructor, either directly through bind(View, DataBindingComponent)
 * or through DataBindingUtil, which finds this class from the layout name. With no variables, each
 * pass only clears the dirty flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilin.R;

/**
 * Binds header, the title bar of the account screens, which has no includes or variables. The root
 * (id header) is in slot 0, with the back button and the title in slots 1 and 2.
 */
public class HeaderBinding
  extends ViewDataBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the ids of the back button and the title to slots 1 and 2; the root needs no entry, since
   * mapBindings always puts it in slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  @NonNull
  public final ImageView btnLeft;
  @NonNull
  public final RelativeLayout header;
  /**
   * Nonzero from the start, so hasPendingBindings is true until the first pass clears it.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  public final TextView txtTitle;
  
  static
  {
    sViewsWithIds.put(R.id.btnLeft, 1);
    sViewsWithIds.put(R.id.txtTitle, 2);
  }
  
  public HeaderBinding(@NonNull DataBindingComponent component, @NonNull View view)
  {
    super(component, view, 0);
    // Three slots, one past the largest index in sViewsWithIds.
    Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
    this.btnLeft = ((ImageView)bindings[1]);
    this.header = ((RelativeLayout)bindings[0]);
    // Clears the layout tag that bind checks, so calling bind again directly on this root throws;
    // DataBindingUtil.bind avoids that by returning the binding that setRootTag records.
    this.header.setTag(null);
    this.txtTitle = ((TextView)bindings[2]);
    setRootTag(view);
    invalidateAll();
  }
  
  @NonNull
  public static HeaderBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static HeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
  {
    if (!"layout/header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new HeaderBinding(component, view);
  }
  
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component)
  {
    // Inflates without a parent, so the root gets no layout params from one.
    return bind(inflater.inflate(R.layout.header, null, false), component);
  }
  
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent)
  {
    return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable DataBindingComponent component)
  {
    return (HeaderBinding)DataBindingUtil.inflate(inflater, R.layout.header, group, attachToParent, component);
  }
  
  protected void executeBindings()
  {
    // Reads and zeroes the flags under the same lock that invalidateAll and hasPendingBindings
    // take.
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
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
      // Marks a pass as due; requestRebind then posts at most one pass to the main looper until
      // that pass runs.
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
    // No variables exist here, so any id is ignored and true is returned.
    return true;
  }
}
