package device;

import android.os.Build;

import java.util.Locale;

// What the backend is told about this device and app.
public final class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();

    public final String deviceModel = Build.MODEL;
    public final String systemVersion = Build.VERSION.RELEASE;
    public final String deviceLanguage = Locale.getDefault().getLanguage();

    private AppInfo() {
    }
}
