// Stand-in for the SmileRating view of the com.hsalf.smilerating library (five smileys to rate with),
// which is not served here: it keeps the smileys' names and the selected one, draws the five names in a row
// (the selected one in bold) and selects the smiley under a tap.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {
    public static final int NONE = -1;
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private final String[] names = new String[5];
    private int selectedSmile = NONE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmileRating(Context context) {
        super(context);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNameForSmile(int smile, String name) {
        names[smile] = name;
    }

    public String getSmileName(int smile) {
        return names[smile];
    }

    public void setSelectedSmile(int smile) {
        selectedSmile = smile;
        invalidate();
    }

    public int getSelectedSmile() {
        return selectedSmile;
    }

    // A tap selects the smiley of the fifth of the width it falls in.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int smile = (int) (event.getX() * 5 / Math.max(1, getWidth()));
            setSelectedSmile(Math.max(TERRIBLE, Math.min(GREAT, smile)));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 5f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 4f);
        for (int i = 0; i < 5; i++) {
            paint.setColor(i == selectedSmile ? Color.BLACK : Color.GRAY);
            paint.setTypeface(i == selectedSmile ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(names[i] == null ? String.valueOf(i + 1) : names[i], cell * i + cell / 2, getHeight() / 2f, paint);
        }
    }

    // 1 (terrible) to 5 (great), 0 while nothing is selected.
    public int getRating() {
        return selectedSmile + 1;
    }
}
