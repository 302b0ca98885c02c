/*
 * Converts a location history reply into a list of LocationHistoryPoint objects and posts it to
 * the MutableLiveData held in target, along with loading and error states. A failed response posts
 * its error, and a successful one with no locations posts empty. Otherwise each DeviceLocation
 * becomes one point, in list order. The mode field changes nothing observable: every error branch
 * posts the same value, and result ignores it.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.DeviceLocation;
import find.my.cellphone.data.api.responses.GetDeviceHistoryResponse;

import map.LocationHistoryPoint;

import java.util.ArrayList;
import java.util.List;

public final class DeviceHistoryCallback implements CallHandler.OnErrorListener, CallHandler.OnSuccessListener, CallHandler.OnLoadingListener
{
    // Selects which request this callback serves
    public final int mode;

    // The live data the results are posted to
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
                    ((MutableLiveData) target).setValue(Resource.error(message));
                }
                break;
            case 0:
                {
                    ((MutableLiveData) target).setValue(Resource.error(message));
                }
                break;
        }
    }

    @Override
    public void loading()
    {
        ((MutableLiveData) target).setValue(Resource.loading());
    }

    @Override
    public void result(Object data)
    {
        GetDeviceHistoryResponse deviceHistoryResponse = (GetDeviceHistoryResponse) data;

        Resource resource;

        if (deviceHistoryResponse.isSuccess())
        {
            // An empty list yields Resource.empty, so success is posted only when there is at
            // least one point.
            if (deviceHistoryResponse.getDeviceLocationList().isEmpty())
            {
                resource = Resource.empty();
            }
            else
            {
                List<DeviceLocation> deviceLocationList = deviceHistoryResponse.getDeviceLocationList();

                ArrayList<LocationHistoryPoint> locations = new ArrayList<>();

                if (deviceLocationList != null && !deviceLocationList.isEmpty())
                {
                    for (DeviceLocation location : deviceLocationList)
                    {
                        // Each point copies latitude, longitude and last activity time; a reply
                        // with three locations posts a list of three points in the same order.
                        LocationHistoryPoint point = new LocationHistoryPoint();

                        point.latitude = location.getLatitude();
                        point.longitude = location.getLongitude();
                        point.timestamp = location.getLastActivityTime();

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

        // target is cast to MutableLiveData only at posting time, so a target of another type
        // throws ClassCastException here, after the list has been built.
        MutableLiveData liveData = (MutableLiveData) target;

        liveData.setValue(resource);
    }
}
