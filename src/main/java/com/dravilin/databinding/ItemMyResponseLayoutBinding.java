/*
 * Binds one Incident to the views of the item_my_response_layout row: victim name, response count,
 * type with a colored tag background, description, address, creation time and the name of the
 * incident's user. setIncident stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the object's lock,
 * then writes all bound views at once. Unlike the replies row, it reads description, address and
 * user directly from the incident and has no empty-state view. The static inflate and bind methods
 * create an instance from the layout or from an existing view.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.R;
import com.dravilin.model.Incident;

public class ItemMyResponseLayoutBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings resolves no nested bindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each listed view id its slot in the array returned by mapBindings, filling slots 8 to
     * 15. Slots 0 to 7 are the views written in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgLayout, 8);
        sViewsWithIds.put(R.id.prdialog, 9);
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(R.id.subHeadingText, 11);
        sViewsWithIds.put(R.id.profile_image, 12);
        sViewsWithIds.put(R.id.imgCall, 13);
        sViewsWithIds.put(R.id.imgMsg, 14);
        sViewsWithIds.put(R.id.linAddResponse, 15);
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView headingText;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView imgCall;
    @NonNull
    public final android.widget.RelativeLayout imgLayout;
    @NonNull
    public final android.widget.ImageView imgMsg;
    @NonNull
    public final android.widget.LinearLayout linAddResponse;
    /**
     * Reachable only through this class: mboundView6 shows the response count, and mboundView7
     * shows the type text on a tag_red or tag_blue background.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.ProgressBar prdialog;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    @NonNull
    public final android.widget.TextView subHeaderText;
    @NonNull
    public final android.widget.TextView subHeadingText;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvtime;
    // variables
    @Nullable
    private Incident mIncident;

    /**
     * Registers zero observed fields with the base class and fills a 16-slot binding array. Tags
     * are cleared only on slots 0 to 7, the views that receive values. The closing invalidateAll
     * replaces the all-ones starting flags with 0x2 and schedules the first pass. If no incident
     * is set before then, every text is cleared and the tag drawable is tag_blue.
     */
    public ItemMyResponseLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.headingText = (android.widget.TextView) bindings[2];
        this.headingText.setTag(null);
        this.image = (android.widget.ImageView) bindings[10];
        this.imgCall = (android.widget.ImageView) bindings[13];
        this.imgLayout = (android.widget.RelativeLayout) bindings[8];
        this.imgMsg = (android.widget.ImageView) bindings[14];
        this.linAddResponse = (android.widget.LinearLayout) bindings[15];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.prdialog = (android.widget.ProgressBar) bindings[9];
        this.profileImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[12];
        this.subHeaderText = (android.widget.TextView) bindings[3];
        this.subHeaderText.setTag(null);
        this.subHeadingText = (android.widget.TextView) bindings[11];
        this.tvAddress = (android.widget.TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvUserName = (android.widget.TextView) bindings[4];
        this.tvUserName.setTag(null);
        this.tvtime = (android.widget.TextView) bindings[1];
        this.tvtime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so only bit 0x2 remains pending. The 0x3 mask in
        // executeBindings treats it like a changed incident.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still set, including before the first pass has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles only variable id 3, the id announced by setIncident, and returns false for any
        // other id. A value of another type fails the cast with ClassCastException.
        if (3 == variableId) {
            setIncident((Incident) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x1 is set under the lock, so a pass already running either
     * sees the new value or leaves the bit for the next pass. Null binds every field as empty.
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

    /**
     * Always false, because no observed fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits in one locked step, so a change that arrives during
        // the pass triggers a further pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dravilin.model.Incident incident = mIncident;
        java.lang.String incidentResCount = null;
        boolean stringTypeLost = false;
        java.lang.String incidentType = null;
        java.lang.String userName = null;
        java.lang.String incidentCreatedDateTime = null;
        java.lang.String incidentVictimName = null;
        com.dravilin.model.User incidentUser = null;
        java.lang.String incidentDescription = null;
        android.graphics.drawable.Drawable mboundView7mboundView7Tag2509TagMyResponseFragmentnullDrawableLeftAndroidDrawableTagBlueRiandroidDrawableTagRedTagPosition2 = null;
        java.lang.String incidentAddress = null;

        // Reads run only for bit 0x1 or 0x2. With a null incident, every string stays null and the
        // type counts as not lost.
        if ((dirtyFlags & 0x3L) != 0) {



                if (incident != null) {
                    // read incident.resCount
                    incidentResCount = incident.getResCount();
                    // read incident.type
                    incidentType = incident.getType();
                    // read incident.createdDateTime
                    incidentCreatedDateTime = incident.getIncidentCreatedDateTime();
                    // read incident.victimName
                    incidentVictimName = incident.getVictimName();
                    // read incident.user
                    incidentUser = incident.getUser();
                    // read incident.description
                    incidentDescription = incident.getDescription();
                    // read incident.address
                    incidentAddress = incident.getAddress();
                }


                // read incident.type.equals("lost")
                stringTypeLost = (incidentType != null) ? (incidentType.equals("lost")) : false;
            // The type test is case-sensitive: "lost" selects tag_red, while "Lost", any other
            // value or null selects tag_blue. Bits 0x8 and 0x4 only record the branch and are not
            // read again.
            if((dirtyFlags & 0x3L) != 0) {
                if(stringTypeLost) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // An incident without a user leaves userName null, which clears tvUserName.
                if (incidentUser != null) {
                    // read incident.user.name
                    userName = incidentUser.getName();
                }

                // read incident.type.equals("lost") ? @drawable/tag_red : @drawable/tag_blue
                mboundView7mboundView7Tag2509TagMyResponseFragmentnullDrawableLeftAndroidDrawableTagBlueRiandroidDrawableTagRedTagPosition2 = getDrawableFromResource(mboundView7, ((stringTypeLost) ? (R.drawable.tag_red) : (R.drawable.tag_blue)));
        }

        // Every bound view is written in one block from the locals above, so a null value clears
        // the matching view's text.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.headingText, incidentVictimName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, incidentResCount);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, mboundView7mboundView7Tag2509TagMyResponseFragmentnullDrawableLeftAndroidDrawableTagBlueRiandroidDrawableTagRedTagPosition2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, incidentType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subHeaderText, incidentDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, incidentAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvtime, incidentCreatedDateTime);
        }
    }

    /**
     * The overloads that take a parent inflate through DataBindingUtil and cast its result to this
     * class, optionally attaching the row to the parent.
     */
    @NonNull
    public static ItemMyResponseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyResponseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMyResponseLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_response_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyResponseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then passes the view to bind, which checks its
     * tag.
     */
    @NonNull
    public static ItemMyResponseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_my_response_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyResponseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyResponseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted. Any other tag,
        // including null, throws RuntimeException showing the tag that was found.
        if (!"layout/item_my_response_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyResponseLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
