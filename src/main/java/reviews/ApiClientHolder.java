package reviews;

import hg.s_2;

public final class ApiClientHolder {
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public static ReviewsApi api;

    static {
        // Builds a Json configuration with ApiJsonSetup; the result is not kept
        s_2.a(ApiJsonSetup.INSTANCE);
    }
}
