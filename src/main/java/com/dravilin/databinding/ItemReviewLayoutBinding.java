/*
 * Holds the views of one inflated review row and writes the review's user name, date-time and
 * description into three text views. The constructor places the layout's views into a 12-slot
 * array, keeps them in fields and calls invalidateAll so that the first rebind fills the texts.
 * setReview stores the review, sets dirty bit 1 and requests a rebind. executeBindings later takes
 * and clears the flags under the lock, reads the review once and rewrites all three texts whenever
 * either dirty bit is set. The static inflate and bind methods create instances, and bind refuses
 * a view that lacks this layout's tag.
 */
package com.dravilin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.model.Review;
import com.dravilin.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one Review to a review row: the reviewer's name, the review time and the description. The
 * adapter sets the location, photo, attachments, option button, background and dividers through
 * the public fields.
 */
public class ItemReviewLayoutBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block; mapBindings uses it to put each view carrying one of these
     * ids into the slot given.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView btnCall;
    @NonNull
    public final ImageView btnOption;
    @NonNull
    public final ImageView imgMsg;
    /**
     * Starts as -1L, with every bit set, so hasPendingBindings is true even before the
     * constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Written outside the lock in setReview and read once per pass in executeBindings.
     */
    @Nullable
    private Review mReview;
    /**
     * Slot 1 receives the reviewer's name.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Slot 2 receives the review date-time string exactly as the model returns it.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Slot 3 receives the description.
     */
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final CircleImageView profileImage;
    /**
     * Slot 0, the layout's root view.
     */
    @NonNull
    public final RelativeLayout relMain;
    @NonNull
    public final RecyclerView rvReviewsAttachment;
    @NonNull
    public final TextView tvlocation;
    @NonNull
    public final View viewBottom;
    @NonNull
    public final View viewBottomFull;

    static {
        // Slots 1 to 3 are the views filled from the review; slots 4 to 11 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 4);
        sViewsWithIds.put(R.id.btnOption, 5);
        sViewsWithIds.put(R.id.tvlocation, 6);
        sViewsWithIds.put(R.id.btnCall, 7);
        sViewsWithIds.put(R.id.imgMsg, 8);
        sViewsWithIds.put(R.id.rvReviewsAttachment, 9);
        sViewsWithIds.put(R.id.viewBottom, 10);
        sViewsWithIds.put(R.id.viewBottomFull, 11);
    }

    public ItemReviewLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // 12 is the total slot count: the root, the three bound texts and the eight views found by
        // id.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnCall = (ImageView) bindings[7];
        this.btnOption = (ImageView) bindings[5];
        this.imgMsg = (ImageView) bindings[8];
        this.mboundView1 = (TextView) bindings[1];
        // Clears the tag that mapBindings used to find this view, so the tag is free afterwards.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.profileImage = (CircleImageView) bindings[4];
        this.relMain = (RelativeLayout) bindings[0];
        this.relMain.setTag(null);
        this.rvReviewsAttachment = (RecyclerView) bindings[9];
        this.tvlocation = (TextView) bindings[6];
        this.viewBottom = (View) bindings[10];
        this.viewBottomFull = (View) bindings[11];
        // Records this binding on the root so that DataBindingUtil can find it again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 2 rather than OR-ing it in. Bit 2 alone still passes the mask in executeBindings, so
     * the texts are rewritten from whatever review is current.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Stays true while any dirty bit is set, including the initial -1 before the first
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Only variable id 5 (review) is accepted; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            // Throws ClassCastException if the variable is not a Review; null is accepted and
            // clears the texts on the next bind.
            setReview((Review) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The texts do not change in this call; they change only when the requested rebind runs
     * executeBindings.
     */
    public void setReview(@Nullable Review review) {
        this.mReview = review;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 5 is the same id that setVariable accepts for the review.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public Review getReview() {
        return this.mReview;
    }

    /**
     * For example, right after construction the flags are 2, and 2 & 3 is 2, so the pass runs;
     * mReview is still null, so all three texts are set to null.
     */
    protected void executeBindings() {
        long dirtyFlags;
        String userName = null;
        String reviewDateTime = null;
        String description = null;
        synchronized (this) {
            // Taking the snapshot and clearing it together under the lock means a setReview
            // arriving during this pass sets a fresh bit and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so that one pass uses a single review, even if setReview replaces
        // it meanwhile.
        Review review = this.mReview;
        // Mask 3 is bit 1 (review set) or bit 2 (invalidateAll). A null review or user clears the
        // texts.
        if ((dirtyFlags & 3) != 0) {
            User user = null;
            if (review != null) {
                reviewDateTime = review.getReviewDateTime();
                description = review.getDescription();
                user = review.getUser();
            }
            if (user != null) {
                userName = user.getName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userName);
            TextViewBindingAdapter.setText(this.mboundView2, reviewDateTime);
            TextViewBindingAdapter.setText(this.mboundView3, description);
        }
    }

    @NonNull
    public static ItemReviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id decides which binding class DataBindingUtil creates, which makes the cast
        // hold for this layout.
        return (ItemReviewLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_review_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached (no parent, not attached) and then goes through bind, so the tag check
        // applies here as well.
        return bind(inflater.inflate(R.layout.item_review_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemReviewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReviewLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and ends in the
        // RuntimeException below.
        if ("layout/item_review_layout_0".equals(view.getTag())) {
            return new ItemReviewLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observed fields.
        return false;
    }
}
