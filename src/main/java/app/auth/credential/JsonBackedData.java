package app.auth.credential;

import org.json.JSONObject;

import app.parcel.ParcelBase;

/**
 * Subclasses supply session info and a JSON form on top of parcel support.
 */
public abstract class JsonBackedData extends ParcelBase {
    public abstract String getSessionInfo();

    public abstract JSONObject toJson();
}
