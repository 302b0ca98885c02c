/*
 * Configures a kotlinx JSON builder to ignore unknown keys, so decoding skips fields the target
 * class does not declare. One shared instance is used.
 */
package reviews;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

public final class ApiJsonSetup extends Lambda implements Function1 {
    public static final ApiJsonSetup INSTANCE = new ApiJsonSetup();

    @Override
    public final Object invoke(Object obj) {
        JsonBuilder jsonBuilder = (JsonBuilder) obj;
        // A null builder throws here, before ignoreUnknownKeys is set.
        Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
        jsonBuilder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }

    public ApiJsonSetup() {
        // Declares arity one, matching the single builder argument.
        super(1);
    }
}
