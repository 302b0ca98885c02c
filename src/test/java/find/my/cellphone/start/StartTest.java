package find.my.cellphone.start;

import static android.os.Looper.getMainLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.friends.Resource;
import app.network.ApiClient;
import app.util.ServiceLocator;

import com.google.firebase.messaging.RemoteMessage;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.TopAlerts;
import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.android.firebase.FirebaseService;
import find.my.cellphone.presentation.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import push.PushMessage;
import push.PushType;

/** The start: a new install's launch, push messages shown as top alerts, the intro steps. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestBackend.get();
        // activities that earlier test classes left running still observe the static push LiveData: detach them
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        List<Observer<? super PushMessage>> stale = new ArrayList<>();
        for (Map.Entry<Observer<? super PushMessage>, ?> entry : (Iterable<Map.Entry<Observer<? super PushMessage>, ?>>) observers.get(FirebaseService.messages)) {
            stale.add(entry.getKey());
        }
        stale.forEach(FirebaseService.messages::removeObserver);
    }

    /** The push messages live in a static LiveData: an activity left running would take them from the next test. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts MainActivity as a new install does and waits until the launch screen has routed it. */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        alerts = new TopAlerts(activity);
        nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_main_nav_host_fragment)).getNavController();
        TestBackend.await(() -> nav.getCurrentDestination().getId() != R.id.fragment_launch);
    }

    private TopAlerts alerts;

    /** Hands a push message to the service as the messaging library does. */
    private static void receive(String type, String name, String text) {
        receive(type, name, text, null);
    }

    /** The same with the user the message is about (its "userId", and its name as "userName"). */
    private static void receive(String type, String name, String text, String userId) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", type);
        if (name != null) {
            message.addData("name", name);
        }
        if (text != null) {
            message.addData("text", text);
        }
        if (userId != null) {
            message.addData("userId", userId).addData("userName", name);
        }
        Robolectric.buildService(FirebaseService.class).create().get().onMessageReceived(message.build());
    }

    @Test
    public void newInstallCreatesItsDeviceAndLandsOnLoginMethod() {
        start();

        assertEquals(R.id.fragment_login_method, nav.getCurrentDestination().getId());
        String deviceId = SavedData.getDeviceId();
        assertNotNull(deviceId);
        assertNotNull(TestBackend.get().device(deviceId));
        assertNotNull(activity.findViewById(R.id.fragment_login_method_standard_button));
    }

    @Test
    public void pushMessageOfEachTypeReachesMessagesAndShowsTopAlert() {
        start();

        receive(PushType.NEW_MESSAGE.name(), "Anna", "Where are you?");
        PushMessage message = TestBackend.await(FirebaseService.messages, m -> "Anna".equals(m.name));
        assertEquals(PushType.NEW_MESSAGE, message.type);
        assertEquals("Where are you?", message.text);
        TestBackend.await(() -> alerts.texts().contains(activity.getString(R.string.push_incoming_message_text, "Anna", "Where are you?")));
        assertTrue(message.shown);

        receive(PushType.LOCATION_UPDATED.name(), "Boris", null);
        message = TestBackend.await(FirebaseService.messages, m -> "Boris".equals(m.name));
        assertEquals(PushType.LOCATION_UPDATED, message.type);
        TestBackend.await(() -> alerts.texts().contains(activity.getString(R.string.push_location_updated_title, "Boris")));
        assertTrue(message.shown);
    }

    @Test
    public void locationPushWhileTheMapIsShownIsHandledByTheMap() {
        start();
        nav.navigate(R.id.fragment_map);
        TestBackend.await(() -> nav.getCurrentDestination().getId() == R.id.fragment_map);

        receive(PushType.LOCATION_UPDATED.name(), "Vera", null, "-1");
        PushMessage message = TestBackend.await(FirebaseService.messages, m -> "Vera".equals(m.userName));
        TestBackend.await(() -> message.handled);
        assertFalse(message.shown);
        assertTrue(alerts.texts().contains(activity.getString(R.string.push_location_updated_title, "Vera")));

        // one friend's push, with no friends' list loaded (there is no account here to load it)
        receive(PushType.LOCATION_UPDATED.name(), "Wanda", null, register("Wanda"));
        PushMessage single = TestBackend.await(FirebaseService.messages, m -> "Wanda".equals(m.userName));
        TestBackend.await(() -> single.handled);
        assertTrue(alerts.texts().contains(activity.getString(R.string.push_location_updated_title, "Wanda")));
        TestBackend.await(() -> "Wanda".equals(((TextView) activity.findViewById(R.id.bottom_sheet_user_name_text_view)).getText().toString()));
    }

    /** Registers an account through the app's API client, as another install would; returns its id. */
    private static String register(String name) {
        ApiClient client = ServiceLocator.getApiClient();
        String email = UUID.randomUUID() + "@example.org";
        MutableLiveData<Resource<Object>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(response -> result.setValue(Resource.success(response)))
                .callApi(((Api) client.api).register(AuthRegisterRequest.registerByEmail(name, email, "pw", client.sign(email + "pw"))));
        return ((BaseResponse) TestBackend.await(result, r -> r.status == 2).data).getId();
    }

    @Test
    public void pushMessageOfAnUnknownTypeIsDropped() {
        start();
        PushMessage before = FirebaseService.messages.getValue();

        receive("SOMETHING_ELSE", "Gleb", "Where are you?");
        shadowOf(getMainLooper()).idle();

        assertSame(before, FirebaseService.messages.getValue());
        assertFalse(alerts.texts().toString().contains("Gleb"));
    }

    @Test
    public void introStepLeadsToTheNextOnceThePolicyIsAccepted() {
        start();
        activity.findViewById(R.id.fragment_login_method_standard_button).performClick();
        TestBackend.await(() -> activity.findViewById(R.id.fragment_privacy_policy_step_continue_button) != null);
        assertEquals(R.id.fragment_privacy_policy_step, nav.getCurrentDestination().getId());

        View continueButton = activity.findViewById(R.id.fragment_privacy_policy_step_continue_button);
        assertFalse(continueButton.isEnabled());
        ((CheckBox) activity.findViewById(R.id.fragment_privacy_policy_step_check_box)).setChecked(true);
        continueButton.performClick();

        TestBackend.await(() -> nav.getCurrentDestination().getId() == R.id.fragment_location_foreground_step);
    }

    @Test
    public void backFromAuthAfterTheIntroReachesTheLoginMethod() {
        start();
        activity.findViewById(R.id.fragment_login_method_standard_button).performClick();
        TestBackend.await(() -> nav.getCurrentDestination().getId() == R.id.fragment_privacy_policy_step);
        nav.navigate(R.id.action_fragment_privacy_policy_step_to_fragment_location_step);
        nav.navigate(R.id.action_fragment_location_step_to_fragment_battery_optimization_step);
        TestBackend.await(() -> activity.findViewById(R.id.fragment_battery_optimization_step_later_button) != null);
        activity.findViewById(R.id.fragment_battery_optimization_step_later_button).performClick();
        TestBackend.await(() -> nav.getCurrentDestination().getId() == R.id.fragment_auth);

        activity.onBackPressed();
        assertEquals(R.id.fragment_login_method, nav.getCurrentDestination().getId());
    }
}
