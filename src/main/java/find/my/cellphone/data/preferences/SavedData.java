package find.my.cellphone.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

// The app's saved session and settings. The Application calls init(Context) before anything else.
public class SavedData {

    private static final String PREFERENCES_NAME = "saved_data";

    private static final String PROFILE_ID = "profile_id";
    private static final String SIGN = "sign";
    private static final String DEVICE_ID = "device_id";
    private static final String PROFILE_NAME = "profile_name";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String LAST_LATITUDE = "last_latitude";
    private static final String LAST_LONGITUDE = "last_longitude";
    private static final String LAST_LOCATION_TIME = "last_location_time";
    private static final String WELCOME_DIALOG_WAS_SHOWN = "welcome_dialog_was_shown";
    private static final String APP_REVIEW_WAS_SHOWN = "app_review_was_shown";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getProfileId() {
        return preferences.getString(PROFILE_ID, null);
    }

    public static void setProfileId(String profileId) {
        preferences.edit().putString(PROFILE_ID, profileId).apply();
    }

    public static String getSign() {
        return preferences.getString(SIGN, null);
    }

    public static void setSign(String sign) {
        preferences.edit().putString(SIGN, sign).apply();
    }

    public static boolean isSignExist() {
        String sign = getSign();
        return sign != null && !sign.isEmpty();
    }

    public static String getDeviceId() {
        return preferences.getString(DEVICE_ID, null);
    }

    public static void setDeviceId(String deviceId) {
        preferences.edit().putString(DEVICE_ID, deviceId).apply();
    }

    public static String getProfileName() {
        return preferences.getString(PROFILE_NAME, null);
    }

    public static void setProfileName(String profileName) {
        preferences.edit().putString(PROFILE_NAME, profileName).apply();
    }

    public static String getFCMToken() {
        return preferences.getString(FCM_TOKEN, null);
    }

    public static void setFCMToken(String token) {
        preferences.edit().putString(FCM_TOKEN, token).apply();
    }

    // Logout: the profile id, sign and name go; the device id stays.
    public static void resetProfile() {
        preferences.edit().remove(PROFILE_ID).remove(SIGN).remove(PROFILE_NAME).apply();
    }

    // Null until a position was saved.
    public static LatLng getLastPosition() {
        if (!preferences.contains(LAST_LATITUDE) || !preferences.contains(LAST_LONGITUDE)) {
            return null;
        }
        return new LatLng(Double.longBitsToDouble(preferences.getLong(LAST_LATITUDE, 0)),
                Double.longBitsToDouble(preferences.getLong(LAST_LONGITUDE, 0)));
    }

    public static void setLastPosition(Location location) {
        setLastPosition(location.getLatitude(), location.getLongitude());
    }

    public static void setLastPosition(double latitude, double longitude) {
        preferences.edit()
                .putLong(LAST_LATITUDE, Double.doubleToRawLongBits(latitude))
                .putLong(LAST_LONGITUDE, Double.doubleToRawLongBits(longitude))
                .apply();
    }

    public static void setLastLocationTime(long time) {
        preferences.edit().putLong(LAST_LOCATION_TIME, time).apply();
    }

    public static boolean isWelcomeDialogWasShown() {
        return preferences.getBoolean(WELCOME_DIALOG_WAS_SHOWN, false);
    }

    public static void setWelcomeDialogWasShown(boolean wasShown) {
        preferences.edit().putBoolean(WELCOME_DIALOG_WAS_SHOWN, wasShown).apply();
    }

    public static boolean isAppReviewWasShown() {
        return preferences.getBoolean(APP_REVIEW_WAS_SHOWN, false);
    }

    public static void setAppReviewWasShown(boolean wasShown) {
        preferences.edit().putBoolean(APP_REVIEW_WAS_SHOWN, wasShown).apply();
    }
}
