package app.friends;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;

import java.util.List;

import app.network.ApiClient;
import app.places.Place2;

public final class PlacesRepository extends ApiClient {
    public static PlacesRepository instance;

    public PlacesRepository(String baseUrl) {
        super(baseUrl);
    }

    public final s_2<Resource> addUserToPlace2(String placeId, String name) {
        final s_2<Resource> result = new s_2<>();
        new CallHandler<>()
                .addOnSuccessListener(new ResultCallback(result, 3))
                .addOnLoadingListener(new DeviceHistoryCallback(result, 2))
                .addOnErrorListener(new AlertCallback(result, 3))
                .callApi(((Api) api)
                        .addUserToPlace(SavedData.getProfileId(),
                                placeId,
                                getSign(placeId),
                                name));
        return result;
    }

    public final s_2<Resource<List<Place2>>> getPlaces2() {
        final s_2<Resource<List<Place2>>> result = new s_2<>();
        new CallHandler<>()
                .addOnSuccessListener(new MultiModeListener(result, 2))
                .addOnLoadingListener(new ProfileNameCallback(result, 3))
                .addOnErrorListener(new UserInfoCallback(result, 3))
                .callApi(((Api) api)
                        .getPlaces(SavedData.getProfileId(),
                                getSign(SavedData.getProfileId())));
        return result;
    }
}
