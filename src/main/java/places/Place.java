package places;

import com.google.android.gms.maps.model.LatLng;

import find.my.cellphone.presentation.views.model_chip_group.IChipModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import users.User;

// A place of the profile, mapped from the api model Place by PlaceMapper.
public class Place implements Serializable, IChipModel, maps.clustering.ClusterItem {
    public String id;
    public String name;
    public String photoUrl;
    public Double latitude;
    public Double longitude;
    public Integer radius;
    public List<User> users = new ArrayList<>();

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

    @Override
    public String getSnippet() {
        return null;
    }
}
