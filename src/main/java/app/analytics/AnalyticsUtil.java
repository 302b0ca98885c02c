package app.analytics;

import android.util.Log;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.internal.measurement.y1_2;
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
            if (userId != null && !userId.isEmpty()) {
                YandexMetrica.setUserProfileID(userId);
                // Forwards the user id to Firebase Analytics
                l2_2 measurement = FirebaseAnalytics.getInstance(App.context).a;
                measurement.b(new g1_2(measurement, userId));
            }
        } catch (Exception e) {
            Log.d("AnalyticsUtil", "Init: " + e.getLocalizedMessage());
        }
    }

    public static void trackEvent(String event) {
        try {
            YandexMetrica.reportEvent(event);
            // Forwards the event to Firebase Analytics
            l2_2 measurement = FirebaseAnalytics.getInstance(App.context).a;
            measurement.b(new y1_2(measurement, null, event, null, false));
        } catch (Exception e) {
            Log.d("AnalyticsUtil", "TrackEvent [" + event + "]: " + e.getLocalizedMessage());
        }
    }
}
