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
                RatingDialog x = (RatingDialog) target;
                x.dismiss();
                RatingDialog.RatingDialogListener listener = x.listener;
                String url = x.ratingInfo.url;
                ((MapFragment.AlertCallback) listener).owner.openUrlInBrowser(url);
                break;
            }
            case 1: {
                LoginNotExistDialog x = (LoginNotExistDialog) target;
                x.dismiss();
                if (!x.phoneNumber.isEmpty()) {
                    x.listener.onPhoneNumberConfirm();
                } else if (!x.email.isEmpty()) {
                    x.listener.onEmailConfirm();
                }
                break;
            }
            case 2:
                AppFriendAdapter.EmptyListViewHolder.onActionClick((AppFriendAdapter.EmptyListViewHolder) target, view);
                break;
            default:
                ModelChipGroup.HeaderChip f = ((ModelChipGroup.HeaderChip) target);
                ModelChipGroup x = f.getGroup();

                if (x.mOnHeaderListener != null) {
                    x.mOnHeaderListener.click();
                }
        }

    }
}
