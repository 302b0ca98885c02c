package find.my.cellphone.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The app's local database: the locations that still have to reach the server.
public class LocalDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "local_database.db";
    private static final int DATABASE_VERSION = 1;

    private static LocalDatabase mInstance = null;

    private final LocationDao mLocationDao;

    public static synchronized LocalDatabase getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LocalDatabase(context.getApplicationContext());
        }
        return mInstance;
    }

    private LocalDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mLocationDao = new LocationDao(this);
    }

    public LocationDao getLocationDao() {
        return mLocationDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LocationDao.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(LocationDao.DROP_TABLE);
        onCreate(db);
    }
}
