/*
 * Binds an Incident to the skeleton card layout, filling only the response count, a type tag
 * coloured by the incident type, the review description and visibility. setIncident and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings snapshots those bits, derives values from the incident and its last review, and
 * writes them to the views. The heading, time, profile image, call icon and total-review views are
 * only looked up by id and exposed, never written here. The inflate and bind factories build
 * instances after checking the root view tag.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.model.Incident;
import com.dravilin.model.Review;

public class ItemMyComplainLayoutSkeletonBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 13, including headingText and tvtime, which this class exposes
     * but never fills.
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
    public final ImageView imgCall;
    @NonNull
    public final RelativeLayout imgLayout;
    @NonNull
    public final LinearLayout linAddResponse;
    @Nullable
    private Incident mIncident;
    /**
     * Bit 1 marks a changed incident and bit 2 a full refresh. The initial -1 is replaced by 2 in
     * the constructor through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final View profileImage;
    @NonNull
    public final TextView subHeaderText;
    @NonNull
    public final LinearLayout tempLinUser;
    @NonNull
    public final TextView tvNotFound;
    @NonNull
    public final TextView tvTotalReview;
    @NonNull
    public final TextView tvtime;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLayout, 6);
        sViewsWithIds.put(R.id.dataLayout, 7);
        sViewsWithIds.put(R.id.tvtime, 8);
        sViewsWithIds.put(R.id.headingText, 9);
        sViewsWithIds.put(R.id.profile_image, 10);
        sViewsWithIds.put(R.id.imgCall, 11);
        sViewsWithIds.put(R.id.tvTotalReview, 12);
        sViewsWithIds.put(R.id.linAddResponse, 13);
    }

    public ItemMyComplainLayoutSkeletonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Allocates 14 slots: slot 0 is the root card, slots 1 to 5 are the bound views, and slots
        // 6 to 13 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.dataLayout = (LinearLayout) bindings[7];
        this.headingText = (TextView) bindings[9];
        this.imgCall = (ImageView) bindings[11];
        this.imgLayout = (RelativeLayout) bindings[6];
        this.linAddResponse = (LinearLayout) bindings[13];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Held as a plain View, unlike the circular image view used in
        // ItemMyComplainLayoutBinding.
        this.profileImage = (View) bindings[10];
        this.subHeaderText = (TextView) bindings[2];
        this.subHeaderText.setTag(null);
        this.tempLinUser = (LinearLayout) bindings[1];
        this.tempLinUser.setTag(null);
        this.tvNotFound = (TextView) bindings[3];
        this.tvNotFound.setTag(null);
        this.tvTotalReview = (TextView) bindings[12];
        this.tvtime = (TextView) bindings[8];
        setRootTag(root);
        // Forces the first pass to write every bound view before any incident is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which is enough because executeBindings only checks
            // whether either of the two low bits is set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings resets the flags to zero.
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
     * Id 3 is the only accepted variable and is cast to Incident. Any other id returns false and
     * leaves the binding unchanged.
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
     * The incident is stored outside the lock, and only the flag update is synchronized before
     * listeners are notified with id 3 and a rebind is requested.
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
        String type = null;
        boolean reviewIsNull = false;
        String resCount = null;
        String description = null;
        boolean isLost = false;
        int tagColor = 0;
        boolean temp = false;
        // Reading and clearing the flags together means a setIncident call during view writes
        // schedules a fresh pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Incident incident = this.mIncident;
        int reviewVisibility = 0;
        int reviewMessageVisibility = 0;
        // Nothing is recomputed or written unless bit 1 or bit 2 is set.
        if ((dirtyFlags & 3) != 0) {
            // The review is local here, and only its description is read. User and address are not
            // shown by this layout.
            Review review = null;
            if (incident != null) {
                review = incident.getLastReview();
                type = incident.getType();
                resCount = incident.getResCount();
            }
            if (review != null) {
                description = review.getDescription();
            }
            if (review == null) {
                reviewIsNull = true;
            }
            // Bit 64 marks that a review exists and enables the description emptiness test below.
            // Bit 128 marks a missing review.
            if ((dirtyFlags & 3) != 0) {
                if (reviewIsNull) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (type != null) {
                // Case-sensitive, so only exactly "lost" selects color_lost. A null or differently
                // cased type selects color_found.
                isLost = type.equals("lost");
            }
            if ((dirtyFlags & 3) != 0) {
                if (isLost) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            TextView textView = this.mboundView5;
            int i = isLost ? R.color.color_lost : R.color.color_found;
            // The colour is resolved against mboundView5, the tag text view, and is later turned
            // into a ColorDrawable for its background.
            tagColor = getColorFromResource(textView, i);
        }
        if ((dirtyFlags & 64) != 0) {
            // Skipped when no review exists. In that case reviewIsNull forces the empty branch
            // just after.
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
            // Example: a review with description "Noise" gives 8 (GONE) for tvNotFound and 0
            // (VISIBLE) for the review views. A missing review or blank text gives 0 for
            // tvNotFound and 4 (INVISIBLE) for the review views.
            reviewMessageVisibility = isDescriptionEmpty ? 0 : 8;
            reviewVisibility = isDescriptionEmpty ? 4 : 0;
        }
        // Writes all five bound views at once, passing nulls through, so a null incident blanks
        // the count, type and description.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, resCount);
            ViewBindingAdapter.setBackground(this.mboundView5, Converters.convertColorToDrawable(tagColor));
            TextViewBindingAdapter.setText(this.mboundView5, type);
            TextViewBindingAdapter.setText(this.subHeaderText, description);
            this.subHeaderText.setVisibility(reviewVisibility);
            this.tempLinUser.setVisibility(reviewVisibility);
            this.tvNotFound.setVisibility(reviewMessageVisibility);
        }
    }

    @NonNull
    public static ItemMyComplainLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyComplainLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding registered for the skeleton layout, so the cast
        // matches.
        return (ItemMyComplainLayoutSkeletonBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_complain_layout_skeleton, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyComplainLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyComplainLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then bind validates the root tag.
        return bind(inflater.inflate(R.layout.item_my_complain_layout_skeleton, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyComplainLayoutSkeletonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyComplainLayoutSkeletonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for the skeleton layout is accepted. Any other view throws
        // RuntimeException.
        if ("layout/item_my_complain_layout_skeleton_0".equals(view.getTag())) {
            return new ItemMyComplainLayoutSkeletonBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
