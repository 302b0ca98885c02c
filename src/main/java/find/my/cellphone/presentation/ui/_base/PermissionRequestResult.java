/*
 * Pairs a permission name with its outcome code, one of the PermissionRequestResultType constants.
 * BaseFragment builds one per requested permission, and isPermissionsGranted checks their codes.
 */
package find.my.cellphone.presentation.ui._base;

public final class PermissionRequestResult {

    private String mPermission;
    private int mPermissionRequestResultType;

    private PermissionRequestResult() {

    }

    public PermissionRequestResult(String permission, int result) {
        this.mPermission = permission;
        this.mPermissionRequestResultType = result;
    }

    public String getPermission() {
        return mPermission;
    }

    public int getPermissionRequestResultType() {
        return mPermissionRequestResultType;
    }

    @Override
    public String toString() {
        return "PermissionRequestResult {" +
                "mPermission='" + mPermission + '\'' +
                ", mPermissionRequestResultType=" + mPermissionRequestResultType +
                '}';
    }
}
