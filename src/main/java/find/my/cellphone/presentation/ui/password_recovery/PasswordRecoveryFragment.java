/*
 * Drives a three-step password reset for an account identified by either a phone number or an
 * email read from the fragment arguments. In START it asks the server to send a code, in CHECK it
 * collects and verifies that code under a 60-second resend countdown, and in FINISH it takes the
 * new password twice and submits it together with the verified code. setRecoveryStep chooses which
 * of the three layouts is visible and rebinds the one shared next button to that step's action.
 * Every server call goes through PasswordRecoveryViewModel, and its LiveData emissions land in
 * per-channel handlers that toggle the loading banner, show errors or advance the step.
 */
package find.my.cellphone.presentation.ui.password_recovery;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.github.hakkazuu.slotsinputview.SlotsInputView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.util.ArrayList;

import recaptcha.AuthData;
import recaptcha.RecaptchaClient;

import sms.SmsRetrieverHelper;

public class PasswordRecoveryFragment extends BaseFragment {

  /**
   * Fully qualified class name, handed out by getFragmentTag as this fragment's identifier.
   */
  public static final String TAG = PasswordRecoveryFragment.class.getName();

  private View mView;
  private ImageView mBackImageView;
  private ConstraintLayout mStartLayout;
  private TextView mDescriptionTextView;
  private TextView mLoginTextView;
  private ConstraintLayout mCheckLayout;
  private SlotsInputView mCodeView;
  private ConstraintLayout mTimerLayout;
  private TextView mTimerTextView;
  private ConstraintLayout mSendCodeAgainLayout;
  private Button mSendCodeAgainButton;
  private ConstraintLayout mFinishLayout;
  private TextInputLayout mNewPasswordInputLayout;
  private TextInputEditText mNewPasswordEditText;
  private TextInputLayout mNewPasswordRepeatInputLayout;
  private TextInputEditText mNewPasswordRepeatEditText;
  private Button mNextButton;

  private PasswordRecoveryViewModel mViewModel;

  /**
   * Normally only one of mBundlePhoneNumber and mBundleEmail is filled. Every request method
   * checks the phone fields first and uses the email only in its else branch.
   */
  private String mBundlePhoneNumber = "";
  /**
   * Digits-only numeric form of the phone number that the API receives; for example "+1 (555)
   * 010-2000" becomes 15550102000. It stays 0 on the email path, so the "> 0" checks skip the
   * phone branches.
   */
  private Long mPhoneNumberLong = 0L;
  private String mBundleEmail = "";
  /**
   * Code the server accepted during CHECK, kept for the FINISH request because the code view is
   * hidden once FINISH is shown.
   */
  private String mCode = "";
  /**
   * Replaced by a new instance each time CHECK is entered. It is cancelled in onDestroyView and
   * whenever the countdown is marked finished.
   */
  private CountDownTimer mTimer;
  /**
   * Latest text of the two password fields, updated on every keystroke by the FINISH watchers and
   * compared again before submitting.
   */
  private String mNewPassword = "";
  private String mNewPasswordRepeat = "";

  /**
   * Step currently shown; written only by setRecoveryStep.
   */
  private RecoveryStep mCurrentRecoveryStep = RecoveryStep.START;

  /**
   * Steps in their forward order. The start-result handlers move START to CHECK, and the
   * check-result handlers move CHECK to FINISH.
   */
  public enum RecoveryStep {
    START, CHECK, FINISH
  }

  @Nullable
  @Override
  public String getFragmentTag() {
    return TAG;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    mView = inflater.inflate(R.layout.fragment_password_recovery, container, false);

    // A non-empty phone number takes precedence. The email is read only when the phone is absent
    // or empty, and with neither the fragment pops itself off the navigation stack.
    if (getArguments().getString("BUNDLE_PHONE_NUMBER") != null &&
        !getArguments().getString("BUNDLE_PHONE_NUMBER").isEmpty()) {
      mBundlePhoneNumber = getArguments().getString("BUNDLE_PHONE_NUMBER");
      // keep only the digits of the phone number
      mPhoneNumberLong = Long.valueOf(mBundlePhoneNumber.replaceAll("[\\D]", ""));
    } else {
      if (getArguments().getString("BUNDLE_EMAIL") != null &&
          !getArguments().getString("BUNDLE_EMAIL").isEmpty()) {
        mBundleEmail = getArguments().getString("BUNDLE_EMAIL");
      } else {
        // Execution continues after popping: the views are still bound and the inflated view is
        // returned, with both identifiers left empty.
        getNavigation().popBackStack();
      }
    }

    // initViews already shows the START step. The view model is created afterwards, and nothing
    // calls it until the next button is clicked.
    initViews();

    mViewModel = new ViewModelProvider(this).get(PasswordRecoveryViewModel.class);

    return mView;
  }

  private void initViews() {
    mBackImageView = mView.findViewById(R.id.fragment_password_recovery_back_image_view);
    // Back leaves the flow from any step by popping the navigation stack.
    mBackImageView.setOnClickListener(view -> onBackClicked(view));

    mStartLayout = mView.findViewById(R.id.fragment_password_recovery_start_layout);
    mDescriptionTextView = mView.findViewById(R.id.fragment_password_recovery_description_text_view);
    mLoginTextView = mView.findViewById(R.id.fragment_password_recovery_login_text_view);
    mCheckLayout = mView.findViewById(R.id.fragment_password_recovery_check_layout);
    mCodeView = mView.findViewById(R.id.fragment_password_recovery_verification_code_view);
    mTimerLayout = mView.findViewById(R.id.fragment_password_recovery_verification_code_timer_layout);
    mTimerTextView = mView.findViewById(R.id.fragment_password_recovery_verification_code_timer_text_view);
    mSendCodeAgainLayout = mView.findViewById(R.id.fragment_password_recovery_verification_send_code_layout);
    mSendCodeAgainButton = mView.findViewById(R.id.fragment_password_recovery_verification_send_code_button);
    // The resend button issues the same request as START, so the server is asked for a fresh code.
    mSendCodeAgainButton.setOnClickListener(view -> onRetryClicked(view));
    mFinishLayout = mView.findViewById(R.id.fragment_password_recovery_finish_layout);
    mNewPasswordInputLayout = mView.findViewById(R.id.fragment_password_recovery_new_password_layout);
    mNewPasswordEditText = mView.findViewById(R.id.fragment_password_recovery_new_password_edit_text);
    mNewPasswordRepeatInputLayout = mView.findViewById(R.id.fragment_password_recovery_new_password_repeat_layout);
    mNewPasswordRepeatEditText = mView.findViewById(R.id.fragment_password_recovery_new_password_repeat_edit_text);
    mNextButton = mView.findViewById(R.id.fragment_password_recovery_next_button);

    setRecoveryStep(RecoveryStep.START);
  }

  /**
   * Records the step and re-enables the next button. Then, per step, it sets which layout is
   * visible and which handler the shared next button runs. CHECK and FINISH disable the button
   * again until their input is complete.
   */
  private void setRecoveryStep(RecoveryStep recoveryStep) {
    mCurrentRecoveryStep = recoveryStep;
    mNextButton.setEnabled(true);
    switch (mCurrentRecoveryStep) {
      case START:
        // The description and login text follow whichever identifier came from the arguments. If
        // both are empty, they keep their layout defaults.
        if (!mBundlePhoneNumber.isEmpty()) {
          mDescriptionTextView.setText(R.string.fragment_password_recovery_phone_number);
          mLoginTextView.setText(mBundlePhoneNumber);
        } else {
          if (!mBundleEmail.isEmpty()) {
            mDescriptionTextView.setText(R.string.fragment_password_recovery_email);
            mLoginTextView.setText(mBundleEmail);
          }
        }
        mNextButton.setOnClickListener(view -> onStartClicked(view));
        mStartLayout.setVisibility(View.VISIBLE);
        mCheckLayout.setVisibility(View.GONE);
        mFinishLayout.setVisibility(View.GONE);
        break;
      case CHECK:
        mNextButton.setEnabled(false);
        mCheckLayout.setVisibility(View.VISIBLE);
        mStartLayout.setVisibility(View.GONE);
        mFinishLayout.setVisibility(View.GONE);
        // From here on the button tracks the code view: it is enabled only while every slot is
        // filled.
        mCodeView.setOnSlotsTextChangedListener((code, unfilledPositions, completed) -> onCodeCompletenessChanged(code, unfilledPositions, completed));
        mNextButton.setOnClickListener(view -> onCheckCodeClicked(view));
        // A new 60-second timer is built here and then started through setTimerFinished(false),
        // which also shows the countdown and hides the resend option.
        initTimer();
        setTimerFinished(false);
        break;
      case FINISH:
        mNextButton.setEnabled(false);
        // Six characters is the minimum length. For example, "abc12" (5 characters) shows the
        // short-password error and locks the repeat field, while "abc123" (6 characters) clears
        // the error and unlocks it.
        mNewPasswordEditText.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            mNewPassword = s.toString();
            if (mNewPassword.length() < 6) {
              mNewPasswordInputLayout.setError(getString(R.string.fragment_password_recovery_short_password));
              mNewPasswordRepeatEditText.setEnabled(false);
            } else {
              mNewPasswordInputLayout.setError(null);
              mNewPasswordRepeatEditText.setEnabled(true);
            }
          }

          @Override
          public void afterTextChanged(Editable s) {
          }
        });
        // The repeat field starts locked until the first field reaches the minimum length.
        mNewPasswordRepeatEditText.setEnabled(false);
        mNewPasswordRepeatEditText.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            mNewPasswordRepeat = s.toString();
            // Comparison is exact and case-sensitive. For example, "abc123" against "abc12" shows
            // the mismatch error, and equal strings clear it and enable the next button.
            if (!mNewPassword.equals(mNewPasswordRepeat)) {
              mNewPasswordRepeatInputLayout.setError(getString(R.string.fragment_password_recovery_incorrect_password));
            } else {
              mNewPasswordRepeatInputLayout.setError(null);
              mNextButton.setEnabled(true);
            }
          }

          @Override
          public void afterTextChanged(Editable s) {
          }
        });
        mNextButton.setOnClickListener(view -> onFinishClicked(view));
        mFinishLayout.setVisibility(View.VISIBLE);
        mStartLayout.setVisibility(View.GONE);
        mCheckLayout.setVisibility(View.GONE);
        break;
    }
  }

  private void onStartClicked(View view) {
    startPasswordRecovery();
  }

  /**
   * Runs the same request as the START step, so mNextButton is disabled while it runs, even though
   * it is the CHECK step's button.
   */
  private void onRetryClicked(View view) {
    startPasswordRecovery();
  }

  private void onCheckCodeClicked(View view) {
    checkPasswordRecoveryCode();
  }

  private void onFinishClicked(View view) {
    finishPasswordRecovery();
  }

  /**
   * Static forwarders that call the private click handlers on the given fragment instance.
   */
  public static void onStartClicked(PasswordRecoveryFragment fragment, View view) {
    fragment.onStartClicked(view);
  }

  public static void onCheckCodeClicked(PasswordRecoveryFragment fragment, View view) {
    fragment.onCheckCodeClicked(view);
  }

  public static void onFinishClicked(PasswordRecoveryFragment fragment, View view) {
    fragment.onFinishClicked(view);
  }

  private void onBackClicked(View view) {
    getNavigation().popBackStack();
  }

  /**
   * Cancelling here stops pending ticks, which would otherwise keep writing to the timer text of a
   * view that no longer exists.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mTimer != null) {
      mTimer.cancel();
    }
  }

  /**
   * Counts down 60000 ms in 1000 ms steps. The label shows whole seconds by integer division, so
   * 59999 ms remaining is displayed as 59.
   */
  private void initTimer() {
    mTimer = new CountDownTimer(60000L, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // A failing setText is printed and swallowed, so a single tick cannot stop the countdown.
        try {
          mTimerTextView.setText(String.valueOf(millisUntilFinished / 1000));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      @Override
      public void onFinish() {
        // When the minute runs out, the countdown is swapped for the resend button.
        setTimerFinished(true);
      }
    };
  }

  /**
   * true hides the countdown, cancels the timer and shows the resend button. false shows the
   * countdown, starts the timer and hides the resend button. The null checks cover calls made
   * before initTimer has run.
   */
  public void setTimerFinished(boolean finished) {
    if (finished) {
      mTimerLayout.setVisibility(View.GONE);
      if (mTimer != null) {
        mTimer.cancel();
      }
      mSendCodeAgainLayout.setVisibility(View.VISIBLE);
    } else {
      mTimerLayout.setVisibility(View.VISIBLE);
      if (mTimer != null) {
        mTimer.start();
      }
      mSendCodeAgainLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Only the completion flag matters here; the code itself is read from mCodeView when the button
   * is clicked.
   */
  private void onCodeCompletenessChanged(String code, ArrayList unfilledPositions, boolean completed) {
    mNextButton.setEnabled(completed);
  }

  /**
   * Disables next while a request is pending. The phone path first obtains a token from
   * RecaptchaClient and continues in onRecaptchaResult, while the email path calls the view model
   * directly.
   */
  private void startPasswordRecovery() {
    mNextButton.setEnabled(false);
    if (!mBundlePhoneNumber.isEmpty() && mPhoneNumberLong > 0) {
      new RecaptchaClient(getActivity())
          .verify()
          .addOnSuccessListener(authData -> onRecaptchaResult(authData))
          .addOnFailureListener(e -> onStartRecoveryFailed(e));
    } else {
      if (!mBundleEmail.isEmpty()) {
        mViewModel.startPasswordRecoveryByEmail(mBundleEmail)
            .observe(getViewLifecycleOwner(), resource -> onStartEmailResult(resource));
      }
    }
  }

  /**
   * A verification failure re-enables next so the user can try again, and shows the exception's
   * message.
   */
  private void onStartRecoveryFailed(Exception e) {
    mNextButton.setEnabled(true);
    TopAlert.showError(getActivity(), e.getLocalizedMessage());
  }

  private void onRecaptchaResult(AuthData authData) {
    // An empty token is treated like a failure: the phone request is not sent and next is
    // re-enabled.
    if (!authData.result.getToken().isEmpty()) {
      mViewModel.startPasswordRecoveryByPhone(mPhoneNumberLong, authData.result.getToken())
          .observe(this.getViewLifecycleOwner(), resource -> onStartPhoneResult(resource));
    } else {
      mNextButton.setEnabled(true);
      TopAlert.showError(getActivity(), getString(R.string.fragment_password_recovery_start_error));
    }
  }

  /**
   * Each LiveData emission arrives here. The loading banner is hidden first and shown again only
   * for the loading status, so it stays up only while the call is in progress. An error re-enables
   * next for another attempt.
   */
  private void onStartPhoneResult(Resource resource) {
    TopAlert.showLoading(getActivity(), false);

    // status 2: success, 4: error
    switch (resource.status) {
      case 2:
        setRecoveryStep(RecoveryStep.CHECK);
        break;
      case 4:
        mNextButton.setEnabled(true);
        TopAlert.showError(getActivity(), getString(R.string.fragment_password_recovery_start_error));
        break;
      default:
        break;
    }

    // status 1: loading
    if (resource.status == 1) {
      TopAlert.showLoading(getActivity(), true);
    }
  }

  /**
   * Asks SmsRetrieverHelper to start before the phone check. Any exception there is only logged,
   * so the check still goes ahead with the code typed into the slots.
   */
  private void checkPasswordRecoveryCode() {
    mNextButton.setEnabled(false);
    if (!mBundlePhoneNumber.isEmpty() && mPhoneNumberLong > 0) {
      try {
        new SmsRetrieverHelper(getContext()).startSmsRetriever();
      } catch (Exception e) {
        Log.d("SmsVerification", e.getLocalizedMessage());
      }
      mViewModel.checkPasswordRecoveryCodeByPhone(mPhoneNumberLong, mCodeView.getText())
          .observe(this.getViewLifecycleOwner(), resource -> onCheckPhoneResult(resource));
    } else {
      if (!mBundleEmail.isEmpty()) {
        mViewModel.checkPasswordRecoveryCodeByEmail(mBundleEmail, mCodeView.getText())
            .observe(getViewLifecycleOwner(), resource -> onCheckEmailResult(resource));
      }
    }
  }

  /**
   * Success navigates to the launch destination, and an error shows the finish error message. The
   * loading banner is handled the same way as in the other handlers.
   */
  private void onFinishPhoneResult(Resource resource) {
    TopAlert.showLoading(getActivity(), false);

    // status 2: success, 4: error
    switch (resource.status) {
      case 2:
        getNavigation().navigate(R.id.action_fragment_password_recovery_to_fragment_launch, null, null);
        break;
      case 4:
        TopAlert.showError(getActivity(), getString(R.string.fragment_password_recovery_finish_error));
        break;
      default:
        break;
    }

    // status 1: loading
    if (resource.status == 1) {
      TopAlert.showLoading(getActivity(), true);
    }
  }

  /**
   * Email counterpart of onStartPhoneResult: success moves to CHECK, and an error re-enables next
   * and shows the start error.
   */
  private void onStartEmailResult(Resource resource) {
    TopAlert.showLoading(getActivity(), false);

    // status 2: success, 4: error
    switch (resource.status) {
      case 2:
        setRecoveryStep(RecoveryStep.CHECK);
        break;
      case 4:
        mNextButton.setEnabled(true);
        TopAlert.showError(getActivity(), getString(R.string.fragment_password_recovery_start_error));
        break;
      default:
        break;
    }

    // status 1: loading
    if (resource.status == 1) {
      TopAlert.showLoading(getActivity(), true);
    }
  }

  /**
   * Success copies the accepted code out of the slot view before switching to FINISH, because
   * FINISH hides that view.
   */
  private void onCheckPhoneResult(Resource resource) {
    TopAlert.showLoading(getActivity(), false);

    // status 2: success, 4: error
    switch (resource.status) {
      case 2:
        mCode = mCodeView.getText();
        setRecoveryStep(RecoveryStep.FINISH);
        break;
      case 4:
        TopAlert.showError(getActivity(), getString(R.string.fragment_password_recovery_check_error));
        break;
      default:
        break;
    }

    // status 1: loading
    if (resource.status == 1) {
      TopAlert.showLoading(getActivity(), true);
    }
  }

  /**
   * Email counterpart of onCheckPhoneResult, with the same code capture and step change.
   */
  private void onCheckEmailResult(Resource resource) {
    TopAlert.showLoading(getActivity(), false);

    // status 2: success, 4: error
    switch (resource.status) {
      case 2:
        mCode = mCodeView.getText();
        setRecoveryStep(RecoveryStep.FINISH);
        break;
      case 4:
        TopAlert.showError(getActivity(), getString(R.string.fragment_password_recovery_check_error));
        break;
      default:
        break;
    }

    // status 1: loading
    if (resource.status == 1) {
      TopAlert.showLoading(getActivity(), true);
    }
  }

  /**
   * Submits only when both password entries are non-empty and equal. The phone channel is tried
   * first, and the email channel is used in the else branch.
   */
  private void finishPasswordRecovery() {
    mNextButton.setEnabled(false);
    if (!mBundlePhoneNumber.isEmpty() && mPhoneNumberLong > 0 && mNewPassword != null &&
        !mNewPassword.isEmpty() && mNewPasswordRepeat != null && !mNewPasswordRepeat.isEmpty() &&
        mNewPassword.equals(mNewPasswordRepeat)) {
      mViewModel.finishPasswordRecoveryByPhone(mPhoneNumberLong, mCode, mNewPassword)
          .observe(getViewLifecycleOwner(), resource -> onFinishPhoneResult(resource));
    } else {
      if (!mBundleEmail.isEmpty() && mNewPassword != null && !mNewPassword.isEmpty() &&
          mNewPasswordRepeat != null && !mNewPasswordRepeat.isEmpty() &&
          mNewPassword.equals(mNewPasswordRepeat)) {
        mViewModel.finishPasswordRecoveryByEmail(mBundleEmail, mCode, mNewPassword)
            .observe(getViewLifecycleOwner(), resource -> onFinishEmailResult(resource));
      }
    }
  }

  /**
   * Email counterpart of onFinishPhoneResult: success leaves for the launch destination, and an
   * error shows the finish error message.
   */
  private void onFinishEmailResult(Resource resource) {
    TopAlert.showLoading(getActivity(), false);

    // status 2: success, 4: error
    switch (resource.status) {
      case 2:
        getNavigation().navigate(R.id.action_fragment_password_recovery_to_fragment_launch, null, null);
        break;
      case 4:
        TopAlert.showError(getActivity(), getString(R.string.fragment_password_recovery_finish_error));
        break;
      default:
        break;
    }

    // status 1: loading
    if (resource.status == 1) {
      TopAlert.showLoading(getActivity(), true);
    }
  }

  /**
   * Static forwarders that call the private result handlers on the given fragment instance.
   */
  public static void onStartEmailResult(PasswordRecoveryFragment fragment, Resource resource) {
    fragment.onStartEmailResult(resource);
  }

  public static void onFinishPhoneResult(PasswordRecoveryFragment fragment, Resource resource) {
    fragment.onFinishPhoneResult(resource);
  }
}
