/*
 * Lists treasure-hunt questions as rows with a circled question number and the question text. A
 * question recorded as answered shows a checkmark instead of its number. Questions are appended
 * through addQuestionList into the list handed to the base adapter at construction, and row taps
 * go back to the listener.
 */
package com.dravilin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilin.app.Tsunami;
import com.dravilin.callback.OnRecyclerViewItemClickListener;
import com.dravilin.databinding.ItemTreasureHuntLayoutBinding;
import com.dravilin.model.Question;

import java.util.ArrayList;

public class TreasureHuntAdapter extends BaseMainAdpter {

    /**
     * Passed by reference to init, so changes made here change the list given there.
     */
    private ArrayList<Question> arrQuestionList = new ArrayList<>();

    public TreasureHuntAdapter(Context context, OnRecyclerViewItemClickListener onRecycleItemClickListener) {
        init(context, arrQuestionList, onRecycleItemClickListener);
    }

    /**
     * Appends and rebinds every visible row; existing questions are kept.
     */
    public void addQuestionList(ArrayList<Question> questions) {
        this.arrQuestionList.addAll(questions);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        arrQuestionList.remove(position);
        notifyDataSetChanged();
    }

    public Question getQuestion(int position) {
        return arrQuestionList.get(position);
    }

    public ArrayList<Question> getQuestionList() {
        return arrQuestionList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        // Only view type 0 gets a question row; other types keep the holder the base class
        // created.
        if (viewType == 0) {
            ItemTreasureHuntLayoutBinding binding = ItemTreasureHuntLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new ViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        super.onBindViewHolder(mHolder, position);

        if (mHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) mHolder;
            holder.bind(arrQuestionList.get(position));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second argument is read when tapped, while the third is the position
                    // captured at bind time, in the slot where the incident adapter passes a type
                    // constant.
                    onRecycleItemClickListener.onClicked(view, holder.getAdapterPosition(), position);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemTreasureHuntLayoutBinding binding;

        public ViewHolder(ItemTreasureHuntLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Every field is set on each bind, since a recycled holder still carries the previous
         * question's number, colours and checkmark state.
         */
        public void bind(Question question) {
            binding.txtQuestionNo.setText(question.getQuestionId());
            binding.txtQuestionList.setText(question.getQuestion());
            binding.txtQuestionNo.setStrokeWidth(1);
            binding.txtQuestionNo.setStrokeColor("#212121");
            binding.txtQuestionNo.setSolidColor("#FFFFFF");

            // A stored value of y in any case under the question id marks it answered: the
            // checkmark shows and the number text is cleared. With no stored value the supplied
            // default is returned, so the number stays visible.
            if (Tsunami.getDataManager().get(question.getQuestionId(), "").equalsIgnoreCase("y")) {
                binding.imgCheckmark.setVisibility(View.VISIBLE);
                binding.txtQuestionNo.setText("");
            } else {
                binding.imgCheckmark.setVisibility(View.GONE);
            }
        }
    }
}
