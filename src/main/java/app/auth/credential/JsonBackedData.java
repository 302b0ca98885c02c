/*
 * Abstract parcelable type whose subclasses supply a session-info string and a JSONObject form.
 */
package app.auth.credential;

import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class JsonBackedData extends AbstractSafeParcelable {
    public abstract String getSessionInfo();

    public abstract JSONObject toJson();
}
