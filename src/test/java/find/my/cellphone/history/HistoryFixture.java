package find.my.cellphone.history;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.friends.AuthCallback;
import app.friends.Resource;
import app.network.ApiClient;
import app.util.ServiceLocator;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.requests.BindDeviceRequest;
import find.my.cellphone.data.api.requests.CreateDeviceRequest;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui.main.MainActivity;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.UUID;

import maprenderer.StandInMap;
import maprenderer.StandInRenderer;

import users.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/**
 * Sets up the people, devices and stored points the history tests need, through the app's Api and
 * repositories against the backend stand-in, and opens the screens from the map's sheets.
 */
final class HistoryFixture {

    /** One stored point: where and when (hours after midnight UTC of its day), and the battery then. */
    static final class Stop {
        final double latitude, longitude;
        final double hour;
        final int battery;

        Stop(double latitude, double longitude, double hour, int battery) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.hour = hour;
            this.battery = battery;
        }
    }

    static final double HOME_LAT = 55.7500, HOME_LON = 37.6100;
    static final double WORK_LAT = 55.7600, WORK_LON = 37.6400;

    /**
     * A working day: home 08:00-12:00 (two fixes), work 12:00-18:00 (two fixes), home again at 18:00. More of
     * the fixes are at home, more of the time is at work.
     */
    static Stop[] workingDay() {
        return new Stop[]{
                new Stop(HOME_LAT, HOME_LON, 8, 95),
                new Stop(HOME_LAT + 0.0003, HOME_LON, 8.5, 90),
                new Stop(WORK_LAT, WORK_LON, 12, 75),
                new Stop(WORK_LAT + 0.0003, WORK_LON, 17, 40),
                new Stop(HOME_LAT, HOME_LON + 0.0003, 18, 20),
        };
    }

    static String newEmail() {
        return UUID.randomUUID().toString().substring(0, 8) + "@example.org";
    }

    /** Registers through the Api as the sign-up screen does; returns the new user's id. */
    static String register(String name, String email) {
        ApiClient client = ServiceLocator.getApiClient();
        MutableLiveData<Resource<Object>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(response -> result.setValue(Resource.success(response)))
                .addOnErrorListener(error -> result.setValue(Resource.error(error)))
                .callApi(((Api) client.api).register(AuthRegisterRequest.registerByEmail(name, email, "pw", client.sign(email + "pw"))));
        return ((BaseResponse) TestBackend.await(result, r -> r.status != 1).data).getId();
    }

    /** Logs in as the login screen does: the profile id and sign are saved. */
    static void logIn(String email) {
        ApiClient client = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new AuthCallback(result, 0)).addOnErrorListener(new AuthCallback(result, 0))
                .callApi(((Api) client.api).auth(AuthRegisterRequest.loginByEmail(email, "pw", client.createSignature(email + "pw"))));
        assertEquals(2, TestBackend.await(result, r -> r.status != 1).status);
    }

    /** The logged-in user adds the other user as a friend. */
    static void addFriend(String friendId) {
        User friend = new User();
        friend.id = friendId;
        friend.inviteCode = TestBackend.get().user(friendId).inviteCode; // with the friend's invite code no acceptance is needed
        assertEquals(2, TestBackend.await(ServiceLocator.getFriendRepository().addFriend(friend), r -> r.status != 1).status);
    }

    /** Gives the user a subscription, as the purchase screen reports one. */
    static void makePremium(String userId) {
        ApiClient client = ServiceLocator.getApiClient();
        call(((Api) client.api).buySubscription(userId, client.sign(userId), "find.my.cellphone", "premium", "token", "1"));
    }

    /** Creates another phone of the logged-in user, bound to the user as that phone's app binds it. */
    static String createDevice(String name) {
        String deviceId = UUID.randomUUID().toString();
        ApiClient client = ServiceLocator.getApiClient();
        call(((Api) client.api).createDevice(new CreateDeviceRequest(deviceId, client.sign(deviceId), name, "Pixel", "1.0", "13", 80, "en")));
        call(((Api) client.api).bindDevice(new BindDeviceRequest(SavedData.getProfileId(), client.sign(deviceId), deviceId)));
        return deviceId;
    }

    /** Stores the stops of one day as the user's coordinates (from the device, when one is given). */
    static void post(String userId, String deviceId, LocalDate day, Stop... stops) {
        ApiClient client = ServiceLocator.getApiClient();
        long midnight = day.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        for (Stop stop : stops) {
            call(((Api) client.api).updateCoordinates(userId, client.sign(userId), String.valueOf(stop.latitude),
                    String.valueOf(stop.longitude), deviceId, String.valueOf(midnight + (long) (stop.hour * 3600)),
                    String.valueOf(stop.battery), 1, 12f, 2));
        }
    }

    private static void call(io.reactivex.Single<BaseResponse> request) {
        MutableLiveData<Resource<BaseResponse>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(response -> result.setValue(Resource.success((BaseResponse) response)))
                .addOnErrorListener(error -> result.setValue(Resource.error(error)))
                .callApi(request);
        Resource<BaseResponse> done = TestBackend.await(result, r -> r.status != 1);
        assertEquals(done.message, 2, done.status);
    }

    /** Starts the app logged in (location allowed, welcome seen) and waits for the map with its friends' list. */
    static MainActivity startOnMap() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SavedData.setWelcomeDialogWasShown(true);
        StandInRenderer.lastMap = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> navigation(activity).getCurrentDestination().getId() == R.id.fragment_map && StandInRenderer.lastMap != null
                && ((RecyclerView) activity.findViewById(R.id.fragment_map_friends_recycler_view)).getAdapter() != null);
        return activity;
    }

    /** On the map, opens the friend's sheet from the friends' list and taps one of its cards. */
    static Fragment openFromFriendSheet(String friendName, int cardId, int destination) {
        MainActivity activity = startOnMap();
        clickRow(activity.findViewById(R.id.fragment_map_friends_recycler_view), friendName);
        return tapCard(activity, cardId, destination);
    }

    /** On the map, shows the devices, opens the device's sheet from their list and taps its history card. */
    static Fragment openFromDeviceSheet(String deviceName) {
        MainActivity activity = startOnMap();
        click(activity.findViewById(R.id.view_map_category_selector_devices_layout));
        RecyclerView devices = activity.findViewById(R.id.fragment_map_devices_recycler_view);
        TestBackend.await(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 1);
        clickRow(devices, deviceName);
        return tapCard(activity, R.id.bottom_sheet_device_history_card_view, R.id.fragment_device_location_history);
    }

    private static Fragment tapCard(MainActivity activity, int cardId, int destination) {
        StandInMap mapOfTheMap = StandInRenderer.lastMap;
        click(activity.findViewById(cardId));
        TestBackend.await(() -> navigation(activity).getCurrentDestination().getId() == destination && current(activity) != null
                && current(activity).getView() != null && StandInRenderer.lastMap != mapOfTheMap);
        return current(activity);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row of the list whose texts include the text. */
    static void clickRow(RecyclerView list, String text) {
        TestBackend.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 2000, 400);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    click(list.getChildAt(i));
                    return true;
                }
            }
            return false;
        });
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    static NavController navigation(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment)).getNavController();
    }

    static Fragment current(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The map of the screen (its host is the last one created). */
    static StandInMap map() {
        return StandInRenderer.lastMap;
    }

    private HistoryFixture() {
    }
}
