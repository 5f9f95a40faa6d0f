/*
 * Binds one Incident to an inflated view tree, writing five of its text values and one background
 * drawable, and gives the other views to callers as public fields. The constructor maps the tree
 * into a 14-slot array, assigns each field from its slot and calls invalidateAll so the first pass
 * binds everything. setIncident raises dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the flags under a lock and, when bit 0x1 or 0x2 is set, reads the incident and
 * updates the views. The static inflate and bind methods are how an instance is obtained.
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

public class ItemDashboardIncidentLayoutNewBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings gets null and resolves only the views
     * inside this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 13 of the bindings array for views found by id alone. Slots 0 to
     * 5 hold the root and the five text views that receive values; the constructor reaches those
     * through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgLayout, 6);
        sViewsWithIds.put(R.id.prdialog, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.subHeadingText, 9);
        sViewsWithIds.put(R.id.btnMsg, 10);
        sViewsWithIds.put(R.id.btnCall, 11);
        sViewsWithIds.put(R.id.kms, 12);
        sViewsWithIds.put(R.id.tvAddReply, 13);
    }
    // views
    @NonNull
    public final android.widget.ImageView btnCall;
    @NonNull
    public final android.widget.ImageView btnMsg;
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView headingText;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView image;
    @NonNull
    public final android.widget.RelativeLayout imgLayout;
    @NonNull
    public final android.widget.TextView kms;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.ProgressBar prdialog;
    @NonNull
    public final android.widget.TextView subHeadingText;
    @NonNull
    public final android.widget.TextView tvAddReply;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvContactPerson;
    @NonNull
    public final android.widget.TextView tvtime;
    // variables
    @Nullable
    private Incident mIncident;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDashboardIncidentLayoutNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 14 slots, 0 through 13. Each cast below must match
        // the view type at its slot, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnCall = (android.widget.ImageView) bindings[11];
        this.btnMsg = (android.widget.ImageView) bindings[10];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // The tag is cleared on each bound view (slots 0 to 5) once mapping has used it, which
        // leaves getTag free for other code.
        this.cardView.setTag(null);
        this.headingText = (android.widget.TextView) bindings[3];
        this.headingText.setTag(null);
        this.image = (de.hdodenhof.circleimageview.CircleImageView) bindings[8];
        this.imgLayout = (android.widget.RelativeLayout) bindings[6];
        this.kms = (android.widget.TextView) bindings[12];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.prdialog = (android.widget.ProgressBar) bindings[7];
        this.subHeadingText = (android.widget.TextView) bindings[9];
        this.tvAddReply = (android.widget.TextView) bindings[13];
        this.tvAddress = (android.widget.TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvContactPerson = (android.widget.TextView) bindings[4];
        this.tvContactPerson.setTag(null);
        this.tvtime = (android.widget.TextView) bindings[2];
        this.tvtime.setTag(null);
        // Attaches this binding to the root view. invalidateAll comes after it, so the first pass
        // sees every field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone satisfies executeBindings' mask 0x3,
                // so a full pass runs even when no incident was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the branch bits 0x4 and 0x8, and the flags
            // are read under the same lock that writers take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the incident. An object of another type throws ClassCastException here,
        // and any other id returns false without touching state.
        if (3 == variableId) {
            setIncident((Incident) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed: the next pass then writes null to all five text views and picks the
     * tag_blue background. Bit 0x1 is set before requestRebind so executeBindings takes the update
     * branch, and notifyPropertyChanged(3) reports the change to listeners on this binding.
     */
    public void setIncident(@Nullable Incident Incident) {
        this.mIncident = Incident;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public Incident getIncident() {
        return mIncident;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setIncident that races with this pass
        // sets bits anew and schedules another pass, so the update is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean incidentTypeEqualsLost = false;
        java.lang.String incidentIncidentCreatedDateTime = null;
        android.graphics.drawable.Drawable mboundView1Background = null;
        // The incident is read once into a local, so every view in this pass comes from the same
        // incident even if setIncident runs meanwhile.
        Incident incident = mIncident;
        java.lang.String victimName = null;
        java.lang.String incidentAddress = null;
        java.lang.String incidentType = null;
        java.lang.String incidentUserName = null;
        com.dravilin.model.User incidentUser = null;

        // Entered when bit 0x1 (incident set) or bit 0x2 (invalidateAll) is present. After
        // construction the flags are 0x2, and 0x2 & 0x3 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null incident leaves every value null and the type test false.
                if (incident != null) {
                    // read incident.incidentCreatedDateTime
                    incidentIncidentCreatedDateTime = incident.getIncidentCreatedDateTime();
                    // read incident.victimName
                    victimName = incident.getVictimName();
                    // read incident.address
                    incidentAddress = incident.getAddress();
                    // read incident.type
                    incidentType = incident.getType();
                    // read incident.user
                    incidentUser = incident.getUser();
                }


                // read incident.type.equals("lost")
                if (incidentType != null) {
                    // The comparison is exact and case-sensitive. A type of "lost" selects red,
                    // while "Lost", any other type or a null type selects blue.
                    incidentTypeEqualsLost = incidentType.equals("lost");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(incidentTypeEqualsLost) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read incident.type.equals("lost") ? @drawable/tag_red : @drawable/tag_blue
                mboundView1Background = getDrawableFromResource(mboundView1, incidentTypeEqualsLost ? R.drawable.tag_red : R.drawable.tag_blue);
                // An incident without a user leaves the contact name null instead of throwing.
                if (incidentUser != null) {
                    // read incident.user.name
                    incidentUserName = incidentUser.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six writes run under the same mask, so after a pass the views never show a mix
            // of old and new incident data.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headingText, victimName);
            // mboundView1 shows the type text over the colour chosen above: tag_red for "lost" and
            // tag_blue otherwise.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, incidentType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, incidentAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContactPerson, incidentUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvtime, incidentIncidentCreatedDateTime);
        }
    }
    @NonNull
    public static ItemDashboardIncidentLayoutNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDashboardIncidentLayoutNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // builds this binding for it.
        return (ItemDashboardIncidentLayoutNewBinding)DataBindingUtil.<ItemDashboardIncidentLayoutNewBinding>inflate(inflater, R.layout.item_dashboard_incident_layout_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDashboardIncidentLayoutNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDashboardIncidentLayoutNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout parameters are not resolved against a container, then
        // sends the result through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_dashboard_incident_layout_new, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDashboardIncidentLayoutNewBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDashboardIncidentLayoutNewBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, for instance a root inflated from
        // another layout, with a RuntimeException that names the tag found.
        if (!"layout/item_dashboard_incident_layout_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDashboardIncidentLayoutNewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): incident
        flag 1 (0x2L): null
        flag 2 (0x4L): incident.type.equals("lost") is false
        flag 3 (0x8L): incident.type.equals("lost") is true
    flag mapping end*/
}
