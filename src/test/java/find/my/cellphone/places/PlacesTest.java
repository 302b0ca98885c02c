package find.my.cellphone.places;

import static find.my.cellphone.places.PlacesFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ServiceLocator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.chip.Chip;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import maprenderer.StandInCircle;
import maprenderer.StandInMarker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import places.Place;

import users.User;

/** Add and edit a place, my places with swipe to delete, and the places a friend follows. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    private final PlacesFixture app = new PlacesFixture();

    @Before
    public void setUp() {
        TestBackend.get();
    }

    @Test
    public void placeCreatedWithNameRadiusAndIconShowsInMyPlaces() {
        loggedInOwner();
        View screen = openAddPlace().getView();
        StandInMarker marker = map().markers.get(0);
        assertTrue(marker.isDraggable());
        assertNear(new LatLng(HOME_LAT, HOME_LON), marker.getPosition());
        assertEquals(800, circle().options.getRadius(), 0.1);
        assertEquals(app.activity.getString(R.string.fragment_add_edit_place_add_title), text(screen, R.id.fragment_add_edit_place_title_text_view));

        ((EditText) screen.findViewById(R.id.fragment_add_edit_place_name_edit_text)).setText("Home");
        ((SeekBar) screen.findViewById(R.id.fragment_add_edit_place_radius_seek_bar)).setProgress(600);
        assertEquals(1000, circle().options.getRadius(), 0.1);
        assertEquals(app.activity.getString(R.string.fragment_add_edit_place_radius_current, "1000"),
                text(screen, R.id.fragment_add_edit_place_radius_current_text_view));
        LatLng moved = new LatLng(HOME_LAT + 0.01, HOME_LON - 0.02);
        map().dragMarker(marker, moved);
        assertNear(moved, circle().options.getCenter());
        RecyclerView icons = screen.findViewById(R.id.fragment_add_edit_place_icons_recycler_view);
        row(icons, 3).performClick();   // the third of the default icons, after the "add" row

        screen.findViewById(R.id.fragment_add_edit_place_confirm_button).performClick();
        app.awaitAlert(app.activity.getString(R.string.fragment_add_edit_place_create_success));

        Place home = myPlace("Home");
        assertNotNull(home);
        assertEquals(Integer.valueOf(1000), home.radius);
        assertNear(moved, home.getPosition());
        assertTrue(home.photoUrl, home.photoUrl.endsWith("/School@3x.png"));

        RecyclerView list = openMyPlaces();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Home", ((TextView) row(list, 1).findViewById(R.id.item_place_name_text_view)).getText().toString());
    }

    @Test
    public void placeOpenedFromMyPlacesSavesANewRadius() {
        loggedInOwner();
        createPlace("Work", HOME_LAT, HOME_LON, 500);
        RecyclerView list = openMyPlaces();
        row(list, 1).performClick();
        View screen = app.awaitScreen(R.id.fragment_add_edit_place).getView();
        TestBackend.await(() -> map() != null && map().markers.size() == 1 && !map().circles.isEmpty());
        assertEquals("Work", text(screen, R.id.fragment_add_edit_place_title_text_view));
        assertEquals("Work", text(screen, R.id.fragment_add_edit_place_name_edit_text));
        assertEquals(app.activity.getString(R.string.fragment_add_edit_place_save), text(screen, R.id.fragment_add_edit_place_confirm_button));
        assertEquals(500, circle().options.getRadius(), 0.1);

        ((SeekBar) screen.findViewById(R.id.fragment_add_edit_place_radius_seek_bar)).setProgress(1200);
        assertEquals(1600, circle().options.getRadius(), 0.1);
        screen.findViewById(R.id.fragment_add_edit_place_confirm_button).performClick();
        app.awaitAlert(app.activity.getString(R.string.fragment_add_edit_place_update_success));

        Place work = myPlace("Work");
        assertEquals(Integer.valueOf(1600), work.radius);
        assertNear(new LatLng(HOME_LAT, HOME_LON), work.getPosition());
        assertEquals(iconUrl("Work"), work.photoUrl);
        assertEquals(1, myPlaces().size());
    }

    @Test
    public void swipedPlaceIsDeletedOnlyWhenTheDialogIsConfirmed() {
        loggedInOwner();
        for (int i = 1; i <= 10; i++) {
            createPlace("Spot " + i, HOME_LAT + i * 0.01, HOME_LON, 500);
        }
        RecyclerView list = openMyPlaces();
        assertEquals(11, list.getAdapter().getItemCount());

        swipeLeft(list, 10);   // the tenth place, below the "add" row
        DialogFragment dialog = awaitDialog("md.d0");
        assertTrue(text(dialog.getView(), R.id.dialog_delete_place_description_text_view).contains("Spot 10"));
        dialog.getView().findViewById(R.id.dialog_delete_place_cancel_button).performClick();
        TestBackend.await(() -> app.activity.getSupportFragmentManager().findFragmentByTag("md.d0") == null);
        assertEquals(10, myPlaces().size());
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Spot 10", ((TextView) row(list, 10).findViewById(R.id.item_place_name_text_view)).getText().toString());

        swipeLeft(list, 10);
        awaitDialog("md.d0").getView().findViewById(R.id.dialog_delete_place_delete_button).performClick();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(names(myPlaces()).contains("Spot 10"));
        assertEquals(9, myPlaces().size());
    }

    @Test
    @Config(shadows = RecordingGeofencingClient.class, instrumentedPackages = "com.google.android.gms.location")
    public void followedPlaceBecomesAGeofenceWhoseCrossingUploadsThePosition() throws Exception {
        String friendEmail = newEmail();
        String friendId = register("Anna", friendEmail);
        loggedInOwner();
        String schoolId = createPlace("School", HOME_LAT, HOME_LON, 700);
        assertEquals(2, TestBackend.await(ServiceLocator.getPlacesRepository().addUserToPlace(friendId, schoolId), r -> r.status != 1).status);

        logIn(friendEmail);   // the friend's launch registers the place the friend follows
        app.open(R.id.fragment_profile_places);
        TestBackend.await(() -> RecordingGeofencingClient.request != null);
        Geofence school = RecordingGeofencingClient.request.getGeofences().get(0);
        assertEquals(schoolId, school.getRequestId());

        // Play services reports the entry to the receiver the registration named
        Location there = new Location("fused");
        there.setLatitude(HOME_LAT + 0.001);
        there.setLongitude(HOME_LON);
        there.setTime(System.currentTimeMillis());
        ArrayList<byte[]> crossed = new ArrayList<>(Collections.singletonList(SafeParcelableSerializer.serializeToBytes((SafeParcelable) school)));
        RecordingGeofencingClient.intent.send(app.activity, 0, new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", crossed)
                .putExtra("com.google.android.location.intent.extra.triggering_location", there));
        TestBackend.await(() -> {
            User me = TestBackend.await(ServiceLocator.getUserRepository().getUser(), r -> r.status != 1).data;
            return me.latitude != null && Math.abs(me.latitude - there.getLatitude()) < 1e-6;
        });
    }

    /** Play services' geofencing, which this host lacks: keeps the last registration. */
    @Implements(GeofencingClient.class)
    public static class RecordingGeofencingClient {
        static GeofencingRequest request;
        static PendingIntent intent;

        @Implementation
        protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
            RecordingGeofencingClient.request = request;
            RecordingGeofencingClient.intent = intent;
            return Tasks.forResult(null);
        }
    }

    @Test
    public void placeDeletedMeanwhileElsewhereComesBackWhenTheServerRefuses() {
        loggedInOwner();
        String homeId = createPlace("Home", HOME_LAT, HOME_LON, 500);
        RecyclerView list = openMyPlaces();
        deletePlace(homeId);   // from another phone of the owner

        swipeLeft(list, 1);
        awaitDialog("md.d0").getView().findViewById(R.id.dialog_delete_place_delete_button).performClick();
        long answered = System.currentTimeMillis() + 2000;   // the refusal changes nothing that shows: give it time
        TestBackend.await(() -> System.currentTimeMillis() > answered);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Home", ((TextView) row(list, 1).findViewById(R.id.item_place_name_text_view)).getText().toString());
    }

    @Test
    public void friendAddedToAPlaceHasItAmongTheirPlaces() {
        String friendId = friendOfLoggedInOwner("Anna");
        String schoolId = createPlace("School", HOME_LAT, HOME_LON, 700);
        createPlace("Gym", HOME_LAT + 0.05, HOME_LON, 400);
        User friend = friendAsListed(friendId);
        assertTrue(friend.places.isEmpty());

        View screen = app.open(R.id.fragment_add_places_to_user, "BUNDLE_USER", friend).getView();
        TestBackend.await(() -> map() != null && map().circles.size() == 2 && chip(screen, "School") != null);
        assertEquals(app.activity.getString(R.string.fragment_add_places_to_user_title, "Anna"),
                text(screen, R.id.fragment_add_places_to_user_title_text_view));
        assertFalse(chip(screen, "School").isChecked());

        chip(screen, "School").performClick();
        app.awaitAlert(app.activity.getString(R.string.fragment_add_places_to_user_add_success, "Anna"));
        assertEquals(java.util.Collections.singletonList("School"), names(friendLoaded(friendId).places));
        assertEquals(java.util.Collections.singletonList("School"), names(friendAsListed(friendId).places));
        assertEquals(friendId, myPlace("School").users.get(0).id);
        assertTrue(myPlace("Gym").users.isEmpty());

        View again = app.open(R.id.fragment_add_places_to_user, "BUNDLE_USER", friendAsListed(friendId)).getView();
        TestBackend.await(() -> chip(again, "School") != null);
        assertTrue(chip(again, "School").isChecked());
        assertFalse(chip(again, "Gym").isChecked());
        chip(again, "School").performClick();
        app.awaitAlert(app.activity.getString(R.string.fragment_add_places_to_user_remove_success, "Anna"));
        assertTrue(friendLoaded(friendId).places.isEmpty());
        assertEquals(schoolId, myPlace("School").id);
    }

    @Test
    public void placeCreatedFromAFriendsPlacesIsFollowedByTheFriend() {
        String friendId = friendOfLoggedInOwner("Boris");
        View places = app.open(R.id.fragment_add_places_to_user, "BUNDLE_USER", friendAsListed(friendId)).getView();
        android.view.ViewGroup chips = places.findViewById(R.id.fragment_add_places_to_user_places_chip_group);
        TestBackend.await(() -> chips.getChildCount() == 1);
        chips.getChildAt(0).performClick();   // the "add" chip: no places yet
        View screen = app.awaitScreen(R.id.fragment_add_edit_place).getView();
        TestBackend.await(() -> map() != null && map().markers.size() == 1);
        ((EditText) screen.findViewById(R.id.fragment_add_edit_place_name_edit_text)).setText("Park");
        screen.findViewById(R.id.fragment_add_edit_place_confirm_button).performClick();

        app.awaitAlert(app.activity.getString(R.string.fragment_add_edit_place_create_success));
        TestBackend.await(() -> app.navigation().getCurrentDestination().getId() == R.id.fragment_map);
        assertEquals(friendId, app.navigation().getBackStackEntry(R.id.fragment_map).getArguments().getString("BUNDLE_USER_ID"));
        assertEquals("Park", friendLoaded(friendId).places.get(0).name);
        assertEquals(Integer.valueOf(800), myPlace("Park").radius);
    }

    @Test
    public void placeWithAPhotoFromTheGalleryGetsTheUploadedPhotoAsIcon() throws Exception {
        loggedInOwner();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View screen = openAddPlace().getView();
        RecyclerView icons = screen.findViewById(R.id.fragment_add_edit_place_icons_recycler_view);
        row(icons, 0).performClick();
        DialogFragment choose = awaitDialog("md.t");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        choose.getView().findViewById(R.id.dialog_choose_photo_gallery_button).performClick();

        // the gallery is asked for an image and answers with the picked one
        TestBackend.await(() -> shadowOf(app.activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        TestBackend.await(() -> icons.getAdapter().getItemCount() == 6);

        ((EditText) screen.findViewById(R.id.fragment_add_edit_place_name_edit_text)).setText("Garden");
        screen.findViewById(R.id.fragment_add_edit_place_confirm_button).performClick();
        app.awaitAlert(app.activity.getString(R.string.fragment_add_edit_place_create_success));
        Place garden = myPlace("Garden");
        assertTrue(garden.photoUrl, garden.photoUrl.startsWith(TestBackend.get().url() + "files/"));
    }

    @Test
    public void savingWithoutANameShowsItsMessageAndCreatesNothing() {
        loggedInOwner();
        View screen = openAddPlace().getView();
        screen.findViewById(R.id.fragment_add_edit_place_confirm_button).performClick();
        app.awaitAlert(app.activity.getString(R.string.fragment_add_edit_place_name_error));
        assertEquals(R.id.fragment_add_edit_place, app.navigation().getCurrentDestination().getId());
        assertTrue(myPlaces().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    private Fragment openAddPlace() {
        Fragment screen = app.open(R.id.fragment_add_edit_place);
        TestBackend.await(() -> map() != null && map().markers.size() == 1 && !map().circles.isEmpty());
        return screen;
    }

    private RecyclerView openMyPlaces() {
        View screen = app.open(R.id.fragment_profile_places).getView();
        RecyclerView list = screen.findViewById(R.id.fragment_profile_places_recycler_view);
        TestBackend.await(() -> list.getAdapter() != null);
        return list;
    }

    /** The radius circle: the last one drawn (an older one is removed when it is redrawn). */
    private static StandInCircle circle() {
        return map().circles.get(map().circles.size() - 1);
    }

    private static View row(RecyclerView list, int position) {
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Chip chip(View screen, String title) {
        android.view.ViewGroup group = screen.findViewById(R.id.fragment_add_places_to_user_places_chip_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Chip && title.contentEquals(((Chip) child).getText())) {
                return (Chip) child;
            }
        }
        return null;
    }

    private DialogFragment awaitDialog(String tag) {
        TestBackend.await(() -> {
            DialogFragment d = (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getView() != null;
        });
        return (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A finger drags the row to the left across most of the list's width and lets go. */
    private static void swipeLeft(RecyclerView list, int position) {
        list.scrollToPosition(position);
        View item = row(list, position);
        float y = item.getTop() + item.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    x - step * list.getWidth() * 0.09f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x - list.getWidth() * 0.9f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A small picture as a gallery holds it. */
    private static byte[] png() throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    private static void assertNear(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }
}
