package reviews;

import kotlinx.serialization.json.JsonKt;

public final class ApiClientHolder {
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public static ReviewsApi apiService;

    static {
        // Builds a Json configuration with ApiJsonSetup; the result is not kept
        JsonKt.Json(kotlinx.serialization.json.Json.Default, ApiJsonSetup.INSTANCE);
    }
}
