/*
 * Offers three ways to sign in: Google, Apple through a Firebase OAuth provider, and a standard
 * path that only navigates to the intro steps. On the Google path the sign-in intent's result is
 * read into an account, and its display name and id token go to the view model. On the Apple path
 * the Firebase provider result is searched for the apple.com entry, and the name, email and uid go
 * to the view model. Both paths observe the returned LiveData: status 2 navigates to the launch
 * screen, status 4 shows an error alert. onCreateView must inflate the view and create the view
 * model and Google client before any click handler can use them.
 */
package find.my.cellphone.presentation.ui.login_method;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;

import app.auth.credential.BaseUser;
import app.auth.credential.ProviderInfo;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import app.friends.Resource;

import java.util.ArrayList;
import java.util.List;

public class LoginMethodFragment extends BaseFragment {

    /**
     * The fully qualified class name, returned by getFragmentTag.
     */
    public static final String TAG = LoginMethodFragment.class.getName();

    /**
     * Scoped to this fragment by onCreateView, so it survives configuration changes and is shared
     * by every handler below.
     */
    private LoginMethodViewModel mViewModel;

    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Root of the inflated layout; initViews looks up every child view through it, so it must be
     * set first.
     */
    private View mView;

    private CardView mAppleLoginMethodCardView;
    private CardView mGoogleLoginMethodCardView;
    private Button mStandardLoginMethodButton;
    private TextView mAgreementTextView;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_login_method, container, false);

        mViewModel = new ViewModelProvider(this).get(LoginMethodViewModel.class);

        // The client is built before the click listeners are wired, so handleGoogleSignInClick
        // always finds it set.
        initGoogleSignInClient();

        initViews();

        return mView;
    }

    private void initGoogleSignInClient() {
        // Default options extended with the email, the profile and an id token for the server client id
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").requestEmail().requestProfile().build();

        // getContext() is non-null here because onCreateView only runs while the fragment is
        // attached.
        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), options);
        // Clears any cached Google account, so the next sign-in intent asks the user to pick an
        // account again.
        mGoogleSignInClient.signOut();
    }

    private void initViews() {
        mAppleLoginMethodCardView = mView.findViewById(R.id.fragment_login_method_apple_card_view);
        mAppleLoginMethodCardView.setOnClickListener(this::handleAppleLoginClick);

        mGoogleLoginMethodCardView = mView.findViewById(R.id.fragment_login_method_google_card_view);
        mGoogleLoginMethodCardView.setOnClickListener(this::handleGoogleSignInClick);

        mStandardLoginMethodButton = mView.findViewById(R.id.fragment_login_method_standard_button);
        mStandardLoginMethodButton.setOnClickListener(this::handleStandardLoginClick);

        mAgreementTextView = mView.findViewById(R.id.fragment_login_method_agreement_text_view);
        // Without this movement method, links in the agreement text would render but would not
        // respond to taps.
        mAgreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void handleGoogleSignInClick(View view) {
        Intent intent = mGoogleSignInClient.getSignInIntent();
        // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and never touches stale views.
        startForResult(intent).observe(getViewLifecycleOwner(), this::handleGoogleSignInResult);
    }

    /**
     * Status 2 navigates to the launch screen and status 4 shows resource.message in an error
     * alert; any other status value is ignored.
     */
    private void handleAuthStateResult(Resource resource) {
        switch (resource.status) {
            case 2:
                getNavigation().navigate(R.id.action_fragment_login_method_to_fragment_launch, null, null);
                break;

            case 4:
                TopAlert.showError(
                        getActivity(),
                        getString(R.string.fragment_login_method_error, resource.message)
                );
                break;
        }
    }

    /**
     * Reads the signed-in account from the returned intent. A missing intent or account fails with
     * an ApiException, caught below.
     */
    private void handleGoogleSignInResult(ActivityResult result) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());

        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);

            // The display name is passed as the name argument and the id token as the token argument.
            mViewModel.authWithGoogle(account.getDisplayName(), account.getIdToken())
                    .observe(getViewLifecycleOwner(), this::handleAuthStateResult);
        } catch (ApiException e) {
            TopAlert.showError(
                    getActivity(),
                    getString(R.string.fragment_login_method_error, e.getLocalizedMessage())
            );
        }
    }

    private void handleStandardLoginClick(View view) {
        // the intro steps come first; their last step opens auth
        getNavigation().navigate(R.id.action_fragment_login_method_to_fragment_privacy_policy_step, null, null);
    }

    /**
     * Failure listener used when a pending Firebase result is reused.
     */
    private void handleAppleTaskError(Exception e) {
        TopAlert.showError(
                getActivity(),
                getString(R.string.fragment_login_method_error, e.getLocalizedMessage())
        );
    }

    /**
     * Observer for a reused pending result; it maps statuses exactly as handleAuthStateResult
     * does.
     */
    private void handleAppleLoginStatus(Resource resource) {
        switch (resource.status) {
            case 2:
                getNavigation().navigate(R.id.action_fragment_login_method_to_fragment_launch, null, null);
                break;

            case 4:
                TopAlert.showError(
                        getActivity(),
                        getString(R.string.fragment_login_method_error, resource.message)
                );
                break;
        }
    }

    /**
     * Observer for a freshly started Apple flow, with the same status mapping as
     * handleAuthStateResult.
     */
    private void handleAppleAuthResult(Resource resource) {
        switch (resource.status) {
            case 2:
                getNavigation().navigate(R.id.action_fragment_login_method_to_fragment_launch, null, null);
                break;

            case 4:
                TopAlert.showError(
                        getActivity(),
                        getString(R.string.fragment_login_method_error, resource.message)
                );
                break;
        }
    }

    /**
     * Handles a freshly started flow. Only the first apple.com entry is used, and signOut() runs
     * only when such an entry is found.
     */
    private void handleAppleProvidersFound(AuthResult result) {
        BaseUser user = result.getUser();

        for (ProviderInfo info : user.getProviders()) {
            if (info.getProviderId().equals("apple.com")) {
                mViewModel.authWithApple(
                        user.getDisplayName(),
                        user.getEmail(),
                        info.getUid()
                ).observe(getViewLifecycleOwner(), this::handleAppleAuthResult);

                FirebaseAuth.getInstance().signOut();

                break;
            }
        }
    }

    /**
     * Handles a reused pending result. Only the first apple.com entry is used, and signOut() runs
     * after the loop whether or not an entry matched.
     */
    private void handleAppleProvidersResult(AuthResult result) {
        BaseUser user = result.getUser();

        for (ProviderInfo info : user.getProviders()) {
            if (info.getProviderId().equals("apple.com")) {
                mViewModel.authWithApple(
                        user.getDisplayName(),
                        user.getEmail(),
                        info.getUid()
                ).observe(getViewLifecycleOwner(), this::handleAppleLoginStatus);

                break;
            }
        }

        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Failure listener used when a fresh provider sign-in activity is started.
     */
    private void handleAppleLoginError(Exception e) {
        TopAlert.showError(
                getActivity(),
                getString(R.string.fragment_login_method_error, e.getLocalizedMessage())
        );
    }

    private void onAppleLogin() {
        // The loading alert is shown before either Firebase task starts.
        TopAlert.showLoading(getActivity(), true);

        // Init with Firebase
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The builder is bound to this FirebaseAuth instance and targets the apple.com provider.
        OAuthProvider.Builder params = OAuthProvider.newBuilder("apple.com", auth);

        // Request with scope
        ProviderScopes scopes = new ProviderScopes();
        // The scopes are copied into a plain ArrayList, so the provider receives the two values
        // email and name.
        params.setScopes(new ArrayList<>(scopes));

        // Launch auth flow, reusing a pending result
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Firebase returns a non-null task here when an earlier provider flow is still in
        // progress, for example after the activity was recreated.
        Task<AuthResult> pendingResult = firebaseAuth.getPendingAuthResult();
        Task<AuthResult> task;
        OnFailureListener listener;
        // A pending result is reused instead of starting a second provider activity, and each
        // branch pairs its own success handler with its own failure listener.
        if (pendingResult != null) {
            task = pendingResult.addOnSuccessListener(this::handleAppleProvidersResult);
            listener = this::handleAppleTaskError;
        } else {
            task = firebaseAuth.startActivityForSignInWithProvider(getActivity(), params.build())
                    .addOnSuccessListener(this::handleAppleProvidersFound);
            listener = this::handleAppleLoginError;
        }
        // Only one failure listener is attached, to whichever task was chosen above.
        task.addOnFailureListener(listener);
    }

    private void handleAppleLoginClick(View view) {
        onAppleLogin();
    }

    /**
     * Lets code outside the fragment pass an AuthResult into the reused-result handler.
     */
    public static void onAppleProvidersResult(LoginMethodFragment fragment, AuthResult result) {
        fragment.handleAppleProvidersResult(result);
    }
}
