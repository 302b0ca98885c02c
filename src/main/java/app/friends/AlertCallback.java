/*
 * Turns the outcome of a network call into Resource updates on one MutableLiveData, with the
 * handling chosen by the mode fixed at construction. Mode 0 reads the reply as a BaseResponse. On
 * success it stores the returned id and value as the profile id and sign, then tells
 * ServiceLocator the profile was saved. Every other mode builds an AlertData from a
 * GetAlertResponse. Loading, error and result each post one value, except a reply whose type is
 * missing from AlertTypes.byId, which posts nothing.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.api.responses.GetAlertResponse;
import find.my.cellphone.data.preferences.SavedData;

import java.util.HashMap;

import cd.AlertData;
import cd.AlertTypes;
import app.util.ServiceLocator;

public final class AlertCallback implements CallHandler.OnSuccessListener, CallHandler.OnErrorListener, CallHandler.OnLoadingListener
{
    // Selects which request this callback serves
    public final int mode;

    /**
     * Receives every state this callback produces; LiveData.setValue must be called on the main
     * thread, so these callbacks have to be delivered there.
     */
    public final MutableLiveData liveData;

    public AlertCallback(MutableLiveData liveData, int mode)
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

                    // The profile id and sign are both saved, then onProfileSaved runs, and only
                    // after that is success posted, so observers see the update once the saved
                    // values are in place.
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

                    liveData.setValue(toUpdate);
                }
                break;
            default:
                {
                    GetAlertResponse deviceAlertResponse = (GetAlertResponse) data;

                    Resource resource;

                    // A reply counts as an alert only when it has a user id and a non-empty type;
                    // otherwise its error is posted. The type must be a decimal string, for
                    // example "3" parses to 3, and a non-numeric type makes parseInt throw
                    // NumberFormatException out of result without posting.
                    if (deviceAlertResponse.getUserId() != null && !deviceAlertResponse.getType().isEmpty())
                    {
                        int typeId = Integer.parseInt(deviceAlertResponse.getType());

                        HashMap<Integer, AlertTypes> alertTypes = AlertTypes.byId;

                        // Alerts of unknown type are dropped without posting anything
                        if (!alertTypes.containsKey(typeId))
                        {
                            return;
                        }

                        // The user id, name, body and href become id, title, message and url. The
                        // type is looked up by the same parsed number, so it is the entry the
                        // check above found.
                        AlertData alert = new AlertData();

                        alert.id = deviceAlertResponse.getUserId();
                        alert.title = deviceAlertResponse.getName();
                        alert.message = deviceAlertResponse.getBody();
                        alert.url = deviceAlertResponse.getHref();

                        if (!deviceAlertResponse.getType().isEmpty())
                            alert.type = alertTypes.get(Integer.parseInt(deviceAlertResponse.getType()));

                        resource = Resource.success(alert);
                    }
                    else
                    {
                        resource = Resource.error(deviceAlertResponse.getError());
                    }

                    liveData.setValue(resource);
                }
                break;
        }
    }

    @Override
    public void error(String message)
    {
        // Every branch posts Resource.error with the message as given, so the outcome is the same
        // whatever the mode.
        switch (mode)
        {
            default:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
            case 1:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
            case 3:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
        }
    }

    @Override
    public void loading()
    {
        // Loading is posted the same way in every mode.
        Resource<AlertData> toUpdate = Resource.loading();

        liveData.setValue(toUpdate);
    }
}
