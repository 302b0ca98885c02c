/*
 * Int outcome codes stored in PermissionRequestResult. AUTO_CANCEL marks a denial for which no
 * rationale should be shown.
 */
package find.my.cellphone.presentation.ui._base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PermissionRequestResultType {

    private PermissionRequestResultType() {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface IPermissionRequestResult {
    }

    public static final int DENIED = 0;
    public static final int GRANTED = 1;
    public static final int AUTO_CANCEL = 2;
}
