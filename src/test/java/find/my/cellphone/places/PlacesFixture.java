package find.my.cellphone.places;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import app.friends.AuthCallback;
import app.friends.Resource;
import app.network.ApiClient;
import app.util.ServiceLocator;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.TopAlerts;
import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.requests.CreatePlaceRequest;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import maprenderer.StandInMap;
import maprenderer.StandInRenderer;

import org.robolectric.Robolectric;

import places.Place;

import users.User;

/**
 * People and places for the places tests, made through the app's Api and repositories against the
 * backend stand-in, and the app started with a screen open.
 */
final class PlacesFixture {

    static final double HOME_LAT = 55.7500, HOME_LON = 37.6100;

    MainActivity activity;

    static String newEmail() {
        return UUID.randomUUID().toString().substring(0, 8) + "@example.org";
    }

    /** Registers through the Api as the sign-up screen does; returns the new user's id. */
    static String register(String name, String email) {
        ApiClient client = ServiceLocator.getApiClient();
        BaseResponse response = call(((Api) client.api).register(
                AuthRegisterRequest.registerByEmail(name, email, "pw", client.sign(email + "pw"))));
        return response.getId();
    }

    /** Logs in as the login screen does: the profile id and sign are saved. */
    static void logIn(String email) {
        ApiClient client = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new AuthCallback(result, 0)).addOnErrorListener(new AuthCallback(result, 0))
                .callApi(((Api) client.api).auth(AuthRegisterRequest.loginByEmail(email, "pw", client.createSignature(email + "pw"))));
        assertEquals(2, TestBackend.await(result, r -> r.status != 1).status);
    }

    static String ownerEmail;

    /** A user logged in with a known last position (where a new place starts); returns the id. */
    static String loggedInOwner() {
        ownerEmail = newEmail();
        String id = register("Owner", ownerEmail);
        logIn(ownerEmail);
        SavedData.setLastPosition(HOME_LAT, HOME_LON);
        return id;
    }

    /** Two users who asked each other to be friends; the owner is logged in at the end. Returns the friend's id. */
    static String friendOfLoggedInOwner(String friendName) {
        String friendEmail = newEmail();
        String friendId = register(friendName, friendEmail);
        String ownerId = loggedInOwner();
        addFriend(friendId);
        logIn(friendEmail);
        addFriend(ownerId);
        logIn(ownerEmail);
        return friendId;
    }

    static void addFriend(String friendId) {
        User friend = new User();
        friend.id = friendId;
        assertEquals(2, TestBackend.await(ServiceLocator.getFriendRepository().addFriend(friend), r -> r.status != 1).status);
    }

    /** Creates a place of the logged-in user as the place screen's request does; returns its id. */
    static String createPlace(String name, double latitude, double longitude, int radius) {
        ApiClient client = ServiceLocator.getPlacesRepository();
        String me = SavedData.getProfileId();
        return call(((Api) client.api).createPlace(new CreatePlaceRequest(me, client.sign(me), name,
                iconUrl(name), latitude, longitude, radius))).getId();
    }

    /** Deletes a place as the place list's request does. */
    static void deletePlace(String placeId) {
        ApiClient client = ServiceLocator.getPlacesRepository();
        call(((Api) client.api).removePlace(placeId, ApiClient.tokenFor(placeId)));
    }

    /** The icon URL a place made by createPlace has (on the stand-in server). */
    static String iconUrl(String name) {
        return TestBackend.get().url() + "files/" + name + ".png";
    }

    /** The logged-in user's places as the repositories read them (none: an empty list). */
    static List<Place> myPlaces() {
        Resource<List<Place>> places = TestBackend.await(ServiceLocator.getPlacesRepository().getPlaces(), r -> r.status != 1);
        assertEquals(places.message, true, places.status == 2 || places.status == 3);
        return places.status == 2 ? places.data : Collections.emptyList();
    }

    static Place myPlace(String name) {
        for (Place place : myPlaces()) {
            if (name.equals(place.name)) {
                return place;
            }
        }
        return null;
    }

    /** The friend as the map's friend list has it (what the friend's sheet hands to the places screen). */
    static User friendAsListed(String friendId) {
        List<User> friends = TestBackend.await(ServiceLocator.getFriendRepository().loadFriends(), r -> r.status != 1).data;
        return friends.stream().filter(u -> friendId.equals(u.id)).findFirst().orElseThrow(AssertionError::new);
    }

    /** The friend as the friend's own profile request returns it. */
    static User friendLoaded(String friendId) {
        return TestBackend.await(ServiceLocator.getFriendRepository().loadUser(friendId), r -> r.status != 1).data;
    }

    static List<String> names(List<Place> places) {
        List<String> names = new ArrayList<>();
        for (Place place : places) {
            names.add(place.name);
        }
        return names;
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

    /** Starts the app and opens the destination with the arguments (key, value pairs) its callers pass. */
    Fragment open(int destination, Object... arguments) {
        StandInRenderer.lastMap = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        alerts = new TopAlerts(activity);
        TestBackend.await(() -> navigation().getCurrentDestination().getId() != R.id.fragment_launch);
        Bundle bundle = new Bundle();
        for (int i = 0; i < arguments.length; i += 2) {
            bundle.putSerializable((String) arguments[i], (java.io.Serializable) arguments[i + 1]);
        }
        navigation().navigate(destination, bundle);
        return awaitScreen(destination);
    }

    Fragment awaitScreen(int destination) {
        TestBackend.await(() -> current() != null && navigation().getCurrentDestination().getId() == destination
                && current().getClass().getName().equals(((FragmentNavigator.Destination) navigation().getCurrentDestination()).getClassName())
                && current().getView() != null);
        return current();
    }

    NavController navigation() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment)).getNavController();
    }

    Fragment current() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The map of the screen opened last, once it has its place marker or circles drawn. */
    static StandInMap map() {
        return StandInRenderer.lastMap;
    }

    private TopAlerts alerts;

    /** The texts of the top alerts shown over the activity since it started. */
    String alerts() {
        return String.join("\n", alerts.texts());
    }

    void awaitAlert(String expected) {
        TestBackend.await(() -> alerts().contains(expected));
    }
}
