/*
 * Gives typed access to 23 views of one layout as public fields: the root card plus 22 views found
 * by id. The constructor maps the view tree into a 23-slot array, assigns each field from its
 * slot, clears the root's tag and calls invalidateAll. An Incident can be stored and read back,
 * but executeBindings only takes and clears the dirty flags and writes no value to any view.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dravilin.R;
import com.dravilin.model.Incident;

public class ItemDashboardLayoutBinding extends ViewDataBinding {
    /**
     * Null means there are no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 22 view ids to slots 1 to 22. Slot 0 is the root card, so every slot except 0 is filled
     * by id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linSponserLayout, 1);
        sViewsWithIds.put(R.id.prdialogSponser, 2);
        sViewsWithIds.put(R.id.imageSponser, 3);
        sViewsWithIds.put(R.id.txtTitleSponser, 4);
        sViewsWithIds.put(R.id.txtWebsite, 5);
        sViewsWithIds.put(R.id.txtEmail, 6);
        sViewsWithIds.put(R.id.txtContactnumber, 7);
        sViewsWithIds.put(R.id.txtAddress, 8);
        sViewsWithIds.put(R.id.linPhotoLayout, 9);
        sViewsWithIds.put(R.id.vpPhotos, 10);
        sViewsWithIds.put(R.id.txtTitle, 11);
        sViewsWithIds.put(R.id.subHeaderText, 12);
        sViewsWithIds.put(R.id.linAdLayout, 13);
        sViewsWithIds.put(R.id.imageAd, 14);
        sViewsWithIds.put(R.id.txtAddTitle, 15);
        sViewsWithIds.put(R.id.linSurveyLayout, 16);
        sViewsWithIds.put(R.id.txtSurveyTitle, 17);
        sViewsWithIds.put(R.id.txtSurveyMsg, 18);
        sViewsWithIds.put(R.id.rbOpt1, 19);
        sViewsWithIds.put(R.id.rbOpt2, 20);
        sViewsWithIds.put(R.id.rbOpt3, 21);
        sViewsWithIds.put(R.id.rbOpt4, 22);
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView imageAd;
    @NonNull
    public final android.widget.ImageView imageSponser;
    @NonNull
    public final android.widget.LinearLayout linAdLayout;
    @NonNull
    public final android.widget.LinearLayout linPhotoLayout;
    @NonNull
    public final android.widget.LinearLayout linSponserLayout;
    @NonNull
    public final android.widget.LinearLayout linSurveyLayout;
    @NonNull
    public final android.widget.ProgressBar prdialogSponser;
    @NonNull
    public final android.widget.RadioButton rbOpt1;
    @NonNull
    public final android.widget.RadioButton rbOpt2;
    @NonNull
    public final android.widget.RadioButton rbOpt3;
    @NonNull
    public final android.widget.RadioButton rbOpt4;
    @NonNull
    public final android.widget.TextView subHeaderText;
    @NonNull
    public final android.widget.TextView txtAddTitle;
    @NonNull
    public final android.widget.TextView txtAddress;
    @NonNull
    public final android.widget.TextView txtContactnumber;
    @NonNull
    public final android.widget.TextView txtEmail;
    @NonNull
    public final android.widget.TextView txtSurveyMsg;
    @NonNull
    public final android.widget.TextView txtSurveyTitle;
    @NonNull
    public final android.widget.TextView txtTitle;
    @NonNull
    public final android.widget.TextView txtTitleSponser;
    @NonNull
    public final android.widget.TextView txtWebsite;
    @NonNull
    public final com.dravilin.customView.PhotoViewPager vpPhotos;
    // variables
    @Nullable
    private Incident mIncident;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDashboardLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 23 slots, 0 through 22, in one pass over the tree. Each cast must match the view
        // at its slot, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Only the root carries a binding tag in this layout, so only its tag is cleared.
        this.cardView.setTag(null);
        this.imageAd = (android.widget.ImageView) bindings[14];
        this.imageSponser = (android.widget.ImageView) bindings[3];
        this.linAdLayout = (android.widget.LinearLayout) bindings[13];
        this.linPhotoLayout = (android.widget.LinearLayout) bindings[9];
        this.linSponserLayout = (android.widget.LinearLayout) bindings[1];
        this.linSurveyLayout = (android.widget.LinearLayout) bindings[16];
        this.prdialogSponser = (android.widget.ProgressBar) bindings[2];
        this.rbOpt1 = (android.widget.RadioButton) bindings[19];
        this.rbOpt2 = (android.widget.RadioButton) bindings[20];
        this.rbOpt3 = (android.widget.RadioButton) bindings[21];
        this.rbOpt4 = (android.widget.RadioButton) bindings[22];
        this.subHeaderText = (android.widget.TextView) bindings[12];
        this.txtAddTitle = (android.widget.TextView) bindings[15];
        this.txtAddress = (android.widget.TextView) bindings[8];
        this.txtContactnumber = (android.widget.TextView) bindings[7];
        this.txtEmail = (android.widget.TextView) bindings[6];
        this.txtSurveyMsg = (android.widget.TextView) bindings[18];
        this.txtSurveyTitle = (android.widget.TextView) bindings[17];
        this.txtTitle = (android.widget.TextView) bindings[11];
        this.txtTitleSponser = (android.widget.TextView) bindings[4];
        this.txtWebsite = (android.widget.TextView) bindings[5];
        this.vpPhotos = (com.dravilin.customView.PhotoViewPager) bindings[10];
        // Attaches this binding to the root before the first pass is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0x2. With no bound expressions, the pass that follows just
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 stores the incident. An object of another type throws ClassCastException, and any
        // other id returns false.
        if (3 == variableId) {
            setIncident((Incident) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIncident(@Nullable Incident Incident) {
        // Stores the reference for getIncident. It sets no dirty bit, and executeBindings does not
        // read it.
        this.mIncident = Incident;
    }
    @Nullable
    public Incident getIncident() {
        return mIncident;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never mark the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock is all this pass does, so
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemDashboardLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDashboardLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_dashboard_layout, attaches it to root when attachToRoot is
        // true, and returns its binding.
        return (ItemDashboardLayoutBinding)DataBindingUtil.<ItemDashboardLayoutBinding>inflate(inflater, R.layout.item_dashboard_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDashboardLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDashboardLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.item_dashboard_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDashboardLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDashboardLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the view's tag is not this layout's marker, such as a root
        // inflated from a different layout.
        if (!"layout/item_dashboard_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDashboardLayoutBinding(bindingComponent, view);
    }
}
