package find.my.cellphone.presentation.views.bottom_navigation;

import androidx.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This method's annotation must be declared in the Fragment class.
 * Must have no arguments
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BottomNavAction {
    @IdRes int elementId();
}
