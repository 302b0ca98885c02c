/*
 * Sends analytics to both AppMetrica and Firebase Analytics through static helpers that reach the
 * libraries with the application context held in App. initAnalytics activates AppMetrica and
 * should run before trackEvent. Any exception is caught and logged at debug level, so analytics
 * failures never reach the caller.
 */
package app.analytics;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import find.my.cellphone.presentation.App;

public final class AnalyticsUtil {
    
    public static void initAnalytics(String userId) {
        try {
            final YandexMetricaConfig config = YandexMetricaConfig
                    .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                    .build();
            YandexMetrica.activate(App.context, config);
            YandexMetrica.enableActivityAutoTracking(App.context);
            // A null or empty id skips user tagging in both libraries, while activation and
            // activity auto-tracking still happen.
            if (userId != null && !userId.isEmpty()) {
                YandexMetrica.setUserProfileID(userId);
                // Forwards the user id to Firebase Analytics
                FirebaseAnalytics.getInstance(App.context).setUserId(userId);
            }
        } catch (Exception e) {
            Log.d("AnalyticsUtil", "Init: " + e.getLocalizedMessage());
        }
    }

    public static void trackEvent(String event) {
        try {
            // Each event goes to both libraries in turn; if the AppMetrica call throws, the
            // Firebase call is skipped for that event.
            YandexMetrica.reportEvent(event);
            // Forwards the event to Firebase Analytics
            FirebaseAnalytics.getInstance(App.context).logEvent(event, null);
        } catch (Exception e) {
            Log.d("AnalyticsUtil", "TrackEvent [" + event + "]: " + e.getLocalizedMessage());
        }
    }
}
