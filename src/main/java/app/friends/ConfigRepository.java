/*
 * An API client bound to a given base URL, with a public static field for one shared instance.
 */
package app.friends;

import app.network.ApiClient;

public final class ConfigRepository extends ApiClient {
    public static ConfigRepository instance;

    public ConfigRepository(String baseUrl) {
        super(baseUrl);
    }
}
