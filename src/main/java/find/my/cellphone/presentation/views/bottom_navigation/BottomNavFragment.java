package find.my.cellphone.presentation.views.bottom_navigation;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Automatically attaches BottomNav to the Fragment.
 * Requires layoutResId used in inflating
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BottomNavFragment {
    @LayoutRes int layoutResId();
}
