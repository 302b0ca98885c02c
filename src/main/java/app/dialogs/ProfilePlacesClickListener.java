package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.device_location_history.DeviceLocationHistoryFragment;
import find.my.cellphone.presentation.ui.intro.PrivacyPolicyStepFragment;
import find.my.cellphone.presentation.ui.map.UserBottomSheet;
import find.my.cellphone.presentation.ui.profile_places.ProfilePlacesFragment;
import find.my.cellphone.presentation.ui.profile_places.ProfilePlacesViewModel;
import find.my.cellphone.presentation.ui.profile_places.RemovePlaceObserver;

import gd.Place2;

public final class ProfilePlacesClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ProfilePlacesClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DeletePlaceDialog x = (DeletePlaceDialog) target;

                x.f(false, false);

                ProfilePlacesFragment.DeletePlaceCallback dialogHolder =
                        (ProfilePlacesFragment.DeletePlaceCallback) x.holder;

                ProfilePlacesFragment fragment = dialogHolder.owner;

                int kind = dialogHolder.kind;
                Place2 place = dialogHolder.place;

                ProfilePlacesViewModel viewModel = fragment.mViewModel;
                viewModel.removePlace(place.id)
                        .d(fragment.getViewLifecycleOwner(),
                        new RemovePlaceObserver(place, kind));
                break;
            }
            case 1:
                DeviceLocationHistoryFragment.onBackClicked((DeviceLocationHistoryFragment) target, view);
                break;
            case 2:
                PrivacyPolicyStepFragment.navigateToLocationStep((PrivacyPolicyStepFragment) target, view);
                break;
            default:
                UserBottomSheet.onHistoryClick((UserBottomSheet) target, view);

        }

    }
}
