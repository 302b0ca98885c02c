/*
 * Builds an outgoing id plus show flag and offers no accessors.
 */
package find.my.cellphone.data.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackingStatus {

    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    @SerializedName("show")
    private int show;

    /**
     * Stores true as 1 and false as 0.
     */
    public TrackingStatus(String id, boolean show) {
        this.id = id;
        this.show = show ? 1 : 0;
    }
}
