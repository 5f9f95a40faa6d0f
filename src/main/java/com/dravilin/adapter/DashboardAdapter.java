/*
 * Shows a mixed RecyclerView feed of Dashboard items, each rendered as an advertisement, event,
 * sponsor or survey section inside one shared item layout. onBindViewHolder hides all four
 * sections, then picks one by a case-insensitive match on the item's type string and fills only
 * that section, wiring link clicks to a browser Intent. Survey radio buttons are driven by
 * setCheckListner, which keeps at most one option checked and reports the choice to an optional
 * SurvayClickListner. Items live in one list created with the adapter and handed to the base class
 * through init; addDashboard and remove change that list in place.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RadioButton;

import com.dravilin.Utils.AppUtils;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.ItemDashboardLayoutBinding;
import com.dravilin.model.Attachment;
import com.dravilin.model.Dashboard;

import java.util.ArrayList;

public class DashboardAdapter extends BaseMainAdpter {

    private ArrayList<Dashboard> arrIncidentList = new ArrayList<>();

    /**
     * Optional; it stays null until setSurvayClickListner is called, and survey clicks check it
     * before reporting.
     */
    private SurvayClickListner survayClickListner = null;

    public void setSurvayClickListner(SurvayClickListner survayClickListner) {
        this.survayClickListner = survayClickListner;
    }

    Context context;

    /**
     * The list field is initialised before the constructor body runs, so init receives the same
     * instance that addDashboard and remove later change.
     */
    public DashboardAdapter(Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.context = context;

        init(context, arrIncidentList, onRecyclerViewItemClickListener);

    }

    /**
     * Appends to the existing items rather than replacing them, then redraws the whole list.
     */
    public void addDashboard(ArrayList<Dashboard> arrIncidentList) {
        this.arrIncidentList.addAll(arrIncidentList);
        notifyDataSetChanged();
    }

    /**
     * pos must lie inside the list; later items shift down and the full data-set notification
     * rebinds every row, so positions captured by listeners are refreshed.
     */
    public void remove(int pos) {
        arrIncidentList.remove(pos);
        notifyDataSetChanged();
    }

    public Dashboard getDashboard(int pos) {
        return arrIncidentList.get(pos);
    }

    /**
     * Returns the live list, not a copy; changes made through it do not trigger
     * notifyDataSetChanged.
     */
    public ArrayList<Dashboard> getDashboards() {
        return arrIncidentList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base call supplies the holder; for viewType 0 it is replaced by one wrapping
        // ItemDashboardLayoutBinding, and other view types keep what the base returned.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        if (viewType == 0) {
            ItemDashboardLayoutBinding binding = ItemDashboardLayoutBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new ViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Only holders created for viewType 0 are filled here; any other holder gets only the base
        // bind above.
        if (holder instanceof ViewHolder) {

            final ViewHolder ctrHolder = (ViewHolder) holder;

            Dashboard dashboard = arrIncidentList.get(position);
            ctrHolder.bind(dashboard);

            // Holders are recycled, so all four sections are hidden first; otherwise a row bound
            // earlier as another type would keep its section showing.
            ctrHolder.binding.linPhotoLayout.setVisibility(View.GONE);
            ctrHolder.binding.linSurveyLayout.setVisibility(View.GONE);
            ctrHolder.binding.linSponserLayout.setVisibility(View.GONE);
            ctrHolder.binding.linAdLayout.setVisibility(View.GONE);

            // An advertisement is shown only when it has a non-empty logo, which is joined onto
            // the event image path to build the image URL.
            if (dashboard.getType().equalsIgnoreCase("advertisement")) {

                if (dashboard.getLogo() != null && dashboard.getLogo().length() > 0) {
                    ctrHolder.binding.linAdLayout.setVisibility(View.VISIBLE);

                    if (dashboard.getLogo() != null && dashboard.getLogo().length() > 0) {

                        String imageUrl = "http://media-host.example/images/event/" + dashboard.getLogo();

                        AppUtils.setImageUrl(context, imageUrl, ctrHolder.binding.imageAd, null);

                    }

                    if (dashboard.getTitle() != null && dashboard.getTitle().length() > 0) {
                        ctrHolder.binding.txtAddTitle.setVisibility(View.VISIBLE);
                        ctrHolder.binding.txtAddTitle.setText(dashboard.getTitle());
                    } else {
                        ctrHolder.binding.txtAddTitle.setVisibility(View.GONE);
                    }

                    ctrHolder.binding.linAdLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = dashboard.getLink().trim();

                            if (url.startsWith("www")) {
                                url = "http://" + url;
                            }

                            if (URLUtil.isValidUrl(url)) {
                                Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                context.startActivity(browseIntent);
                            }

                        }
                    });
                } else {
                    ctrHolder.binding.linPhotoLayout.setVisibility(View.GONE);
                }

            } else if (dashboard.getType().equalsIgnoreCase("event")) {

                ctrHolder.binding.linPhotoLayout.setVisibility(View.VISIBLE);
                // Each image name is joined onto the same event path and wrapped in an Attachment
                // for the vpPhotos pager, whose count is set to the number of names; with no
                // images the photo section is hidden again.
                if (dashboard.getImageList() != null && dashboard.getImageList().length > 0) {

                    ctrHolder.binding.linPhotoLayout.setVisibility(View.VISIBLE);

                    ctrHolder.binding.vpPhotos.setMAX_COUNT(dashboard.getImageList().length);

                    ArrayList<Attachment> arrAttachments = new ArrayList<>();
                    for (String imageUrl : dashboard.getImageList()) {
                        Attachment attachment = new Attachment();
                        attachment.setUrl("http://media-host.example/images/event/" + imageUrl);
                        arrAttachments.add(attachment);
                    }
                    ctrHolder.binding.vpPhotos.addAttachments(arrAttachments);

                } else {
                    ctrHolder.binding.linPhotoLayout.setVisibility(View.GONE);
                }

                // Title and description each hide their own view when null or empty, because the
                // recycled view may still show an earlier item's text.
                if (dashboard.getTitle() != null && dashboard.getTitle().length() > 0) {
                    ctrHolder.binding.txtTitle.setVisibility(View.VISIBLE);
                    ctrHolder.binding.txtTitle.setText(dashboard.getTitle());
                } else {
                    ctrHolder.binding.txtTitle.setVisibility(View.GONE);
                }

                if (dashboard.getDescription() != null && dashboard.getDescription().length() > 0) {
                    ctrHolder.binding.subHeaderText.setVisibility(View.VISIBLE);
                    ctrHolder.binding.subHeaderText.setText(dashboard.getDescription());
                } else {
                    ctrHolder.binding.subHeaderText.setVisibility(View.GONE);
                }

            } else if (dashboard.getType().equalsIgnoreCase("sponser")) {
                ctrHolder.binding.linSponserLayout.setVisibility(View.VISIBLE);

                // Sponsor logos use the promotion image path rather than the event one.
                if (dashboard.getLogo() != null && dashboard.getLogo().length() > 0) {
                    String imageUrl = "http://media-host.example/images/promotion/" + dashboard.getLogo();
                    AppUtils.setImageUrl(context, imageUrl, ctrHolder.binding.imageSponser, null);
                }

                // All five text rows are made visible first, and each is hidden again only when
                // its field is null; a non-null empty string still leaves its row showing, blank.
                ctrHolder.binding.txtTitleSponser.setVisibility(View.VISIBLE);
                ctrHolder.binding.txtWebsite.setVisibility(View.VISIBLE);
                ctrHolder.binding.txtEmail.setVisibility(View.VISIBLE);
                ctrHolder.binding.txtContactnumber.setVisibility(View.VISIBLE);
                ctrHolder.binding.txtAddress.setVisibility(View.VISIBLE);


                if (dashboard.getBusinessName() != null) {
                    ctrHolder.binding.txtTitleSponser.setText(dashboard.getBusinessName().trim());
                } else {
                    ctrHolder.binding.txtTitleSponser.setVisibility(View.GONE);
                }

                if (dashboard.getWebsite() != null) {

                    String websiteUrl = dashboard.getWebsite().trim();

                    if (websiteUrl.startsWith("www")) {
                        websiteUrl = "http://" + websiteUrl;
                    }
                    ctrHolder.binding.txtWebsite.setText(websiteUrl);
                    // websiteUrl is reassigned above, so Java will not let the anonymous listener
                    // capture it; finalUrl is an effectively final copy for the click handler.
                    String finalUrl = websiteUrl;


                    ctrHolder.binding.txtWebsite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the advertisement link, this URL is fixed at bind time, and
                            // an invalid one leaves the tap doing nothing.
                            if (URLUtil.isValidUrl(finalUrl)) {
                                Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                                context.startActivity(browseIntent);
                            }
                        }
                    });

                } else {
                    ctrHolder.binding.txtWebsite.setVisibility(View.GONE);
                }


                if (dashboard.getContactEmail() != null) {
                    ctrHolder.binding.txtEmail.setText(dashboard.getContactEmail().trim());
                } else {
                    ctrHolder.binding.txtEmail.setVisibility(View.GONE);
                }

                if (dashboard.getContactNumber() != null) {
                    ctrHolder.binding.txtContactnumber.setText(dashboard.getContactNumber().trim());
                } else {
                    ctrHolder.binding.txtContactnumber.setVisibility(View.GONE);
                }

                if (dashboard.getAddress() != null) {
                    ctrHolder.binding.txtAddress.setText(dashboard.getAddress().trim());
                } else {
                    ctrHolder.binding.txtAddress.setVisibility(View.GONE);
                }

            } else if (dashboard.getType().equalsIgnoreCase("survay")) {
                ctrHolder.binding.linSurveyLayout.setVisibility(View.VISIBLE);
                ctrHolder.binding.txtSurveyTitle.setText(dashboard.getQuestion());
                // The feedback text is hidden and all four options are unchecked on every bind, so
                // a recycled row never shows another survey's choice.
                ctrHolder.binding.txtSurveyMsg.setVisibility(View.GONE);

                ctrHolder.binding.rbOpt1.setText(dashboard.getOption1());
                ctrHolder.binding.rbOpt2.setText(dashboard.getOption2());
                ctrHolder.binding.rbOpt3.setText(dashboard.getOption3());
                ctrHolder.binding.rbOpt4.setText(dashboard.getOption4());
                ctrHolder.binding.rbOpt1.setChecked(false);
                ctrHolder.binding.rbOpt2.setChecked(false);
                ctrHolder.binding.rbOpt3.setChecked(false);
                ctrHolder.binding.rbOpt4.setChecked(false);

                // Each button gets a listener holding this bind's position, which is used on click
                // to look up the item's remainId.
                setCheckListner(ctrHolder, ctrHolder.binding.rbOpt1, position);
                setCheckListner(ctrHolder, ctrHolder.binding.rbOpt2, position);
                setCheckListner(ctrHolder, ctrHolder.binding.rbOpt3, position);
                setCheckListner(ctrHolder, ctrHolder.binding.rbOpt4, position);

            }


        }
    }

    /**
     * Makes the four buttons act as one group. Every click first clears all four. Then, only if a
     * survey listener is set, it rechecks the button whose id matches the clicked view and reports
     * option "1" to "4" in the order rbOpt1 to rbOpt4. With no listener set, the click leaves all
     * four unchecked.
     */
    private void setCheckListner(final ViewHolder ctrHolder, RadioButton radioButton, final int position) {
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ctrHolder.binding.rbOpt1.setChecked(false);
                ctrHolder.binding.rbOpt2.setChecked(false);
                ctrHolder.binding.rbOpt3.setChecked(false);
                ctrHolder.binding.rbOpt4.setChecked(false);

                if (survayClickListner != null) {
                    Dashboard dashboard = arrIncidentList.get(position);
                    if (v.getId() == ctrHolder.binding.rbOpt1.getId()) {
                        ctrHolder.binding.rbOpt1.setChecked(true);
                        survayClickListner.onSurvayClicked(position, dashboard.getRemainId(), "1");
                    } else if (v.getId() == ctrHolder.binding.rbOpt2.getId()) {
                        ctrHolder.binding.rbOpt2.setChecked(true);
                        survayClickListner.onSurvayClicked(position, dashboard.getRemainId(), "2");
                    } else if (v.getId() == ctrHolder.binding.rbOpt3.getId()) {
                        ctrHolder.binding.rbOpt3.setChecked(true);
                        survayClickListner.onSurvayClicked(position, dashboard.getRemainId(), "3");
                    } else if (v.getId() == ctrHolder.binding.rbOpt4.getId()) {
                        ctrHolder.binding.rbOpt4.setChecked(true);
                        survayClickListner.onSurvayClicked(position, dashboard.getRemainId(), "4");
                    }
                }
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Generated binding for the item layout; onBindViewHolder reaches every section through
         * it.
         */
        ItemDashboardLayoutBinding binding;

        public ViewHolder(ItemDashboardLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Dashboard dashboard) {

        }
    }

    /**
     * Receives the adapter position, the item's remainId and the chosen option as a string from
     * "1" to "4".
     */
    public interface SurvayClickListner {
        void onSurvayClicked(int adpPos, String remainId, String option);
    }
}
