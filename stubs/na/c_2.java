// Stand-in for Gson's SerializedName under the shrunk name that the API models carry; RetrofitUtils'
// field naming strategy reads it, so the models keep their JSON keys.
package na;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2 {
    String value();
}
