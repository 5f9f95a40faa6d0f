/*
 * Binds an incident detail layout to one com.dravilin.model.Incident. setIncident stores the
 * incident, sets bit 0x1 and schedules a rebind. executeBindings later snapshots the flags, reads
 * the incident and its user once, and derives display values such as a dash for empty fields, red
 * or blue tag drawables and a hidden contact row. It then writes those values to the views and
 * runs the included progress binding. Higher flag bits record which side of each condition was
 * taken, so the height string is formatted only when it will be shown.
 */
package com.dravilin.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dravilin.R;

public class FragmentComplainDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 28 slots in total. The progress include belongs to the view in slot 1, and its
        // binding is placed in slot 16.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1,
            new String[] {"layout_progress_bottom"},
            new int[] {16},
            new int[] {com.dravilin.R.layout.layout_progress_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 17 to 27 are views found only by id, with no bound expression, and each becomes a
        // public field the caller can use directly.
        sViewsWithIds.put(com.dravilin.R.id.profile_image, 17);
        sViewsWithIds.put(com.dravilin.R.id.imgCall, 18);
        sViewsWithIds.put(com.dravilin.R.id.imgMsg, 19);
        sViewsWithIds.put(com.dravilin.R.id.tvContact, 20);
        sViewsWithIds.put(com.dravilin.R.id.imgCallSecond, 21);
        sViewsWithIds.put(com.dravilin.R.id.imgMsgSecond, 22);
        sViewsWithIds.put(com.dravilin.R.id.tvContactSecond, 23);
        sViewsWithIds.put(com.dravilin.R.id.tvLblHappen, 24);
        sViewsWithIds.put(com.dravilin.R.id.relIncidentAddress, 25);
        sViewsWithIds.put(com.dravilin.R.id.imgIncidentLocation, 26);
        sViewsWithIds.put(com.dravilin.R.id.btnClose, 27);
    }
    @NonNull
    public final android.widget.Button btnClose;
    @NonNull
    public final android.widget.ImageView imgCall;
    @NonNull
    public final android.widget.ImageView imgCallSecond;
    @NonNull
    public final android.widget.ImageView imgIncidentLocation;
    @NonNull
    public final android.widget.ImageView imgMsg;
    @NonNull
    public final android.widget.ImageView imgMsgSecond;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    @NonNull
    public final android.widget.RelativeLayout relIncidentAddress;
    @NonNull
    public final com.dravilin.customView.ExpandableTextView subHeaderText;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvContact;
    @NonNull
    public final android.widget.TextView tvContactSecond;
    @NonNull
    public final android.widget.TextView tvIncidentAdd;
    @NonNull
    public final android.widget.TextView tvIncidentTime;
    @NonNull
    public final android.widget.TextView tvLblHappen;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvUserNameSecond;
    @NonNull
    public final android.widget.TextView tvtime;
    /**
     * The mboundView fields are views with bound expressions but no id, kept private because only
     * executeBindings writes to them.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.dravilin.databinding.LayoutProgressBottomBinding mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * The incident may be null, and in that case every derived value falls back to its null or
     * empty branch.
     */
    @Nullable
    private com.dravilin.model.Incident mIncident;

    /**
     * Starting at -1 keeps every bit set until invalidateAll in the constructor narrows the flags
     * to 0x2.
     */
    private long mDirtyFlags = -1L;
    public FragmentComplainDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields are reserved, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.btnClose = (android.widget.Button) bindings[27];
        this.imgCall = (android.widget.ImageView) bindings[18];
        this.imgCallSecond = (android.widget.ImageView) bindings[21];
        this.imgIncidentLocation = (android.widget.ImageView) bindings[26];
        this.imgMsg = (android.widget.ImageView) bindings[19];
        this.imgMsgSecond = (android.widget.ImageView) bindings[22];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each view with a bound expression has its layout tag cleared once it is mapped. Id-only
        // views such as the image views are left as they are.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.dravilin.databinding.LayoutProgressBottomBinding) bindings[16];
        // Linking the progress binding lets it be invalidated and executed together with this one.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.profileImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[17];
        this.relIncidentAddress = (android.widget.RelativeLayout) bindings[25];
        this.subHeaderText = (com.dravilin.customView.ExpandableTextView) bindings[8];
        this.subHeaderText.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[4];
        this.tvAddress.setTag(null);
        this.tvContact = (android.widget.TextView) bindings[20];
        this.tvContactSecond = (android.widget.TextView) bindings[23];
        this.tvIncidentAdd = (android.widget.TextView) bindings[11];
        this.tvIncidentAdd.setTag(null);
        this.tvIncidentTime = (android.widget.TextView) bindings[10];
        this.tvIncidentTime.setTag(null);
        this.tvLblHappen = (android.widget.TextView) bindings[24];
        this.tvStatus = (android.widget.TextView) bindings[2];
        this.tvStatus.setTag(null);
        this.tvUserName = (android.widget.TextView) bindings[3];
        this.tvUserName.setTag(null);
        this.tvUserNameSecond = (android.widget.TextView) bindings[6];
        this.tvUserNameSecond.setTag(null);
        this.tvtime = (android.widget.TextView) bindings[7];
        this.tvtime.setTag(null);
        setRootTag(root);
        // This call sets the 0x2 flag, so the first pass writes every view even if setIncident is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also rewrites the included progress
        // layout.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending only in the progress binding also makes this binding report pending
        // work.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the incident id is accepted. Any other id returns false and stores nothing, so the
        // caller can tell the variable was not used.
        boolean variableSet = true;
        // 3 is the id of the "incident" variable
        if (3 == variableId) {
            setIncident((com.dravilin.model.Incident) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views are not updated inside this call. Setting bit 0x1 and requesting a rebind makes the
     * next binding pass read this incident.
     */
    public void setIncident(@Nullable com.dravilin.model.Incident Incident) {
        this.mIncident = Incident;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that the incident property changed, before the rebind
        // runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.dravilin.model.Incident getIncident() {
        return mIncident;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so later changes inside an Incident object do not
        // reach the views until setIncident or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setIncident call during this
            // pass sets bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactNumber2 = null;
        java.lang.String complaxion = null;
        java.lang.String description = null;
        java.lang.String gender = null;
        // The pass works on a local copy of the incident, so all derived values come from the same
        // object even if setIncident runs meanwhile.
        com.dravilin.model.Incident incident = mIncident;
        boolean complaxionIsEmptyJavaLangStringBoolean = false;
        java.lang.String height = null;
        java.lang.String tvPersonalInfoAndroidStringStrAgeYearsAge = null;
        boolean incidentStatusEqualsOpenBoolean = false;
        java.lang.String tvLostDescriptionAndroidStringStrHeightHeightHeightHeightIncidentHeight = null;
        boolean contactNumberIsEmptyContactNumber2Boolean = false;
        java.lang.String incidentIncidentCreatedDateTime = null;
        java.lang.String incidentAddress = null;
        java.lang.String age = null;
        boolean heightIsEmptyJavaLangStringBoolean = false;
        java.lang.String incidentDateTime = null;
        android.graphics.drawable.Drawable typeEqualsLostTvListItemLostLblDrawableTagRedRevTvListItemLostLblDrawableTagBlueRev = null;
        java.lang.String contactPerson2 = null;
        boolean typeEqualsLostComTunsamiUtilsConstantsStrTypeLOST = false;
        android.graphics.drawable.Drawable statusEqualsOPENTvStatusLblDrawableTagRedRevTvStatusLblDrawableTagBlueRev = null;
        com.dravilin.model.User incidentUser = null;
        java.lang.String status = null;
        boolean heightEqualsZeroBoolean = false;
        java.lang.String userName = null;
        java.lang.String userAddress = null;
        boolean contactPerson2IsEmptyContactPerson2Boolean = false;
        java.lang.String complaxionJavaLangObjectNullAndroidStringStrDashIncidentComplaxionIncidentCom = null;
        java.lang.String type = null;
        boolean heightJavaLangObjectNullJavaLangStringAndroidStringStrDash = false;
        java.lang.String userNameContactPerson2IsEmptyUserNameContactPerson2 = null;
        int contactNumberIsEmptyContactNumber2ViewGONEViewVISIBLE = 0;
        java.lang.String tvheightEqualsZeroAndroidStringStrDashAndroidStringStrHe = null;

        // Bits 0x1 and 0x2 mean the incident was set or everything was invalidated. All the bits
        // above them are added only inside this method.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null incident every field stays null. TextUtils.isEmpty then treats each
                // one as empty, so the dash and hidden-row branches are taken.
                if (incident != null) {
                    // read incident.status
                    status = incident.getStatus();
                    // read incident.complaxion
                    complaxion = incident.getComplaxion();
                    // read incident.description
                    description = incident.getDescription();
                    // read incident.gender
                    gender = incident.getGender();
                    // read incident.height
                    height = incident.getHeight();
                    // read incident.incidentCreatedDateTime
                    incidentIncidentCreatedDateTime = incident.getIncidentCreatedDateTime();
                    // read incident.address
                    incidentAddress = incident.getAddress();
                    // read incident.contactNumber2
                    contactNumber2 = incident.getContactNumber2();
                    // read incident.contactPerson2
                    contactPerson2 = incident.getContactPerson2();
                    // read incident.type
                    type = incident.getType();
                    // read incident.user
                    incidentUser = incident.getUser();
                    // read incident.age
                    age = incident.getAge();
                    // read incident.incidentDateTime
                    incidentDateTime = incident.getIncidentDateTime();
                }


                // The comparison ignores case, so "OPEN" counts as open. A null status stays false
                // and gets the blue tag.
                if (status != null) {
                    // read incident.status.equalsIgnoreCase("open")
                    incidentStatusEqualsOpenBoolean = status.equalsIgnoreCase("open");
                }
            // Bit 0x200 records an open status and 0x100 records any other status.
            if((dirtyFlags & 0x3L) != 0) {
                if(incidentStatusEqualsOpenBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read TextUtils.isEmpty(incident.complaxion)
                complaxionIsEmptyJavaLangStringBoolean = android.text.TextUtils.isEmpty(complaxion);
                // read TextUtils.isEmpty(incident.height)
                heightIsEmptyJavaLangStringBoolean = android.text.TextUtils.isEmpty(height);
                // read TextUtils.isEmpty(contactNumber2)
                contactNumberIsEmptyContactNumber2Boolean = android.text.TextUtils.isEmpty(contactNumber2);
                // read TextUtils.isEmpty(contactPerson2)
                contactPerson2IsEmptyContactPerson2Boolean = android.text.TextUtils.isEmpty(contactPerson2);
                // read getResources().getString(R.string.str_age_years, incident.age)
                tvPersonalInfoAndroidStringStrAgeYearsAge = mboundView13.getResources().getString(R.string.str_age_years, age);
            // Bit 0x800 records an empty complaxion and 0x400 a non-empty one.
            if((dirtyFlags & 0x3L) != 0) {
                if(complaxionIsEmptyJavaLangStringBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Bit 0x2000 records an empty height and 0x1000 a non-empty one. Bit 0x1000 is what
            // later allows the "0" comparison.
            if((dirtyFlags & 0x3L) != 0) {
                if(heightIsEmptyJavaLangStringBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Bit 0x8000 records an empty or null contactNumber2, which hides the contact row, and
            // 0x4000 records a present one.
            if((dirtyFlags & 0x3L) != 0) {
                if(contactNumberIsEmptyContactNumber2Boolean) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // Bit 0x80 records an empty contactPerson2, which switches to the user's name, and
            // 0x40 records a present one.
            if((dirtyFlags & 0x3L) != 0) {
                if(contactPerson2IsEmptyContactPerson2Boolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // This comparison is case-sensitive, so "Lost" gives false and gets the blue tag,
                // while only "lost" gets red.
                if (type != null) {
                    // read incident.type.equals("lost")
                    typeEqualsLostComTunsamiUtilsConstantsStrTypeLOST = type.equals("lost");
                }
            // Bit 0x8 records a lost type and 0x4 any other type.
            if((dirtyFlags & 0x3L) != 0) {
                if(typeEqualsLostComTunsamiUtilsConstantsStrTypeLOST) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // A null user leaves userName and userAddress null, so tvUserName and tvAddress
                // are cleared, as is tvUserNameSecond when contactPerson2 is empty.
                if (incidentUser != null) {
                    // read incident.user.address
                    userAddress = incidentUser.getAddress();
                    // read incident.user.name
                    userName = incidentUser.getName();
                }

                // The red tag_red_rev background is used only for an open status, and every other
                // status, null included, gets tag_blue_rev.
                if (!(incidentStatusEqualsOpenBoolean)) {
                    // read @drawable/tag_blue_rev
                    statusEqualsOPENTvStatusLblDrawableTagRedRevTvStatusLblDrawableTagBlueRev = getDrawableFromResource(tvStatus, R.drawable.tag_blue_rev);
                } else {
                    // read @drawable/tag_red_rev
                    statusEqualsOPENTvStatusLblDrawableTagRedRevTvStatusLblDrawableTagBlueRev = getDrawableFromResource(tvStatus, R.drawable.tag_red_rev);
                }

                // read contactNumber2.isEmpty() ? 8 : 0
                contactNumberIsEmptyContactNumber2ViewGONEViewVISIBLE = contactNumberIsEmptyContactNumber2Boolean ? 8 : 0;

                // The type label uses the same red and blue choice, keyed on a lost type, and is
                // loaded against mboundView9.
                if (!(typeEqualsLostComTunsamiUtilsConstantsStrTypeLOST)) {
                    // read @drawable/tag_blue_rev
                    typeEqualsLostTvListItemLostLblDrawableTagRedRevTvListItemLostLblDrawableTagBlueRev = getDrawableFromResource(mboundView9, R.drawable.tag_blue_rev);
                } else {
                    // read @drawable/tag_red_rev
                    typeEqualsLostTvListItemLostLblDrawableTagRedRevTvListItemLostLblDrawableTagBlueRev = getDrawableFromResource(mboundView9, R.drawable.tag_red_rev);
                }
        }

        // the "0" check is only needed when the height is not empty
        if ((dirtyFlags & 0x1000L) != 0 && height != null) {
                // read incident.height.equals("0")
                heightEqualsZeroBoolean = height.equals("0");
        }

        // For example, a contactPerson2 of "" with a user name of "Sam" shows "Sam" in
        // tvUserNameSecond, while a non-empty contactPerson2 is shown as it is. An empty
        // complaxion shows the str_dash resource.
        if ((dirtyFlags & 0x3L) != 0) {

                // read incident.contactPerson2.isEmpty() ? incident.user.name : incident.contactPerson2
                userNameContactPerson2IsEmptyUserNameContactPerson2 = contactPerson2IsEmptyContactPerson2Boolean ? userName : contactPerson2;

                // read incident.complaxion.isEmpty() ? getString(R.string.str_dash) : incident.complaxion
                complaxionJavaLangObjectNullAndroidStringStrDashIncidentComplaxionIncidentCom = complaxionIsEmptyJavaLangStringBoolean ? mboundView15.getResources().getString(R.string.str_dash) : complaxion;

                // read incident.height.isEmpty() ? true : incident.height.equals("0")
                heightJavaLangObjectNullJavaLangStringAndroidStringStrDash = heightIsEmptyJavaLangStringBoolean ? true : heightEqualsZeroBoolean;
            // Bit 0x20 marks the height to be shown as a dash and 0x10 marks it to be formatted.
            // Only bit 0x10 is read afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(heightJavaLangObjectNullJavaLangStringAndroidStringStrDash) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // The str_height resource is formatted only when the height is neither empty nor "0". For
        // a height of "170" the string is built here, and for "" or "0" it is skipped.
        if ((dirtyFlags & 0x10L) != 0) {
                // read getResources().getString(R.string.str_height, incident.height)
                tvLostDescriptionAndroidStringStrHeightHeightHeightHeightIncidentHeight = mboundView14.getResources().getString(R.string.str_height, height);
        }

        // Tracing the cases: "0" is not empty, so 0x1000 is set, the equals test is true, bit 0x20
        // is set and the dash is shown. "" is empty, so the dash is chosen without the "0" test.
        // "170" takes the formatted string from the step above.
        if ((dirtyFlags & 0x3L) != 0) {
                // dash for an empty or zero height, otherwise the formatted height
                tvheightEqualsZeroAndroidStringStrDashAndroidStringStrHe = heightJavaLangObjectNullJavaLangStringAndroidStringStrDash ? mboundView14.getResources().getString(R.string.str_dash) : tvLostDescriptionAndroidStringStrHeightHeightHeightHeightIncidentHeight;
        }


        // Every bound view is written whenever bit 0x1 or 0x2 is set, and no view is written from
        // a single changed field alone.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, gender);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, tvPersonalInfoAndroidStringStrAgeYearsAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, tvheightEqualsZeroAndroidStringStrDashAndroidStringStrHe);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, complaxionJavaLangObjectNullAndroidStringStrDashIncidentComplaxionIncidentCom);
            // The value 8 is View.GONE and hides the contact row when contactNumber2 is null or
            // empty. The value 0 is View.VISIBLE.
            this.mboundView5.setVisibility(contactNumberIsEmptyContactNumber2ViewGONEViewVISIBLE);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, typeEqualsLostTvListItemLostLblDrawableTagRedRevTvListItemLostLblDrawableTagBlueRev);
            // The raw type string is shown as the label text, whatever its case, even though only
            // lowercase "lost" selects the red background.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, type);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subHeaderText, description);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, userAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIncidentAdd, incidentAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIncidentTime, incidentDateTime);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvStatus, statusEqualsOPENTvStatusLblDrawableTagRedRevTvStatusLblDrawableTagBlueRev);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userName);
            // This is the second-contact name chosen above, either contactPerson2 or the user's
            // name as a fallback.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserNameSecond, userNameContactPerson2IsEmptyUserNameContactPerson2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvtime, incidentIncidentCreatedDateTime);
        }
        // The progress binding is executed on every pass, even when this pass wrote no views of
        // its own.
        executeBindingsOn(mboundView11);
    }

    @NonNull
    public static FragmentComplainDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentComplainDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the fragment_complain_detail layout, attaches it when
        // attachToRoot is true and creates this binding.
        return (FragmentComplainDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.dravilin.R.layout.fragment_complain_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentComplainDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentComplainDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and then passed to bind, which applies the root tag
        // check.
        return bind(inflater.inflate(com.dravilin.R.layout.fragment_complain_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentComplainDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentComplainDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not the marker for this layout is rejected with a RuntimeException
        // naming the tag, and a null tag is rejected too.
        if (!"layout/fragment_complain_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentComplainDetailBinding(bindingComponent, view);
    }
}
