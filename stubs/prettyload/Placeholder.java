// Stand-in for the PrettyLoad loading-placeholder library (not served): the annotation that names, on a field of
// a screen, the placeholder row layout, how many rows to show, their orientation and the views painted as bars.
package prettyload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Placeholder {
    int placeholderLayoutResId();

    int orientation();

    int placeholderCount();

    int[] placeholderLayoutViewIds();
}
