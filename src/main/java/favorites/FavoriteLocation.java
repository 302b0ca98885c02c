package favorites;

// A named favourite location with a picture, as MarkerRenderer draws it. Nothing in the app makes one
// yet: the statistics screen shows locations.FavoriteLocation, which MarkerRenderer draws as a centroid.
public class FavoriteLocation {
    public String name;
    public String image;
}
