package find.my.cellphone.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.friends.AuthCallback;
import app.friends.Resource;
import app.network.ApiClient;
import app.util.ServiceLocator;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.presentation.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import users.User;

/**
 * People on the backend stand-in (registered and logged in through the app's Api, acting through the app's
 * repositories), the app started on the notifications screen, and what a user sees and does there.
 */
final class NotificationsScreens {

    MainActivity activity;
    private ActivityController<MainActivity> controller;

    /** A registered user: id, name and email (password "pw"). */
    static final class Person {
        final String id;
        final String name;
        final String email;

        Person(String id, String name, String email) {
            this.id = id;
            this.name = name;
            this.email = email;
        }
    }

    /** Registers by email as the sign-up screen does. */
    static Person register(String name) {
        TestBackend.get();
        String email = UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        ApiClient client = ServiceLocator.getApiClient();
        MutableLiveData<Resource<BaseResponse>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(response -> result.setValue(Resource.success((BaseResponse) response)))
                .addOnErrorListener(error -> result.setValue(Resource.error(error)))
                .callApi(((Api) client.api).register(AuthRegisterRequest.registerByEmail(name, email, "pw", client.sign(email + "pw"))));
        BaseResponse response = TestBackend.await(result, r -> r.status != 1).data;
        assertEquals(true, response.isSuccess());
        return new Person(response.getId(), name, email);
    }

    /** Logs in as the login screen does: the profile id and sign are saved. */
    static void logIn(Person person) {
        ApiClient client = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new AuthCallback(result, 0)).addOnErrorListener(new AuthCallback(result, 0))
                .callApi(((Api) client.api).auth(AuthRegisterRequest.loginByEmail(person.email, "pw", client.createSignature(person.email + "pw"))));
        assertEquals(2, TestBackend.await(result, r -> r.status != 1).status);
    }

    /** The logged-in user sends a friend request to the person, as the search screen's add button does. */
    static void addFriend(Person person) {
        User user = new User();
        user.id = person.id;
        done(ServiceLocator.getFriendRepository().addFriend(user));
    }

    /** The logged-in user asks the person (by email) for a location, as the map's "locate once" does. */
    static void requestLocation(Person person) {
        done(ServiceLocator.getUserRepository().getLocationByEmail(person.name, person.email));
    }

    private static void done(LiveData<? extends Resource> request) {
        Resource result = TestBackend.await(request, r -> r.status != 1);
        assertEquals(result.message, 2, result.status);
    }

    /** Starts the app (the logged-in user's session) and opens the destination with the arguments. */
    Fragment open(int destination) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nav().navigate(destination);
        awaitScreen(destination);
        return screen();
    }

    void awaitScreen(int destination) {
        TestBackend.await(() -> nav().getCurrentDestination().getId() == destination && screen() != null && screen().getView() != null);
        idle();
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

    /** The rows a list shows now (laid out as on screen), each as the texts it shows. */
    List<View> rows(int recyclerViewId) {
        RecyclerView list = view(recyclerViewId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    List<List<String>> rowTexts(int recyclerViewId) {
        List<List<String>> texts = new ArrayList<>();
        for (View row : rows(recyclerViewId)) {
            texts.add(texts(row));
        }
        return texts;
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

    /** Swipes the row away, as ItemTouchHelper reports a finished swipe to its callback. */
    void swipe(int recyclerViewId, View row) throws ReflectiveOperationException {
        RecyclerView list = view(recyclerViewId);
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT);
        idle();
    }

    /** Pulls the list down, as SwipeRefreshLayout reports a finished pull to its listener. */
    void pullToRefresh(int swipeRefreshLayoutId) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = view(swipeRefreshLayoutId);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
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
}
