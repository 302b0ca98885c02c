package id;

import java.io.Serializable;

// A user near the profile, mapped from UsersNearbyResponse by NearbyUsersForwarder.
public class NearbyUser implements Serializable {
    public String id;
    public String name;
    public String photoUrl;
    public Integer distance;
}
