/*
 * A base AndroidViewModel that passes the Application through to AndroidViewModel and adds a
 * helper that re-sends a LiveData's value.
 */
package find.my.cellphone.presentation.ui._base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class BaseViewModel extends AndroidViewModel {

    // Re-emits the current value so observers are notified again
    public <T extends MutableLiveData> void notify(T liveData) {
        // postValue delivers later on the main thread, so the call is allowed from any thread.
        liveData.postValue(liveData.getValue());
    }

    public BaseViewModel(Application application) {
        super(application);
    }

}
