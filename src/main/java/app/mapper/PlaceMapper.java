package app.mapper;

import find.my.cellphone.data.api.models.Place;

import java.util.ArrayList;
import java.util.List;

// Place (backend) -> places.Place (app).
public final class PlaceMapper {
    private PlaceMapper() {
    }

    public static List<places.Place> fromList(List<Place> placeList) {
        List<places.Place> result = new ArrayList<>();
        if (placeList != null) {
            for (Place dto : placeList) {
                places.Place place = new places.Place();
                place.id = dto.getId();
                place.name = dto.getName();
                place.photoUrl = dto.getPicUrl();
                place.latitude = dto.getX();
                place.longitude = dto.getY();
                place.radius = dto.getRadius();
                place.users = FriendMapper.fromList(dto.getUsers());
                result.add(place);
            }
        }
        return result;
    }
}
