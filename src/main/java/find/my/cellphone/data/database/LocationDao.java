package find.my.cellphone.data.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import find.my.cellphone.data.database.entities.DbLocation;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

// Reads and writes DbLocation rows. The Completable and Single ones run when subscribed.
public class LocationDao {

    static final String TABLE = "locations";
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, latitude REAL, longitude REAL, "
            + "time INTEGER NOT NULL, wasSynced INTEGER)";
    static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE;

    private final SQLiteOpenHelper mHelper;

    LocationDao(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    public Completable insertLocation(DbLocation location) {
        return Completable.fromAction(() -> mHelper.getWritableDatabase().insertOrThrow(TABLE, null, toValues(location)));
    }

    public Single<List<DbLocation>> getNotSyncedLocations() {
        return Single.fromCallable(() -> {
            List<DbLocation> locations = new ArrayList<>();
            try (Cursor cursor = mHelper.getReadableDatabase().rawQuery(
                    "SELECT id, latitude, longitude, time, wasSynced FROM " + TABLE
                            + " WHERE wasSynced = ? OR wasSynced IS NULL", new String[]{"0"})) {
                while (cursor.moveToNext()) {
                    DbLocation location = new DbLocation();
                    location.id = cursor.getLong(0);
                    location.latitude = cursor.isNull(1) ? null : cursor.getDouble(1);
                    location.longitude = cursor.isNull(2) ? null : cursor.getDouble(2);
                    location.time = cursor.getInt(3);
                    location.wasSynced = cursor.isNull(4) ? null : cursor.getInt(4) != 0;
                    locations.add(location);
                }
            }
            return locations;
        });
    }

    public Completable updateLocationList(List<DbLocation> locations) {
        return Completable.fromAction(() -> {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (DbLocation location : locations) {
                    db.update(TABLE, toValues(location), "id = ?", new String[]{String.valueOf(location.id)});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        });
    }

    public void deleteAllLocationsQuery() {
        mHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    private static ContentValues toValues(DbLocation location) {
        ContentValues values = new ContentValues();
        values.put("latitude", location.latitude);
        values.put("longitude", location.longitude);
        values.put("time", location.time);
        values.put("wasSynced", location.wasSynced);
        return values;
    }
}
