package usersearch;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import users.User;

// Shows how adding the searched user as a friend ended.
public final class FriendAddObserver implements Observer<Resource> {
    public final SearchUserFragment.ResultListener listener;
    public final User user;

    public FriendAddObserver(SearchUserFragment.ResultListener listener, User user) {
        this.listener = listener;
        this.user = user;
    }

    @Override
    public void onChanged(Resource resource) {
        SearchUserFragment fragment = listener.fragment;
        if (resource.status == 2) {
            TopAlert.showSuccess(fragment.getActivity(), fragment.getString(R.string.dialog_searched_user_add_friend_success, user.name));
        } else if (resource.status == 4) {
            TopAlert.showError(fragment.getActivity(), fragment.getString(R.string.dialog_searched_user_add_friend_error, resource.message));
        }
    }
}
