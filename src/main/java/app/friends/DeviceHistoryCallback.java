package app.friends;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.DeviceLocation;
import find.my.cellphone.data.api.responses.GetDeviceHistoryResponse;

import app.location.DeviceLocation2;

import java.util.ArrayList;
import java.util.List;

public final class DeviceHistoryCallback implements CallHandler.OnErrorListener, CallHandler.OnSuccessListener, CallHandler.OnLoadingListener, pe.b_2
{
    // Selects which request this callback serves
    public final int mode;

    // Either the live data to post to or the CallHandler that receives the subscription
    public final Object target;

    public DeviceHistoryCallback(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void error(String message)
    {
        switch (mode)
        {
            default:
                {
                    ((s_2) target).j(Resource.error(message));
                }
                break;
            case 0:
                {
                    ((s_2) target).j(Resource.error(message));
                }
                break;
        }
    }

    @Override
    public void loading()
    {
        ((s_2) target).j(Resource.loading());
    }

    @Override
    public void accept(Object subscription)
    {
        CallHandler.forwardDbSubscribeLoading((CallHandler) target, (ne.b_2) subscription);
    }

    @Override
    public void result(Object data)
    {
        GetDeviceHistoryResponse deviceHistoryResponse = (GetDeviceHistoryResponse) data;

        Resource resource;

        if (deviceHistoryResponse.isSuccess())
        {
            if (deviceHistoryResponse.getDeviceLocationList().isEmpty())
            {
                resource = Resource.empty();
            }
            else
            {
                List<DeviceLocation> deviceLocationList = deviceHistoryResponse.getDeviceLocationList();

                ArrayList<DeviceLocation2> locations = new ArrayList<>();

                if (deviceLocationList != null && !deviceLocationList.isEmpty())
                {
                    for (DeviceLocation location : deviceLocationList)
                    {
                        DeviceLocation2 point = new DeviceLocation2();

                        point.latitude = location.getLatitude();
                        point.longitude = location.getLongitude();
                        point.lastActivityTime = location.getLastActivityTime();

                        locations.add(point);
                    }
                }

                resource = Resource.success(locations);
            }
        }
        else
        {
            resource = Resource.error(deviceHistoryResponse.getError());
        }

        s_2 liveData = (s_2) target;

        liveData.j(resource);
    }
}
