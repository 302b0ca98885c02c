// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package services;

import android.content.Context;

public class ServiceLocator {
    public static ServiceLocator INSTANCE;
    public RegistrationManager registrationManager;

    public interface RegistrationManager {
        boolean isRegistered(Context context, String id, Object data);

        void register(Context context, String id, Object data);
    }
}
