/*
 * Binds one Incident to a card layout and its last review. The constructor looks up the views, and
 * each call to setIncident or invalidateAll sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings then reads the incident and review, and writes text, visibility and a tag
 * background onto the views. Views listed only in sViewsWithIds are exposed as fields but never
 * written here. The static inflate and bind factories create instances, and bind accepts only a
 * root view whose tag names this layout.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.model.Incident;
import com.dravilin.model.Review;
import com.dravilin.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemMyComplainLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11 to 18 of the bindings array, so mapBindings can also place views
     * that executeBindings never writes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout dataLayout;
    @NonNull
    public final TextView headingText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView imgCall;
    @NonNull
    public final RelativeLayout imgLayout;
    @NonNull
    public final ImageView imgMsg;
    @NonNull
    public final LinearLayout linAddResponse;
    @Nullable
    private Incident mIncident;
    /**
     * Bit 1 means the incident changed and bit 2 means a full refresh; zero means nothing is
     * pending. The starting value of -1 is replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final ProgressBar prdialog;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final TextView subHeaderText;
    @NonNull
    public final LinearLayout tempLinUser;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvNotFound;
    @NonNull
    public final TextView tvTotalReview;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvtime;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLayout, 11);
        sViewsWithIds.put(R.id.prdialog, 12);
        sViewsWithIds.put(R.id.image, 13);
        sViewsWithIds.put(R.id.dataLayout, 14);
        sViewsWithIds.put(R.id.profile_image, 15);
        sViewsWithIds.put(R.id.imgCall, 16);
        sViewsWithIds.put(R.id.tvTotalReview, 17);
        sViewsWithIds.put(R.id.linAddResponse, 18);
    }

    public ItemMyComplainLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 19 slots. Slot 0 is the root card, slots 1 to 10 are the views whose tags are
        // cleared below, and slots 11 to 18 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.dataLayout = (LinearLayout) bindings[14];
        this.headingText = (TextView) bindings[2];
        this.headingText.setTag(null);
        this.image = (ImageView) bindings[13];
        this.imgCall = (ImageView) bindings[16];
        this.imgLayout = (RelativeLayout) bindings[11];
        this.imgMsg = (ImageView) bindings[6];
        this.imgMsg.setTag(null);
        this.linAddResponse = (LinearLayout) bindings[18];
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.prdialog = (ProgressBar) bindings[12];
        this.profileImage = (CircleImageView) bindings[15];
        this.subHeaderText = (TextView) bindings[7];
        this.subHeaderText.setTag(null);
        this.tempLinUser = (LinearLayout) bindings[3];
        this.tempLinUser.setTag(null);
        this.tvAddress = (TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvNotFound = (TextView) bindings[8];
        this.tvNotFound.setTag(null);
        this.tvTotalReview = (TextView) bindings[17];
        this.tvUserName = (TextView) bindings[4];
        this.tvUserName.setTag(null);
        this.tvtime = (TextView) bindings[1];
        this.tvtime.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass clears or fills every bound view even if
        // setIncident is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending bit 1 is dropped. That loses nothing,
            // because executeBindings tests the mask 3 and value 2 still triggers a full write.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * True from any setIncident or invalidateAll call until the next executeBindings clears the
     * flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 3 is handled, and its value is cast to Incident, so a value of another type
     * throws ClassCastException. Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setIncident((Incident) variable);
                break;
            default:

                variableSet = false;
                break;

        }
        return variableSet;
    }

    /**
     * The field is written outside the lock, and only the flag update is synchronized.
     * notifyPropertyChanged(3) informs listeners, and requestRebind schedules executeBindings.
     */
    public void setIncident(@Nullable Incident incident) {
        this.mIncident = incident;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Incident getIncident() {
        return this.mIncident;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String incidentCreatedDateTime = null;
        boolean reviewIsNull = false;
        String resCount = null;
        String victimName = null;
        String type = null;
        Review review = null;
        String description = null;
        boolean isLost = false;
        String address = null;
        User user = null;
        String userName = null;
        Drawable tagBackground = null;
        boolean temp = false;
        // Snapshot and clear under the lock, so a setIncident arriving while views are written
        // sets bit 1 again and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Incident incident = this.mIncident;
        int reviewVisibility = 0;
        int reviewMessageVisibility = 0;
        // Mask 3 covers both an incident change and a full refresh. If neither bit is set, no view
        // is touched.
        if ((dirtyFlags & 3) != 0) {
            // With a null incident every string stays null and review stays null, so the not-found
            // branch is taken below.
            if (incident != null) {
                review = incident.getLastReview();
                incidentCreatedDateTime = incident.getIncidentCreatedDateTime();
                victimName = incident.getVictimName();
                type = incident.getType();
                resCount = incident.getResCount();
            }
            if (review != null) {
                description = review.getDescription();
                address = review.getAddress();
                user = review.getUser();
            }
            if (review == null) {
                reviewIsNull = true;
            } else {
                reviewIsNull = false;
            }
            // Bit 64 records that a review exists and gates the emptiness test on description
            // further down. Bit 128 records the null-review case.
            if ((dirtyFlags & 3) != 0) {
                if (reviewIsNull) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (type != null) {
                // This is an exact, case-sensitive match, so "Lost" or a null type counts as not
                // lost and gets the blue tag.
                isLost = type.equals("lost");
            } else {
                isLost = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isLost) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (user != null) {
                userName = user.getName();
            }
            // The drawable is resolved through mboundView10, the view that also shows the type
            // text.
            tagBackground = getDrawableFromResource(this.mboundView10, isLost ? R.drawable.tag_red : R.drawable.tag_blue);
        }
        if ((dirtyFlags & 64) != 0) {
            // Only evaluated when a review exists. With no review, temp stays false and the
            // reviewIsNull branch below forces the empty case instead.
            temp = TextUtils.isEmpty(description);
        }
        long j2 = dirtyFlags & 3;
        boolean isDescriptionEmpty = temp;
        if (j2 != 0) {
            // Without a review or its text, the not-found message replaces the review views
            if (reviewIsNull) {
                isDescriptionEmpty = true;
            }
            if (isDescriptionEmpty) {
                dirtyFlags |= 8 | 512;
            } else {
                dirtyFlags |= 4 | 256;
            }
            // Example: a review whose description is "Broken" gives false here, so the review
            // views get 0 (VISIBLE) and tvNotFound gets 8 (GONE). With no review or an empty
            // description, the review views get 4 (INVISIBLE), which keeps their space, and
            // tvNotFound gets 0.
            reviewMessageVisibility = isDescriptionEmpty ? 0 : 8;
            reviewVisibility = isDescriptionEmpty ? 4 : 0;
        }
        // Every bound view is written in one pass, with null values passed straight to the
        // adapters, so a view from a previous incident is overwritten.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.headingText, victimName);
            // The message icon follows the same visibility as the review text and user row.
            this.imgMsg.setVisibility(reviewVisibility);
            ViewBindingAdapter.setBackground(this.mboundView10, tagBackground);
            TextViewBindingAdapter.setText(this.mboundView10, type);
            TextViewBindingAdapter.setText(this.mboundView9, resCount);
            TextViewBindingAdapter.setText(this.subHeaderText, description);
            this.subHeaderText.setVisibility(reviewVisibility);
            this.tempLinUser.setVisibility(reviewVisibility);
            TextViewBindingAdapter.setText(this.tvAddress, address);
            this.tvNotFound.setVisibility(reviewMessageVisibility);
            TextViewBindingAdapter.setText(this.tvUserName, userName);
            TextViewBindingAdapter.setText(this.tvtime, incidentCreatedDateTime);
        }
    }

    @NonNull
    public static ItemMyComplainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyComplainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so the cast holds for this
        // layout.
        return (ItemMyComplainLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_complain_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyComplainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyComplainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_my_complain_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyComplainLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyComplainLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies the layout. A view from any other layout makes the method throw
        // instead of mapping the wrong views.
        if ("layout/item_my_complain_layout_0".equals(view.getTag())) {
            return new ItemMyComplainLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
