// Stand-in for the PrettyLoad loading-placeholder library (not served): the builder reads the @Placeholder fields
// of a screen and makes one PlaceholderItem each; hide() takes every placeholder away again.
package prettyload;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

public final class PrettyLoad {

    public final PlaceholderStyle placeholderStyle = new PlaceholderStyle();
    /** Colour resources of the bars; the stand-in paints them in startColor and does not animate. */
    public int startColor;
    public int endColor;
    public long duration;
    public final SparseArray<PlaceholderItem> items = new SparseArray<>();

    Fragment host;

    public void hide() {
        for (int i = 0; i < items.size(); i++) {
            items.valueAt(i).hide();
        }
    }

    public static final class PlaceholderStyle {
        /** Drawable resource behind each bar. */
        public int backgroundRes;
    }

    public static final class Builder {
        public final PrettyLoad prettyLoad = new PrettyLoad();

        public Builder(Fragment host) {
            prettyLoad.host = host;
        }

        /** Call once the annotated views are set. */
        public PrettyLoad build() {
            for (Field field : prettyLoad.host.getClass().getDeclaredFields()) {
                Placeholder placeholder = field.getAnnotation(Placeholder.class);
                if (placeholder == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    View anchor = (View) field.get(prettyLoad.host);
                    prettyLoad.items.put(prettyLoad.items.size(), new PlaceholderItem(prettyLoad, anchor, placeholder));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return prettyLoad;
        }
    }
}
