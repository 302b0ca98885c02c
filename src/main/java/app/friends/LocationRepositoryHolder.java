package app.friends;

import app.network.ApiClient;

public final class LocationRepositoryHolder extends ApiClient {
    public static LocationRepositoryHolder instance;

    public LocationRepositoryHolder(String endpoint) {
        super(endpoint);
    }
}
