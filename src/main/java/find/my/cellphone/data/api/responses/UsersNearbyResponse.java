package find.my.cellphone.data.api.responses;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsersNearbyResponse extends BaseResponse {

    @Expose
    @SerializedName("users")
    private List<UserNearby> userList;

    public List<UserNearby> getUserList() {
        return userList;
    }

    public static class UserNearby {

        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("avatarUrl")
        private String avatarUrl;
        @Expose
        @SerializedName("lastActivityTimestamp")
        private Long lastActivityTimestamp;
        @Expose
        @SerializedName("distanceMeters")
        private Integer distanceMeters;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public Long getLastActivityTimestamp() {
            return lastActivityTimestamp;
        }

        public Integer getDistanceMeters() {
            return distanceMeters;
        }
    }
}
