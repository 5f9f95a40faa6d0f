/*
 * Binds the login screen layout. bind checks that the root view carries the login layout's tag,
 * then mapBindings places the root and seven id-tagged views in an eight-slot array, from which
 * the constructor fills the public fields. The tagged views are two input layouts with their text
 * fields, a forgot-password text, a login button and a sign-up text. There are no includes or
 * observed fields, so the dirty flags use a single bit that invalidateAll sets and executeBindings
 * clears, and no view values are bound.
 */
package com.dravilin.databinding;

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
import android.widget.TextView;

import com.dravilin.R;

public class ActivityLoginBinding
  extends ViewDataBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  @NonNull
  public final Button btnLogin;
  @NonNull
  public final TextInputEditText edtEmail;
  @NonNull
  public final TextInputEditText edtpsw;
  @NonNull
  public final TextInputLayout iedtEmail;
  @NonNull
  public final TextInputLayout iedtpsw;
  /**
   * -1 sets every bit, so the binding reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final TextView tvForgotpsw;
  @NonNull
  public final TextView tvsignUp;
  
  static
  {
    // Slots 1 to 7 follow the root in slot 0, which is why the array size passed to mapBindings is
    // 8.
    sViewsWithIds.put(R.id.iedtEmail, 1);
    sViewsWithIds.put(R.id.edtEmail, 2);
    sViewsWithIds.put(R.id.iedtpsw, 3);
    sViewsWithIds.put(R.id.edtpsw, 4);
    sViewsWithIds.put(R.id.tvForgotpsw, 5);
    sViewsWithIds.put(R.id.btnLogin, 6);
    sViewsWithIds.put(R.id.tvsignUp, 7);
  }
  
  public ActivityLoginBinding(@NonNull DataBindingComponent component, @NonNull View view)
  {
    // Zero observed local fields, which is why onFieldChange returns false for every input.
    super(component, view, 0);
    Object[] bindings = mapBindings(component, view, 8, sIncludes, sViewsWithIds);
    this.btnLogin = ((Button)bindings[6]);
    this.edtEmail = ((TextInputEditText)bindings[2]);
    this.edtpsw = ((TextInputEditText)bindings[4]);
    this.iedtEmail = ((TextInputLayout)bindings[1]);
    this.iedtpsw = ((TextInputLayout)bindings[3]);
    this.mboundView0 = ((RelativeLayout)bindings[0]);
    // Clears the layout marker that bind checked; setRootTag then records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    this.tvForgotpsw = ((TextView)bindings[5]);
    this.tvsignUp = ((TextView)bindings[7]);
    setRootTag(view);
    // Schedules the first binding pass.
    invalidateAll();
  }
  
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
  {
    // Any other tag, including none, throws before any cast to the login views is attempted.
    if (!"layout/activity_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityLoginBinding(component, view);
  }
  
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component)
  {
    // With a null parent, nothing is attached and the root's XML layout parameters are not
    // applied.
    return bind(inflater.inflate(R.layout.activity_login, null, false), component);
  }
  
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent)
  {
    return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable DataBindingComponent component)
  {
    // DataBindingUtil builds the binding itself and, when attachToParent is true, adds the root to
    // group.
    return (ActivityLoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login, group, attachToParent, component);
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      // No view is updated here; the pass only marks the binding as up to date.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // A non-zero value means an invalidation has not yet been executed.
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
      // The single bit this binding uses.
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
