package users;

import com.google.android.gms.maps.model.LatLng;

import find.my.cellphone.presentation.views.model_chip_group.IChipModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import map.LocationAccessMode;
import places.Place;

// A user (the profile, a friend, a contact or a history point), mapped from UserInfo by FriendMapper.
public class User implements Serializable, IChipModel, maps.clustering.ClusterItem {
    public String id;
    public String name;
    public String firstName;
    public String lastName;
    public String login;
    public String note;
    public String email;
    public String phone;
    public String photoUrl;
    public String inviteCode;
    public FriendStatus friendStatus = FriendStatus.NOT_FRIEND;
    public boolean selected;
    public Double latitude;
    public Double longitude;
    public Date date;
    public Double accuracy;
    public Double speed;
    public int battery;
    public boolean isPremium;
    public boolean isOnline;
    public boolean trackingEnabled;
    public boolean batteryNotifications;
    public LocationAccessMode locationAccessMode;
    public boolean isLocationUpdating;
    public List<Place> places = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return note;
    }

    @Override
    public String getSnippet() {
        return getDescription();
    }

    public boolean hasInviteCode() {
        return inviteCode != null && !inviteCode.isEmpty();
    }

    public String getFullName() {
        String fullName = ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();
        return fullName.isEmpty() ? name : fullName;
    }

    public Date getDate() {
        return date;
    }

    public String getLocationTimeText() {
        return date == null ? "" : new SimpleDateFormat("dd MMM yyyy HH:mm").format(date);
    }

    // Locating by push is a premium feature.
    public boolean isFeatureUnavailable() {
        return !isPremium;
    }

    public LatLng getPosition() {
        if (latitude == null || longitude == null) {
            return null;
        }
        return new LatLng(latitude, longitude);
    }

    @Override
    public String getIconUrl() {
        return photoUrl;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getUniqueId() {
        return id;
    }
}
