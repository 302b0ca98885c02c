package find.my.cellphone.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.dialogs.NeedPermissionsBottomSheet;
import app.util.ServiceLocator;

import com.google.android.gms.maps.model.LatLng;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.data.api.models.Device;
import find.my.cellphone.data.database.LocalDatabase;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.android.location_services.LocalLocationService;

import java.time.Duration;
import java.util.List;

import maprenderer.StandInMap;
import maprenderer.StandInMarker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

import users.User;

/** The map: a logged-in start, its categories, camera and type, the sheets' actions and the location service. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private static final LatLng ANNA = new LatLng(55.7512, 37.6184);
    private static final LatLng BORIS = new LatLng(59.9386, 30.3141);

    private BackendServer server;
    private MapFixture app;

    @Before
    public void setUp() {
        server = TestBackend.get();
        app = new MapFixture().owner();
        MapFixture.phone(true);
    }

    @Test
    public void loggedInStartShowsTheFriendsOnTheMap() {
        app.friend("Anna", ANNA.latitude, ANNA.longitude);
        app.friend("Boris", BORIS.latitude, BORIS.longitude);

        StandInMap map = app.start();
        TestBackend.await(() -> map.findMarker("Anna") != null && map.findMarker("Boris") != null);
        TestBackend.await(() -> app.ownerId.equals(server.device(SavedData.getDeviceId()).userId));   // the launch bound the phone

        assertTrue(MapFixture.near(ANNA, map.findMarker("Anna").getPosition()));
        assertTrue(MapFixture.near(BORIS, map.findMarker("Boris").getPosition()));
        String row = MapFixture.texts(app.list(R.id.fragment_map_friends_recycler_view));
        assertTrue(row, row.contains("Anna") && row.contains("Boris"));
    }

    /** Location allowed only roughly: with fine location refused the map does not go on as if all were allowed. */
    @Test
    public void aRefusedFineLocationIsNotTakenForAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        app.start();
        TestBackend.await(() -> app.activity.getSupportFragmentManager().findFragmentByTag("md.s0") != null);
        DialogFragment sheet = (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("md.s0");
        MapFixture.click(sheet.getView().findViewById(R.id.dialog_need_permissions_accept_button));

        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.ACCESS_COARSE_LOCATION.equals(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no sheet asks for background location next", app.activity.getSupportFragmentManager().findFragmentByTag("md.s0"));
    }

    /** Location allowed but not in the background: the map asks for the background location. */
    @Test
    public void aRefusedBackgroundLocationIsAskedFor() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        app.start();
        TestBackend.await(() -> app.activity.getSupportFragmentManager().findFragmentByTag("md.s0") != null);
        assertEquals(NeedPermissionsBottomSheet.PermissionType.BACKGROUND_LOCATION,
                ((NeedPermissionsBottomSheet) app.activity.getSupportFragmentManager().findFragmentByTag("md.s0")).permissionType);
    }

    @Test
    public void placesAndDevicesShowTheirMarkers() {
        app.friend("Anna", ANNA.latitude, ANNA.longitude);
        app.place("Home", 55.70, 37.50);
        app.device("Tablet", 55.80, 37.70);
        StandInMap map = app.start();
        TestBackend.await(() -> map.findMarker("Anna") != null);

        app.click(R.id.view_map_category_selector_places_layout);
        TestBackend.await(() -> map.findMarker("Home") != null);
        assertNull("friends' markers go when places are shown", map.findMarker("Anna"));
        assertEquals(View.VISIBLE, app.list(R.id.fragment_map_places_recycler_view).getVisibility());
        assertEquals(View.GONE, app.list(R.id.fragment_map_friends_recycler_view).getVisibility());

        app.click(R.id.view_map_category_selector_devices_layout);
        TestBackend.await(() -> map.findMarker("Tablet") != null);
        assertNull(map.findMarker("Home"));
        assertTrue(MapFixture.near(new LatLng(55.80, 37.70), map.findMarker("Tablet").getPosition()));
        assertEquals(View.VISIBLE, app.list(R.id.fragment_map_devices_recycler_view).getVisibility());
    }

    @Test
    public void zoomCardsAndMapTypeCardDriveTheMap() {
        StandInMap map = app.start();
        float zoom = map.camera.zoom;

        app.click(R.id.fragment_map_zoom_in_card_view);
        app.click(R.id.fragment_map_zoom_in_card_view);
        assertEquals(zoom + 2, map.camera.zoom, 0.001);
        app.click(R.id.fragment_map_zoom_out_card_view);
        assertEquals(zoom + 1, map.camera.zoom, 0.001);

        assertEquals(1, map.mapType);
        app.click(R.id.fragment_map_type_card_view);
        assertEquals(2, map.mapType);
        app.click(R.id.fragment_map_type_card_view);
        assertEquals(4, map.mapType);
        app.click(R.id.fragment_map_type_card_view);
        assertEquals(1, map.mapType);
        assertFalse(map.uiSettings.mapToolbarEnabled);
    }

    @Test
    public void locatingAFriendMovesItsMarkerToTheNewPosition() {
        String anna = app.friend("Anna", ANNA.latitude, ANNA.longitude);
        MapFixture.makePremium(anna);
        StandInMap map = app.start();
        TestBackend.await(() -> map.findMarker("Anna") != null);

        LatLng moved = new LatLng(55.6000, 37.4000);
        MapFixture.moveUser(anna, null, moved.latitude, moved.longitude);
        app.clickRow(R.id.fragment_map_friends_recycler_view, "Anna");
        app.click(R.id.bottom_sheet_user_update_image_view);

        TestBackend.await(() -> map.findMarker("Anna") != null && MapFixture.near(moved, map.findMarker("Anna").getPosition()));
        assertTrue(MapFixture.near(moved, map.camera.target));
        assertEquals(1, map.markers.stream().filter(m -> !m.isRemoved() && "Anna".equals(m.getTitle())).count());
    }

    @Test
    public void locatingAFriendWithoutPremiumOffersTheFeatureInstead() {
        app.friend("Anna", ANNA.latitude, ANNA.longitude);
        StandInMap map = app.start();
        TestBackend.await(() -> map.findMarker("Anna") != null);

        app.clickRow(R.id.fragment_map_friends_recycler_view, "Anna");
        app.click(R.id.bottom_sheet_user_update_image_view);

        TestBackend.await(() -> app.activity.getSupportFragmentManager().findFragmentByTag("md.f0") != null);
        assertTrue(MapFixture.near(ANNA, map.findMarker("Anna").getPosition()));
    }

    @Test
    public void theSheetsSwitchesReachTheServer() {
        String anna = app.friend("Anna", ANNA.latitude, ANNA.longitude);
        String phone = app.device("Phone", 55.81, 37.71);
        String tablet = app.device("Tablet", 55.80, 37.70);
        StandInMap map = app.start();
        TestBackend.await(() -> map.findMarker("Anna") != null);

        app.clickRow(R.id.fragment_map_friends_recycler_view, "Anna");
        app.click(R.id.bottom_sheet_user_tracking_status_switch);
        app.click(R.id.bottom_sheet_user_low_battery_notifications_switch);
        TestBackend.await(() -> server.user(app.ownerId).hiddenFrom.contains(anna)
                && server.user(app.ownerId).batteryWatched.contains(anna));

        app.click(R.id.view_map_category_selector_devices_layout);
        TestBackend.await(() -> map.findMarker("Tablet") != null);
        app.clickRow(R.id.fragment_map_devices_recycler_view, "Tablet");
        assertTrue(server.device(phone).isPrimary);
        app.click(R.id.bottom_sheet_device_is_primary_switch);
        TestBackend.await(() -> server.device(tablet).isPrimary);
        assertFalse(server.device(phone).isPrimary);
        assertFalse(app.view(R.id.bottom_sheet_device_is_primary_switch).isEnabled());
    }

    @Test
    public void aDeviceNoteIsSavedAndRemoved() {
        String tablet = app.device("Tablet", 55.80, 37.70);
        StandInMap map = app.start();
        app.click(R.id.view_map_category_selector_devices_layout);
        TestBackend.await(() -> map.findMarker("Tablet") != null);
        app.clickRow(R.id.fragment_map_devices_recycler_view, "Tablet");

        editNote("Kitchen");
        TestBackend.await(() -> "Kitchen".equals(server.device(tablet).note) && map.findMarker("Kitchen") != null);
        String sheet = MapFixture.texts(app.view(R.id.fragment_map_device_bottom_sheet));
        assertTrue(sheet, sheet.contains("Kitchen"));

        editNote("");
        TestBackend.await(() -> server.device(tablet).note == null && map.findMarker("Tablet") != null);
    }

    private void editNote(String note) {
        app.click(R.id.bottom_sheet_device_edit_note_image_view);
        TestBackend.await(() -> app.activity.getSupportFragmentManager().findFragmentByTag("md.m") != null);
        View dialog = ((DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("md.m")).requireView();
        ((EditText) dialog.findViewById(R.id.dialog_change_device_note_edit_text)).setText(note);
        MapFixture.click(dialog.findViewById(R.id.dialog_change_device_note_confirm_button));
    }

    @Test
    public void removingADeviceLogsItOutAndDropsItFromTheList() {
        String tablet = app.device("Tablet", 55.80, 37.70);
        StandInMap map = app.start();
        app.click(R.id.view_map_category_selector_devices_layout);
        TestBackend.await(() -> map.findMarker("Tablet") != null);
        app.clickRow(R.id.fragment_map_devices_recycler_view, "Tablet");

        app.click(R.id.bottom_sheet_device_remove_from_account_button);
        TestBackend.await(() -> app.activity.getSupportFragmentManager().findFragmentByTag("md.u0") != null);
        View dialog = ((DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("md.u0")).requireView();
        MapFixture.click(dialog.findViewById(R.id.dialog_remove_device_from_account_remove_button));

        TestBackend.await(() -> server.isDeviceLoggedOut(tablet) && map.findMarker("Tablet") == null);
        assertFalse(MapFixture.texts(app.list(R.id.fragment_map_devices_recycler_view)).contains("Tablet"));
        assertFalse("the app's own device stays logged in", server.isDeviceLoggedOut(SavedData.getDeviceId()));
    }

    @Test
    public void aFixOfTheLocationServiceMovesTheMeMarkerAndIsStoredAndSynced() {
        StandInMap map = app.start();
        Context context = app.activity.getApplicationContext();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Robolectric.buildService(LocalLocationService.class, LocalLocationService.serviceIntent).create().startCommand(0, 1);

        LatLng first = new LatLng(55.7000, 37.6000);
        LatLng second = new LatLng(55.7100, 37.6100);
        long now = System.currentTimeMillis();
        shadowOf(lm).simulateLocation(fix(first, now));
        TestBackend.await(() -> MapFixture.markerAt(map, first) != null);
        StandInMarker me = MapFixture.markerAt(map, first);
        assertTrue(MapFixture.near(first, map.camera.target));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        shadowOf(lm).simulateLocation(fix(second, now + 61000));
        TestBackend.await(() -> MapFixture.near(second, me.getPosition()));
        assertFalse(me.isRemoved());

        // uploaded as the owner's coordinates, and stored locally then synced as the device's points
        TestBackend.await(() -> unsyncedRows() == 0 && rows() >= 2);
        User profile = TestBackend.await(ServiceLocator.getUserRepository().getUser(), r -> r.status != 1).data;
        assertTrue(MapFixture.near(second, profile.getPosition()));
        Device own = MapFixture.devices(app.ownerId).stream().filter(d -> d.getDeviceId().equals(SavedData.getDeviceId()))
                .findFirst().orElseThrow(AssertionError::new);
        assertTrue(MapFixture.near(second, new LatLng(own.getLatitude(), own.getLongitude())));
        assertTrue(MapFixture.near(second, SavedData.getLastPosition()));
    }

    private static Location fix(LatLng position, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(position.latitude);
        location.setLongitude(position.longitude);
        location.setAccuracy(5);
        location.setTime(time);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private int rows() {
        return count("SELECT COUNT(*) FROM " + "locations");
    }

    private int unsyncedRows() {
        return count("SELECT COUNT(*) FROM locations WHERE wasSynced = 0 OR wasSynced IS NULL");
    }

    private int count(String sql) {
        try (Cursor cursor = LocalDatabase.getInstance(app.activity).getReadableDatabase().rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void aUserAlertOpensTheRatingDialogWhoseButtonOpensTheLink() {
        server.pushAlert(app.ownerId, "1", "Do you like the app?", "Rate it in the store", "https://store.example/app");
        app.start();
        TestBackend.await(() -> app.activity.getSupportFragmentManager().findFragmentByTag("md.e") != null);

        View dialog = ((DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("md.e")).requireView();
        assertTrue(MapFixture.texts(dialog).contains("Do you like the app?"));
        MapFixture.click(dialog.findViewById(R.id.dialog_alert_confirm_button));

        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://store.example/app", started.getDataString());
    }

    @Test
    public void theGpsDialogOpensTheLocationSettingsWhenTheProviderIsOff() {
        MapFixture.phone(false);
        app.start();
        TestBackend.await(() -> app.activity.getSupportFragmentManager().findFragmentByTag("md.i0") != null);

        View dialog = ((DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("md.i0")).requireView();
        MapFixture.click(dialog.findViewById(R.id.dialog_gps_disabled_enable_button));

        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.getAction());
        assertNull(app.activity.getSupportFragmentManager().findFragmentByTag("md.i0"));
    }
}
