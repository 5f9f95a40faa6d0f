/*
 * Fills a closed-incident card's seven text views from one Incident and exposes the image, call,
 * message and add-response views for the caller to wire up. Every inflate and bind path ends in
 * the constructor, which places thirteen slots, clears the tags of the bound views and calls
 * invalidateAll. setIncident and setVariable store the incident, set dirty bit 1 and request a
 * rebind. executeBindings copies and zeroes the flags under the lock, then reads every value from
 * the incident and its User in one pass. It also picks the tag background from the type, and
 * writes all seven texts and the background together.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.model.Incident;
import com.dravilin.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one closed Incident to a list card: creation time, victim name, description, reporter
 * name, address, response count and the type tag. The adapter sets the images and click actions
 * through the public fields.
 */
public class ItemRecentCloseLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView imgCall;
    @NonNull
    public final ImageView imgMsg;
    @NonNull
    public final LinearLayout linAddResponse;
    /**
     * Stays -1 until invalidateAll sets 2. Bit value 1 means a new incident and bit value 2 means
     * a full rebind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Incident mIncident;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final CircleImageView profileImage;

    static {
        // Slots 1 to 7 are the views filled from the incident; slots 8 to 12 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.profile_image, 9);
        sViewsWithIds.put(R.id.imgCall, 10);
        sViewsWithIds.put(R.id.imgMsg, 11);
        sViewsWithIds.put(R.id.linAddResponse, 12);
    }

    public ItemRecentCloseLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots, indexes 0 to 12. Indexes 0 to 7 are tagged bound views and 8 to 12 come
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[8];
        this.imgCall = (ImageView) bindings[10];
        this.imgMsg = (ImageView) bindings[11];
        this.linAddResponse = (LinearLayout) bindings[12];
        this.mboundView0 = (CardView) bindings[0];
        // Each bound view's tag was only a marker for mapBindings, so it is cleared once the view
        // is placed. The views found by id keep their tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.profileImage = (CircleImageView) bindings[9];
        // Stores this binding on the root view so that DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        // Forces a first pass, so the texts are written and the tag gets its blue background even
        // before an incident is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending incident bit; mask 3 in executeBindings handles both bits
            // alike.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Only variable id 3 (incident) is accepted; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // A non-null value of another type throws ClassCastException. A null value clears
            // every text on the next pass.
            setIncident((Incident) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIncident(@Nullable Incident incident) {
        // Only the dirty bit is written under the lock, not the field.
        this.mIncident = incident;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners are told about the change under id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Incident getIncident() {
        return this.mIncident;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean isLost = false;
        String createdDateTime = null;
        String victimName = null;
        String description = null;
        String userName = null;
        String address = null;
        String resCount = null;
        String type = null;
        Drawable typeBackground = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing in the same locked step as the copy means an incident set during this pass
            // sets a new bit and causes another pass.
            this.mDirtyFlags = 0;
        }
        // The field is read once, so every view is filled from the same incident.
        Incident incident = this.mIncident;
        // Mask 3 is bit 1 (incident set) or bit 2 (invalidateAll).
        if ((dirtyFlags & 3) != 0) {
            // The user is reset on each pass, so a null incident or a null user clears the
            // reporter name.
            User user = null;
            if (incident != null) {
                createdDateTime = incident.getIncidentCreatedDateTime();
                victimName = incident.getVictimName();
                description = incident.getDescription();
                address = incident.getAddress();
                resCount = incident.getResCount();
                type = incident.getType();
                user = incident.getUser();
            }
            if (user != null) {
                // A user whose name is null also clears the reporter text.
                userName = user.getName();
            }
            // Exact match: "lost" gets the red tag, anything else (or null) the blue one.
            if (type != null) {
                isLost = type.equals("lost");
            }
            // The drawable is loaded through mboundView7's resources. Example: type "lost" gives
            // tag_red, while "Lost", "found" or null give tag_blue.
            typeBackground = getDrawableFromResource(this.mboundView7, isLost ? R.drawable.tag_red : R.drawable.tag_blue);
        }
        // When neither bit is set, no text or background is touched.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, createdDateTime);
            TextViewBindingAdapter.setText(this.mboundView2, victimName);
            TextViewBindingAdapter.setText(this.mboundView3, description);
            TextViewBindingAdapter.setText(this.mboundView4, userName);
            TextViewBindingAdapter.setText(this.mboundView5, address);
            TextViewBindingAdapter.setText(this.mboundView6, resCount);
            // The background and the text of mboundView7 always change together, so the colour
            // matches the type shown.
            ViewBindingAdapter.setBackground(this.mboundView7, typeBackground);
            // The raw type string is shown as is; a null type clears the tag's text but still gets
            // the blue background.
            TextViewBindingAdapter.setText(this.mboundView7, type);
        }
    }

    @NonNull
    public static ItemRecentCloseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecentCloseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the card is added to root; the result is cast to this binding
        // type.
        return (ItemRecentCloseLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_recent_close_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRecentCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecentCloseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.item_recent_close_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRecentCloseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecentCloseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or a view with no tag,
        // ends in the exception.
        if ("layout/item_recent_close_layout_0".equals(view.getTag())) {
            return new ItemRecentCloseLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing here requests a rebind.
        return false;
    }
}
