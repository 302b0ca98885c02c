package find.my.cellphone.presentation.ui.profile_account_settings;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import accountui.AccountRemovalListener;

import app.dialogs.ButtonClickListener;
import app.dialogs.ChangePasswordDialog;
import app.dialogs.ChoosePhotoDialog;
import app.dialogs.DialogClickListener;
import app.dialogs.GlidePlaceholder;
import app.dialogs.MiscDialogClickRouter;
import app.dialogs.MultiActionClickListener;
import app.dialogs.ChoosePhotoCancelClickListener;
import app.dialogs.RemoveAccountDialog;
import app.friends.Resource;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.map.BaseFragmentObserver;
import find.my.cellphone.presentation.ui.map.SwitchingObserver;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.io.File;
import java.util.List;

import observers.ActivityResultObserver;
import observers.AccountRemovalObserver;
import observers.PhotoOrDialogsObserver;

import users.User;

/**
 * Account settings of the profile: photo, name and password; removes the account. Opened with the
 * profile's user in "BUNDLE_USER".
 */
public class ProfileAccountSettingsFragment extends BaseFragment {

    public static final String TAG = ProfileAccountSettingsFragment.class.getCanonicalName();

    public ProfileAccountSettingsViewModel mViewModel;
    public User mUser;

    private View mView;
    private CircleImageView mPhotoImageView;
    private EditText mNameEditText;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_profile_account_settings, container, false);
        mViewModel = new ViewModelProvider(this).get(ProfileAccountSettingsViewModel.class);
        mUser = (User) requireArguments().getSerializable("BUNDLE_USER");

        mView.findViewById(R.id.fragment_profile_account_settings_back_image_view).setOnClickListener(new ChoosePhotoCancelClickListener(this, 2));
        mPhotoImageView = mView.findViewById(R.id.fragment_profile_account_settings_photo_image_view);
        mPhotoImageView.setOnClickListener(new DialogClickListener(this, 4));
        mNameEditText = mView.findViewById(R.id.fragment_profile_account_settings_name_edit_text);
        mView.findViewById(R.id.fragment_profile_account_settings_change_password_button).setOnClickListener(new ButtonClickListener(this, 3));
        mView.findViewById(R.id.fragment_profile_account_settings_save_button).setOnClickListener(new MiscDialogClickRouter(this, 5));
        mView.findViewById(R.id.fragment_profile_account_settings_remove_account_button).setOnClickListener(new MultiActionClickListener(this, 5));

        mNameEditText.setText(mUser.name);
        ((TextView) mView.findViewById(R.id.fragment_profile_account_settings_login_text_view)).setText(mUser.login);
        showPhoto(mUser.photoUrl);

        return mView;
    }

    private void showPhoto(Object photo) {
        GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(this).asBitmap()).load(photo).into(mPhotoImageView);
    }

    public static void onBackClick(ProfileAccountSettingsFragment fragment, View view) {
        fragment.getNavigation().popBackStack();
    }

    public static void onChangePasswordClick(ProfileAccountSettingsFragment fragment, View view) {
        ChangePasswordDialog dialog = new ChangePasswordDialog();
        dialog.listener = new PasswordListener(fragment);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "ChangePasswordDialog");
    }

    /**
     * The photo comes from the gallery, or from the camera once its permission is granted.
     */
    public static void onChoosePhotoClick(ProfileAccountSettingsFragment fragment, View view) {
        ChoosePhotoDialog dialog = new ChoosePhotoDialog();
        dialog.listener = new ChoosePhotoDialog.ChoosePhotoListener() {
            @Override
            public void onGalleryClick() {
                fragment.getPhotoFromGallery().observe(fragment.getViewLifecycleOwner(), new PhotoOrDialogsObserver(fragment, 4));
            }

            @Override
            public void onCameraClick() {
                fragment.checkPermissions(Manifest.permission.CAMERA).observe(fragment.getViewLifecycleOwner(), new ActivityResultObserver(fragment, 3));
            }
        };
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "ChoosePhotoDialog");
    }

    public static void onCameraPermissionsResult(ProfileAccountSettingsFragment fragment, List permissions) {
        if (fragment.isPermissionsGranted(permissions)) {
            fragment.getPhotoFromCamera().observe(fragment.getViewLifecycleOwner(), new PhotoOrDialogsObserver(fragment, 4));
        }
    }

    public static void uploadPhoto(ProfileAccountSettingsFragment fragment, File file) {
        if (file != null) {
            fragment.showPhoto(file);
            fragment.mViewModel.uploadPhoto(fragment.mUser, file).observe(fragment.getViewLifecycleOwner(), new SwitchingObserver(fragment, 2));
        }
    }

    public static void handlePhotoUploaded(ProfileAccountSettingsFragment fragment, Resource result) {
        // Status 2: uploaded, 4: error
        if (result.status == 2) {
            TopAlert.showSuccess(fragment.getActivity(), fragment.getString(R.string.fragment_profile_account_settings_photo_uploaded));
        } else if (result.status == 4) {
            TopAlert.showError(fragment.getActivity(), result.message);
        }
    }

    public static void saveProfile(ProfileAccountSettingsFragment fragment, View view) {
        fragment.mUser.name = fragment.mNameEditText.getText().toString();
        fragment.mViewModel.updateUser(fragment.mUser).observe(fragment.getViewLifecycleOwner(), new BaseFragmentObserver(fragment, 2));
    }

    public static void handleUpdateResult(ProfileAccountSettingsFragment fragment, Resource result) {
        // Status 2: saved, 4: error
        if (result.status == 2) {
            TopAlert.showSuccess(fragment.getActivity(), fragment.getString(R.string.fragment_profile_account_settings_saved));
        } else if (result.status == 4) {
            TopAlert.showError(fragment.getActivity(), result.message);
        }
    }

    public static void onRemoveAccountClick(ProfileAccountSettingsFragment fragment, View view) {
        RemoveAccountDialog dialog = new RemoveAccountDialog();
        dialog.listener = new AccountRemovalListener(fragment);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "RemoveAccountDialog");
    }

    public static void observeAccountRemoval(ProfileAccountSettingsFragment fragment) {
        fragment.mViewModel.removeAccount().observe(fragment.getViewLifecycleOwner(), new AccountRemovalObserver(fragment, 3));
    }

    /**
     * The saved profile is already reset (see the view model); launch then asks to sign in again.
     */
    public static void handleAccountRemoval(ProfileAccountSettingsFragment fragment, Resource result) {
        // Status 2: removed, 4: error
        if (result.status == 2) {
            fragment.getNavigation().popBackStack(R.id.fragment_launch, false);
        } else if (result.status == 4) {
            TopAlert.showError(fragment.getActivity(), result.message);
        }
    }

    /**
     * ChangePasswordDialog's listener: the dialog checks the two entries, then the password is updated.
     */
    public static class PasswordListener implements ChangePasswordDialog.ChangePasswordListener {
        public final ProfileAccountSettingsFragment fragment;

        public PasswordListener(ProfileAccountSettingsFragment fragment) {
            this.fragment = fragment;
        }
    }
}
