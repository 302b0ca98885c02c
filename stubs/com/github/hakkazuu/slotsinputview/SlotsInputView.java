// Stand-in for the SlotsInputView library (com.github.hakkazuu:slotsinputview, not served here): an input of
// N one-digit slots (N = android:maxLength in the layout, 5 if absent). The digits typed go into the slots from
// the left; every change reports the text, the empty slots and whether all slots are filled.
package com.github.hakkazuu.slotsinputview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SlotsInputView extends FrameLayout {

    public interface OnSlotsTextChangedListener {
        void onSlotsTextChanged(String text, ArrayList<Integer> emptySlots, boolean isComplete);
    }

    private final TextView[] mSlots;
    private final EditText mInput;
    private OnSlotsTextChangedListener mListener;

    public SlotsInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        int count = array.getInt(0, 5);
        array.recycle();

        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        mSlots = new TextView[count];
        for (int i = 0; i < count; i++) {
            TextView slot = new TextView(context);
            slot.setGravity(Gravity.CENTER);
            slot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            slot.setTextColor(Color.BLACK);
            GradientDrawable box = new GradientDrawable();
            box.setCornerRadius(8 * density);
            box.setStroke((int) (1 * density), Color.GRAY);
            slot.setBackground(box);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (44 * density), (int) (52 * density));
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(slot, params);
            mSlots[i] = slot;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The field that takes the typing lies over the slots, invisible
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setBackground(null);
        mInput.setCursorVisible(false);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged(s.toString());
            }
        });
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSlotsTextChangedListener(OnSlotsTextChangedListener listener) {
        mListener = listener;
    }

    public String getText() {
        return mInput.getText().toString();
    }

    private void onInputChanged(String text) {
        ArrayList<Integer> emptySlots = new ArrayList<>();
        for (int i = 0; i < mSlots.length; i++) {
            if (i < text.length()) {
                mSlots[i].setText(String.valueOf(text.charAt(i)));
            } else {
                mSlots[i].setText(null);
                emptySlots.add(i);
            }
        }
        if (mListener != null) {
            mListener.onSlotsTextChanged(text, emptySlots, emptySlots.isEmpty());
        }
    }
}
