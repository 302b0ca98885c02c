/*
 * Dispatches a click by the integer action chosen at construction, casting the untyped owner to
 * what that action expects. Action 0 validates and submits a new password from
 * ChangePasswordDialog. Action 1 navigates from the searched-user dialog to the map for that user,
 * and actions 2 to 4 forward to static handlers on three screens. Any other value submits a star
 * rating and text from a review view in a coroutine, which is why the owner is Object rather than
 * Fragment.
 */
package app.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.intro.LocationBackgroundStepFragment;
import find.my.cellphone.presentation.ui.password_recovery.PasswordRecoveryFragment;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment.PasswordListener;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment.ResultListener;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import io.dorrirel.reviews_sdk.ui.ReviewView;
import listeners.SubmitReviewBlock;
import profilesettings.PasswordUpdateObserver;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * The real type depends on action; a mismatch throws ClassCastException only when the click
     * happens.
     */
    public final Object owner;
    public final int action;

    public DialogClickListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ChangePasswordDialog passwordDialog = (ChangePasswordDialog) owner;
                String password = passwordDialog.newPasswordEdit.getText().toString();
                String repeatPassword = passwordDialog.repeatPasswordEdit.getText().toString();
                // Checks run in order, empty first and then mismatch. For example, "" and "abc"
                // gives the empty message, while "abc" and "abd" gives the mismatch message.
                if (TextUtils.isEmpty(password)) {
                    String message = passwordDialog.getString(R.string.dialog_change_password_new_password_empty);
                    // Errors are shown on the settings fragment's activity reached through the
                    // listener, and the dialog stays open so the user can correct the fields.
                    TopAlert.showError(((PasswordListener) passwordDialog.listener).fragment.getActivity(), message);
                } else if (!password.equals(repeatPassword)) {
                    String message = passwordDialog.getString(R.string.dialog_change_password_passwords_not_equals);
                    TopAlert.showError(((PasswordListener) passwordDialog.listener).fragment.getActivity(), message);
                } else {
                    if (!TextUtils.isEmpty(password) && password.equals(repeatPassword)) {
                        PasswordListener passwordListener = (PasswordListener) passwordDialog.listener;
                        ProfileAccountSettingsFragment fragment = passwordListener.fragment;
                        // The update result is observed on the settings fragment's view lifecycle.
                        // The dialog is dismissed right after the request starts, without waiting
                        // for the result.
                        fragment.mViewModel.updatePassword(fragment.mUser, password)
                                .observe(fragment.getViewLifecycleOwner(), new PasswordUpdateObserver(passwordListener, 1));
                        passwordDialog.dismiss();
                    }
                }
                break;
            }
            case 1: {
                SearchedUserDialogFragment userDialog = (SearchedUserDialogFragment) owner;
                // The dialog closes before navigating; with no listener or no searched user the
                // click only closes it.
                userDialog.dismiss();
                if (userDialog.listener != null && userDialog.searchedUser != null) {
                    ResultListener resultListener = (ResultListener) userDialog.listener;
                    Bundle bundle = new Bundle();
                    // Only the searched user's id travels to the map destination, under the key
                    // BUNDLE_USER_ID.
                    bundle.putString("BUNDLE_USER_ID", userDialog.searchedUser.id);
                    resultListener.fragment.getNavigation().navigate(R.id.fragment_map, bundle, null);
                }
                break;
            }
            case 2:
                LocationBackgroundStepFragment.onBackClick((LocationBackgroundStepFragment) owner, view);
                break;
            case 3:
                PasswordRecoveryFragment.onStartClicked((PasswordRecoveryFragment) owner, view);
                break;
            case 4:
                ProfileAccountSettingsFragment.onChoosePhotoClick((ProfileAccountSettingsFragment) owner, view);
                break;
            default: {
                ReviewView rv = (ReviewView) owner;
                // getRating returns a float and the cast truncates, so a rating of 3.5 is sent as
                // 3.
                int stars = (int) rv.ratingBar.getRating();
                String text = rv.reviewEditText.getText().toString();
                // The view switches to state 2 before the submit coroutine is launched, so that
                // state is visible while it runs.
                rv.showState(2);
                // runs the submit block in the view's scope
                kotlinx.coroutines.BuildersKt.launch(rv.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitReviewBlock(stars, rv, text, null));
                break;
            }
        }
    }
}
