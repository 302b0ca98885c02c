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

import app.auth.credential.a0_2;
import app.auth.credential.c_2;
import app.auth.credential.v_2;

import c9.k_2;
import c9.l_2;
import c9.n0_2;
import c9.q_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.e_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import friends.Resource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import w5.m_2;

/**
 * Offers Google, Apple and standard login. Google and Apple results go through the view model and
 * lead to the launch screen only when the returned resource has status 2.
 */
public class LoginMethodFragment extends BaseFragment {

    public static final String TAG = LoginMethodFragment.class.getName();

    private LoginMethodViewModel mViewModel;

    private GoogleSignInClient mGoogleSignInClient;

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
        // attachToRoot is false because the returned view is attached by the fragment, not by this
        // inflate call.
        mView = inflater.inflate(R.layout.fragment_login_method, container, false);

        // Scoped to this fragment, so the same view model survives a configuration change while
        // the fragment lives.
        mViewModel = new ViewModelProvider(this).get(LoginMethodViewModel.class);

        // Runs before initViews so the Google card can never be clicked while the client is still
        // null.
        initGoogleSignInClient();

        initViews();

        return mView;
    }

    private void initGoogleSignInClient() {
        // Default options extended with extra scopes and the server client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.l;
        Preconditions.checkNotNull(defaultOptions);
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.b);
        scopes.add(GoogleSignInOptions.n);
        scopes.add(GoogleSignInOptions.m);
        scopes.add(GoogleSignInOptions.o);
        Preconditions.checkNotEmpty("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        String existingClientId = defaultOptions.g;
        // Fails when the defaults already carry a different server client id. Null or the
        // identical id passes.
        Preconditions.a("two different server client ids provided",
                existingClientId == null
                        || existingClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"));
        // When scope q is present, scope p is dropped so the two are never sent together.
        if (scopes.contains(GoogleSignInOptions.q)) {
            Scope redundantScope = GoogleSignInOptions.p;
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope);
            }
        }
        if (defaultOptions.c == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.o);
        }
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), defaultOptions.c, true,
                defaultOptions.e, defaultOptions.f, "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com",
                defaultOptions.h, GoogleSignInOptions.t0(defaultOptions.i), defaultOptions.j);

        // getContext() is non-null here because this runs from onCreateView while the fragment is
        // attached.
        mGoogleSignInClient = new GoogleSignInClient(getContext(), options);
        mGoogleSignInClient.f();
    }

    private void initViews() {
        mAppleLoginMethodCardView = mView.findViewById(R.id.fragment_login_method_apple_card_view);
        mAppleLoginMethodCardView.setOnClickListener(this::handleAppleLoginClick);

        mGoogleLoginMethodCardView = mView.findViewById(R.id.fragment_login_method_google_card_view);
        mGoogleLoginMethodCardView.setOnClickListener(this::handleGoogleSignInClick);

        mStandardLoginMethodButton = mView.findViewById(R.id.fragment_login_method_standard_button);
        mStandardLoginMethodButton.setOnClickListener(this::handleStandardLoginClick);

        mAgreementTextView = mView.findViewById(R.id.fragment_login_method_agreement_text_view);
        mAgreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void handleGoogleSignInClick(View view) {
        GoogleSignInClient client = mGoogleSignInClient;
        int mode = client.g();
        Context context = client.a;
        GoogleSignInOptions options = (GoogleSignInOptions) client.d;
        Intent intent;
        // The sign-in intent depends on the client's implementation mode
        switch (mode - 1) {
            case 2:
                m_2.a.a("getFallbackSignInIntent()", new Object[0]);
                intent = m_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;

            case 3:
                intent = m_2.a(context, options);
                break;

            default:
                m_2.a.a("getNoImplementationSignInIntent()", new Object[0]);
                intent = m_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
        }
        // Observed with the view lifecycle, so a result that arrives after the view is destroyed
        // is not delivered.
        startForResult(intent).observe(getViewLifecycleOwner(), this::handleGoogleSignInResult);
    }

    private void handleAuthStateResult(Resource resource) {
        // Only statuses 2 and 4 act. Any other status leaves the screen unchanged.
        switch (resource.status) {
            case 2:
                getNavigation().i(R.id.action_fragment_login_method_to_fragment_launch, null, null);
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
     * Rebuilds the sign-in result from the returned intent. No intent counts as failure with
     * Status.h. An intent without an account uses its own status, or Status.h when that is
     * missing. A present account always gets Status.f.
     */
    private void handleGoogleSignInResult(ActivityResult result) {
        Intent data = result.b;
        GoogleSignInResult signInResult;
        if (data == null) {
            signInResult = new GoogleSignInResult(null, Status.h);
        } else {
            Status status = data.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount signedAccount = data.getParcelableExtra("googleSignInAccount");
            if (signedAccount == null) {
                signInResult = new GoogleSignInResult(null, status == null ? Status.h : status);
            } else {
                signInResult = new GoogleSignInResult(signedAccount, Status.f);
            }
        }
        Status resultStatus = signInResult.a;
        GoogleSignInAccount resultAccount;
        Task<GoogleSignInAccount> task;
        // Success needs a status code of zero or less and a non-null account. Anything else
        // becomes an ApiException carrying that status, caught below.
        if (resultStatus.b <= 0 && (resultAccount = signInResult.b) != null) {
            task = Tasks.forResult(resultAccount);
        } else {
            task = Tasks.forException(ApiExceptionUtil.fromStatus(resultStatus));
        }

        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);

            // Field e is passed as the name argument and c as the token argument. Keep this order.
            mViewModel.authWithGoogle(account.e, account.c)
                    .observe(getViewLifecycleOwner(), this::handleAuthStateResult);
        } catch (ApiException e) {
            TopAlert.showError(
                    getActivity(),
                    getString(R.string.fragment_login_method_error, e.getLocalizedMessage())
            );
        }
    }

    private void handleStandardLoginClick(View view) {
        getNavigation().i(R.id.action_fragment_login_method_to_fragment_auth, null, null);
    }

    private void handleAppleTaskError(Exception e) {
        TopAlert.showError(
                getActivity(),
                getString(R.string.fragment_login_method_error, e.getLocalizedMessage())
        );
    }

    private void handleAppleLoginStatus(Resource resource) {
        switch (resource.status) {
            case 2:
                getNavigation().i(R.id.action_fragment_login_method_to_fragment_launch, null, null);
                break;

            case 4:
                TopAlert.showError(
                        getActivity(),
                        getString(R.string.fragment_login_method_error, resource.message)
                );
                break;
        }
    }

    private void handleAppleAuthResult(Resource resource) {
        switch (resource.status) {
            case 2:
                getNavigation().i(R.id.action_fragment_login_method_to_fragment_launch, null, null);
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
     * Handles a freshly started flow. Only the first apple.com entry is used, and auth.c() runs
     * only when such an entry is found.
     */
    private void handleAppleProvidersFound(c_2 result) {
        n0_2 dialog = result.f0();

        for (a0_2 info : (List<a0_2>) dialog.e) {
            if (info.s().equals("apple.com")) {
                mViewModel.authWithApple(
                        dialog.b.c,
                        dialog.b.e,
                        info.a()
                ).observe(getViewLifecycleOwner(), this::handleAppleAuthResult);

                FirebaseAuth auth = FirebaseAuth.getInstance();
                auth.c();

                break;
            }
        }
    }

    /**
     * Handles a reused pending result. Only the first apple.com entry is used, and auth.c() runs
     * after the loop whether or not an entry matched.
     */
    private void handleAppleProvidersResult(c_2 result) {
        n0_2 dialog = result.f0();

        for (a0_2 info : (List<a0_2>) dialog.e) {
            if (info.s().equals("apple.com")) {
                mViewModel.authWithApple(
                        dialog.b.c,
                        dialog.b.e,
                        info.a()
                ).observe(getViewLifecycleOwner(), this::handleAppleLoginStatus);

                break;
            }
        }

        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.c();
    }

    private void handleAppleLoginError(Exception e) {
        TopAlert.showError(
                getActivity(),
                getString(R.string.fragment_login_method_error, e.getLocalizedMessage())
        );
    }

    private void onAppleLogin() {
        TopAlert.showLoading(getActivity(), true);

        // Init with Firebase
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Preconditions.checkNotEmpty("apple.com");
        Preconditions.checkNotNull(auth);
        v_2 params = new v_2(auth);

        // Request with scope
        ProviderScopes scopes = new ProviderScopes();
        // The scopes must be in the bundle before it is copied into the launch intent below.
        params.a.putStringArrayList("com.google.firebase.auth.KEY_PROVIDER_SCOPES", new ArrayList<>(scopes));

        // Launch auth flow, reusing a pending result that is less than an hour old
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        q_2 pendingHolder = firebaseAuth.n.a;
        Task<c_2> pendingResult;
        // A pending result is reused only while it is under 3600000 ms old. At exactly one hour or
        // later, a new flow starts.
        if (System.currentTimeMillis() - pendingHolder.b < 3600000L) {
            pendingResult = pendingHolder.a;
        } else {
            pendingResult = null;
        }
        Task<c_2> task;
        OnFailureListener listener;
        if (pendingResult != null) {
            task = pendingResult.addOnSuccessListener(this::handleAppleProvidersResult);
            listener = this::handleAppleTaskError;
        } else {
            FragmentActivity activity = getActivity();
            Bundle data = params.a;
            Preconditions.checkNotNull(activity);
            TaskCompletionSource<c_2> source = new TaskCompletionSource<>();
            l_2 receiverHolder = firebaseAuth.n.b;
            boolean operationStarted;
            // The receiver is registered only once per holder. While the flag is set, a second
            // attempt fails at once with status 17057 and starts no activity.
            if (!receiverHolder.a) {
                k_2 receiver = new k_2(receiverHolder, activity, source, firebaseAuth);
                receiverHolder.b = receiver;
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
                IntentFilter filter = new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
                // The record goes into both the per-receiver and the per-action maps under one
                // lock, so the two maps never disagree.
                synchronized (broadcastManager.b) {
                    LocalBroadcastManager.c_2 record = new LocalBroadcastManager.c_2(receiver, filter);
                    ArrayList<LocalBroadcastManager.c_2> receiverRecords = broadcastManager.b.get(receiver);
                    if (receiverRecords == null) {
                        receiverRecords = new ArrayList<>(1);
                        broadcastManager.b.put(receiver, receiverRecords);
                    }
                    receiverRecords.add(record);
                    // The filter holds one action, so this loop adds the record once.
                    for (int index = 0; index < filter.countActions(); index++) {
                        String action = filter.getAction(index);
                        ArrayList<LocalBroadcastManager.c_2> actionRecords = broadcastManager.c.get(action);
                        if (actionRecords == null) {
                            actionRecords = new ArrayList<>(1);
                            broadcastManager.c.put(action, actionRecords);
                        }
                        actionRecords.add(record);
                    }
                }
                // The flag is set only after both maps hold the record.
                receiverHolder.a = true;
                operationStarted = true;
            } else {
                operationStarted = false;
            }
            Task<c_2> startTask;
            if (!operationStarted) {
                startTask = Tasks.forException(e_2.a(new Status(17057, null)));
            } else {
                Context applicationContext = activity.getApplicationContext();
                Preconditions.checkNotNull(applicationContext);
                // commit() writes synchronously, so the app name is stored before the sign-in
                // activity is launched.
                SharedPreferences.Editor editor = applicationContext.getSharedPreferences(
                        "com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit();
                FirebaseApp app = firebaseAuth.a;
                app.a();
                editor.putString("firebaseAppName", app.b);
                editor.commit();
                // The receiver is registered before this launch, so it is already in place for any
                // broadcast on that action.
                Intent intent = new Intent("com.google.firebase.auth.internal.NONGMSCORE_SIGN_IN");
                intent.setClass(activity, GenericIdpActivity.class);
                // Setting the package keeps the intent inside this app.
                intent.setPackage(activity.getPackageName());
                intent.putExtras(data);
                activity.startActivity(intent);
                startTask = source.getTask();
            }
            task = startTask.addOnSuccessListener(this::handleAppleProvidersFound);
            listener = this::handleAppleLoginError;
        }
        // Each path reports failures through its own handler. The reuse path uses
        // handleAppleTaskError and the new flow uses handleAppleLoginError.
        task.addOnFailureListener(listener);
    }

    private void handleAppleLoginClick(View view) {
        onAppleLogin();
    }
}
