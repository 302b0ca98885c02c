/*
 * Dispatches a click by the integer action given at construction, casting the owner fragment to
 * the type that action expects. Action 0 forwards a gallery choice from the photo dialog. Action 1
 * closes the searched-user dialog and sends an invitation for the search text by phone or by
 * email. Actions 2 to 5 forward to static handlers on four screens, and any other value forwards
 * to the location history screen's back handler.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.presentation.ui.add_places_to_user.AddPlacesToUserFragment;
import find.my.cellphone.presentation.ui.intro.LocationBackgroundStepFragment;
import find.my.cellphone.presentation.ui.map.LocationPermissionOrPhoneInviteObserver;
import find.my.cellphone.presentation.ui.map.ForegroundPermissionOrEmailInviteObserver;
import find.my.cellphone.presentation.ui.password_recovery.PasswordRecoveryFragment;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment.ResultListener;
import find.my.cellphone.presentation.ui.user_location_history.UserLocationHistoryFragment;
import utils.StringUtils;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Fragment owner;
    public final int action;

    public MultiActionClickListener(Fragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // A wrong owner type for the action throws ClassCastException only when the click arrives.
        switch (action) {
            case 0: {
                ChoosePhotoDialog photoDialog = (ChoosePhotoDialog) owner;
                // The listener is called before dismissing and must be set on the dialog
                // beforehand, as it is used without a null check.
                photoDialog.listener.onGalleryClick();
                photoDialog.dismiss();
                break;
            }
            case 1: {
                SearchedUserDialogFragment userDialog = (SearchedUserDialogFragment) owner;
                userDialog.dismiss();
                // Works from the raw search text rather than a found user; with no listener or no
                // text the click only closes the dialog.
                if (userDialog.listener != null && userDialog.searchQuery != null) {
                    ResultListener resultListener = (ResultListener) userDialog.listener;
                    // Phone is tried first, then email. Text that is neither, such as "bob", sends
                    // nothing and the dialog simply stays closed.
                    boolean isPhone = StringUtils.isValidPhoneNumber(userDialog.searchQuery);
                    SearchUserFragment fragment = resultListener.fragment;
                    // Each observer gets action 1, the search listener and the query, and it
                    // watches the view model's result on the search fragment's view lifecycle.
                    if (isPhone) {
                        fragment.mViewModel.inviteUserByPhoneNumber(userDialog.searchQuery)
                                .observe(fragment.getViewLifecycleOwner(), new LocationPermissionOrPhoneInviteObserver(1, resultListener, userDialog.searchQuery));
                    } else {
                        boolean isEmail = StringUtils.isValidEmail(userDialog.searchQuery);
                        if (isEmail) {
                            fragment.mViewModel.inviteUserByEmail(userDialog.searchQuery)
                                    .observe(fragment.getViewLifecycleOwner(), new ForegroundPermissionOrEmailInviteObserver(1, resultListener, userDialog.searchQuery));
                        }
                    }
                }
                break;
            }
            case 2:
                AddPlacesToUserFragment.handleBackClick((AddPlacesToUserFragment) owner, view);
                break;
            case 3:
                LocationBackgroundStepFragment.onLaterClick((LocationBackgroundStepFragment) owner, view);
                break;
            case 4:
                PasswordRecoveryFragment.onCheckCodeClicked((PasswordRecoveryFragment) owner, view);
                break;
            case 5:
                ProfileAccountSettingsFragment.onRemoveAccountClick((ProfileAccountSettingsFragment) owner, view);
                break;
            // Any value outside 0 to 5, such as 6, lands here.
            default:
                UserLocationHistoryFragment.onBackClick((UserLocationHistoryFragment) owner, view);
                break;
        }
    }
}
