package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.intro.LocationStepFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.map.UserBottomSheet;
import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;
import find.my.cellphone.presentation.ui.password_recovery.PasswordRecoveryFragment;

// Routes a click to the handler selected by switchVar.
public final class ScreenClickListener implements View.OnClickListener {
    public final int switchVar;
    public final Object value;

    public ScreenClickListener(Object value, int switchVar) {
        this.switchVar = switchVar;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch(this.switchVar) {
            case 0: {
                DeleteNotificationsDialog dialog = (DeleteNotificationsDialog) this.value;
                dialog.f(false, false);
                ((NotificationsFragment.DeleteNotificationsCallback) dialog.listener).val$adapter.notifyDataSetChanged();
                break;
            }
            case 1:
                LocationStepFragment.onInitViewsClick((LocationStepFragment) this.value, view);
                break;
            case 2:
                MapFragment.onCommonListenerClick1((MapFragment) this.value, view);
                break;
            case 3:
                UserBottomSheet.onSheetButtonClick((UserBottomSheet) this.value, view);
                break;
            default:
                PasswordRecoveryFragment.onInitViewsClick((PasswordRecoveryFragment) this.value, view);
        }

    }
}
