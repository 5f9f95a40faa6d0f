/*
 * A fixed row of four digit boxes that only moves focus forward; unlike the library's Pinview, it
 * reads no XML attributes such as pinLength, has no completion listener and doesn't step back on
 * delete.
 */
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Small working stand-in for the pin entry view library (not served by Maven Central). A row of
 * PIN_LENGTH one-digit boxes; typing a digit moves on to the next box. getValue() joins the boxes,
 * setValue() spreads a code over them.
 */
public class Pinview extends LinearLayout {

    private static final int PIN_LENGTH = 4;

    private final EditText[] boxes = new EditText[PIN_LENGTH];

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < PIN_LENGTH; i++) {
            final EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setEms(2);
            final int next = i + 1;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1 && next < PIN_LENGTH && box.hasFocus())
                        boxes[next].requestFocus();
                }
            });
            boxes[i] = box;
            addView(box);
        }
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText box : boxes)
            value.append(box.getText());
        return value.toString();
    }

    public void setValue(String value) {
        for (int i = 0; i < PIN_LENGTH; i++)
            boxes[i].setText(value != null && i < value.length() ? String.valueOf(value.charAt(i)) : "");
    }
}
