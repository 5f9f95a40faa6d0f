/*
 * Ties the toolbar layout's root view to a typed field. The constructor takes the root from the
 * mapped slots, registers itself on it and schedules a binding pass. Every bind and inflate path
 * ends in the constructor, either directly or through DataBindingUtil, which finds this class from
 * the layout name. With no variables or observed fields, a pass only clears the dirty flags.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.R;

/**
 * Binds header_toolbar_layout, which has no includes or variables. Its root is the toolbar itself,
 * in slot 0.
 */
public class HeaderToolbarLayoutBinding
  extends ViewDataBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because no child view is bound; mapBindings then skips the id lookup and fills only the
   * root slot.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts nonzero, so a pass stays pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  public final Toolbar toolbar;
  
  public HeaderToolbarLayoutBinding(@NonNull DataBindingComponent component, @NonNull View view)
  {
    super(component, view, 0);
    // One slot, the root.
    Object[] bindings = mapBindings(component, view, 1, sIncludes, sViewsWithIds);
    this.toolbar = ((Toolbar)bindings[0]);
    // Drops the tag that bind checks, so a second direct bind on this view throws;
    // DataBindingUtil.bind returns the recorded binding instead.
    this.toolbar.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @NonNull
  public static HeaderToolbarLayoutBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static HeaderToolbarLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
  {
    if (!"layout/header_toolbar_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new HeaderToolbarLayoutBinding(component, view);
  }
  
  @NonNull
  public static HeaderToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static HeaderToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component)
  {
    return bind(inflater.inflate(R.layout.header_toolbar_layout, null, false), component);
  }
  
  @NonNull
  public static HeaderToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent)
  {
    return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static HeaderToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable DataBindingComponent component)
  {
    // Goes through DataBindingUtil, which, when attaching, binds the newly added child rather than
    // the parent that inflate returns.
    return (HeaderToolbarLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.header_toolbar_layout, group, attachToParent, component);
  }
  
  protected void executeBindings()
  {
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
      // A further call before the pass runs posts nothing new, since requestRebind keeps only one
      // pending pass.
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
    // Any variable id is ignored and reported as set.
    return true;
  }
}
