package find.my.cellphone.data.database.entities;

// One stored location of this device (table "locations"); wasSynced turns true once the server has it.
public class DbLocation {

    public long id;
    public Double latitude;
    public Double longitude;
    // Seconds since the epoch.
    public int time;
    public Boolean wasSynced;

    public static DbLocation createLocalLocation(double latitude, double longitude, int time) {
        DbLocation location = new DbLocation();
        location.latitude = latitude;
        location.longitude = longitude;
        location.time = time;
        location.wasSynced = false;
        return location;
    }

    @Override
    public String toString() {
        return "DbLocation{id=" + id + ", latitude=" + latitude + ", longitude=" + longitude
                + ", time=" + time + ", wasSynced=" + wasSynced + "}";
    }
}
