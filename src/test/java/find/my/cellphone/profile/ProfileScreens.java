package find.my.cellphone.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.friends.AuthCallback;
import app.friends.Resource;
import app.network.ApiClient;
import app.util.ServiceLocator;

import backend.BackendServer;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.TopAlerts;
import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.requests.BindDeviceRequest;
import find.my.cellphone.data.api.requests.CreateDeviceRequest;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui.main.MainActivity;

import java.util.UUID;

import org.robolectric.Robolectric;

import users.User;

/**
 * A user made through the app's Api against the backend stand-in, logged in on a bound device, and the
 * app started with the profile screens reached by their own buttons. The screens are found through the
 * nav host and their views by id.
 */
final class ProfileScreens {

    final BackendServer server = TestBackend.get();
    MainActivity activity;
    String email;
    String userId;
    String deviceId;

    static String newEmail() {
        return UUID.randomUUID().toString().substring(0, 8) + "@example.org";
    }

    /** Registers as the sign-up screen does; returns the new user's id. */
    static String register(String name, String email) {
        ApiClient client = ServiceLocator.getApiClient();
        return call(((Api) client.api).register(AuthRegisterRequest.registerByEmail(name, email, "pw", client.sign(email + "pw")))).getId();
    }

    /** Logs in as the login screen does (the profile id and sign are saved); returns the result's status. */
    static int logIn(String email, String password) {
        ApiClient client = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new AuthCallback(result, 0)).addOnErrorListener(new AuthCallback(result, 0))
                .callApi(((Api) client.api).auth(AuthRegisterRequest.loginByEmail(email, password, client.createSignature(email + password))));
        return TestBackend.await(result, r -> r.status != 1).status;
    }

    static void addFriend(String friendId) {
        User friend = new User();
        friend.id = friendId;
        assertEquals(2, TestBackend.await(ServiceLocator.getFriendRepository().addFriend(friend), r -> r.status != 1).status);
    }

    /** A new user, logged in on this device, which the server knows and has bound to the user. */
    ProfileScreens loggedIn(String name) {
        email = newEmail();
        userId = register(name, email);
        assertEquals(2, logIn(email, "pw"));
        deviceId = UUID.randomUUID().toString();
        SavedData.setDeviceId(deviceId);
        ApiClient client = ServiceLocator.getApiClient();
        call(((Api) client.api).createDevice(new CreateDeviceRequest(deviceId, client.sign(deviceId), "Phone", "Pixel", "1.0", "13", 80, "en")));
        call(((Api) client.api).bindDevice(new BindDeviceRequest(userId, client.sign(deviceId), deviceId)));
        return this;
    }

    /** Gives the user a subscription, as the purchase screen reports one. */
    void makePremium() {
        ApiClient client = ServiceLocator.getApiClient();
        call(((Api) client.api).buySubscription(userId, client.sign(userId), "find.my.cellphone", "premium", "token", "1"));
    }

    /** Starts the app and opens the destination at once, above launch (as after a start). */
    ProfileScreens open(int destination) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        navigation().navigate(destination);
        awaitDestination(destination);
        return this;
    }

    /** Opens the profile and waits until it shows the loaded user. */
    ProfileScreens openProfile(String name) {
        open(R.id.fragment_profile);
        awaitText(R.id.fragment_profile_name_text_view, name);
        return this;
    }

    /** The account settings, reached from the profile's row. */
    ProfileScreens openAccountSettings(String name) {
        openProfile(name);
        click(R.id.fragment_profile_account_settings_text_view);
        awaitDestination(R.id.fragment_profile_account_settings);
        return this;
    }

    NavController navigation() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment)).getNavController();
    }

    Fragment current() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    int destination() {
        return navigation().getCurrentDestination().getId();
    }

    void awaitDestination(int destination) {
        TestBackend.await(() -> current() != null && destination() == destination && current().getView() != null);
    }

    <T extends View> T view(int id) {
        idle();
        return current().getView().findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    void awaitText(int id, String text) {
        TestBackend.await(() -> text.equals(((TextView) view(id)).getText().toString()));
    }

    /** The dialog shown under the tag, once it has its view. */
    DialogFragment dialog(String tag) {
        TestBackend.await(() -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getView() != null;
        });
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    void clickInDialog(String tag, int id) {
        dialog(tag).getView().findViewById(id).performClick();
        idle();
    }

    /** The texts of the top alerts shown over the activity, joined. */
    String alerts() {
        return String.join("\n", TopAlerts.shownNow(activity));
    }

    void awaitAlert(String expected) {
        TestBackend.await(() -> alerts().contains(expected));
    }

    String string(int id) {
        return activity.getString(id);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BaseResponse call(io.reactivex.Single<BaseResponse> request) {
        MutableLiveData<Resource<BaseResponse>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(response -> result.setValue(Resource.success((BaseResponse) response)))
                .addOnErrorListener(error -> result.setValue(Resource.error(error)))
                .callApi(request);
        Resource<BaseResponse> done = TestBackend.await(result, r -> r.status != 1);
        assertEquals(done.message, 2, done.status);
        return done.data;
    }
}
