package app.util;

import android.content.Context;
import android.content.Intent;

import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.android.location_services.LocalLocationService;

import app.friends.FriendsRepository;
import app.friends.LocationRepository;
import app.friends.PlacesRepository;
import app.friends.UserRepository;
import app.network.ApiClient;

// Hands out the backend clients, signed with the saved session sign. The Application calls init(Context).
public final class ServiceLocator {
    public static Context context;
    private static ServiceLocator instance;

    private static ApiClient apiClient;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public static ServiceLocator get() {
        return getInstance();
    }

    public static ServiceLocator getSession() {
        return getInstance();
    }

    // Each client is created on first use; afterwards only its sign is refreshed.
    public void refresh() {
        getApiClient();
        getUserRepository();
        getFriendRepository();
        getPlacesRepository();
        getDeviceRepository();
    }

    public void onProfileSaved() {
        refresh();
    }

    public static ApiClient getApiClient() {
        String sign = SavedData.getSign();
        if (apiClient == null) {
            apiClient = new ApiClient(sign);
        } else {
            apiClient.sign = sign;
        }
        return apiClient;
    }

    public static UserRepository getUserRepository() {
        String sign = SavedData.getSign();
        if (UserRepository.instance == null) {
            UserRepository.instance = new UserRepository(sign);
        } else {
            UserRepository.instance.sign = sign;
        }
        return UserRepository.instance;
    }

    public static FriendsRepository getFriendRepository() {
        String sign = SavedData.getSign();
        if (FriendsRepository.instance == null) {
            FriendsRepository.instance = new FriendsRepository(sign);
        } else {
            FriendsRepository.instance.sign = sign;
        }
        return FriendsRepository.instance;
    }

    public static PlacesRepository getPlacesRepository() {
        String sign = SavedData.getSign();
        if (PlacesRepository.instance == null) {
            PlacesRepository.instance = new PlacesRepository(sign);
        } else {
            PlacesRepository.instance.sign = sign;
        }
        return PlacesRepository.instance;
    }

    public static LocationRepository getDeviceRepository() {
        String sign = SavedData.getSign();
        if (LocationRepository.instance == null) {
            LocationRepository.instance = new LocationRepository(sign);
        } else {
            LocationRepository.instance.sign = sign;
        }
        return LocationRepository.instance;
    }

    public LocationTracker getLocationTracker() {
        return new LocationTracker();
    }

    // Background location tracking.
    public static final class LocationTracker {
        public void start() {
            LocalLocationService.serviceIntent = new Intent(context, LocalLocationService.class);
            context.startService(LocalLocationService.serviceIntent);
        }
    }
}
