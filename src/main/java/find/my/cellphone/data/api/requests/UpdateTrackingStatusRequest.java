/*
 * Carries a user id, a sign and a list of TrackingStatus entries as one JSON body. The id goes out
 * under the capitalized key Id, and the list under groups.
 */
package find.my.cellphone.data.api.requests;

import find.my.cellphone.data.api.models.TrackingStatus;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateTrackingStatusRequest {

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("groups")
    @Expose
    private List<TrackingStatus> trackingStatusList;

    /**
     * Parameters come in the order id, then sign, the reverse of the field order. The list
     * reference is stored as given, so changes the caller makes before serialization are included.
     */
    public UpdateTrackingStatusRequest(
            String id,
            String sign,
            List<TrackingStatus> trackingStatusList
    ) {
        this.sign = sign;
        this.id = id;
        this.trackingStatusList = trackingStatusList;
    }

    public String getId() {
        return id;
    }

    public String getSign() {
        return sign;
    }

    public List<TrackingStatus> getTrackingStatusList() {
        return trackingStatusList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Replaces the whole list reference; a null list leaves the groups value null.
     */
    public void setTrackingStatusList(List<TrackingStatus> trackingStatusList) {
        this.trackingStatusList = trackingStatusList;
    }
}
