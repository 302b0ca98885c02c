/*
 * Drives the sign-up verification screen: it reads a phone number or email from the fragment
 * arguments, asks SignUpVerificationViewModel to send a generated code to it, and keeps the
 * returned code in mCode. Typing into the slot view compares the full entry with mCode and, on a
 * match, navigates to the user-info step carrying the verified identifier. A sixty-second
 * countdown starts after each accepted send and, when it ends, swaps in a resend button that
 * repeats the whole send. For phone numbers an SMS retriever is started, and a receiver,
 * registered only between onResume and onPause, opens the consent screen when a message arrives.
 */
package find.my.cellphone.presentation.ui.sign_up_verification;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.friends.Resource;

import com.github.hakkazuu.slotsinputview.SlotsInputView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import sms.SmsRetrieverHelper;

public class SignUpVerificationFragment extends BaseFragment {
    public static final String TAG = SignUpVerificationFragment.class.getCanonicalName();

    /**
     * Set from the arguments only once a phone send is answered with status 2, then read when
     * building the bundle for the next screen, where a non-empty phone number wins over the email.
     */
    public String mBundlePhoneNumber = "";
    public String mBundleEmail = "";
    /**
     * Code returned by the last answered send; stays empty until then, so no typed digits can
     * match before a response arrives. Each resend replaces it, so only the newest code is
     * accepted.
     */
    public String mCode = "";

    private View mView;
    private SignUpVerificationViewModel mViewModel;

    private TextView mLoginTextView;
    private SlotsInputView mCodeView;
    private ConstraintLayout mTimerLayout;
    private TextView mTimerTextView;

    private ConstraintLayout mSendCodeAgainLayout;
    private Button mSendCodeAgainButton;

    private ImageView mBackImageView;

    private CountDownTimer mTimer;

    /**
     * Built once in onCreateView and reused, so onResume and onPause register and unregister the
     * same instance.
     */
    private BroadcastReceiver mSmsVerificationReceiver = null;
    private IntentFilter mSmsIntentFilter = null;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_sign_up_verification, container, false);

        //INIT
        initViews();
        mViewModel = new ViewModelProvider(this).get(SignUpVerificationViewModel.class);
        mSmsIntentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Called for its side effect of filling mSmsVerificationReceiver; this has to happen here,
        // before onResume registers the receiver.
        getSmsVerificationReceiver();

        // Sends as soon as the view is created; the countdown starts only when the send response
        // arrives.
        sendCode();

        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay paired.
        getContext().unregisterReceiver(mSmsVerificationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // only Play services, which holds the SMS retriever's send permission, may hand in a consent intent
        getContext().registerReceiver(mSmsVerificationReceiver, mSmsIntentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so onTick and onFinish no longer touch views that are being torn
        // down.
        mTimer.cancel();
    }

    private BroadcastReceiver getSmsVerificationReceiver() {
        // Lazy creation: a second call returns the existing instance instead of building a new
        // receiver.
        if(mSmsVerificationReceiver == null) {
            return mSmsVerificationReceiver = new SmsReceiver(this) {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                        Bundle extras = intent.getExtras();
                        Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                        // Only success and timeout are handled; any other status code is ignored.
                        switch (smsRetrieverStatus.getStatusCode()) {
                            case CommonStatusCodes.SUCCESS:
                                // The consent intent opens the screen where the user allows the
                                // message to be read; its result is observed here with an empty
                                // callback.
                                Intent consentIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                                try {
                                    startForResult(consentIntent).observe(getViewLifecycleOwner(), (result) -> {});
                                } catch (ActivityNotFoundException e) {
                                    // If no activity can handle the consent intent, the error is
                                    // only logged and the code has to be typed by hand.
                                    Log.d("SmsVerification", e.getLocalizedMessage());
                                }
                                break;

                            case CommonStatusCodes.TIMEOUT:
                                Log.d("SmsVerification", "Timeout.");
                                break;
                        }

                    }
                }
            };
        } else {
            return mSmsVerificationReceiver;
        }
    }

    // The receiver of the retrieved SMS; ActivityResultObserver reaches the screen through it
    public abstract static class SmsReceiver extends BroadcastReceiver {
        public final SignUpVerificationFragment fragment;

        SmsReceiver(SignUpVerificationFragment fragment) {
            this.fragment = fragment;
        }
    }

    private void initViews() {
        mLoginTextView = mView.findViewById(R.id.fragment_sign_up_verification_login_text_view);

        mCodeView = mView.findViewById(R.id.fragment_sign_up_verification_code_view);
        // Fires on every edit; nothing happens until every slot is filled and the whole text
        // equals mCode, so a wrong complete entry just stays on screen.
        mCodeView.setOnSlotsTextChangedListener((currentText, emptySlots, isComplete) -> {
            if(isComplete) {
                if(mCode.equals(currentText)) {
                    Bundle bundle = new Bundle();

                    // The phone number takes precedence; if neither identifier was stored, the
                    // next screen gets an empty bundle.
                    if (!mBundlePhoneNumber.isEmpty()) {
                        bundle.putString(
                                "BUNDLE_PHONE_NUMBER",
                                mBundlePhoneNumber);
                    } else if (!mBundleEmail.isEmpty()) {
                        bundle.putString(
                                "BUNDLE_EMAIL",
                                mBundleEmail);
                    }

                    getNavigation().navigate(R.id.action_fragment_sign_up_verification_to_fragment_sign_up_user_info, bundle, null);
                }
            }
        });

        mTimerLayout = mView.findViewById(R.id.fragment_sign_up_verification_code_timer_layout);
        mTimerTextView = mView.findViewById(R.id.fragment_sign_up_verification_code_timer_text_view);
        // Creates the countdown without starting it; setTimerFinished(false) starts it once a send
        // succeeds.
        initTimer();

        mSendCodeAgainLayout = mView.findViewById(R.id.fragment_sign_up_verification_send_code_layout);
        mSendCodeAgainButton = mView.findViewById(R.id.fragment_sign_up_verification_send_code_button);
        // The resend button runs the full send again, which for phone numbers also restarts SMS
        // listening and always produces a new code.
        mSendCodeAgainButton.setOnClickListener((v) -> {
            handleSendCodeAgainClick(v);
        });

        mBackImageView = mView.findViewById(R.id.fragment_sign_up_verification_back_image_view);
        mBackImageView.setOnClickListener((v) -> {
            handleBackClick(v);
        });
    }

    private void initTimer() {
        // Sixty seconds with a tick each second; each tick shows whole seconds left, e.g. 59400 ms
        // shows 59 because the division truncates.
        mTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                try {
                    mTimerTextView.setText(String.valueOf(millisUntilFinished / 1000));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            public void onFinish() {
                // Hides the countdown and shows the resend button.
                setTimerFinished(true);
            }
        };
    }

    private void sendCode() {
        // The phone key is checked first; unless one of the two keys holds a non-empty value,
        // nothing is sent and the screen waits.
        if(getArguments() != null && !getArguments().isEmpty()) {
            if(getArguments().getString("BUNDLE_PHONE_NUMBER") != null && !getArguments().getString("BUNDLE_PHONE_NUMBER").isEmpty()){

                try {
                    // Starts the retriever before the request so the incoming SMS can be caught; a
                    // failure here is only logged and the send still goes ahead.
                    new SmsRetrieverHelper(getContext()).startListening();
                } catch (Exception e) {
                    Log.d("SmsVerification", e.getLocalizedMessage());
                }

                sendCodeByPhoneNumber();
            } else if(getArguments().getString("BUNDLE_EMAIL") != null && !getArguments().getString("BUNDLE_EMAIL").isEmpty()){
                sendCodeByEmail();
            }
        }
    }

    /**
     * Static wrapper that forwards to the private back handler of the given fragment.
     */
    public static void onBackClick(SignUpVerificationFragment fragment, View view) {
        fragment.handleBackClick(view);
    }

    private void handleBackClick(View view) {
        getNavigation().popBackStack();
    }

    private void handleSendCodeAgainClick(View view) {
        sendCode();
    }

    private void sendCodeByPhoneNumber() {
        mLoginTextView.setText(getArguments().getString("BUNDLE_PHONE_NUMBER"));
        // The RECAPTCHA_TOKEN argument is passed through unchanged. Each call returns a new
        // LiveData, so every resend adds another observer tied to the view lifecycle.
        mViewModel.sendCodeByPhoneNumber(
                getArguments().getString("BUNDLE_PHONE_NUMBER"),
                getArguments().getString("RECAPTCHA_TOKEN"))
                .observe(getViewLifecycleOwner(), this::onPhoneCodeResult);
    }

    /**
     * True hides the countdown, cancels it and shows resend; false shows the countdown and starts
     * it again from sixty seconds while hiding resend. The null checks cover calls made before
     * initTimer has run.
     */
    public void setTimerFinished(boolean finished) {
        if(finished) {
            mTimerLayout.setVisibility(View.GONE);
            if(mTimer != null) {
                mTimer.cancel();
            }
            mSendCodeAgainLayout.setVisibility(View.VISIBLE);
        } else {
            mTimerLayout.setVisibility(View.VISIBLE);
            if(mTimer != null) {
                mTimer.start();
            }
            mSendCodeAgainLayout.setVisibility(View.GONE);
        }
    }

    private void onPhoneCodeResult(Resource<String> result) {
        // Status 2 stores the phone number and code and starts the countdown; status 4 leaves the
        // screen and shows the error; any other status is ignored.
        switch (result.status) {
            case 2:
                mBundlePhoneNumber = getArguments().getString("BUNDLE_PHONE_NUMBER");
                mCode = result.data;

                setTimerFinished(false);
                break;
            case 4:
                getNavigation().popBackStack();
                // The result message is filled into the string resource as its format argument.
                TopAlert.showError(getActivity(), getString(R.string.fragment_sign_up_verification_send_code_error, result.message));
                break;
        }
    }

    //============================================= email ======================================

    private void sendCodeByEmail() {
        // Shows the email as the login being verified; no SMS listening is started on this path.
        mLoginTextView.setText(getArguments().getString("BUNDLE_EMAIL"));
        mViewModel.sendCodeByEmail(getArguments().getString("BUNDLE_EMAIL"))
                .observe(getViewLifecycleOwner(), this::onEmailCodeResult);
    }

    /**
     * Mirrors onPhoneCodeResult, but records the email so that the next screen receives
     * BUNDLE_EMAIL.
     */
    private void onEmailCodeResult(Resource<String> result) {
        switch (result.status) {
            case 2:
                mBundleEmail = getArguments().getString("BUNDLE_EMAIL");
                mCode = result.data;

                setTimerFinished(false);
                break;
            case 4:
                getNavigation().popBackStack();
                TopAlert.showError(getActivity(), getString(R.string.fragment_sign_up_verification_send_code_error, result.message));
                break;
        }
    }
}
