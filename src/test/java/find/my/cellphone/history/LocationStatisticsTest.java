package find.my.cellphone.history;

import static find.my.cellphone.history.HistoryFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.material.tabs.TabLayout;

import find.my.cellphone.R;
import find.my.cellphone.TestBackend;
import find.my.cellphone.presentation.ui.location_statistics.LocationStatisticsFragment;
import find.my.cellphone.presentation.ui.location_statistics.LocationStatisticsViewModel;
import find.my.cellphone.presentation.ui.main.MainActivity;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

import app.friends.Resource;

import locations.FavoriteLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** A friend's favourite places, computed by the backend from the stored points, on the statistics screen. */
@RunWith(RobolectricTestRunner.class)
public class LocationStatisticsTest {

    private final LocalDate yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1);
    private String friendId;

    @Before
    public void setUp() {
        TestBackend.get();
        friendId = register("Boris", newEmail());
        String email = newEmail();
        register("Viewer", email);
        logIn(email);
        addFriend(friendId);
    }

    private static Fragment openStatisticsOfBoris() {
        return openFromFriendSheet("Boris", R.id.bottom_sheet_user_statistics_card_view, R.id.fragment_location_statistics);
    }

    /** Home has more of the fixes, work more of the time (6 of 11 hours): work is the favourite place. */
    @Test
    public void favouritePlaceIsWhereMostTimeIsSpent() {
        post(friendId, null, yesterday, workingDay());
        Fragment screen = openStatisticsOfBoris();
        TestBackend.await(() -> map().circles.size() == 2);

        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.fragment_location_statistics_layout).getVisibility());
        CircleOptions favourite = map().circles.get(0).options;
        assertEquals(WORK_LAT + 0.00015, favourite.getCenter().latitude, 1e-6);
        assertEquals(WORK_LON, favourite.getCenter().longitude, 1e-6);
        assertEquals(6.0 / 11 * 5000, favourite.getRadius(), 1e-6);
        CircleOptions home = map().circles.get(1).options;
        assertEquals(5.0 / 11 * 5000, home.getRadius(), 1e-6);
        assertEquals(HOME_LAT + 0.0001, home.getCenter().latitude, 1e-6);

        TestBackend.await(() -> map().findMarker("55%") != null && map().findMarker("45%") != null);
        assertEquals(WORK_LAT + 0.00015, map().findMarker("55%").getPosition().latitude, 1e-6);
    }

    /** Places that arrive before the map is ready wait for it: the ready map loads and shows them. */
    @Test
    public void placesBeforeTheMapWaitForIt() {
        post(friendId, null, yesterday, workingDay());
        Resource<List<FavoriteLocation>> places = TestBackend.await(
                new LocationStatisticsViewModel(RuntimeEnvironment.getApplication()).getFavoriteLocations(friendId, 0), r -> true);
        MainActivity activity = startOnMap();
        clickRow(activity.findViewById(R.id.fragment_map_friends_recycler_view), "Boris");
        activity.findViewById(R.id.bottom_sheet_user_statistics_card_view).performClick();
        activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment).getChildFragmentManager().executePendingTransactions();
        ((LocationStatisticsFragment) current(activity)).onGetFavoriteLocations(places);
        TestBackend.await(() -> map().circles.size() == 2);
    }

    /** The tabs choose the period: the last 7 days leave out a stay of three weeks ago, 30 days take it in. */
    @Test
    public void periodTabsChooseTheStaysCounted() {
        post(friendId, null, yesterday.minusDays(21), new Stop(48.8584, 2.2945, 9, 80), new Stop(48.8585, 2.2945, 11, 80));
        post(friendId, null, yesterday, workingDay());
        Fragment screen = openStatisticsOfBoris();
        TestBackend.await(() -> map().circles.size() == 2);

        TabLayout tabs = screen.getView().findViewById(R.id.fragment_location_statistics_period_tab_layout);
        tabs.selectTab(tabs.getTabAt(1));
        TestBackend.await(() -> map().circles.size() == 3);
        assertNotNull(map().circles.stream().filter(c -> Math.abs(c.options.getCenter().latitude - 48.85845) < 1e-6)
                .findFirst().orElse(null));

        tabs.selectTab(tabs.getTabAt(0));
        TestBackend.await(() -> map().circles.size() == 2);
    }
}
