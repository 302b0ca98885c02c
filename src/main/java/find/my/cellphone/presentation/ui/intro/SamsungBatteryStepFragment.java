/*
 * Offers a way into Samsung battery settings before the intro finishes, or lets the user skip. The
 * add button tries three explicit component names in order and moves to the next one only when the
 * system throws ActivityNotFoundException. Each path through add or later ends in completeIntro,
 * which tracks the completion event and navigates to the auth screen. The back icon pops the
 * navigation stack instead. The public static handlers take a fragment and a view and forward to
 * the private ones.
 */
package find.my.cellphone.presentation.ui.intro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.analytics.AnalyticsUtil;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;

public class SamsungBatteryStepFragment extends BaseFragment {

    public static final String TAG = SamsungBatteryStepFragment.class.getCanonicalName();

    private View mView;
    private ImageView mBackImageView;
    private Button mAddButton;
    private Button mLaterButton;


    //region private methods

    private void completeIntro() {
        AnalyticsUtil.trackEvent("intro_completed");
        getNavigation().navigate(R.id.action_fragment_samsung_battery_step_to_fragment_auth, null, null);
    }

    // Opens Samsung's battery settings, trying the known activity locations in turn
    private void checkSamsungBatteryOptimization() {
        // Each attempt builds a launcher MAIN intent aimed at one package and class pair. The
        // NEW_TASK flag starts that settings screen in its own task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // completeIntro runs only after startActivity returns, so navigation happens only when
        // this component exists. A missing activity skips it and falls through to the next
        // candidate.
        try {
            startActivity(intent);
            completeIntro();
        } catch (ActivityNotFoundException e) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                startActivity(intent);
                completeIntro();
            } catch (ActivityNotFoundException s) {
                intent = new Intent(Intent.ACTION_MAIN);
                intent.setClassName("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // For the last candidate completeIntro sits in finally, so the intro still
                // finishes when none of the three components exists.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ee) {
                    ee.printStackTrace();
                } finally {
                    completeIntro();
                }
            }
        }
    }

    //endregion

    //region view events

    private void onBackImageClicked() {
        // Goes back to the previous intro step without tracking completion.
        getNavigation().popBackStack();
    }

    private void onAddClicked() {
        checkSamsungBatteryOptimization();
    }

    private void onLaterClicked() {
        completeIntro();
    }

    //endregion

    private void initViews() {
        mBackImageView = mView.findViewById(R.id.fragment_samsung_battery_step_back_image_view);
        mBackImageView.setOnClickListener(v -> onBackImageClicked());

        mAddButton = mView.findViewById(R.id.fragment_samsung_battery_step_add_button);
        mAddButton.setOnClickListener(v -> onAddClicked());

        mLaterButton = mView.findViewById(R.id.fragment_samsung_battery_step_later_button);
        mLaterButton.setOnClickListener(v -> onLaterClicked());
    }

    //region overrides

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_samsung_battery_step, container, false);

        initViews();

        return mView;
    }

    //endregion

    public static void onBackImageClicked(SamsungBatteryStepFragment fragment, View v) {
        fragment.onBackImageClicked();
    }

    public static void onAddClicked(SamsungBatteryStepFragment fragment, View v) {
        fragment.onAddClicked();
    }

    public static void onLaterClicked(SamsungBatteryStepFragment fragment, View v) {
        fragment.onLaterClicked();
    }
}
