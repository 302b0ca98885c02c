/*
 * A base fragment that wraps four activity-result launchers (camera capture, gallery pick,
 * permission request and generic intent) and adds navigation and keyboard helpers for subclasses.
 * Each launcher is registered in onCreate, so every launch method works only after onCreate has
 * run. Each launch method returns a MutableLiveData, and the matching callback fills it. After
 * delivering a value, the callback swaps in a fresh instance, so the returned holder is one-shot
 * and callers must observe the object each call returns. Camera and gallery requests share one
 * photo holder and the mImageFile field.
 */
package find.my.cellphone.presentation.ui._base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import find.my.cellphone.presentation.ui.main.MainActivity;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNav;

import files.ImageFileHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment {

    /**
     * Registered in onCreate and null before it; a launch method called earlier throws
     * NullPointerException.
     */
    private ActivityResultLauncher<Uri> mGetPictureLauncher;
    private ActivityResultLauncher<String> mPickPictureLauncher;
    private ActivityResultLauncher<String[]> mCheckPermissionsLauncher;
    private ActivityResultLauncher<Intent> mIntentLauncher;

    /**
     * Result holders handed out by the launch methods; each is replaced after it emits, so an
     * observer on an old instance hears at most one result.
     */
    private MutableLiveData<File> mPhotoFileLiveData;
    private MutableLiveData<List<PermissionRequestResult>> mPermissionsLiveData;
    private MutableLiveData<ActivityResult> mIntentLiveData;

    /**
     * Camera target kept between launch and callback, because the TakePicture result carries only
     * a success flag and saveCapturedImage needs the file.
     */
    private Uri mImageUri;
    private File mImageFile;

    // Walks up the fragment hierarchy looking for the hosting NavController
    public NavController getNavigation() {
        // At each level, the fragment itself is checked first, then the primary navigation
        // fragment of the manager that holds it, before moving to the parent.
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).getNavController();
            }
            Fragment primaryNavFragment = f.getParentFragmentManager().getPrimaryNavigationFragment();
            if (primaryNavFragment instanceof NavHostFragment) {
                return ((NavHostFragment) primaryNavFragment).getNavController();
            }
        }
        // If no NavHostFragment is found among the ancestors, the NavController is searched from
        // this fragment's own view.
        View view = getView();
        if (view != null) {
            return Navigation.findNavController(view);
        }
        View parentView = null;
        // With no view, a DialogFragment subclass uses its dialog window's decor view as the last
        // place to search.
        DialogFragment dialogFragment = (Object) this instanceof DialogFragment
                ? (DialogFragment) (Object) this
                : null;
        if (dialogFragment != null) {
            Dialog dialog = dialogFragment.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    parentView = window.getDecorView();
                }
            }
        }
        if (parentView != null) {
            return Navigation.findNavController(parentView);
        }
        throw new IllegalStateException(
                "Fragment " + this + " does not have a NavController set");
    }

    /**
     * Each subclass supplies its own tag string.
     */
    public abstract String getFragmentTag();

    /**
     * The cast throws ClassCastException unless the host activity is a MainActivity.
     */
    public BottomNav getBottomNav() {
        return ((MainActivity) getActivity()).getBottomNav();
    }

    /**
     * An empty list yields false. One non-GRANTED entry also makes it false, e.g. [GRANTED,
     * DENIED] gives true & false = false.
     */
    public boolean isPermissionsGranted(List<PermissionRequestResult> result) {
        boolean granted = !result.isEmpty();
        for (PermissionRequestResult requestResult : result) {
            granted &= requestResult.getPermissionRequestResultType() == PermissionRequestResultType.GRANTED;
        }
        return granted;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotoFileLiveData = new MutableLiveData<>();
        mIntentLiveData = new MutableLiveData<>();
        mPermissionsLiveData = new MutableLiveData<>();
        // The Activity Result API needs registration before the fragment is started, which is why
        // every launcher is created here rather than in the launch methods.
        mGetPictureLauncher = registerForActivityResult(
                new ActivityResultContracts.TakePicture(), this::saveCapturedImage);
        mPickPictureLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(), this::saveGalleryImage);
        mCheckPermissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::handlePermissionResults);
        mIntentLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::handleIntentResult);
        // Hide the soft keyboard whenever a child fragment is detached
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                // Runs for any fragment detached from this child manager or below it, because the
                // registration passes true for recursive.
                InputMethodManager imm =
                        (InputMethodManager)
                                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    try {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);

    }

    /**
     * The provider authority is the package name with ".fileprovider" appended, e.g. package a.b
     * gives a.b.fileprovider. The camera writes into the file behind that URI.
     */
    public MutableLiveData<File> getPhotoFromCamera() {
        mImageFile = ImageFileHelper.createImageFile(getContext());
        mImageUri = FileProvider.getUriForFile(
                getContext(),
                getContext().getApplicationContext().getPackageName() + ".fileprovider",
                mImageFile);

        mGetPictureLauncher.launch(mImageUri);
        return mPhotoFileLiveData;
    }

    public MutableLiveData<File> getPhotoFromGallery() {
        mPickPictureLauncher.launch("image/*");
        return mPhotoFileLiveData;
    }

    public MutableLiveData<ActivityResult> startForResult(Intent intent) {
        mIntentLauncher.launch(intent);
        return mIntentLiveData;
    }

    public MutableLiveData<List<PermissionRequestResult>> checkPermissions(String... permissions) {
        mCheckPermissionsLauncher.launch(permissions);
        return mPermissionsLiveData;
    }

    /**
     * On cancel or failure nothing is emitted and the holder is kept, so the next photo request
     * returns the same instance.
     */
    private void saveCapturedImage(Boolean isSuccess) {
        if (isSuccess) {
            ImageFileHelper.addToGallery(mImageFile);
            mPhotoFileLiveData.setValue(mImageFile);
            // A fresh holder makes the next request return a new object; observers of this one
            // receive no later photos.
            mPhotoFileLiveData = new MutableLiveData<>();
        }
    }

    // Copies the picked image into a new JPEG file; the file is null if copying failed
    private void saveGalleryImage(Uri uri) {
        if (uri != null) {
            Context context = getContext();
            File file = ImageFileHelper.createImageFile(context);
            try {
                // The image is decoded to a bitmap and re-encoded as a JPEG at quality 100, so the
                // copy is always JPEG whatever the source format.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(bytes);
                    fos.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                file = null;
            }
            mImageFile = file;

            ImageFileHelper.addToGallery(mImageFile);
            mPhotoFileLiveData.setValue(mImageFile);
            mPhotoFileLiveData = new MutableLiveData<>();
        }

    }

    // A denied permission whose rationale should not be shown counts as AUTO_CANCEL
    private void handlePermissionResults(Map<String, Boolean> result) {
        // The list follows the map's key order, and the map holds one entry per requested
        // permission.
        ArrayList<PermissionRequestResult> permissionResults = new ArrayList<>();
        for (String permission : result.keySet()) {
            PermissionRequestResult requestResult;
            if (result.get(permission)) {
                requestResult = new PermissionRequestResult(permission, PermissionRequestResultType.GRANTED);
            } else if (!shouldShowRequestPermissionRationale(permission)) {
                requestResult = new PermissionRequestResult(permission, PermissionRequestResultType.AUTO_CANCEL);
            } else {
                requestResult = new PermissionRequestResult(permission, PermissionRequestResultType.DENIED);
            }
            permissionResults.add(requestResult);
        }
        // The list is emitted even if it is empty; isPermissionsGranted then reports false.
        mPermissionsLiveData.setValue(permissionResults);
        mPermissionsLiveData = new MutableLiveData<>();
    }

    private void handleIntentResult(ActivityResult result) {
        // The holder is only filled and replaced when the result is non-null.
        if (result != null) {
            mIntentLiveData.setValue(result);
            mIntentLiveData = new MutableLiveData<>();
        }
    }

    /**
     * Static entry point that lets outside code forward a camera result into the private handler;
     * it relies on mImageFile having been set by getPhotoFromCamera.
     */
    public static void onCameraResult(BaseFragment fragment, Boolean isSuccess) {
        fragment.saveCapturedImage(isSuccess);
    }
}
