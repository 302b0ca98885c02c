/*
 * Handles the result of a deletion request for one place: status code 2 removes that place from
 * the adapter, code 4 redraws every row, and any other code is ignored.
 */
package find.my.cellphone.presentation.ui.profile_places;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import places.Place;

public final class PlaceDeleteObserver implements Observer {
    public final PlaceAdapter adapter;
    public final Place place;

    @Override
    public final void onChanged(Object value) {
        int status = ((Resource) value).status;
        PlaceAdapter placeAdapter = adapter;
        if (status == 2) {
            placeAdapter.remove(place);
        } else if (status == 4) {
            placeAdapter.notifyDataSetChanged();
        }
    }

    public PlaceDeleteObserver(Place place, PlaceAdapter adapter) {
        this.adapter = adapter;
        this.place = place;
    }
}
