/*
 * Binds one Incident to the views of the item_my_replies_layout row, showing the incident's victim
 * name, response count, type, creation time and the text, address and user name of its last
 * review. setIncident stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears those bits under the object's
 * lock and writes every bound view in one block. When there is no last review, or its description
 * is null or empty, the review text and user block are hidden and tvNotFound is shown instead. The
 * static inflate and bind methods build an instance from the layout or from an already inflated
 * view.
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

public class ItemMyRepliesLayoutBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve for this row.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each listed view id its slot in the array returned by mapBindings, so slots 10 to 18
     * are filled this way. Slots 0 to 9 hold the views that receive values in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgLayout, 10);
        sViewsWithIds.put(R.id.prdialog, 11);
        sViewsWithIds.put(R.id.image, 12);
        sViewsWithIds.put(R.id.dataLayout, 13);
        sViewsWithIds.put(R.id.profile_image, 14);
        sViewsWithIds.put(R.id.imgCall, 15);
        sViewsWithIds.put(R.id.imgMsg, 16);
        sViewsWithIds.put(R.id.tvTotalReview, 17);
        sViewsWithIds.put(R.id.linAddResponse, 18);
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.widget.LinearLayout dataLayout;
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
     * Reachable only through this class; executeBindings writes the response count here, and
     * mboundView9 gets the type text and its tag background.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.ProgressBar prdialog;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    @NonNull
    public final android.widget.TextView subHeaderText;
    @NonNull
    public final android.widget.LinearLayout tempLinUser;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvNotFound;
    @NonNull
    public final android.widget.TextView tvTotalReview;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvtime;
    // variables
    @Nullable
    private Incident mIncident;

    /**
     * Passes zero observed fields to the base class, which is why onFieldChange has nothing to
     * react to. mapBindings fills a 19-slot array, and only slots 0 to 9 get their tags cleared.
     * The closing invalidateAll replaces the all-ones starting flags with 0x2 and schedules the
     * first pass. If setIncident has not been called by then, every text is set to null and the
     * type tag uses tag_blue.
     */
    public ItemMyRepliesLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.dataLayout = (android.widget.LinearLayout) bindings[13];
        this.headingText = (android.widget.TextView) bindings[2];
        this.headingText.setTag(null);
        this.image = (android.widget.ImageView) bindings[12];
        this.imgCall = (android.widget.ImageView) bindings[15];
        this.imgLayout = (android.widget.RelativeLayout) bindings[10];
        this.imgMsg = (android.widget.ImageView) bindings[16];
        this.linAddResponse = (android.widget.LinearLayout) bindings[18];
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.prdialog = (android.widget.ProgressBar) bindings[11];
        this.profileImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[14];
        this.subHeaderText = (android.widget.TextView) bindings[6];
        this.subHeaderText.setTag(null);
        this.tempLinUser = (android.widget.LinearLayout) bindings[3];
        this.tempLinUser.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvNotFound = (android.widget.TextView) bindings[7];
        this.tvNotFound.setTag(null);
        this.tvTotalReview = (android.widget.TextView) bindings[17];
        this.tvUserName = (android.widget.TextView) bindings[4];
        this.tvUserName.setTag(null);
        this.tvtime = (android.widget.TextView) bindings[1];
        this.tvtime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so bit 0x2 alone is pending afterwards. executeBindings treats
        // 0x1 and 0x2 alike through its 0x3 mask.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones starting value, means a change has not yet been
        // applied by executeBindings.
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
        if (3 == variableId) {
            setIncident((Incident) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x1 under the lock. A pass running at the same time
     * either picks up the new value or leaves the bit set for the next pass. Passing null is
     * allowed and binds the row as an incident with no data and no review.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits in one locked step. A setIncident that arrives during
        // the pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean incidentEmpty = false;
        java.lang.String incidentCreatedDateTime = null;
        boolean useEmptyView = false;
        android.graphics.drawable.Drawable mboundView9mboundView9Tag3509TagMAddRvReporFragmentnullDrawableLeftAndroidDrawableTagBlueRiandroidDrawableTagRedTagPosition2 = null;
        java.lang.String incidentResCount = null;
        com.dravilin.model.Incident incident = mIncident;
        java.lang.String userName = null;
        java.lang.String incidentType = null;
        java.lang.String incidentVictimName = null;
        com.dravilin.model.Review incidentLastReview = null;
        java.lang.String lastReviewDescription = null;
        boolean lastReviewEmpty = false;
        java.lang.String lastReviewAddress = null;
        boolean stringTypeLost = false;
        com.dravilin.model.User lastReviewUser = null;

        // Everything below reads the model only when the incident changed or everything was
        // invalidated. Otherwise every local keeps its null or false default and no view is
        // written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (incident != null) {
                    // read incident.createdDateTime
                    incidentCreatedDateTime = incident.getIncidentCreatedDateTime();
                    // read incident.lastReview
                    incidentLastReview = incident.getLastReview();
                    // read incident.victimName
                    incidentVictimName = incident.getVictimName();
                    // read incident.type
                    incidentType = incident.getType();
                    // read incident.resCount
                    incidentResCount = incident.getResCount();
                }


                // read incident.lastReview == null
                lastReviewEmpty = (incidentLastReview) == (null);
                // A missing last review, including the case of a null incident, selects the empty
                // view. Description, address and user then stay null.
                if(lastReviewEmpty) {
                    useEmptyView = true;
                }
                else {
                    // read incident.lastReview.description
                    lastReviewDescription = incidentLastReview.getDescription();
                    // read incident.lastReview.address
                    lastReviewAddress = incidentLastReview.getAddress();
                    // read incident.lastReview.user
                    lastReviewUser = incidentLastReview.getUser();
                }
            // Bits 0x20 and 0x10 record which branch was taken. Only 0x10 is read later, to decide
            // whether the description still has to be tested.
            if((dirtyFlags & 0x3L) != 0) {
                if(useEmptyView) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read incident.type.equals("lost")
                stringTypeLost = (incidentType != null) ? (incidentType.equals("lost")) : false;
            // The type test is case-sensitive, so "Lost" or a null type counts as not lost and the
            // tag drawable becomes tag_blue instead of tag_red. Bits 0x80 and 0x40 mark the
            // outcome and are not read again.
            if((dirtyFlags & 0x3L) != 0) {
                if(stringTypeLost) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // A review whose user is null leaves userName null, which clears tvUserName.
                if (lastReviewUser != null) {
                    // read incident.lastReview.user.name
                    userName = lastReviewUser.getName();
                }

                // read incident.type.equals("lost") ? @drawable/tag_red : @drawable/tag_blue
                mboundView9mboundView9Tag3509TagMAddRvReporFragmentnullDrawableLeftAndroidDrawableTagBlueRiandroidDrawableTagRedTagPosition2 = getDrawableFromResource(mboundView9, ((stringTypeLost) ? (R.drawable.tag_red) : (R.drawable.tag_blue)));
        }

        // Runs only when a last review exists, signalled by bit 0x10. TextUtils.isEmpty is true
        // for a null or zero-length description.
        if (((dirtyFlags & 0x10L) != 0)) {

                // read TextUtils.isEmpty(incident.lastReview.description)
                incidentEmpty = android.text.TextUtils.isEmpty(lastReviewDescription);
        }

        // Traced outcomes: with no review, lastReviewEmpty forces true. A review with description
        // "" gives true from isEmpty. A review with "Seen near the park" gives false, so the
        // review line and user block stay visible.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read incident.lastReview == null ? true : TextUtils.isEmpty(incident.lastReview.description)
                    incidentEmpty = (lastReviewEmpty) ? (true) : incidentEmpty;
                // Bits 0x8 with 0x200 and 0x4 with 0x100 record the empty or filled outcome.
                // Nothing later in this pass reads them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(incidentEmpty) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x100L;
                    }
                }
        }

        // All bound views are written together from the locals computed above, so a null value
        // clears the matching text instead of leaving an older one.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.headingText, incidentVictimName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, incidentResCount);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, mboundView9mboundView9Tag3509TagMAddRvReporFragmentnullDrawableLeftAndroidDrawableTagBlueRiandroidDrawableTagRedTagPosition2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, incidentType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subHeaderText, lastReviewDescription);
            // INVISIBLE keeps the space of the review line and user block in the row. tvNotFound
            // uses GONE when a review is shown, so it takes no space.
            this.subHeaderText.setVisibility(((incidentEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)));
            this.tempLinUser.setVisibility(((incidentEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, lastReviewAddress);
            this.tvNotFound.setVisibility(((incidentEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvtime, incidentCreatedDateTime);
        }
    }

    /**
     * The overloads that take a parent inflate through DataBindingUtil and cast its result to this
     * class, optionally attaching the row to the given parent.
     */
    @NonNull
    public static ItemMyRepliesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyRepliesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMyRepliesLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_replies_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyRepliesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent and no attachment, and hands the view to bind for the tag
     * check.
     */
    @NonNull
    public static ItemMyRepliesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_my_replies_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyRepliesLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyRepliesLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker string. Any other view,
        // including one with a null tag, throws RuntimeException naming the tag that was found.
        if (!"layout/item_my_replies_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyRepliesLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
