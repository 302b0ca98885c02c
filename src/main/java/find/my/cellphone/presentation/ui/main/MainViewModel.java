/*
 * Holds no state of its own; it only passes the Application to BaseViewModel.
 */
package find.my.cellphone.presentation.ui.main;

import android.app.Application;

import androidx.annotation.NonNull;

import find.my.cellphone.presentation.ui._base.BaseViewModel;

public class MainViewModel extends BaseViewModel {

    public MainViewModel(@NonNull Application application) {
        super(application);
    }
}
