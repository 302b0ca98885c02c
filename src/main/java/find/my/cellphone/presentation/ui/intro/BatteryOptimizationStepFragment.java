/*
 * Intro step asking the user to exempt the app from battery optimization. Allow disables its
 * button, checks the power manager, and either opens the system exemption dialog or goes on at
 * once; Later skips the check. Every path ends in completeIntro, which re-enables the button and
 * sends Samsung devices to an extra battery step and all other devices to the auth screen. The
 * intro-completed event is logged only on the auth path. The static methods forward to the private
 * handlers for callers outside the class.
 */
package find.my.cellphone.presentation.ui.intro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.Nullable;

import app.analytics.AnalyticsUtil;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;

@SuppressLint("IntentReset")
public class BatteryOptimizationStepFragment extends BaseFragment {

    public static final String TAG = BatteryOptimizationStepFragment.class.getName();

    private View mView;
    private ImageView mBackImageView;
    private PermissionPreview mPermissionPreview;
    private Button mAllowButton;
    private Button mLaterButton;

    public BatteryOptimizationStepFragment() {
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_battery_optimization_step, container, false);
        initViews();

        return mView;
    }

    /**
     * Инициализируем вью и слушатели нажатий.
     */
    private void initViews() {
        mPermissionPreview = mView.findViewById(R.id.fragment_battery_optimization_step_permission_preview);
        // fill also makes the preview visible and starts its pulsing accent label.
        mPermissionPreview.fill(R.drawable.ic_battery_high,
                R.string.fragment_battery_optimization_step_permission_title,
                R.string.fragment_battery_optimization_step_permission_accent,
                R.string.fragment_battery_optimization_step_permission_secondary
        );

        mBackImageView = mView.findViewById(R.id.fragment_battery_optimization_step_back_image_view);
        mBackImageView.setOnClickListener(v -> onBackClick(v));

        mAllowButton = mView.findViewById(R.id.fragment_battery_optimization_step_allow_button);
        mAllowButton.setOnClickListener(v -> onAllowClick(v));

        mLaterButton = mView.findViewById(R.id.fragment_battery_optimization_step_later_button);
        mLaterButton.setOnClickListener(v -> onLaterClick(v));
    }

    /**
     * Возвращаемся к предыдущей вкладке.
     */
    private void onBackClick(View v) {
        getNavigation().popBackStack();
    }

    /**
     * Запрашиваем игнорирование оптимизации батареи.
     */
    private void onAllowClick(View v) {
        // The button is disabled so repeated taps cannot open the system dialog twice;
        // completeIntro turns it back on.
        mAllowButton.setEnabled(false);
        checkBatteryOptimization();
    }

    /**
     * Проверяем оптимизацию батареи. Если приложение ещё не в исключениях, просим её отключить.
     * Если уже отключена - идем дальше в приложение.
     */
    @SuppressLint("BatteryLife")
    private void checkBatteryOptimization() {
        // isIgnoringBatteryOptimizations and the request action exist only from API 23, so older
        // devices skip the dialog and go straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);

            if (!powerManager.isIgnoringBatteryOptimizations(getContext().getPackageName())) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The request action expects the app's own package as a package: URI.
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                // The result is not inspected, so returning from the dialog finishes the intro
                // whether the user accepted or declined.
                startForResult(intent).observe(getViewLifecycleOwner(), activityResult -> {
                    finishAfterPermission(activityResult);
                });
            } else {
                // The app is already exempt, so no dialog is shown.
                completeIntro();
            }
        } else {
            completeIntro();
        }
    }

    /**
     * Завершаем Intro.
     */
    private void finishAfterPermission(ActivityResult activityResult) {
        completeIntro();
    }

    /**
     * Завершаем Intro.
     */
    private void completeIntro() {
        // Every path ends here, so re-enabling the button in this one place covers them all if the
        // user comes back to this screen.
        mAllowButton.setEnabled(true);
        // The manufacturer string is lowercased before the substring test, so values like
        // "Samsung" or "SAMSUNG" both match.
        if (Build.MANUFACTURER.toLowerCase().contains("samsung")) {
            getNavigation().navigate(R.id.action_fragment_battery_optimization_step_to_fragment_samsung_battery_step, null, null);
        } else {
            // Only the non-Samsung branch logs completion; the Samsung route goes through its own
            // step first.
            AnalyticsUtil.trackEvent("intro_completed");
            getNavigation().navigate(R.id.action_fragment_battery_optimization_step_to_fragment_auth, null, null);
        }
    }

    /**
     * Завершаем Intro.
     */
    private void onLaterClick(View v) {
        // Skipping leads to the same routing as a finished request.
        completeIntro();
    }

    public static void onBackClick(BatteryOptimizationStepFragment fragment, View v) {
        fragment.onBackClick(v);
    }

    public static void onAllowClick(BatteryOptimizationStepFragment fragment, View v) {
        fragment.onAllowClick(v);
    }

    public static void onLaterClick(BatteryOptimizationStepFragment fragment, View v) {
        fragment.onLaterClick(v);
    }

    /**
     * This lets outside code deliver the dialog result; like the observer path, it ignores the
     * result and completes the intro.
     */
    public static void onBatteryPermissionResult(BatteryOptimizationStepFragment fragment, ActivityResult activityResult) {
        fragment.finishAfterPermission(activityResult);
    }
}
