/*
 * Shows emergency contacts as rows with a round letter avatar, plus one trailing add row, and
 * reports taps to a click listener tagged as view, delete or add. Callers append contacts with
 * addIncidents or drop one with remove, and both redraw every row. The constructor hands this
 * adapter's list to the base class through init. getItemCount adds one slot past the base count,
 * and onBindViewHolder draws any position at or past the list size as the add row, using a
 * placeholder contact.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dravilin.R;
import com.dravilin.Utils.Constants;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.ItemEmergencyLayoutBinding;
import com.dravilin.model.EmergencyContact;

import java.util.ArrayList;

public class EmergencyAdapter extends BaseMainAdpter {

    /**
     * Backing list given to the base class through init; every mutator here changes it in place.
     */
    private ArrayList<EmergencyContact> arrIncidentList = new ArrayList<>();

    public EmergencyAdapter(Context context, OnRecyclerViewItemClickListener onRecycleItemClick) {
        this.init(context, arrIncidentList, onRecycleItemClick);
    }

    /**
     * Appends in order and redraws all rows; duplicates are kept, and an empty list still triggers
     * a redraw.
     */
    public void addIncidents(ArrayList<EmergencyContact> calendarWeeks) {
        this.arrIncidentList.addAll(calendarWeeks);
        notifyDataSetChanged();
    }

    public EmergencyContact getItem(int position) {
        return arrIncidentList.get(position);
    }

    /**
     * Returns the live list rather than a copy, so edits made through it appear only after a
     * notify call.
     */
    public ArrayList<EmergencyContact> getList() {
        return arrIncidentList;
    }

    /**
     * Removes by index, so an index outside the list throws; the add row moves up by one.
     */
    public void remove(int pos) {
        this.arrIncidentList.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
        // Only type 0 gets the contact layout; other types keep the holder the base class built.
        if (viewType == 0) {
            ItemEmergencyLayoutBinding binding = ItemEmergencyLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            vh = new ViewHolder(binding);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // With three contacts and a base count of three, getItemCount gives four, so positions
            // 0–2 land here and position 3 takes the add branch.
            if (position < arrIncidentList.size()) {

                EmergencyContact contact = arrIncidentList.get(position);
                viewHolder.bind(contact);
                // A fresh random color is picked on each bind, so an avatar can change color when
                // its row is rebound.
                int colorPrimary = ColorGenerator.MATERIAL.getRandomColor();

                // The avatar letter is the name's first character, so every contact needs a
                // non-empty name.
                TextDrawable drawable = TextDrawable.builder().buildRound(Character.toString(contact.getName().charAt(0)), colorPrimary);
                viewHolder.binding.ivImage.setImageDrawable(drawable);

                viewHolder.binding.tvName.setTextColor(context.getResources().getColor(R.color.app_text_color));

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is read at tap time, so a tap still maps to the right
                        // contact after earlier rows are removed.
                        onRecycleItemClickListener.onClicked(view, viewHolder.getAdapterPosition(), Constants.TYPE_VIEW);
                    }
                });

                viewHolder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRecycleItemClickListener.onClicked(view, viewHolder.getAdapterPosition(), Constants.TYPE_DELETE);
                    }
                });

            } else {
                // Add button
                EmergencyContact contact = new EmergencyContact();
                // A placeholder contact is built for the add row; its empty mobile makes bind skip
                // the number text.
                contact.setName(context.getString(R.string.txt_name));
                contact.setMobile("");
                contact.setType("public");
                viewHolder.bind(contact);

                ColorGenerator.MATERIAL.getRandomColor();

                TextDrawable drawable = TextDrawable.builder().buildRound("+", context.getResources().getColor(R.color.add_contact_bg));
                viewHolder.binding.ivImage.setImageDrawable(drawable);
                viewHolder.binding.tvName.setTextColor(context.getResources().getColor(R.color.app_default_text_color));

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRecycleItemClickListener.onClicked(view, viewHolder.getAdapterPosition(), Constants.TYPE_ADD_ITEM);
                    }
                });

            }


        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add row drawn after the last contact.
        return super.getItemCount() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemEmergencyLayoutBinding binding;

        public ViewHolder(ItemEmergencyLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(EmergencyContact emergencyContact) {
            binding.setEmergency(emergencyContact);
            binding.tvName.setText(emergencyContact.getName());
            // The number is shown with a leading plus, so "123456" becomes "+123456"; an empty or
            // null number leaves tvMobile untouched.
            if (!TextUtils.isEmpty(emergencyContact.getMobile()))
                binding.tvMobile.setText("+" + emergencyContact.getMobile());

            // Applies the binding now rather than on the next frame, so the row is complete before
            // it is measured.
            binding.executePendingBindings();
        }
    }
}
