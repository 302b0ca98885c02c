// Stand-in for the PrettyLoad loading-placeholder library (not served): the rows of one @Placeholder, laid over the
// screen below the annotated view while it loads. The plainest thing that shows: static grey bars, no shimmer.
package prettyload;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public final class PlaceholderItem {

    private final PrettyLoad prettyLoad;
    private final View anchor;
    private final Placeholder placeholder;
    private LinearLayout rows;

    PlaceholderItem(PrettyLoad prettyLoad, View anchor, Placeholder placeholder) {
        this.prettyLoad = prettyLoad;
        this.anchor = anchor;
        this.placeholder = placeholder;
    }

    public void show() {
        if (rows == null) {
            View screen = prettyLoad.host.getView();
            ViewGroup root = (ViewGroup) (screen != null ? screen : anchor.getRootView());
            rows = inflateRows();
            root.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            placeBelowAnchor(root);
            anchor.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeBelowAnchor(root));
        }
        rows.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (rows != null) {
            rows.setVisibility(View.GONE);
        }
    }

    private LinearLayout inflateRows() {
        LinearLayout list = new LinearLayout(anchor.getContext());
        list.setOrientation(placeholder.orientation());
        ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(anchor.getContext(), prettyLoad.startColor));
        LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
        for (int i = 0; i < placeholder.placeholderCount(); i++) {
            View row = inflater.inflate(placeholder.placeholderLayoutResId(), list, false);
            for (int id : placeholder.placeholderLayoutViewIds()) {
                View bar = row.findViewById(id);
                if (bar instanceof TextView) {
                    ((TextView) bar).setText(null);
                }
                if (bar != null) {
                    bar.setBackgroundResource(prettyLoad.placeholderStyle.backgroundRes);
                    ViewCompat.setBackgroundTintList(bar, tint);
                }
            }
            list.addView(row);
        }
        return list;
    }

    private void placeBelowAnchor(ViewGroup root) {
        int bottom = anchor.getBottom();
        for (ViewParent parent = anchor.getParent(); parent instanceof View && parent != root; parent = parent.getParent()) {
            bottom += ((View) parent).getTop();
        }
        rows.setPadding(0, bottom, 0, 0);
    }
}
