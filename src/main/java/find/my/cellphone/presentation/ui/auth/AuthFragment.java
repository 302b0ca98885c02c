/*
 * Drives a two-step sign-in screen: the user first enters a phone number or an email, the server
 * is asked whether that account exists, and then either a password field is shown or a dialog
 * offers registration. A single AuthState field selects which views are visible and what the Next
 * button submits; after construction only changeState writes it, and it also resets the matching
 * views. Submissions go to AuthViewModel, whose LiveData results are observed against the view
 * lifecycle and turned into loading and error alerts, state changes, or navigation to password
 * recovery, sign-up verification or the launch screen. Phone registration first has to pass a
 * reCAPTCHA check, while email registration navigates straight on.
 */
package find.my.cellphone.presentation.ui.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.friends.Resource;

import app.analytics.AnalyticsUtil;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import recaptcha.AuthData;
import recaptcha.RecaptchaClient;

import find.my.cellphone.R;
import find.my.cellphone.presentation.App;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import app.dialogs.LoginNotExistDialog;

import utils.StringUtils;

public class AuthFragment extends BaseFragment {

    /**
     * Built from the class's canonical name and returned by getFragmentTag.
     */
    public static final String TAG = AuthFragment.class.getCanonicalName();

    /**
     * The two *_INPUT states ask for the identifier alone; the two *_WITH_PASSWORD_INPUT states
     * keep that identifier locked on screen and add the password field and the recovery button.
     */
    public enum AuthState {
        PHONE_NUMBER_INPUT,
        EMAIL_INPUT,
        PHONE_NUMBER_WITH_PASSWORD_INPUT,
        EMAIL_WITH_PASSWORD_INPUT
    }

    /**
     * Starts at phone entry, matching the changeState call at the end of initViews;
     * submitCurrentState branches on this value to decide what Next sends.
     */
    private AuthState mCurrentState = AuthState.PHONE_NUMBER_INPUT;

    private View mView;

    private TextView mPhoneNumberTitleTextView;
    private View mPhoneNumberTitleSelectionView;
    private ConstraintLayout mPhoneNumberLayout;
    private CountryCodePicker mPhoneNumberCountryCodePicker;
    private EditText mPhoneNumberEditText;
    private ImageView mPhoneNumberClearImageView;

    private TextView mEmailTitleTextView;
    private View mEmailTitleSelectionView;
    private ConstraintLayout mEmailLayout;
    private EditText mEmailEditText;
    private ImageView mEmailClearImageView;

    private TextInputLayout mPasswordTextInputLayout;
    private EditText mPasswordEditText;

    private Button mNextButton;
    private Button mForgotPasswordButton;

    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this fragment; each of its
     * request methods returns a fresh LiveData per call.
     */
    private AuthViewModel mViewModel;

    @Nullable
    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated into mView before initViews runs, because every widget
        // lookup there reads from it.
        mView = layoutInflater.inflate(R.layout.fragment_auth, viewGroup, false);
        mViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        initViews();
        return mView;
    }

    private void initViews() {

        mPhoneNumberTitleTextView = mView.findViewById(R.id.fragment_auth_phone_number_title_text_view);
        mPhoneNumberTitleSelectionView = mView.findViewById(R.id.fragment_auth_phone_number_selection_view);
        mPhoneNumberLayout = mView.findViewById(R.id.fragment_auth_phone_number_layout);
        mPhoneNumberCountryCodePicker = mView.findViewById(R.id.fragment_auth_country_code_picker);
        mPhoneNumberEditText = mView.findViewById(R.id.fragment_auth_phone_number_edit_text);
        mPhoneNumberClearImageView = mView.findViewById(R.id.fragment_auth_phone_number_clear_image_view);

        mEmailTitleTextView = mView.findViewById(R.id.fragment_auth_email_title_text_view);
        mEmailTitleSelectionView = mView.findViewById(R.id.fragment_auth_email_selection_view);
        mEmailLayout = mView.findViewById(R.id.fragment_auth_email_layout);
        mEmailEditText = mView.findViewById(R.id.fragment_auth_email_edit_text);
        mEmailClearImageView = mView.findViewById(R.id.fragment_auth_email_clear_image_view);

        mPasswordTextInputLayout = mView.findViewById(R.id.fragment_auth_password_input_layout);
        mPasswordEditText = mView.findViewById(R.id.fragment_auth_password_edit_text);

        mNextButton = mView.findViewById(R.id.fragment_auth_next_button);

        mForgotPasswordButton = mView.findViewById(R.id.fragment_auth_forgot_password_button);
        mForgotPasswordButton.setOnClickListener(this::navigateToPasswordRecovery);

        mPhoneNumberTitleTextView.setOnClickListener(this::selectPhoneNumberInput);
        mEmailTitleTextView.setOnClickListener(this::selectEmailInput);
        mPhoneNumberClearImageView.setOnClickListener(this::resetPhoneNumberInput);
        mEmailClearImageView.setOnClickListener(this::resetEmailInput);
        mNextButton.setOnClickListener(this::submitCurrentState);

        // Must come after every lookup above, since changeState touches all of these fields; it
        // also produces the initial phone-entry layout with empty fields.
        changeState(AuthState.PHONE_NUMBER_INPUT);
    }

    /**
     * These static forwarders let code holding a fragment reference reach the private click
     * handlers; the view argument is passed along and ignored.
     */
    public static void onPhoneTitleClick(AuthFragment fragment, View view) {
        fragment.selectPhoneNumberInput(view);
    }

    public static void onEmailTitleClick(AuthFragment fragment, View view) {
        fragment.selectEmailInput(view);
    }

    public static void onEmailClearClick(AuthFragment fragment, View view) {
        fragment.resetEmailInput(view);
    }

    public static void openPasswordRecovery(AuthFragment fragment, View view) {
        fragment.navigateToPasswordRecovery(view);
    }

    private void selectPhoneNumberInput(@Nullable View view) {
        changeState(AuthState.PHONE_NUMBER_INPUT);
    }

    private void selectEmailInput(@Nullable View view) {
        changeState(AuthState.EMAIL_INPUT);
    }

    /**
     * Bound to the phone clear icon, which is visible only in the phone password step; re-entering
     * PHONE_NUMBER_INPUT empties both identifier fields and hides the password, taking the user
     * back to the first step.
     */
    private void resetPhoneNumberInput(@Nullable View view) {
        changeState(AuthState.PHONE_NUMBER_INPUT);
    }

    /**
     * Same as resetPhoneNumberInput, but for the email clear icon, which returns the user to an
     * empty email entry.
     */
    private void resetEmailInput(@Nullable View view) {
        changeState(AuthState.EMAIL_INPUT);
    }

    /**
     * Phone wins over email when both hold text. In the password steps only one field holds text,
     * because entering either input state blanks both and the password steps keep them. Example:
     * picker code +44 and text 7700900123 give +447700900123 under BUNDLE_PHONE_NUMBER. With both
     * fields empty the recovery screen gets an empty bundle.
     */
    private void navigateToPasswordRecovery(@Nullable View view) {
        final Bundle bundle = new Bundle();
        if (!mPhoneNumberEditText.getText().toString().isEmpty()) {
            String fullPhoneNumber = mPhoneNumberCountryCodePicker.getSelectedCountryCodeWithPlus() + mPhoneNumberEditText.getText().toString();
            bundle.putString("BUNDLE_PHONE_NUMBER", fullPhoneNumber);
        } else if (!mEmailEditText.getText().toString().isEmpty()) {
            String email = mEmailEditText.getText().toString();
            bundle.putString("BUNDLE_EMAIL", email);
        }
        getNavigation().navigate(R.id.action_fragment_auth_to_fragment_password_recovery, bundle, null);
    }

    private void submitCurrentState(@Nullable View view) {
        // Disabled for the whole request so repeated taps cannot start parallel calls; it comes
        // back through the explicit setEnabled(true) calls below or through changeState, which
        // enables it in every state.
        mNextButton.setEnabled(false);
        switch (mCurrentState) {
            case PHONE_NUMBER_INPUT: {
                // The number is the picker's plus-prefixed code joined to the raw text, and only
                // that joined string is validated and sent.
                String fullPhoneNumber = mPhoneNumberCountryCodePicker.getSelectedCountryCodeWithPlus() + mPhoneNumberEditText.getText().toString();
                if (StringUtils.isValidPhoneNumber(fullPhoneNumber)) {
                    // Each tap creates a new LiveData and a new observer; tying the observer to
                    // the view lifecycle owner removes it when the view is destroyed.
                    mViewModel.checkIsPhoneExist(fullPhoneNumber).observe(getViewLifecycleOwner(), resource -> {
                        // Clears any earlier loader before each emission is handled, so the loader
                        // stays up only while the latest status is loading.
                        TopAlert.showLoading(getActivity(), false);
                        // Resource status: 1 is loading, 2 is success, 4 is error
                        switch (resource.status) {
                            case 1:
                                TopAlert.showLoading(getActivity(), true);
                                break;
                            case 4:
                                TopAlert.showError(getActivity(), resource.message);
                                mNextButton.setEnabled(true);
                                break;
                            case 2:
                                // A true result moves to the password step, which keeps the
                                // entered number in a now disabled field; false offers
                                // registration through the dialog instead.
                                if (resource.data) {
                                    mNextButton.setEnabled(true);
                                    changeState(AuthState.PHONE_NUMBER_WITH_PASSWORD_INPUT);
                                } else {

                                    // The dialog receives the number and two callbacks: dismissing
                                    // returns to an empty phone entry, and confirming starts phone
                                    // registration with the number captured in this branch.
                                    LoginNotExistDialog dialog = new LoginNotExistDialog();
                                    dialog.phoneNumber = fullPhoneNumber;
                                    dialog.listener = new LoginNotExistDialog.LoginNotExistListener() {

                                        @Override
                                        public void onPhoneNumberDismiss() {
                                            changeState(AuthState.PHONE_NUMBER_INPUT);
                                        }

                                        @Override
                                        public void onPhoneNumberConfirm() {
                                            registerByPhoneNumber(fullPhoneNumber);
                                        }
                                    };

                                    // The dialog is shown only while an activity is attached; with
                                    // no activity the branch ends without showing anything.
                                    if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                                        dialog.show(getActivity().getSupportFragmentManager(), "md.o0");
                                    }
                                }
                                break;
                        }
                    });
                } else {
                    // Invalid input never reaches the server; the button is re-enabled at once and
                    // the toast is shown with the application instance as context.
                    mNextButton.setEnabled(true);
                    Toast.makeText(App.instance, getString(R.string.fragment_auth_phone_number_invalid), Toast.LENGTH_LONG).show();
                }
                break;
            }
            // Same flow as the phone branch: the raw email text is validated and checked, a true
            // result leads to EMAIL_WITH_PASSWORD_INPUT, and false passes the email to the
            // registration dialog.
            case EMAIL_INPUT: {
                String email = mEmailEditText.getText().toString();
                if (StringUtils.isValidEmail(email)) {
                    mViewModel.checkIsEmailExist(email).observe(getViewLifecycleOwner(), resource -> {
                        TopAlert.showLoading(getActivity(), false);
                        switch (resource.status) {
                            case 1:
                                TopAlert.showLoading(getActivity(), true);
                                break;
                            case 4:
                                TopAlert.showError(getActivity(), resource.message);
                                mNextButton.setEnabled(true);
                                break;
                            case 2:
                                if (resource.data) {
                                    mNextButton.setEnabled(true);
                                    changeState(AuthState.EMAIL_WITH_PASSWORD_INPUT);
                                } else {

                                    LoginNotExistDialog dialog = new LoginNotExistDialog();
                                    dialog.email = email;
                                    dialog.listener = new LoginNotExistDialog.LoginNotExistListener() {

                                        @Override
                                        public void onEmailDismiss() {
                                            changeState(AuthState.EMAIL_INPUT);
                                        }

                                        @Override
                                        public void onEmailConfirm() {
                                            registerByEmail(email);
                                        }
                                    };

                                    if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                                        dialog.show(getActivity().getSupportFragmentManager(), "md.o0");
                                    }
                                }
                                break;
                        }
                    });
                } else {
                    mNextButton.setEnabled(true);
                    Toast.makeText(App.instance, getString(R.string.fragment_auth_email_invalid), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case PHONE_NUMBER_WITH_PASSWORD_INPUT: {
                // The identifier is rebuilt from the widgets, which changeState left filled but
                // disabled on entering this state; the password is sent as typed with no local
                // check. Next stays disabled until applyPhoneLoginResult either navigates away or
                // resets the state on error.
                String fullPhoneNumber = mPhoneNumberCountryCodePicker.getSelectedCountryCodeWithPlus() + mPhoneNumberEditText.getText().toString();
                String password = mPasswordEditText.getText().toString();

                mViewModel.authByPhone(fullPhoneNumber, password).observe(getViewLifecycleOwner(), this::applyPhoneLoginResult);
                break;
            }
            // Mirrors the phone case, reading the locked email field, with results handled by
            // applyEmailLoginResult.
            case EMAIL_WITH_PASSWORD_INPUT: {
                String email = mEmailEditText.getText().toString();
                String password = mPasswordEditText.getText().toString();

                mViewModel.authByEmail(email, password).observe(getViewLifecycleOwner(), this::applyEmailLoginResult);
                break;
            }
        }
    }

    /**
     * Every branch enables Next and sets each group's visibility, so the outcome depends only on
     * the new state, not the previous one. The two input states blank both identifier fields, so
     * switching tabs discards typed text; the two password states instead lock the identifier
     * fields with their text intact and blank only the password, so a retry after a failed login
     * starts with an empty password.
     */
    private void changeState(@NonNull AuthState state) {
        mCurrentState = state;

        switch (mCurrentState) {
            case PHONE_NUMBER_INPUT: {
                mNextButton.setEnabled(true);

                mPhoneNumberEditText.setEnabled(true);
                mPhoneNumberEditText.setText(null);
                mPhoneNumberTitleSelectionView.setVisibility(View.VISIBLE);
                mPhoneNumberLayout.setVisibility(View.VISIBLE);
                mPhoneNumberClearImageView.setVisibility(View.GONE);

                mEmailEditText.setEnabled(true);
                mEmailEditText.setText(null);
                mEmailTitleSelectionView.setVisibility(View.GONE);
                mEmailLayout.setVisibility(View.GONE);

                mEmailClearImageView.setVisibility(View.GONE);
                mPasswordTextInputLayout.setVisibility(View.GONE);
                mForgotPasswordButton.setVisibility(View.GONE);
                break;
            }
            case EMAIL_INPUT: {
                mNextButton.setEnabled(true);

                mPhoneNumberEditText.setEnabled(true);
                mPhoneNumberEditText.setText(null);
                mPhoneNumberTitleSelectionView.setVisibility(View.GONE);
                mPhoneNumberLayout.setVisibility(View.GONE);
                mPhoneNumberClearImageView.setVisibility(View.GONE);

                mEmailEditText.setEnabled(true);
                mEmailEditText.setText(null);
                mEmailTitleSelectionView.setVisibility(View.VISIBLE);
                mEmailLayout.setVisibility(View.VISIBLE);

                mEmailClearImageView.setVisibility(View.GONE);
                mPasswordTextInputLayout.setVisibility(View.GONE);
                mForgotPasswordButton.setVisibility(View.GONE);
                break;
            }
            case PHONE_NUMBER_WITH_PASSWORD_INPUT: {
                mNextButton.setEnabled(true);

                mPhoneNumberEditText.setEnabled(false);
                mPhoneNumberTitleSelectionView.setVisibility(View.VISIBLE);
                mPhoneNumberLayout.setVisibility(View.VISIBLE);
                // The clear icon appears only in the password steps, where tapping it is the way
                // back to entering a new identifier.
                mPhoneNumberClearImageView.setVisibility(View.VISIBLE);

                mEmailEditText.setEnabled(false);
                mEmailTitleSelectionView.setVisibility(View.GONE);
                mEmailLayout.setVisibility(View.GONE);
                mEmailClearImageView.setVisibility(View.GONE);

                mPasswordEditText.setText(null);
                mPasswordTextInputLayout.setVisibility(View.VISIBLE);
                mForgotPasswordButton.setVisibility(View.VISIBLE);
                break;
            }
            case EMAIL_WITH_PASSWORD_INPUT: {
                mNextButton.setEnabled(true);

                mPhoneNumberEditText.setEnabled(false);
                mPhoneNumberTitleSelectionView.setVisibility(View.GONE);
                mPhoneNumberLayout.setVisibility(View.GONE);
                mPhoneNumberClearImageView.setVisibility(View.GONE);

                mEmailEditText.setEnabled(false);
                mEmailTitleSelectionView.setVisibility(View.VISIBLE);
                mEmailLayout.setVisibility(View.VISIBLE);
                mEmailClearImageView.setVisibility(View.VISIBLE);

                mPasswordEditText.setText(null);
                mPasswordTextInputLayout.setVisibility(View.VISIBLE);
                mForgotPasswordButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void registerByPhoneNumber(@NonNull String phoneNumber) {
        // Resetting first blanks the phone field and re-enables Next; the number itself survives
        // in the parameter and reaches onRecaptchaResult once verification finishes.
        changeState(AuthState.PHONE_NUMBER_INPUT);
        RecaptchaClient recaptchaClient = new RecaptchaClient(getActivity());
        // verify completes asynchronously; success hands its AuthData to onRecaptchaResult, and
        // failure shows the exception's localized message.
        recaptchaClient.verify().addOnSuccessListener(authData -> onRecaptchaResult(phoneNumber, authData)).addOnFailureListener(this::showRegisterError);
    }

    /**
     * Email registration skips reCAPTCHA and goes straight to sign-up verification with only
     * BUNDLE_EMAIL set.
     */
    private void registerByEmail(@NonNull String email) {
        final Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_EMAIL", email);
        getNavigation().navigate(R.id.action_fragment_auth_to_fragment_sign_up_verification, bundle, null);
    }

    /**
     * Navigates only when the token is non-empty, passing it as RECAPTCHA_TOKEN next to the phone
     * number under the same key the recovery screen uses; an empty token shows an error alert with
     * an empty message and leaves the user on phone entry.
     */
    private void onRecaptchaResult(@NonNull String phoneNumber, @NonNull AuthData authData) {
        if (!authData.result.getToken().isEmpty()) {
            final Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_PHONE_NUMBER", phoneNumber);
            bundle.putString("RECAPTCHA_TOKEN", authData.result.getToken());
            getNavigation().navigate(R.id.action_fragment_auth_to_fragment_sign_up_verification, bundle, null);
        } else {
            TopAlert.showError(getActivity(), "");
        }
    }

    private void showRegisterError(@NonNull Exception e) {
        TopAlert.showError(getActivity(), e.getLocalizedMessage());
    }

    /**
     * Handles every emission of the phone login request. On error, re-entering the password state
     * re-enables Next and clears the password while keeping the number. On success the token
     * update is started without its result being observed, the auth_completed event is recorded,
     * and the app navigates to the launch screen.
     */
    private void applyPhoneLoginResult(@NonNull Resource resource) {
        TopAlert.showLoading(getActivity(), false);
        switch (resource.status) {
            case 1:
                TopAlert.showLoading(getActivity(), true);
                break;
            case 4:
                TopAlert.showError(getActivity(), resource.message);
                changeState(AuthState.PHONE_NUMBER_WITH_PASSWORD_INPUT);
                break;
            case 2:
                mViewModel.updateFirebaseToken();
                AnalyticsUtil.trackEvent("auth_completed");
                getNavigation().navigate(R.id.action_fragment_auth_to_fragment_launch, null, null);
                break;
        }
    }

    /**
     * Same handling as applyPhoneLoginResult, except that an error returns to
     * EMAIL_WITH_PASSWORD_INPUT.
     */
    private void applyEmailLoginResult(@NonNull Resource resource) {
        TopAlert.showLoading(getActivity(), false);
        switch (resource.status) {
            case 1:
                TopAlert.showLoading(getActivity(), true);
                break;
            case 4:
                TopAlert.showError(getActivity(), resource.message);
                changeState(AuthState.EMAIL_WITH_PASSWORD_INPUT);
                break;
            case 2:
                mViewModel.updateFirebaseToken();
                AnalyticsUtil.trackEvent("auth_completed");
                getNavigation().navigate(R.id.action_fragment_auth_to_fragment_launch, null, null);
                break;
        }
    }

    /**
     * Static entry point that hands a reCAPTCHA result to the given fragment's private handler.
     */
    public static void handleRecaptchaResult(AuthFragment fragment, String phoneNumber, AuthData authData) {
        fragment.onRecaptchaResult(phoneNumber, authData);
    }
}
