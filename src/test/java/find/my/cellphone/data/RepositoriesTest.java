package find.my.cellphone.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import app.friends.AuthCallback;
import app.friends.FriendIdCallback;
import app.friends.Resource;
import app.network.ApiClient;
import app.util.ServiceLocator;

import find.my.cellphone.TestBackend;
import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.ApiSelector;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.requests.CreatePlaceRequest;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui.user_location_history.UserLocationHistoryViewModel;

import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import places.Place;
import users.User;

/** The data layer's jobs, through the repositories and callbacks, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    /** Registers as the sign-up screen's view model does; returns the new user's id. */
    private String register(String email, String password) {
        ApiClient client = ServiceLocator.getApiClient();
        MutableLiveData<Resource<Object>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(response -> result.setValue(Resource.success(response)))
                .addOnErrorListener(error -> result.setValue(Resource.error(error)))
                .callApi(((Api) client.api).register(AuthRegisterRequest.registerByEmail("User " + email, email, password, client.sign(email + password))));
        return ((BaseResponse) TestBackend.await(result, r -> r.status == 2).data).getId();
    }

    private Resource logIn(String email, String password) {
        ApiClient client = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new AuthCallback(result, 0)).addOnErrorListener(new AuthCallback(result, 0))
                .callApi(((Api) client.api).auth(AuthRegisterRequest.loginByEmail(email, password, client.createSignature(email + password))));
        return TestBackend.await(result, r -> r.status != 1);
    }

    private static String newEmail() {
        return UUID.randomUUID().toString().substring(0, 8) + "@example.org";
    }

    @Test
    public void registerThenLogInSavesProfileIdAndSign() {
        String email = newEmail();
        String id = register(email, "secret1");

        assertEquals(2, logIn(email, "secret1").status);
        assertEquals(id, SavedData.getProfileId());
        assertTrue(SavedData.isSignExist());
        assertEquals(SavedData.getSign(), ServiceLocator.getFriendRepository().sign);
    }

    @Test
    public void wrongPasswordEndsInError() {
        String email = newEmail();
        register(email, "secret1");

        Resource result = logIn(email, "wrong");
        assertEquals(4, result.status);
        assertNotNull(result.message);
    }

    @Test
    public void addedFriendIsListed() {
        String friendEmail = newEmail();
        String friendId = register(friendEmail, "pw");
        String email = newEmail();
        register(email, "pw");
        logIn(email, "pw");

        User friend = new User();
        friend.id = friendId;
        assertEquals(2, TestBackend.await(ServiceLocator.getFriendRepository().addFriend(friend), r -> r.status != 1).status);

        Resource<List<User>> friends = TestBackend.await(ServiceLocator.getFriendRepository().loadFriends(), r -> r.status != 1);
        assertEquals(2, friends.status);
        assertTrue(friends.data.stream().anyMatch(u -> friendId.equals(u.id) && ("User " + friendEmail).equals(u.name)));
    }

    @Test
    public void createdPlaceIsListed() {
        String email = newEmail();
        register(email, "pw");
        logIn(email, "pw");

        ApiClient client = ServiceLocator.getPlacesRepository();
        MutableLiveData<Resource<String>> created = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new FriendIdCallback(created, 3))
                .callApi(((Api) client.api).createPlace(new CreatePlaceRequest(SavedData.getProfileId(),
                        client.sign(SavedData.getProfileId()), "Home", null, 55.75, 37.61, 150)));
        String placeId = TestBackend.await(created, r -> r.status != 1).data;
        assertNotNull(placeId);

        Resource<List<Place>> places = TestBackend.await(ServiceLocator.getPlacesRepository().getPlaces(), r -> r.status != 1);
        Place place = places.data.stream().filter(p -> placeId.equals(p.id)).findFirst().orElseThrow(AssertionError::new);
        assertEquals("Home", place.name);
        assertEquals(150, (int) place.radius);
        assertEquals(55.75, place.latitude, 1e-9);
    }

    @Test
    public void postedCoordinateIsReadBackInHistory() {
        String email = newEmail();
        String id = register(email, "pw");
        logIn(email, "pw");

        Location location = new Location("gps");
        location.setLatitude(48.8584);
        location.setLongitude(2.2945);
        location.setTime(System.currentTimeMillis());
        ServiceLocator.getUserRepository().updateCoordinates(location);

        // the upload is fire-and-forget: read the history again after each answer (an empty one too) until it holds the point
        UserLocationHistoryViewModel viewModel = new UserLocationHistoryViewModel(RuntimeEnvironment.getApplication());
        TestBackend.await(() -> {
            Resource<List<User>> history = TestBackend.await(viewModel.getUserHistory(id), r -> r.status != 1);
            return history.status == 2 && history.data.stream()
                    .anyMatch(u -> Math.abs(u.latitude - 48.8584) < 1e-6 && Math.abs(u.longitude - 2.2945) < 1e-6);
        });
        assertEquals(48.8584, SavedData.getLastPosition().latitude, 1e-9);
    }

    /** With no server answering its ping (no ping here at all), the best API stays the default, the first listed. */
    @Test
    public void bestApiWithoutAnyAnsweredPingIsTheDefault() {
        assertEquals("tracker.example", ApiSelector.getBestApi().getUrl());
    }
}
