/*
 * Lists events as rows whose date badge and row background take each event's own color, and passes
 * row taps to a click listener. addDaysOfTsunami appends events and remove drops one by index, and
 * each redraws all rows. The constructor hands this adapter's list to the base class through init.
 * Only view type 0 is built with the event layout; other holders come from the base class and skip
 * the binding here.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.ItemEventScheduleLayoutBinding;
import com.dravilin.model.Event;

import java.util.ArrayList;

public class EventScheduleAdapter extends BaseMainAdpter {

    private ArrayList<Event> arrIncidentList = new ArrayList<>();

    public EventScheduleAdapter(Context context, OnRecyclerViewItemClickListener onRecycleItemClick) {
        this.init(context, arrIncidentList, onRecycleItemClick);
    }

    public void addDaysOfTsunami(ArrayList<Event> calendarWeeks) {
        this.arrIncidentList.addAll(calendarWeeks);
        notifyDataSetChanged();
    }

    public Event getItem(int position) {
        return arrIncidentList.get(position);
    }

    public ArrayList<Event> getList() {
        // Returns the live list, not a copy.
        return arrIncidentList;
    }

    public void remove(int pos) {
        this.arrIncidentList.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = super.onCreateViewHolder(parent, viewType);
        if (viewType == 0) {
            ItemEventScheduleLayoutBinding binding = ItemEventScheduleLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            vh = new ViewHolder(binding);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ViewHolder) {
             final ViewHolder viewHolder = (ViewHolder) holder;
             // The position is used directly as a list index, so it must be below the list size.
             final Event event= arrIncidentList.get(position);
            viewHolder.bind(event);

            viewHolder.binding.txtEventDate.setStrokeWidth(1);
            viewHolder.binding.txtEventDate.setStrokeColor("#112236");
            viewHolder.binding.txtEventDate.setSolidColor(event.getColorHex());
            // Color.parseColor throws IllegalArgumentException for strings it cannot read, so
            // getColorHex must hold a form such as "#RRGGBB".
            viewHolder.binding.getRoot().setBackgroundColor(Color.parseColor(event.getColorHex()));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second argument is read at tap time, while the third is the position
                    // captured when the row was bound.
                    onRecycleItemClickListener.onClicked(view, viewHolder.getAdapterPosition(), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is exactly what the base class reports, with no extra slot, unlike the
        // emergency list.
        return super.getItemCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemEventScheduleLayoutBinding binding;

        public ViewHolder(ItemEventScheduleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Event event) {
            binding.setEvent(event);
            // Each space becomes a line break, so "12 Mar" shows on two lines inside the badge.
            binding.txtEventDate.setText(event.getDateString().replace(" ", "\n"));
            binding.txtEventTitle.setText(event.getTitle());
            binding.txtEventPlace.setText(event.getPlace());
            // Applies the binding immediately so the row is complete before it is drawn.
            binding.executePendingBindings();
        }
    }
}
