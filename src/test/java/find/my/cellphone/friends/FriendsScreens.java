package find.my.cellphone.friends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.friends.AuthCallback;
import app.friends.Resource;
import app.network.ApiClient;
import app.util.ServiceLocator;

import backend.BackendServer;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.presentation.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kc.Alert;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * People on the backend stand-in (registered and logged in through the app's Api), the app started on one of the
 * friends screens, and what a user sees and taps there.
 */
final class FriendsScreens {

    static final BackendServer server = TestBackend.get();

    MainActivity activity;
    private ActivityController<MainActivity> controller;

    static String newEmail() {
        return UUID.randomUUID().toString().substring(0, 8) + "@example.org";
    }

    /** A phone number nobody has yet (digits only, with the country code). */
    static String newPhone() {
        return "1555" + String.format("%07d", (int) (Math.random() * 10_000_000));
    }

    /** Registers by email as the sign-up screen does; returns the new user's id. */
    static String register(String name, String email) {
        ApiClient client = ServiceLocator.getApiClient();
        return call(((Api) client.api).register(AuthRegisterRequest.registerByEmail(name, email, "pw", client.sign(email + "pw")))).getId();
    }

    /** Registers by phone number as the sign-up screen does; returns the new user's id. */
    static String registerByPhone(String name, String phone) {
        ApiClient client = ServiceLocator.getApiClient();
        return call(((Api) client.api).register(AuthRegisterRequest.registerByPhone(name, phone, "pw", client.sign(phone + "pw")))).getId();
    }

    /** Logs in as the login screen does: the profile id and sign are saved. */
    static void logIn(String email) {
        ApiClient client = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new AuthCallback(result, 0)).addOnErrorListener(new AuthCallback(result, 0))
                .callApi(((Api) client.api).auth(AuthRegisterRequest.loginByEmail(email, "pw", client.createSignature(email + "pw"))));
        assertEquals(2, TestBackend.await(result, r -> r.status != 1).status);
    }

    /** Stores a position of the user, as the location service reports one. */
    static void post(String userId, double latitude, double longitude) {
        ApiClient client = ServiceLocator.getApiClient();
        call(((Api) client.api).updateCoordinates(userId, client.sign(userId), String.valueOf(latitude), String.valueOf(longitude),
                null, String.valueOf(System.currentTimeMillis() / 1000), "80", 1, 10f, 2));
    }

    private static BaseResponse call(io.reactivex.Single<BaseResponse> request) {
        MutableLiveData<Resource<BaseResponse>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(response -> result.setValue(Resource.success((BaseResponse) response)))
                .addOnErrorListener(error -> result.setValue(Resource.error(error)))
                .callApi(request);
        Resource<BaseResponse> done = TestBackend.await(result, r -> r.status != 1);
        assertEquals(done.message, 2, done.status);
        assertEquals(done.data.getError(), true, done.data.isSuccess());
        return done.data;
    }

    /** Starts the app (the logged-in user's session) on the destination, as the bottom navigation or a button opens it. */
    Fragment open(int destination) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // the destination replaces the launch screen before that starts (and goes on to the map by itself)
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        nav().navigate(destination);
        controller.start().postCreate(null).resume().visible();
        TestBackend.await(() -> nav().getCurrentDestination().getId() == destination && screen() != null && screen().getView() != null);
        idle();
        return screen();
    }

    NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment)).getNavController();
    }

    Fragment screen() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends View> T view(int id) {
        idle();
        T view = screen().getView().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    /** The dialog shown under the tag, once its view exists. */
    DialogFragment dialog(String tag) {
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    /** The texts of the top alert over the activity ("" when none is shown). */
    String alert() {
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof Alert) {
                return String.join(" ", texts(decor.getChildAt(i)));
            }
        }
        return "";
    }

    String awaitAlert(String text) {
        TestBackend.await(() -> alert().contains(text));
        return alert();
    }

    /** The rows a list shows now (laid out as on screen); none while the list is hidden. */
    List<View> rows(int recyclerViewId) {
        RecyclerView list = view(recyclerViewId);
        if (!list.isShown()) {
            return new ArrayList<>();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of the list that shows the text, or null. */
    View row(int recyclerViewId, String text) {
        for (View row : rows(recyclerViewId)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    View awaitRow(int recyclerViewId, String text) {
        TestBackend.await(() -> row(recyclerViewId, text) != null);
        return row(recyclerViewId, text);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A phone book: one contact per row of {name, phone, email}, served at the ContactsContract URIs the app reads. */
    public static final class PhoneBook extends ContentProvider {
        static final List<String[]> contacts = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                for (int i = 0; i < contacts.size(); i++) {
                    cursor.addRow(new Object[]{i + 1, contacts.get(i)[0], contacts.get(i)[1] == null ? "0" : "1"});
                }
                return cursor;
            }
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "data1", "data2"});
            String[] contact = contacts.get(Integer.parseInt(selectionArgs[0]) - 1);
            String value = phones ? contact[1] : contact[2];
            if (value != null) {
                cursor.addRow(new Object[]{selectionArgs[0], value, "1"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
