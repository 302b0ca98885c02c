package app.friends;

import com.google.android.gms.internal.firebase_auth_api.f6_2;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.presentation.ui.map.MapFragment;

import app.dialogs.NeedPermissionsBottomSheet;

import java.util.List;

public final class MultiModeListener implements CallHandler.OnErrorListener, CallHandler.OnLoadingListener, CallHandler.OnSuccessListener,
        NeedPermissionsBottomSheet.PermissionListener {
    public final int mode;
    public final Object target;

    @Override
    public final void error(String error) {
        switch (mode) {
            case 0: ((androidx.lifecycle.s_2)target).j(Resource.error(error)); break;
            default: ((androidx.lifecycle.s_2)target).j(Resource.error(error)); break;
        }
    }

    @Override
    public final void loading() {
        switch (mode) {
            case 1: ((androidx.lifecycle.s_2)target).j(Resource.loading()); break;
            default: ((androidx.lifecycle.s_2)target).j(Resource.loading()); break;
        }
    }

    @Override
    public final void result(Object obj) {
        androidx.lifecycle.s_2 liveData = (androidx.lifecycle.s_2)target;
        List friends2 = (List)obj;
        Resource resource;
        if (friends2.isEmpty())
            resource = Resource.empty();
        else resource = Resource.success(f6_2.h(friends2));
        liveData.j(resource);
    }

    public MultiModeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPermissionAccepted(NeedPermissionsBottomSheet.PermissionType permissionType) {
        MapFragment.requestBatteryOptimizationExemption((MapFragment)target, permissionType);
    }
}
