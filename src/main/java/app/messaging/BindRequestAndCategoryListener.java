/*
 * Serves as the completion listener for an intent bind request, or as a category-selection
 * listener that forwards to a ContactsFragment. Which one depends on the target's runtime type.
 */
package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import find.my.cellphone.presentation.ui.contacts.ContactsFragment;
import find.my.cellphone.presentation.views.friends_category_selector.FriendsCategorySelectorView;

public final class BindRequestAndCategoryListener implements OnCompleteListener, FriendsCategorySelectorView.Listener
{
    public final Object target;

    public BindRequestAndCategoryListener(final Object target) {
        this.target = target;
    }

    /**
     * Completes the request with null. trySetResult leaves the source unchanged if the timeout
     * runnable already completed it, so whichever path finishes first wins.
     */
    @Override
    public final void onComplete(final Task task) {
        ((InAppServiceConnection.BindRequest)this.target).completion.trySetResult(null);
    }

    @Override
    public final void onCategorySelected(final FriendsCategorySelectorView.Category category) {
        ContactsFragment.onCategorySelected((ContactsFragment)this.target, category);
    }
}
