/*
 * Hosts the app's navigation graph and bottom navigation bar, and shows push alerts over the
 * current screen. onCreate wires three hooks. A fragment-resume callback hands each resumed
 * fragment to the BottomNav. The keyboard is hidden on fragment detach and on every destination
 * change. An observer on FirebaseService.messages feeds onPushMessage. The NavController is shared
 * by onPushMessage and onBackPressed, which both branch on the current destination, and
 * onBackPressed also uses mBackPressTime to require a second press before exiting from the map or
 * the privacy policy step.
 */
package find.my.cellphone.presentation.ui.main;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import find.my.cellphone.R;
import find.my.cellphone.presentation.android.firebase.FirebaseService;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNav;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import push.PushMessage;
import push.PushType;

public class MainActivity extends AppCompatActivity implements NavController.OnDestinationChangedListener {

    public static final String TAG = "find.my.cellphone.presentation.ui.main.MainActivity";

    private MainViewModel mMainViewModel;

    private NavController mNavController;
    private BottomNav mBottomNav;

    /**
     * Time in milliseconds of the last back press on an exit screen; it starts at 0, so the first
     * such press never exits.
     */
    private long mBackPressTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered recursively, so fragments nested inside the nav host also reach
        // attachToFragment; mBottomNav is assigned further down in onCreate, before any fragment
        // resumes.
        getSupportFragmentManager()
                .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
                        super.onFragmentResumed(fragmentManager, fragment);

                        mBottomNav.attachToFragment(fragment);
                    }
                }, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mBottomNav = findViewById(R.id.activity_main_bottom_nav_view);

        // The NavController of the nav host; it reports the current destination at once
        mNavController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment)).getNavController();
        mNavController.addOnDestinationChangedListener(this);

        hideSoftKeyboardOnNavigate();

        // LiveData redelivers its latest value to a new observer, for example after the activity
        // is recreated; the shown flag checked in onPushMessage keeps such a redelivery from
        // alerting twice.
        FirebaseService.messages.observe(this, this::onPushMessage);
    }

    /**
     * Turns an unshown push message into a top alert and marks it shown; a type matching neither
     * branch produces no alert and stays unshown.
     */
    private void onPushMessage(PushMessage message) {
        if (!message.shown) {
            String alertMessage = null;
            if (message.type == PushType.NEW_MESSAGE) {
                alertMessage = getString(R.string.push_incoming_message_text, message.name, message.text);
                message.shown = true;
            }
            else if (message.type == PushType.LOCATION_UPDATED) {
                // While the map is the current screen, the location update raises no alert and is
                // left unshown.
                if (mNavController.getCurrentDestination().getId() != R.id.fragment_map) {
                    alertMessage = getString(R.string.push_location_updated_title, message.name);
                    message.shown = true;
                }
            }

            if (alertMessage != null) {
                TopAlert.showAlert(this, alertMessage);
            }
        }
    }

    public BottomNav getBottomNav() {
        return mBottomNav;
    }

    private void hideSoftKeyboardOnNavigate() {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
                // Hides the keyboard of whichever view holds focus; with no focused view nothing
                // happens, and an exception from the hide is only printed.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (view != null) {
                    try {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }

    /**
     * Called for every navigation, including the first destination, and performs the same keyboard
     * hiding as the detach callback.
     */
    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            try {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // On the map or the privacy policy step, back exits only when pressed again within 2000
        // ms: a press at 10000 ms shows the hint, and a second at 11500 ms satisfies 12000 > 11500
        // and finishes.
        if (mNavController.getCurrentDestination() != null && (mNavController.getCurrentDestination().getId() == R.id.fragment_map || mNavController.getCurrentDestination().getId() == R.id.fragment_privacy_policy_step)) {
            if (mBackPressTime + 2000 > System.currentTimeMillis()) {
                finish();
            }
            else {
                TopAlert.showAlert(this, getString(R.string.press_again_to_exit));
            }
            // Stamped on every press here, so each press that does not exit restarts the 2000 ms
            // window.
            mBackPressTime = System.currentTimeMillis();
        }
        else if (mNavController.getPreviousBackStackEntry() != null && mNavController.getPreviousBackStackEntry().getDestination().getId() == R.id.fragment_map) {
            // When the entry below is the map, back navigates to the map with fade animations
            // instead of popping.
            mNavController.navigate(R.id.fragment_map, null, new NavOptions.Builder().setEnterAnim(R.anim.fade_in).setExitAnim(R.anim.fade_out).setPopEnterAnim(R.anim.fade_in).setPopExitAnim(R.anim.fade_out).build());
        }
        else {
            // Any other screen simply pops one back stack entry.
            mNavController.popBackStack();
        }
    }
}
