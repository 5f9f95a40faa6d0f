/*
 * Binds an Incident to the views of an overdue-item card. The constructor collects the inflated
 * views into fields, and setIncident stores the model, marks it dirty and asks for a rebind.
 * executeBindings later takes the dirty flags under the lock, reads every text from the Incident
 * and its User, and writes them to the text views, choosing a red or blue tag background for the
 * type label. The dirty-flag word is the state shared by setIncident, invalidateAll and
 * executeBindings. Instances come from the static inflate and bind methods, and bind checks the
 * root view tag before it constructs one.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.model.Incident;
import com.dravilin.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemTopOverdueLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding expression to their slot in the bindings
     * array, slots 8 to 15; slots 0 to 7 are filled from views found by their binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cardView;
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
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true before the constructor runs
     * invalidateAll. Afterwards bit 1 means the incident was set and bit 2 means a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Incident mIncident;
    @NonNull
    public final ProgressBar prdialog;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final TextView subHeaderText;
    @NonNull
    public final TextView subHeadingText;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvtime;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLayout, 8);
        sViewsWithIds.put(R.id.prdialog, 9);
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(R.id.subHeadingText, 11);
        sViewsWithIds.put(R.id.profile_image, 12);
        sViewsWithIds.put(R.id.imgCall, 13);
        sViewsWithIds.put(R.id.imgMsg, 14);
        sViewsWithIds.put(R.id.linAddResponse, 15);
    }

    public ItemTopOverdueLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 16 slots, one for each index 0 to 15 used below; the views read from it
        // are cast to the widget types the layout declares.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // The binding tag was needed only for mapBindings to find this view, and clearing it
        // leaves the tag free for other code; the same holds for each setTag(null) below.
        this.cardView.setTag(null);
        this.headingText = (TextView) bindings[2];
        this.headingText.setTag(null);
        this.image = (ImageView) bindings[10];
        this.imgCall = (ImageView) bindings[13];
        this.imgLayout = (RelativeLayout) bindings[8];
        this.imgMsg = (ImageView) bindings[14];
        this.linAddResponse = (LinearLayout) bindings[15];
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.prdialog = (ProgressBar) bindings[9];
        this.profileImage = (CircleImageView) bindings[12];
        this.subHeaderText = (TextView) bindings[3];
        this.subHeaderText.setTag(null);
        this.subHeadingText = (TextView) bindings[11];
        this.tvAddress = (TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvUserName = (TextView) bindings[4];
        this.tvUserName.setTag(null);
        this.tvtime = (TextView) bindings[1];
        this.tvtime.setTag(null);
        setRootTag(root);
        // Schedules a first executeBindings so the views are written even if no Incident is ever
        // set, in which case every text becomes null and the type tag is blue.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns bit 2 instead of ORing it in, and mask 3 covers bit 2, so the next
            // executeBindings rewrites every bound view.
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
     * Only variable id 3 is accepted; it goes to setIncident and the method returns true. Any
     * other id is ignored and returns false. A value for id 3 that is not an Incident throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        if (3 == variableId) {
            setIncident((Incident) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setIncident(@Nullable Incident Incident) {
        // The view update is deferred: bit 1 plus requestRebind lets executeBindings do the work,
        // so several calls before a pass runs produce a single pass that uses the last value.
        this.mIncident = Incident;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells registered property listeners that id 3 changed, in addition to the rebind
        // requested next.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Incident getIncident() {
        return this.mIncident;
    }

    protected void executeBindings() {
        boolean isLost = false;
        long dirtyFlags;
        Incident incident;
        String description = null;
        String userName = null;
        String address = null;
        String createdDateTime = null;
        String victimName = null;
        String resCount = null;
        Drawable typeBackground = null;
        String type = null;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a setIncident that arrives
            // during this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        incident = this.mIncident;
        // Mask 3 matches both bit 1 (setIncident) and bit 2 (invalidateAll), so either one
        // rebuilds all values.
        if ((dirtyFlags & 3) != 0) {
            User user = null;
            // With a null incident every string stays null and the views are cleared; type is then
            // null, isLost stays false and the tag is blue.
            if (incident != null) {
                description = incident.getDescription();
                createdDateTime = incident.getIncidentCreatedDateTime();
                victimName = incident.getVictimName();
                address = incident.getAddress();
                type = incident.getType();
                resCount = incident.getResCount();
                user = incident.getUser();
            }
            if (type != null) {
                // The match is exact and case-sensitive: "lost" gives the red tag, but "Lost" or "
                // lost" gives blue.
                isLost = type.equals("lost");
            }
            if ((dirtyFlags & 3) != 0) {
                if (isLost) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // userName stays null when either the incident or its user is null.
            if (user != null) {
                userName = user.getName();
            }
            // "lost" incidents get a red tag, all others a blue one
            typeBackground = getDrawableFromResource(this.mboundView7, isLost ? R.drawable.tag_red : R.drawable.tag_blue);
        }
        // Views are written only when a relevant bit was set. The mboundView7 label gets both the
        // chosen background and the type text.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.headingText, victimName);
            TextViewBindingAdapter.setText(this.mboundView6, resCount);
            ViewBindingAdapter.setBackground(this.mboundView7, typeBackground);
            TextViewBindingAdapter.setText(this.mboundView7, type);
            TextViewBindingAdapter.setText(this.subHeaderText, description);
            TextViewBindingAdapter.setText(this.tvAddress, address);
            TextViewBindingAdapter.setText(this.tvUserName, userName);
            TextViewBindingAdapter.setText(this.tvtime, createdDateTime);
        }
    }

    @NonNull
    public static ItemTopOverdueLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTopOverdueLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding. With attachToRoot true the
        // view is added to root; otherwise root only supplies layout parameters.
        return (ItemTopOverdueLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_top_overdue_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTopOverdueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTopOverdueLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root view gets no layout parameters from a parent; bind then
        // checks its tag.
        return bind(inflater.inflate(R.layout.item_top_overdue_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTopOverdueLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTopOverdueLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's tag string is accepted. Any other tag,
        // including null, throws RuntimeException with the tag that was found.
        if ("layout/item_top_overdue_layout_0".equals(view.getTag())) {
            return new ItemTopOverdueLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0 to super), so a field change
        // never triggers a rebind here.
        return false;
    }
}
