package app.friends;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.api.responses.GetAlertResponse;
import find.my.cellphone.data.preferences.SavedData;

import java.util.HashMap;

import app.alerts.AlertData;
import app.alerts.AlertTypes;
import app.util.ServiceLocator;

public final class AlertCallback implements CallHandler.OnSuccessListener, CallHandler.OnErrorListener, CallHandler.OnLoadingListener
{
    // Selects which request this callback serves
    public final int mode;

    public final s_2 liveData;

    public AlertCallback(s_2 liveData, int mode)
    {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public void result(Object data)
    {
        switch (mode)
        {
            case 0:
                {
                    BaseResponse response = (BaseResponse) data;
                    Resource<AlertData> toUpdate;

                    if (response.isSuccess())
                    {
                        SavedData.setProfileId(response.getId());
                        SavedData.setSign(response.getValue());

                        ServiceLocator.get().onProfileSaved();

                        toUpdate = Resource.success(null);
                    }
                    else
                    {
                        toUpdate = Resource.error(response.getError());
                    }

                    liveData.j(toUpdate);
                }
                break;
            default:
                {
                    GetAlertResponse deviceAlertResponse = (GetAlertResponse) data;

                    Resource resource;

                    if (deviceAlertResponse.getUserId() != null && !deviceAlertResponse.getType().isEmpty())
                    {
                        int typeId = Integer.parseInt(deviceAlertResponse.getType());

                        HashMap<Integer, AlertTypes> alertTypes = AlertTypes.byId;

                        // Alerts of unknown type are dropped without posting anything
                        if (!alertTypes.containsKey(typeId))
                        {
                            return;
                        }

                        AlertData data_ = new AlertData();

                        data_.userId = deviceAlertResponse.getUserId();
                        data_.name = deviceAlertResponse.getName();
                        data_.body = deviceAlertResponse.getBody();
                        data_.href = deviceAlertResponse.getHref();

                        if (!deviceAlertResponse.getType().isEmpty())
                            data_.type = alertTypes.get(Integer.parseInt(deviceAlertResponse.getType()));

                        resource = Resource.success(data_);
                    }
                    else
                    {
                        resource = Resource.error(deviceAlertResponse.getError());
                    }

                    liveData.j(resource);
                }
                break;
        }
    }

    @Override
    public void error(String message)
    {
        switch (mode)
        {
            default:
                {
                    liveData.j(Resource.error(message));
                }
                break;
            case 1:
                {
                    liveData.j(Resource.error(message));
                }
                break;
            case 3:
                {
                    liveData.j(Resource.error(message));
                }
                break;
        }
    }

    @Override
    public void loading()
    {
        Resource<AlertData> toUpdate = Resource.loading();

        liveData.j(toUpdate);
    }
}
