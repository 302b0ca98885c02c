/*
 * Adapts one stored target object to four callback interfaces, so a single instance can be
 * registered wherever one of them is expected. Each callback casts target to its own type and
 * forwards to it. Only the callback matching the target's runtime type works; the others throw
 * ClassCastException.
 */
package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import find.my.cellphone.data.database.LocationDao;
import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.add_edit_place.PlaceIconAdapter;
import find.my.cellphone.presentation.ui.login_method.LoginMethodFragment;

import app.auth.credential.ProvidersResult;
import io.reactivex.functions.Action;

import java.util.concurrent.ScheduledFuture;

public final class ActionDelegate implements OnCompleteListener, OnSuccessListener, Action, PlaceIconAdapter.ActionListener
{
    public final Object target;

    public ActionDelegate(final Object target) {
        this.target = target;
    }

    /**
     * Cancels the future without interrupting it if it is running. The task result is not read, so
     * success and failure both cancel.
     */
    @Override
    public void onComplete(final Task task) {
        ((ScheduledFuture)this.target).cancel(false);
    }

    @Override
    public void addIcon() {
        AddEditPlaceFragment.onChoosePhotoClick((AddEditPlaceFragment)this.target);
    }

    @Override
    public void onSuccess(final Object o) {
        LoginMethodFragment.onAppleProvidersResult((LoginMethodFragment)this.target, (ProvidersResult)o);
    }

    /**
     * Action entry point; it runs the delete-all query on whatever thread invokes it.
     */
    @Override
    public void run() {
        ((LocationDao)this.target).deleteAllLocationsQuery();
    }
}
