package find.my.cellphone.data.api.responses;

import find.my.cellphone.data.api.models.Centroid;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFavoriteLocationsResponse extends BaseResponse {

    @Expose
    @SerializedName("centroids")
    private List<Centroid> centroidList;

    public List<Centroid> getCentroidList() {
        return centroidList;
    }
}
