/*
 * Lazily creates one shared PackageInspector while holding the singleton's lock. Every later call
 * returns that instance, whatever context it passes.
 */
package app.credentials;

import android.content.Context;

public final class PackageInspectors {
  public static final PackageInspectors INSTANCE = new PackageInspectors();

  public PackageInspector inspector = null;

  public static PackageInspector getInspector(Context context) {
    PackageInspectors holder = INSTANCE;
    synchronized(holder) {
      if (holder.inspector == null) {
          // The application context is preferred, so the cached inspector does not keep a
          // short-lived context alive.
          if (context.getApplicationContext() != null) context = context.getApplicationContext();
           holder.inspector = new PackageInspector(context);
      }

      return holder.inspector;
    }
  }
}
