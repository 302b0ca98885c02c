package find.my.cellphone.map;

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

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.friends.AuthCallback;
import app.friends.Resource;
import app.network.ApiClient;
import app.util.ServiceLocator;

import com.google.android.gms.maps.model.LatLng;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AddRemoveFriendRequest;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.requests.BindDeviceRequest;
import find.my.cellphone.data.api.requests.CreateDeviceRequest;
import find.my.cellphone.data.api.requests.CreatePlaceRequest;
import find.my.cellphone.data.api.models.Device;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.api.responses.GetDevicesResponse;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui.main.MainActivity;

import java.util.List;
import java.util.UUID;

import maprenderer.StandInMap;
import maprenderer.StandInMarker;
import maprenderer.StandInRenderer;

import org.robolectric.Robolectric;

/**
 * People, places and devices for the map tests, made through the app's Api against the backend stand-in
 * (ids passed explicitly, so the app's own session stays the owner's), and the app started logged in.
 */
final class MapFixture {

    MainActivity activity;
    String ownerId;
    String ownerEmail;

    static String newEmail() {
        return UUID.randomUUID().toString().substring(0, 8) + "@example.org";
    }

    private static Api api() {
        return (Api) ServiceLocator.getApiClient().api;
    }

    /** Registers through the Api as the sign-up screen does; returns the new user's id. */
    static String register(String name, String email) {
        ApiClient client = ServiceLocator.getApiClient();
        return call(api().register(AuthRegisterRequest.registerByEmail(name, email, "pw", client.sign(email + "pw")))).getId();
    }

    /** Logs in as the login screen does: the profile id and sign are saved. */
    static void logIn(String email) {
        ApiClient client = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new AuthCallback(result, 0)).addOnErrorListener(new AuthCallback(result, 0))
                .callApi(api().auth(AuthRegisterRequest.loginByEmail(email, "pw", client.createSignature(email + "pw"))));
        assertEquals(2, TestBackend.await(result, r -> r.status != 1).status);
    }

    /** A new user, logged in; the welcome dialog counts as seen unless a test wants it. */
    MapFixture owner() {
        ownerEmail = newEmail();
        ownerId = register("Owner", ownerEmail);
        logIn(ownerEmail);
        SavedData.setWelcomeDialogWasShown(true);
        return this;
    }

    /** A friend of the owner (both asked), standing at the position. Returns the friend's id. */
    String friend(String name, double latitude, double longitude) {
        String friendId = register(name, newEmail());
        call(api().addFriend(new AddRemoveFriendRequest(ownerId, "s", friendId, null)));
        call(api().addFriend(new AddRemoveFriendRequest(friendId, "s", ownerId, null)));
        moveUser(friendId, null, latitude, longitude);
        return friendId;
    }

    /** A new point of the user, as that user's phone reports it. */
    static void moveUser(String userId, String deviceId, double latitude, double longitude) {
        call(api().updateCoordinates(userId, "s", String.valueOf(latitude), String.valueOf(longitude), deviceId,
                String.valueOf(System.currentTimeMillis() / 1000), "80", 0, 5f, 2));
    }

    static void makePremium(String userId) {
        call(api().buySubscription(userId, "s", "find.my.cellphone", "premium", "token", "1"));
    }

    /** Another device of the owner, with a position. Returns its id. */
    String device(String name, double latitude, double longitude) {
        String deviceId = UUID.randomUUID().toString();
        call(api().createDevice(new CreateDeviceRequest(deviceId, "s", name, "Tablet", "2.4.8", "14", 90, "en")));
        call(api().bindDevice(new BindDeviceRequest(ownerId, "s", deviceId)));
        moveUser(ownerId, deviceId, latitude, longitude);
        return deviceId;
    }

    String place(String name, double latitude, double longitude) {
        return call(api().createPlace(new CreatePlaceRequest(ownerId, "s", name, null, latitude, longitude, 400))).getId();
    }

    /** The user's devices as the server lists them. */
    static List<Device> devices(String userId) {
        MutableLiveData<Resource<GetDevicesResponse>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(response -> result.setValue(Resource.success((GetDevicesResponse) response)))
                .addOnErrorListener(error -> result.setValue(Resource.error(error)))
                .callApi(api().getDevices(userId, "s"));
        Resource<GetDevicesResponse> done = TestBackend.await(result, r -> r.status != 1);
        assertEquals(done.message, 2, done.status);
        return done.data.getDeviceList();
    }

    static BaseResponse call(io.reactivex.Single<BaseResponse> request) {
        MutableLiveData<Resource<BaseResponse>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(response -> result.setValue(Resource.success((BaseResponse) response)))
                .addOnErrorListener(error -> result.setValue(Resource.error(error)))
                .callApi(request);
        Resource<BaseResponse> done = TestBackend.await(result, r -> r.status != 1);
        assertEquals(done.message, 2, done.status);
        return done.data;
    }

    /** Location allowed and the GPS provider on or off, as the phone's settings are. */
    static void phone(boolean gpsOn) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
    }

    /** Starts the app logged in and waits for the map with the friends' list. */
    StandInMap start() {
        StandInRenderer.lastMap = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> navigation().getCurrentDestination().getId() == R.id.fragment_map
                && StandInRenderer.lastMap != null && list(R.id.fragment_map_friends_recycler_view).getAdapter() != null);
        return StandInRenderer.lastMap;
    }

    NavController navigation() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment)).getNavController();
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    RecyclerView list(int id) {
        return view(id);
    }

    /** Clicks a view and lets the main looper run what it started. */
    void click(int id) {
        click(view(id));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the list row (the first row is the "add" entry) whose texts include the text. */
    void clickRow(int listId, String text) {
        RecyclerView list = list(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The marker at the position, if the map shows one there. */
    static StandInMarker markerAt(StandInMap map, LatLng position) {
        for (StandInMarker marker : map.markers) {
            if (!marker.isRemoved() && near(marker.getPosition(), position)) {
                return marker;
            }
        }
        return null;
    }

    static boolean near(LatLng a, LatLng b) {
        return Math.abs(a.latitude - b.latitude) < 1e-6 && Math.abs(a.longitude - b.longitude) < 1e-6;
    }

    static String texts(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
