// Stand-in for the SmileRating view of the com.hsalf.smilerating library (five smileys to rate with),
// which is not served here: it keeps the smileys' names and the selected one, and draws nothing.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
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
    }

    // 1 (terrible) to 5 (great), 0 while nothing is selected.
    public int getRating() {
        return selectedSmile + 1;
    }
}
