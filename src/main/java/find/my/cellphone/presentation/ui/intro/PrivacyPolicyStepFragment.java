/*
 * Shows the privacy policy step of the intro and lets the user move on only after ticking a
 * checkbox. onCreateView inflates the layout before initViews runs, because initViews looks up
 * every view through mView. The continue button stays disabled until the box is checked. Which
 * step comes next depends on the platform version.
 */
package find.my.cellphone.presentation.ui.intro;

import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.analytics.AnalyticsUtil;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;

public class PrivacyPolicyStepFragment extends BaseFragment {

    public static final String TAG = PrivacyPolicyStepFragment.class.getCanonicalName();

    private View mView;

    private TextView mDescriptionTextView;
    private CheckBox mCheckBox;
    private Button mContinueButton;


    //region private methods

    private void initViews() {
        // Analytics is started with a null user id because no account is known yet at this step;
        // the launch event is tracked only after that start.
        AnalyticsUtil.initAnalytics(null);
        AnalyticsUtil.trackEvent("launch_app_unauthorized");

        mDescriptionTextView = mView.findViewById(R.id.fragment_privacy_policy_step_description_text_view);
        // Without this movement method, links inside the description text would not react to taps.
        mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        mContinueButton = mView.findViewById(R.id.fragment_privacy_policy_step_continue_button);
        mContinueButton.setOnClickListener(v -> {
            // On Android 10 (Q) and later the flow goes to the foreground-location step. Older
            // versions go to the general location step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                getNavigation().navigate(R.id.action_fragment_privacy_policy_step_to_fragment_location_foreground_step, null, null);
            else
                getNavigation().navigate(R.id.action_fragment_privacy_policy_step_to_fragment_location_step, null, null);
        });

        mCheckBox = mView.findViewById(R.id.fragment_privacy_policy_step_check_box);
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> mContinueButton.setEnabled(isChecked));
        // The button is disabled here, after the listener is attached, so it starts off whatever
        // the layout says. After that the listener keeps it in step with the checkbox, so
        // unchecking disables it again.
        mContinueButton.setEnabled(false);
    }

    //endregion

    //region overrides

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_privacy_policy_step, container, false);

        initViews();

        return mView;
    }

    //endregion
}
