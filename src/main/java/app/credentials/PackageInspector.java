/*
 * Looks up application and package details through the context's PackageManager, and decides
 * whether the process calling over Binder is an instant app. getPackageInfo rethrows the checked
 * lookup failure unchecked through sneakyThrow. The caller check compares the calling uid with
 * this process's own uid before asking the system.
 */
package app.credentials;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.util.PlatformVersion;

public final class PackageInspector {
  public final Context context;

  public PackageInspector(Context context) {
    this.context = context;
  }

  @ResultIgnorabilityUnspecified
  public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
    // The parameter order is the reverse of PackageManager's: flags come first and the package
    // name second.
    return this.context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  @ResultIgnorabilityUnspecified
  public final PackageInfo getPackageInfo(int flags, String packageName) {
    try {
      return this.context.getPackageManager().getPackageInfo(packageName, flags);
    } catch (Throwable thrown) {
      // Propagates NameNotFoundException without declaring it.
      throw sneakyThrow(thrown);
    }
  }

  public final boolean isCallerInstantApp() {
    boolean result = false;
    int callingUid = Binder.getCallingUid();
    // A caller that is this same process is judged from its own context; any other uid is resolved
    // to a package name first.
    if (callingUid == Process.myUid()) return LibraryHelpers.isInstantApp(this.context);
     else if (PlatformVersion.isAtLeastO()) {
        callingUid = Binder.getCallingUid();
        String callerName = this.context.getPackageManager().getNameForUid(callingUid);
        // getNameForUid gives null for an unknown uid, which leaves the result false.
        if (callerName != null) return this.context.getPackageManager().isInstantApp(callerName);

    }

    return result;
  }

  /**
   * At the call site T is inferred as RuntimeException, so a checked exception escapes without a
   * throws clause. The return type only lets callers write "throw".
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
