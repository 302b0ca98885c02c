/*
 * Click handler that picks its action by kind. Kind 0 opens a RatingDialog's url, kind 1 closes a
 * MultiDeviceSupportDialog, and kind 3 triggers the search screen's back handler. Any other kind,
 * including 2, triggers the sign-up verification back handler.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.contacts.AppFriendAdapter;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment;
import find.my.cellphone.presentation.ui.sign_up_verification.SignUpVerificationFragment;

public final class RatingActionListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public RatingActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // This case opens the url without dismissing. RatingDialog wires it to alert type
                // 4, which is non-cancelable and hides the cancel button, so the dialog stays up.
                RatingDialog ratingDialog = (RatingDialog) target;
                RatingDialog.RatingDialogListener listener = ratingDialog.listener;
                String url = ratingDialog.ratingInfo.url;
                ((MapFragment.AlertCallback) listener).owner.openUrlInBrowser(url);
                break;
            }
            case 1:
                MultiDeviceSupportDialog supportDialog = (MultiDeviceSupportDialog) target;
                supportDialog.dismiss();
                break;

            case 3:
                SearchUserFragment.onBackClick((SearchUserFragment) target, view);
                break;

            default:
                SignUpVerificationFragment.onBackClick((SignUpVerificationFragment) target, view);
        }

    }
}
