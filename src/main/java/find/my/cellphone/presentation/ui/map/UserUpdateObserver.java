/*
 * Tracks each status of a friend location request made through MapFragment and drives the user
 * bottom sheet's location update timer. Status 1 starts the timer, and status 4 stops it and shows
 * the resource message. On success the returned user replaces its entry in the friend adapter. The
 * sheet and map marker are refreshed only when the friends tab is selected.
 */
package find.my.cellphone.presentation.ui.map;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import users.User;

import find.my.cellphone.presentation.views.map_category_selector.MapCategorySelectorView;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

public final class UserUpdateObserver implements Observer {
    public final MapFragment.UsersCallback callback;
    public final User user;

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        MapFragment.UsersCallback usersCallback = this.callback;
        // status: 1 loading, 2 success, 4 error
        int status = resource.status;
        MapFragment mapFragment = usersCallback.fragment;
        if (status == 2) {
            FriendAdapter friendAdapter = mapFragment.mFriendAdapter;
            User user = (User) resource.data;
            // The User returned by updateUserById, not this.user, goes to stopLocationUpdateTimer
            // and is the first argument of redrawUserMarker, while the fresh data is the second.
            User updateUserById = friendAdapter.updateUserById(user.id, user);
            mapFragment.mUserBottomSheet.stopLocationUpdateTimer(updateUserById);
            if (mapFragment.mDisplayedContentSelector.getSelectedCategory() == MapCategorySelectorView.Category.FRIENDS) {
                mapFragment.mUserBottomSheet.hide();
                // Hiding and then showing the sheet redraws it with the new user data. The
                // position is null when no location marker exists.
                mapFragment.mUserBottomSheet.showUser(mapFragment.mLocationMarker != null ? mapFragment.mLocationMarker.getPosition() : null, user);
                mapFragment.redrawUserMarker(updateUserById, user);
            }
            // checkAndShowReview runs on every success, whichever tab is selected.
            mapFragment.checkAndShowReview();
            return;
        }
        if (status == 4) {
            mapFragment.mUserBottomSheet.stopLocationUpdateTimer(user);
            TopAlert.showError(mapFragment.getActivity(), resource.message);
        } else if (status == 1) {
            mapFragment.mUserBottomSheet.startLocationUpdateTimer(user);
        }
    }

    public UserUpdateObserver(MapFragment.UsersCallback usersCallback, User user) {
        this.callback = usersCallback;
        this.user = user;
    }
}
