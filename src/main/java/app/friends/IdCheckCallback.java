/*
 * Handles two kinds of BaseResponse reply, picked by mode. Mode 0 answers a yes/no check from the
 * returned id. Every other mode saves the returned id and value as the profile id and sign, then
 * notifies ServiceLocator. Error and loading post the same kinds of value in all modes; only the
 * generic type of the local variable differs. Every state goes to the one MutableLiveData given at
 * construction.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import app.util.ServiceLocator;

public final class IdCheckCallback implements CallHandler.OnSuccessListener, CallHandler.OnLoadingListener, CallHandler.OnErrorListener
{
    // Selects which request this callback serves
    public final int mode;

    public final MutableLiveData liveData;

    public IdCheckCallback(MutableLiveData liveData, int mode)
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
                    // Without braces, response and toUpdate stay in scope for the rest of the
                    // switch block, and Java forbids redeclaring them in a nested block, which is
                    // why the default branch uses different names.
                    BaseResponse response = (BaseResponse) data;

                    // An id of "0" means no match
                    Resource<Boolean> toUpdate = response.isSuccess() ? Resource.success(response.getId().equals("0") ? false : true) : Resource.error(response.getError());

                    // For example, an id of "0" posts success(false), "42" posts success(true),
                    // and a failed response posts its error; a null id makes equals throw
                    // NullPointerException.
                    liveData.setValue(toUpdate);
                break;
            default:
                {
                    BaseResponse response_ = (BaseResponse) data;
                    Resource<Void> toUpdate_;

                    if (response_.isSuccess())
                    {
                        // The profile id and sign are both saved before onProfileSaved runs, and
                        // success is posted only after that call returns; a failed response saves
                        // nothing.
                        SavedData.setProfileId(response_.getId());
                        SavedData.setSign(response_.getValue());

                        ServiceLocator.get().onProfileSaved();

                        toUpdate_ = Resource.success(null);
                    }
                    else
                    {
                        toUpdate_ = Resource.error(response_.getError());
                    }

                    liveData.setValue(toUpdate_);
                }
                break;
        }
    }

    @Override
    public void error(String message)
    {
        switch (mode)
        {
            case 3:
                {
                    Resource<Boolean> toUpdate = Resource.error(message);

                    liveData.setValue(toUpdate);
                }
                break;
            default:
                {
                    Resource<Void> toUpdate = Resource.error(message);

                    liveData.setValue(toUpdate);
                }
                break;
        }
    }

    @Override
    public void loading()
    {
        switch (mode)
        {
            case 2:
                {
                    Resource<Boolean> toUpdate = Resource.loading();

                    liveData.setValue(toUpdate);
                }
                break;
            default:
                {
                    Resource<Void> toUpdate = Resource.loading();

                    liveData.setValue(toUpdate);
                }
                break;
        }
    }
}
