package find.my.cellphone.presentation.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.util.ServiceLocator;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

// Receives the enter and exit events of the geofences that LaunchFragment registers for the user's places
// (request id = place id), logs them under the tag the registration logs under and uploads the position that
// triggered them, as the location service uploads its fixes: the server learns of the crossing from it
public class GeofenceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null || event.hasError()) {
            Log.d("GEO89", "error " + (event == null ? "" : event.getErrorCode()));
            return;
        }
        int transition = event.getGeofenceTransition();
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            String kind = transition == Geofence.GEOFENCE_TRANSITION_ENTER ? "enter" : "exit";
            for (Geofence geofence : event.getTriggeringGeofences()) {
                Log.d("GEO89", kind + " " + geofence.getRequestId());
            }
            ServiceLocator.getUserRepository().updateCoordinates(event.getTriggeringLocation());
        }
    }
}
