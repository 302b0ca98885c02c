/*
 * Click handler that picks its action by kind. Kind 0 closes a RatingDialog and opens its url, and
 * kind 1 closes a LoginNotExistDialog and confirms by phone or e-mail. Kind 2 forwards to the
 * empty contact list's action, and any other kind notifies a chip group's header listener.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.contacts.AppFriendAdapter;
import find.my.cellphone.presentation.ui.map.DeviceBottomSheet;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.views.model_chip_group.ModelChipGroup;

public final class TaggedClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public TaggedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RatingDialog ratingDialog = (RatingDialog) target;
                ratingDialog.dismiss();
                RatingDialog.RatingDialogListener listener = ratingDialog.listener;
                String url = ratingDialog.ratingInfo.url;
                ((MapFragment.AlertCallback) listener).owner.openUrlInBrowser(url);
                break;
            }
            case 1: {
                LoginNotExistDialog loginDialog = (LoginNotExistDialog) target;
                loginDialog.dismiss();
                // A non-empty phone number wins over e-mail; with both empty, only the dismiss
                // happens. Example: an empty phone and a non-empty e-mail call onEmailConfirm.
                if (!loginDialog.phoneNumber.isEmpty()) {
                    loginDialog.listener.onPhoneNumberConfirm();
                } else if (!loginDialog.email.isEmpty()) {
                    loginDialog.listener.onEmailConfirm();
                }
                break;
            }
            case 2:
                AppFriendAdapter.EmptyListViewHolder.onActionClick((AppFriendAdapter.EmptyListViewHolder) target, view);
                break;
            default:
                // Kind 3 and above land here, so target must be a ModelChipGroup.HeaderChip.
                ModelChipGroup.HeaderChip headerChip = ((ModelChipGroup.HeaderChip) target);
                ModelChipGroup group = headerChip.getGroup();

                // The header listener is optional; without one the click is ignored.
                if (group.mOnHeaderListener != null) {
                    group.mOnHeaderListener.click();
                }
        }

    }
}
