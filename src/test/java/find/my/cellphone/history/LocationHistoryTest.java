package find.my.cellphone.history;

import static find.my.cellphone.history.HistoryFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui.main.MainActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import maprenderer.StandInMap;
import maprenderer.StandInPolyline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The friend's and the device's location history screens, opened from the map's sheets. */
@RunWith(RobolectricTestRunner.class)
public class LocationHistoryTest {

    private final LocalDate yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1);

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        TestBackend.get();
    }

    /** The viewer, logged in, with a friend (Anna) who has the given days of points. */
    private void friendWithDays(LocalDate... days) {
        String friendEmail = newEmail();
        String friendId = register("Anna", friendEmail);
        String email = newEmail();
        register("Viewer", email);
        logIn(email);
        addFriend(friendId);
        for (LocalDate day : days) {
            post(friendId, null, day, workingDay());
        }
    }

    private static Fragment openHistoryOfAnna() {
        return openFromFriendSheet("Anna", R.id.bottom_sheet_user_history_card_view, R.id.fragment_user_location_history);
    }

    @Test
    public void friendsDayShowsItsPathAndStepsThroughIt() {
        friendWithDays(yesterday);
        Fragment screen = openHistoryOfAnna();
        View view = screen.getView();
        RecyclerView days = view.findViewById(R.id.fragment_user_location_history_days_recycler_view);
        TestBackend.await(() -> days.getAdapter() != null && map().polylines.size() == 4);

        assertEquals(View.VISIBLE, view.findViewById(R.id.fragment_user_location_history_layout).getVisibility());
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals(String.format(Locale.ROOT, "%02d", yesterday.getDayOfMonth()), dayText(days, 0));
        assertPath(map(), workingDay());
        assertEquals(5, map().markers.size());

        View previous = view.findViewById(R.id.fragment_user_location_history_previous_location_layout);
        View next = view.findViewById(R.id.fragment_user_location_history_next_location_layout);
        TextView time = view.findViewById(R.id.fragment_user_location_history_time_text_view);
        TextView battery = view.findViewById(R.id.fragment_user_location_history_battery_description_text_view);
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals(timeText(workingDay()[0]), time.getText().toString());
        assertTrue(time.getTop() + " " + days.getBottom(), time.getTop() >= days.getBottom());   // below the days, with no arrow before it

        next.performClick();
        assertCamera(workingDay()[1]);
        assertEquals(timeText(workingDay()[1]), time.getText().toString());
        assertEquals("90%", battery.getText().toString());
        assertEquals(View.VISIBLE, previous.getVisibility());

        next.performClick();
        assertCamera(workingDay()[2]);
        previous.performClick();
        assertCamera(workingDay()[1]);
        assertEquals(timeText(workingDay()[1]), time.getText().toString());
    }

    @Test
    public void friendWithoutHistoryShowsTheEmptyState() {
        friendWithDays();
        Fragment screen = openHistoryOfAnna();
        View empty = screen.getView().findViewById(R.id.fragment_user_location_history_empty_list_layout);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, screen.getView().findViewById(R.id.fragment_user_location_history_layout).getVisibility());
        TextView title = screen.getView().findViewById(R.id.fragment_user_location_history_empty_list_title_text_view);
        assertTrue(title.getText().toString().contains("Anna"));
        assertTrue(map().polylines.isEmpty());
    }

    @Test
    public void devicesDayShowsItsPathAndStepsThroughIt() {
        String email = newEmail();
        String userId = register("Owner", email);
        logIn(email);
        String deviceId = createDevice("Tablet");
        post(userId, deviceId, yesterday, workingDay());

        Fragment screen = openFromDeviceSheet("Tablet");
        View view = screen.getView();
        RecyclerView days = view.findViewById(R.id.fragment_device_location_history_days_recycler_view);
        TestBackend.await(() -> days.getAdapter() != null && map().polylines.size() == 4);

        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals(String.format(Locale.ROOT, "%02d", yesterday.getDayOfMonth()), dayText(days, 0));
        assertPath(map(), workingDay());

        View previous = view.findViewById(R.id.fragment_device_location_history_previous_location_layout);
        View next = view.findViewById(R.id.fragment_device_location_history_next_location_layout);
        TextView time = view.findViewById(R.id.fragment_device_location_history_time_text_view);
        next.performClick();
        next.performClick();
        assertCamera(workingDay()[2]);
        assertEquals(timeText(workingDay()[2]), time.getText().toString());
        previous.performClick();
        assertCamera(workingDay()[1]);
        next.performClick();
        next.performClick();
        assertCamera(workingDay()[3]);
        next.performClick();
        assertCamera(workingDay()[4]);
        assertEquals(View.GONE, next.getVisibility());
    }

    /** Opened without the device or user they show, the history and statistics screens go back to the map. */
    @Test
    public void screensWithoutTheirDeviceOrUserGoBack() {
        friendWithDays();
        MainActivity activity = startOnMap();
        for (int screen : new int[]{R.id.fragment_device_location_history, R.id.fragment_user_location_history, R.id.fragment_location_statistics}) {
            navigation(activity).navigate(screen);
            TestBackend.await(() -> navigation(activity).getCurrentDestination().getId() == R.id.fragment_map);
        }
    }

    /** A day whose points all lack a position is not listed: with no other day, the history is empty. */
    @Test
    public void pointsWithoutAPositionShowNoHistory() {
        friendWithDays();
        createDevice("Tablet");
        String point = "{\"recordedAt\":\"2024-05-01T10:00:00Z\",\"LastTime\":\"2024-05-01T10:00:00Z\"}";
        TestBackend.get().answerNext("devices/get-location-history", "{\"isSuccess\":true,\"locations\":[" + point + "]}");
        View device = openFromDeviceSheet("Tablet").getView().findViewById(R.id.fragment_device_location_history_empty_list_layout);
        TestBackend.await(() -> device.getVisibility() == View.VISIBLE);

        TestBackend.get().answerNext("RestServiceImpl.svc/getUserHistoryNewNew", "[" + point + "]");
        View friend = openHistoryOfAnna().getView().findViewById(R.id.fragment_user_location_history_empty_list_layout);
        TestBackend.await(() -> friend.getVisibility() == View.VISIBLE);
    }

    /** Without a subscription only the newest day opens; the older ones ask for premium. */
    @Test
    public void olderDaysNeedASubscription() {
        LocalDate older = yesterday.minusDays(1);
        friendWithDays(older, yesterday);
        Fragment screen = openHistoryOfAnna();
        RecyclerView days = screen.getView().findViewById(R.id.fragment_user_location_history_days_recycler_view);
        TextView time = screen.getView().findViewById(R.id.fragment_user_location_history_time_text_view);
        TestBackend.await(() -> days.getAdapter() != null && map().polylines.size() == 4);
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals(timeText(yesterday, workingDay()[0]), time.getText().toString());
        StandInPolyline shownLeg = map().polylines.get(0);

        dayView(days, 0).performClick();
        TestBackend.await(() -> screen.requireActivity().getSupportFragmentManager().findFragmentByTag("md.f0") != null);
        assertSame(shownLeg, map().polylines.get(0));
        assertEquals(timeText(yesterday, workingDay()[0]), time.getText().toString());

        makePremium(SavedData.getProfileId());
        Fragment again = openHistoryOfAnna();
        RecyclerView premiumDays = again.getView().findViewById(R.id.fragment_user_location_history_days_recycler_view);
        TextView premiumTime = again.getView().findViewById(R.id.fragment_user_location_history_time_text_view);
        TestBackend.await(() -> premiumDays.getAdapter() != null && map().polylines.size() == 4);
        dayView(premiumDays, 0).performClick();
        TestBackend.await(() -> premiumTime.getText().toString().equals(timeText(older, workingDay()[0])));
        assertNull(again.requireActivity().getSupportFragmentManager().findFragmentByTag("md.f0"));
        assertPath(map(), workingDay());
    }

    private static View dayView(RecyclerView days, int position) {
        TestBackend.await(() -> days.findViewHolderForAdapterPosition(position) != null);
        return days.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String dayText(RecyclerView days, int position) {
        return ((TextView) dayView(days, position).findViewById(R.id.item_date_day_text_view)).getText().toString();
    }

    /** The dotted path joins the day's points in time order, one leg per pair. */
    private static void assertPath(StandInMap map, Stop[] stops) {
        assertEquals(stops.length - 1, map.polylines.size());
        for (int i = 0; i < stops.length - 1; i++) {
            List<LatLng> leg = map.polylines.get(i).options.getPoints();
            assertEquals(2, leg.size());
            assertNear(stops[i], leg.get(0));
            assertNear(stops[i + 1], leg.get(1));
            assertEquals(2, map.polylines.get(i).options.getPattern().size());
        }
    }

    private static void assertCamera(Stop stop) {
        assertNear(stop, map().camera.target);
        assertEquals(17f, map().camera.zoom, 0.01f);
    }

    private static void assertNear(Stop stop, LatLng position) {
        assertEquals(stop.latitude, position.latitude, 1e-6);
        assertEquals(stop.longitude, position.longitude, 1e-6);
    }

    private String timeText(Stop stop) {
        return timeText(yesterday, stop);
    }

    private static String timeText(LocalDate day, Stop stop) {
        long seconds = day.atStartOfDay(ZoneOffset.UTC).toEpochSecond() + (long) (stop.hour * 3600);
        return new SimpleDateFormat("dd MMM yyyy HH:mm").format(new Date(seconds * 1000));
    }
}
