/*
 * Click handler whose behaviour is chosen by the kind given at construction, with target cast to
 * the type that kind expects. Kind 0 closes a RatingDialog and acts on the chosen rating, kind 1
 * closes a LogoutDialog, and kind 4 forwards to the QR scan handler. Every other kind toggles a
 * model chip, so a wrong kind and target pairing fails with a ClassCastException on click.
 */
package app.dialogs;

import android.os.Build;
import android.view.View;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.contacts.AppFriendAdapter;
import find.my.cellphone.presentation.ui.map.FriendAdapter;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.qrcode.QRCodeFragment;
import find.my.cellphone.presentation.views.model_chip_group.ModelChipGroup;

import utils.StringUtils;
import cd.AlertData;
import find.my.cellphone.data.preferences.SavedData;

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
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
                int rating = ratingDialog.ratingView.getRating();

                // The dialog's listener must be a MapFragment.AlertCallback, because its owner
                // fragment supplies the strings, context and browser call.
                MapFragment.AlertCallback callback = (MapFragment.AlertCallback) listener;

                MapFragment fragment = callback.owner;

                // low ratings go to support by e-mail instead of the store page
                if (rating < 4) {
                    String email = fragment.getString(R.string.support_email);
                    String subject = fragment.getString(R.string.app_issue_mail_subject);
                    // The mail body is filled with the alert id, a fixed version literal, the OS
                    // release, the device model and the stored device id.
                    String content = fragment.getString(R.string.app_issue_mail_text, ((AlertData) callback.alertResult.data).id,
                            "2.4.8", Build.VERSION.RELEASE, Build.MODEL, SavedData.getDeviceId());

                    StringUtils.sendEmail(fragment.getContext(), email, subject, content);
                } else {
                    fragment.openUrlInBrowser(url);
                }
                break;
            }
            case 1:
                LogoutDialog logoutDialog = (LogoutDialog) target;
                logoutDialog.dismiss();
                break;



            case 4:
                QRCodeFragment.onScanButtonClick((QRCodeFragment) target, view);
                break;
            // Kinds 2 and 3 also land here, since they have no case of their own.
            default:
                ModelChipGroup.ModelChip chip = ((ModelChipGroup.ModelChip)target);
                // Flips the stored state first, then mirrors it onto the chip view and its colour,
                // so the group callback receives the new state.
                chip.checked = !chip.checked;
                chip.chip.setChecked(chip.checked);
                chip.chip.setChipBackgroundColorResource(chip.checked ? R.color.accent : R.color.inactive);
                if (chip.getGroup().mOnClickListener != null) {
                    chip.getGroup().mOnClickListener.click(chip.model, chip.checked);
                }
        }
    }
}
