/*
 * Lists Department items in a RecyclerView, one ItemDepartmentLayoutBinding row each, and forwards
 * row taps to the click listener given to the constructor. The ViewHolder's bind loads the
 * department image with Glide and fills in the name and tagline. It then shows either a single
 * president line or the VC and HOD sections, whose name rows are fixed TextView children that are
 * reused and hidden as the name counts change. Items are kept in one list handed to the base class
 * through init and changed in place by addDepartments and remove.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.ItemDepartmentLayoutBinding;
import com.dravilin.model.Department;

import java.util.ArrayList;

public class DepartmentAdapter extends BaseMainAdpter {


    private ArrayList<Department> arrIncidentList = new ArrayList<>();

    public DepartmentAdapter(Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        init(context, arrIncidentList, onRecyclerViewItemClickListener);
    }

    /**
     * Appends to the current items and redraws the whole list.
     */
    public void addDepartments(ArrayList<Department> arrIncidentList) {
        this.arrIncidentList.addAll(arrIncidentList);
        notifyDataSetChanged();
    }

    public Department getItem(int pos) {
        return arrIncidentList.get(pos);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Department> getList() {
        return arrIncidentList;
    }

    public void remove(int pos) {
        arrIncidentList.remove(pos);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base call supplies the holder; for viewType 0 it is replaced by one wrapping the
        // department binding, and other types keep the base holder.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        if (viewType == 0) {
            ItemDepartmentLayoutBinding binding = ItemDepartmentLayoutBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new ViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof ViewHolder) {

            final ViewHolder ctrHolder = (ViewHolder) holder;

            ctrHolder.bind(arrIncidentList.get(position));

            ctrHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes both the holder's current adapter position and the position captured
                    // when this row was bound.
                    onRecycleItemClickListener.onClicked(v, ctrHolder.getAdapterPosition(), position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {

        // The count comes from the base class rather than from arrIncidentList directly.
        return super.getItemCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemDepartmentLayoutBinding binding;

        public ViewHolder(ItemDepartmentLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Department department) {
            Glide.with(context)
                    .load(department.getImgResId())
                    .into(binding.imageDepartment);
            binding.txtEventTitle.setText(department.getName());

            if (department.getTagline() != null) {
                binding.txtTagline.setVisibility(View.VISIBLE);
                binding.txtTagline.setText(department.getTagline());
            } else {
                binding.txtTagline.setVisibility(View.GONE);
            }

            // A non-null president array takes priority, so the array must hold at least one name:
            // only its first entry is shown, and the VC and HOD sections are hidden.
            if (department.getArrPresident() != null) {
                binding.linVCsLayout.setVisibility(View.GONE);
                binding.linHODsLayout.setVisibility(View.GONE);
                binding.lblPresident.setVisibility(View.VISIBLE);
                binding.lblPresident.setText(department.getArrPresident()[0]);
            } else {
                binding.lblPresident.setVisibility(View.GONE);

                binding.linVCsLayout.setVisibility(View.VISIBLE);
                binding.linHODsLayout.setVisibility(View.VISIBLE);

                int visibility = View.VISIBLE;

                // Child 0 of each layout is the header, names start at index 1
                String[] arrVCs = department.getArrVCs();
                // Each layout needs a TextView child for every name after its header, or
                // getChildAt returns null and the cast call throws. Rows beyond the current names
                // are hidden again after each loop. Null arrays throw here.
                int i = 1;
                // Example: three VCs in a layout with five children fill children 1 to 3 and leave
                // i at 4, so the loop below hides child 4; with no VCs, i stays 1 and every row
                // after the header is hidden.
                for (String vc : arrVCs) {
                    ((TextView) binding.linVCsLayout.getChildAt(i)).setText(vc);
                    ((TextView) binding.linVCsLayout.getChildAt(i)).setVisibility(visibility);
                    i++;
                }
                for (; i < binding.linVCsLayout.getChildCount(); i++)
                    binding.linVCsLayout.getChildAt(i).setVisibility(View.GONE);

                String[] arrHODs = department.getArrHODs();
                int j = 1;
                // Same scheme as the VC rows, with j running over the HOD layout.
                for (String hod : arrHODs) {
                    ((TextView) binding.linHODsLayout.getChildAt(j)).setText(hod);
                    ((TextView) binding.linHODsLayout.getChildAt(j)).setVisibility(visibility);
                    j++;
                }
                for (; j < binding.linHODsLayout.getChildCount(); j++)
                    binding.linHODsLayout.getChildAt(j).setVisibility(View.GONE);


            }
        }
    }
}
