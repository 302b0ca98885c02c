/*
 * Adapts one stored target to five callback interfaces and forwards each callback to a static
 * helper on the matching type. The onSuccess path receives a TopicSubscriber and may start its
 * topic sync. The other paths forward Rx, swipe, adapter and activity results to screens or
 * handlers. Calling a callback whose type does not match the target throws ClassCastException.
 */
package app.messaging;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.profile_places.ProfilePlacesFragment;
import find.my.cellphone.presentation.ui.users_nearby.NearbyUserAdapter;
import find.my.cellphone.presentation.ui.users_nearby.UsersNearbyFragment;
import find.my.cellphone.presentation.views.swipe_delete.SwipeCallback;

import id.NearbyUser;
import io.reactivex.functions.Consumer;
import places.Place;

public final class MessagingAndScreenCallbacks implements OnSuccessListener, Consumer, ActivityResultCallback, SwipeCallback.ActionsListener, NearbyUserAdapter.ActionListener
{
    public final Object target;

    public MessagingAndScreenCallbacks(final Object target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(final Object o) {
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.target;
        final TopicSubscriber subscriber = (TopicSubscriber)o;
        // A sync is considered only when auto-init is enabled and at least one topic is pending, since an
        // empty queue needs no work.
        if (firebaseMessaging.isAutoInitEnabled() && subscriber.pendingTopics.peek() != null) {
            final boolean syncing;
            // The syncing flag is read under the subscriber's own monitor, so the read sees writes
            // made by threads holding that lock.
            synchronized (subscriber) {
                syncing = subscriber.syncing;
            }
            if (!syncing) {
                // A zero delay starts processing the pending topics without waiting.
                subscriber.syncWithDelay(0L);
            }
        }
    }

    @Override
    public final void accept(final Object o) {
        // The Rx value is forwarded as-is, with no cast.
        CallHandler.forwardDbResult((CallHandler)this.target, o);
    }

    @Override
    public final void addFriend(final NearbyUser nearbyUser) {
        UsersNearbyFragment.forwardAddFriend((UsersNearbyFragment)this.target, nearbyUser);
    }

    @Override
    public final void onActivityResult(final Object o) {
        // The result is cast to Boolean, so this instance must be registered for an
        // activity-result contract whose output is Boolean.
        BaseFragment.onCameraResult((BaseFragment)this.target, (Boolean)o);
    }

    @Override
    public final void onSwiped(final Object o) {
        // The swiped item is cast to Place, so the swipe callback must supply Place objects.
        ProfilePlacesFragment.onDeletePlaceRequested((ProfilePlacesFragment)this.target, (Place)o);
    }
}
