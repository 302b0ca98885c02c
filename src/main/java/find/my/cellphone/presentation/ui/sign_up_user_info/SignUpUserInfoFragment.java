/*
 * Finishes registering an account whose phone number or email arrives in the fragment arguments,
 * collecting a name, a password typed twice and an optional profile photo. The create button
 * validates the input and calls the view model's phone or email registration. onRegister handles
 * the result, routing through updatePhoto when a photo was picked. doAfterRegister then hides the
 * loading indicator, records analytics, tries to attach an invite code taken from the launching
 * intent or the clipboard, and navigates to the launch screen. mPhotoFile is shared state: the
 * gallery and camera observers write it, and the registration steps read it.
 */
package find.my.cellphone.presentation.ui.sign_up_user_info;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsUtil;
import app.friends.Resource;
import users.User;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import app.dialogs.ChoosePhotoDialog;
import app.dialogs.GlidePlaceholder;

import java.io.File;

public class SignUpUserInfoFragment extends BaseFragment {

    public static final String TAG = SignUpUserInfoFragment.class.getCanonicalName();

    /**
     * checkBundle fills at most one of these, and the create button uses whichever is non-empty,
     * phone first. The empty defaults let the isEmpty checks run without null checks.
     */
    private String mBundlePhoneNumber = "";
    private String mBundleEmail = "";

    private View mView;
    private SignUpUserInfoViewModel mViewModel;

    private CircleImageView mUserPhotoImageView;
    private TextView mLoginTextView;
    private EditText mNameEditText;
    private EditText mPasswordEditText;
    private EditText mPasswordRepeatEditText;
    private Button mCreateButton;
    private ImageView mBackImageView;

    /**
     * Stays null until the gallery or camera returns a file; onRegister skips the photo upload
     * while it is null.
     */
    private File mPhotoFile;

    public SignUpUserInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_sign_up_user_info, container, false);

        // Must run before checkBundle, because checkBundle writes into mLoginTextView, which
        // initViews looks up.
        initViews();
        checkBundle();

        // Scoped to this fragment through ViewModelProvider, so the same view model instance
        // survives configuration changes of the fragment.
        mViewModel = new ViewModelProvider(this).get(SignUpUserInfoViewModel.class);

        return mView;
    }

    private void checkBundle() {
        // The phone number wins. If both arguments are non-empty, only the phone branch runs and
        // mBundleEmail stays empty. If neither is present, both stay empty and the create button
        // does nothing after validation passes.
        if (getArguments() != null && !getArguments().isEmpty()) {
            if (getArguments().getString("BUNDLE_PHONE_NUMBER") != null && !getArguments().getString("BUNDLE_PHONE_NUMBER").isEmpty()) {
                mBundlePhoneNumber = getArguments().getString("BUNDLE_PHONE_NUMBER");
                mLoginTextView.setText(mBundlePhoneNumber);
            } else if (getArguments().getString("BUNDLE_EMAIL") != null && !getArguments().getString("BUNDLE_EMAIL").isEmpty()) {
                mBundleEmail = getArguments().getString("BUNDLE_EMAIL");
                mLoginTextView.setText(mBundleEmail);
            }
        }
    }

    private void checkStoragePermissions() {
        // Once read-storage permission is granted, picks an image from the gallery, keeps it in
        // mPhotoFile and previews it with Glide, showing the inactive colour as a placeholder.
        // Each call attaches fresh observers.
        checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).observe(getViewLifecycleOwner(), permissions -> {
            if (isPermissionsGranted(permissions)) {
                getPhotoFromGallery().observe(getViewLifecycleOwner(), file -> {
                    mPhotoFile = file;
                    GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(SignUpUserInfoFragment.this).asBitmap()).load(mPhotoFile).into(mUserPhotoImageView);
                });
            }
        });
    }

    /**
     * Same flow as the gallery path, gated on camera permission and fed by getPhotoFromCamera
     * instead.
     */
    private void checkCameraPermissions() {
        checkPermissions(Manifest.permission.CAMERA).observe(getViewLifecycleOwner(), permissions -> {
            if (isPermissionsGranted(permissions)) {
                getPhotoFromCamera().observe(getViewLifecycleOwner(), photo -> {
                    mPhotoFile = photo;
                    GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(SignUpUserInfoFragment.this).asBitmap()).load(mPhotoFile).into(mUserPhotoImageView);
                });
            }
        });
    }

    private void choosePhoto() {
        ChoosePhotoDialog choosePhotoDialog = new ChoosePhotoDialog();
        choosePhotoDialog.listener = new ChoosePhotoDialog.ChoosePhotoListener() {
            @Override
            public void onGalleryClick() {
                checkStoragePermissions();
            }

            @Override
            public void onCameraClick() {
                checkCameraPermissions();
            }
        };

        // The dialog is shown only while the fragment is attached to an activity; otherwise
        // tapping the photo does nothing.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            choosePhotoDialog.show(getActivity().getSupportFragmentManager(), "md.t");
        }
    }

    private void initViews() {
        mUserPhotoImageView = mView.findViewById(R.id.fragment_sign_up_user_info_photo_image_view);
        mUserPhotoImageView.setOnClickListener(v -> {
            choosePhoto();
        });

        mLoginTextView = mView.findViewById(R.id.fragment_sign_up_user_info_login_text_view);
        mNameEditText = mView.findViewById(R.id.fragment_sign_up_user_info_name_edit_text);
        mPasswordEditText = mView.findViewById(R.id.fragment_sign_up_user_info_password_edit_text);
        mPasswordRepeatEditText = mView.findViewById(R.id.fragment_sign_up_user_info_password_repeat_edit_text);

        mCreateButton = mView.findViewById(R.id.fragment_sign_up_user_info_create_button);
        mCreateButton.setOnClickListener(v -> {
            final String name = mNameEditText.getText().toString();
            final String password = mPasswordEditText.getText().toString();
            final String passwordRepeat = mPasswordRepeatEditText.getText().toString();

            // Checks run in order and only the first failure is shown: empty fields, then a
            // password under 6 characters, then a mismatch. Example: "abc" typed twice gives the
            // too-short error, not the mismatch error.
            if (!name.isEmpty() && !password.isEmpty() && !passwordRepeat.isEmpty()) {
                if (password.length() >= 6) {
                    if (password.equals(passwordRepeat)) {
                        if (!mBundlePhoneNumber.isEmpty()) {
                            mViewModel.registerByPhoneNumber(name, mBundlePhoneNumber, password).observe(getViewLifecycleOwner(), this::onRegister);
                        } else if (!mBundleEmail.isEmpty()) {
                            mViewModel.registerByEmail(name, mBundleEmail, password).observe(getViewLifecycleOwner(), this::onRegister);
                        }
                    } else {
                        TopAlert.showError(getActivity(), getString(R.string.fragment_sign_up_user_info_password_not_equals));
                    }
                } else {
                    TopAlert.showError(getActivity(), getString(R.string.fragment_sign_up_user_info_password_short));
                }
            } else {
                TopAlert.showError(getActivity(), getString(R.string.fragment_sign_up_user_info_not_filled));
            }
        });

        mBackImageView = mView.findViewById(R.id.fragment_sign_up_user_info_back_image_view);
        mBackImageView.setOnClickListener(v -> {
            // Inclusive pop removes every destination down to and including fragment_auth.
            getNavigation().popBackStack(R.id.fragment_auth, true);
        });
    }

    /**
     * These static entry points reuse the view listeners through callOnClick, so they go through
     * exactly the same validation and flow as a real tap.
     */
    public static void onPhotoClick(SignUpUserInfoFragment fragment, View view) {
        fragment.mUserPhotoImageView.callOnClick();
    }

    public static void onNextClick(SignUpUserInfoFragment fragment, View view) {
        fragment.mCreateButton.callOnClick();
    }

    public static void onBackClick(SignUpUserInfoFragment fragment, View view) {
        fragment.mBackImageView.callOnClick();
    }

    /**
     * onSignUpResult and handleSignUpResult both route to onRegister.
     */
    public static void onSignUpResult(SignUpUserInfoFragment fragment, Resource resource) {
        fragment.onRegister(resource);
    }

    public static void handleUserInfoResult(SignUpUserInfoFragment fragment, Resource resource) {
        onUserInfoResult(fragment, resource);
    }

    // The profile after sign-up: its photo is uploaded, then the sign-up goes on
    public static void onUserInfoResult(SignUpUserInfoFragment fragment, Resource resource) {
        // Any upload result, success or failure, continues to doAfterRegister. Statuses other than
        // 2 and 4 are ignored. mPhotoFile is passed as it is, even when null.
        if (resource.status == 2) {
            fragment.mViewModel.uploadFile((User) resource.data, fragment.mPhotoFile).observe(fragment.getViewLifecycleOwner(), r -> {
                if (r.status == 2 || r.status == 4) {
                    fragment.doAfterRegister();
                }
            });
        } else if (resource.status == 4) {
            fragment.doAfterRegister();
        }
    }

    private void onRegister(Resource resource) {
        // Loading is shown on every emission. On the failure path it is hidden here; on the
        // success path doAfterRegister hides it.
        TopAlert.showLoading(getActivity(), true);
        // status 2 means the request succeeded, 4 that it failed
        if (resource.status == 2) {
            // With a photo, the current user is loaded and the photo uploaded before the
            // post-registration step runs.
            if (mPhotoFile != null)
                updatePhoto();
            else
                doAfterRegister();
        } else if (resource.status == 4) {
            TopAlert.showLoading(getActivity(), false);
            TopAlert.showError(getActivity(), resource.message);
        }
    }

    private void doAfterRegister() {
        TopAlert.showLoading(getActivity(), false);
        AnalyticsUtil.trackEvent("registration_completed");
        final Intent intent = getActivity().getIntent();
        // The invite code is whatever follows the last "/i/". Example: for "a/i/b/i/XYZ",
        // lastIndexOf finds the second "/i/", and +3 skips it, giving "XYZ".
        if (intent != null && intent.getDataString() != null && !intent.getDataString().isEmpty() && intent.getDataString().contains("/i/")) {
            final String inviteCode = intent.getDataString().substring(intent.getDataString().lastIndexOf("/i/") + 3);
            mViewModel.addInviter(inviteCode).observe(getViewLifecycleOwner(), resource -> {
                // Navigation waits for a final status, but goes ahead whether adding the inviter
                // succeeded or failed.
                if (resource.status == 2 || resource.status == 4) {
                    getNavigation().navigate(R.id.action_fragment_sign_up_user_info_to_fragment_launch, null, null);
                }
            });
        } else {
            // Used only when the launching intent carries no "/i/" link; the first clipboard
            // item's text is checked for the same marker.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0 && clipboard.getPrimaryClip().getItemAt(0) != null && clipboard.getPrimaryClip().getItemAt(0).getText() != null && !clipboard.getPrimaryClip().getItemAt(0).getText().toString().isEmpty() &&
                    clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/i/")) {
                final String clipboardContent = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                final String inviteCode = clipboardContent.substring(clipboardContent.lastIndexOf("/i/") + 3);

                // The clipboard is emptied once the code is taken. clearPrimaryClip needs API 28
                // or later; older versions set a null clip and swallow any exception it throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (clipboard.hasPrimaryClip())
                        clipboard.clearPrimaryClip();
                } else {
                    try {
                        clipboard.setPrimaryClip(null);
                    } catch (Exception e) {
                    }
                }

                // The substring is empty when the text ends with "/i/", so the inviter lookup is
                // skipped and navigation happens directly.
                if (inviteCode != null && inviteCode.length() > 0) {
                    mViewModel.addInviter(inviteCode).observe(getViewLifecycleOwner(), resource -> {
                        if (resource.status == 2 || resource.status == 4) {
                            getNavigation().navigate(R.id.action_fragment_sign_up_user_info_to_fragment_launch, null, null);
                        }
                    });
                } else {
                    getNavigation().navigate(R.id.action_fragment_sign_up_user_info_to_fragment_launch, null, null);
                }
            } else {
                getNavigation().navigate(R.id.action_fragment_sign_up_user_info_to_fragment_launch, null, null);
            }
        }
    }

    private void updatePhoto() {
        // Reaching onRegister's success branch is not enough on its own: the user object to attach
        // the photo to is fetched here first. A failure to fetch it still finishes registration
        // without the photo.
        mViewModel.getCurrentUser().observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == 2) {
                mViewModel.uploadFile(resource.data, mPhotoFile).observe(getViewLifecycleOwner(), r -> {
                    if (r.status == 2 || r.status == 4) {
                        doAfterRegister();
                    }
                });
            } else if (resource.status == 4) {
                doAfterRegister();
            }
        });
    }

    public static void handleSignUpResult(SignUpUserInfoFragment fragment, Resource resource) {
        fragment.onRegister(resource);
    }
}
