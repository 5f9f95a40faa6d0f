package com.dravilin.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A TextView that shows at most the collapsed number of lines; a tap shows all of it, another tap
 * folds it again.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    private int collapsedMaxLines = Integer.MAX_VALUE;
    private boolean isExpanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setCollapsedMaxLines(int collapsedMaxLines) {
        this.collapsedMaxLines = collapsedMaxLines;
        setMaxLines(isExpanded ? Integer.MAX_VALUE : collapsedMaxLines);
    }

    @Override
    public void onClick(View v) {
        isExpanded = !isExpanded;
        setMaxLines(isExpanded ? Integer.MAX_VALUE : collapsedMaxLines);
    }
}
