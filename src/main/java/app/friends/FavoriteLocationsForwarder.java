/*
 * Maps the outcome of a favourite-locations API call onto Resource values in a LiveData. Mode 3
 * expects a centroid list. It posts empty when the list is null or empty, success with
 * FavoriteLocation objects otherwise, or the server's error on failure. Every other mode treats
 * the reply as a plain status response with no payload. Transport errors arrive through error and
 * are posted unchanged. No loading state is emitted, because this class does not listen for
 * loading.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.Centroid;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.api.responses.GetFavoriteLocationsResponse;

import java.util.ArrayList;
import java.util.List;

import locations.FavoriteLocation;

public final class FavoriteLocationsForwarder implements CallHandler.OnErrorListener, CallHandler.OnSuccessListener {
    /**
     * Picks the response type in result; 2 and any unlisted value behave the same way.
     */
    public final int mode;
    public final MutableLiveData liveData;

    @Override
    public void result(Object object) {
        switch (mode) {
            case 2: {
                BaseResponse response = (BaseResponse) object;
                liveData.setValue(toResource(response));
                return;
            }
            case 3: {
                GetFavoriteLocationsResponse response = (GetFavoriteLocationsResponse) object;
                Resource resource;
                if (response.isSuccess()) {
                    // Null and empty both map to Resource.empty, so a success from this branch
                    // always holds at least one location.
                    if (response.getCentroidList() == null || response.getCentroidList().isEmpty()) {
                        resource = Resource.empty();
                    } else {
                        resource = Resource.success(mapList(response.getCentroidList()));
                    }
                } else {
                    resource = Resource.error(response.getError());
                }
                liveData.setValue(resource);
                return;
            }
            default: {
                BaseResponse response = (BaseResponse) object;
                liveData.setValue(toResource(response));
                return;
            }
        }
    }

    /**
     * Copies x, y and percentage from each centroid in list order; a null or empty input gives an
     * empty list.
     */
    private List<FavoriteLocation> mapList(List<Centroid> initial) {
        List<FavoriteLocation> result = new ArrayList<>();
        if (null != initial && !initial.isEmpty()) {
            for (Centroid dto : initial) {
                FavoriteLocation item = new FavoriteLocation();
                item.x = dto.getX();
                item.y = dto.getY();
                item.percentage = dto.getPercentage();
                result.add(item);
            }
        }
        return result;
    }

    public FavoriteLocationsForwarder(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    private Resource toResource(BaseResponse response) {
        return response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());
    }

    @Override
    public void error(String error) {
        liveData.setValue(Resource.error(error));
    }
}
