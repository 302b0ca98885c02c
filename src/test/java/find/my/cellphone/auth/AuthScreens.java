package find.my.cellphone.auth;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import backend.BackendServer;

import com.google.gson.Gson;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.TopAlerts;
import find.my.cellphone.presentation.ui.main.MainActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;

/** The app started as a user starts it (MainActivity, launch, login method), and what a user does on its screens. */
final class AuthScreens {

    final BackendServer server = TestBackend.get();
    final MainActivity activity;

    /** Starts the app; a fresh install without an account ends on the login method screen. */
    AuthScreens() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> destination() == R.id.fragment_login_method);
    }

    NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_main_nav_host_fragment)).getNavController();
    }

    int destination() {
        return nav().getCurrentDestination() == null ? 0 : nav().getCurrentDestination().getId();
    }

    void awaitDestination(int id) {
        TestBackend.await(() -> destination() == id);
    }

    /** The standard login, entered directly (the intro steps before it ask for permissions). */
    void openAuth() {
        nav().navigate(R.id.fragment_auth);
        idle();
    }

    <T extends View> T view(int id) {
        idle();
        T view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        idle();
    }

    /** Types into a SlotsInputView: its input field takes the digits. */
    void typeCode(int slotsViewId, String code) {
        EditText input = firstEditText(view(slotsViewId));
        input.setText(code);
        idle();
    }

    boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /** The dialog shown with the tag, once its view is made. */
    DialogFragment dialog(String tag) {
        TestBackend.await(() -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getView() != null;
        });
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The texts of the top alerts shown over the activity, joined. */
    String alerts() {
        return String.join("\n", TopAlerts.shownNow(activity));
    }

    void awaitAlert(String expected) {
        TestBackend.await(() -> alerts().contains(expected));
    }

    String string(int id, Object... args) {
        return activity.getString(id, args);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers an account through the backend, as another install of the app would; returns its id. */
    String registerAccount(String name, String email, String phone, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("name", name);
        body.put("email", email == null ? "noemail" : email);
        body.put("phNumber", phone);
        body.put("pass", password);
        Request request = new Request.Builder().url(server.url() + "RestServiceImpl.svc/NewUser")
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            Map<?, ?> answer = new Gson().fromJson(response.body().string(), Map.class);
            if (!Boolean.TRUE.equals(answer.get("isSuccess"))) {
                throw new AssertionError("registration failed: " + answer);
            }
            return (String) answer.get("id");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    byte[] download(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String newEmail() {
        return UUID.randomUUID().toString().substring(0, 8) + "@example.org";
    }

    /** A US number (the country code picker starts on +1): the national part. */
    static String newNationalNumber() {
        return "555" + String.format("%07d", (int) (Math.random() * 10_000_000));
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
