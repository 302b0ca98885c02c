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

import find.my.cellphone.R;
import find.my.cellphone.presentation.android.firebase.FirebaseService;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNav;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import k1.b0_2;
import k1.h0_2;
import k1.i_2;
import k1.l0_2;

import push.PushMessage;
import push.PushType;

import vf.g_2;
import vf.k_2;
import vf.o_2;
import vf.q_2;

public class MainActivity extends AppCompatActivity implements i_2.b_2 {

    public static final String TAG = "find.my.cellphone.presentation.ui.main.MainActivity";

    private MainViewModel mMainViewModel;

    private i_2 mNavController;
    private BottomNav mBottomNav;

    private long mBackPressTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getSupportFragmentManager()
                .T(new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
                        super.onFragmentResumed(fragmentManager, fragment);

                        mBottomNav.attachToFragment(fragment);
                    }
                });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mBottomNav = findViewById(R.id.activity_main_bottom_nav_view);

        // Look up the NavController attached to the nav host view or one of its parents
        View navHostView;
        if (Build.VERSION.SDK_INT >= 28) {
            navHostView = (View) d0.a_2.e_2.a(this, R.id.activity_main_nav_host_fragment);
        }
        else {
            navHostView = findViewById(R.id.activity_main_nav_host_fragment);
            if (navHostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        g_2 viewSequence = k_2.s(navHostView, jg.c_2.b);
        l0_2 transform = l0_2.b;
        vf.e_2 navControllers = o_2.t(new q_2<>(viewSequence, transform));
        vf.e_2.a iterator = new vf.e_2.a(navControllers);
        i_2 navController = (i_2) (!iterator.hasNext() ? null : iterator.next());
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131296434");
        }
        mNavController = navController;
        mNavController.p_2.add(this);
        df.g_2<k1.f_2> backStack = navController.g;
        if (!backStack.isEmpty()) {
            k1.f_2 lastEntry = backStack.last();
            onDestinationChanged(navController, lastEntry.b, lastEntry.a());
        }

        hideSoftKeyboardOnNavigate();

        FirebaseService.messages.d(this, this::onPushMessage);
    }

    private void onPushMessage(PushMessage message) {
        if (!message.shown) {
            String alertMessage = null;
            if (message.type == PushType.NEW_MESSAGE) {
                alertMessage = getString(R.string.push_incoming_message_text, message.name, message.text);
                message.shown = true;
            }
            else if (message.type == PushType.LOCATION_UPDATED) {
                if (mNavController.e().h != R.id.fragment_map) {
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
        getSupportFragmentManager().T(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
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
        });
    }

    @Override
    public void onDestinationChanged(@NonNull i_2 controller, @NonNull b0_2 destination, @Nullable Bundle arguments) {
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
        if (mNavController.e() != null && (mNavController.e().h == R.id.fragment_map || mNavController.e().h == R.id.fragment_privacy_policy_step)) {
            if (mBackPressTime + 2000 > System.currentTimeMillis()) {
                finish();
            }
            else {
                TopAlert.showAlert(this, getString(R.string.press_again_to_exit));
            }
            mBackPressTime = System.currentTimeMillis();
        }
        else if (mNavController.g() != null && mNavController.g().b.h == R.id.fragment_map) {
            mNavController.i(R.id.fragment_map, null, new h0_2(false, false, -1, false, false, R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out));
        }
        else {
            mNavController.k();
        }
    }
}
