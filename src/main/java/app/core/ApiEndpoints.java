/*
 * Holds the API base URLs and resource endpoints, copied once from ApiConstants in a static
 * initializer, plus a flavor code. A null constant makes the not-null check throw, so class
 * initialization fails before any field can be read.
 */
package app.core;

import app.databinding.ApiConstants;
import kotlin.jvm.internal.Intrinsics;

public final class ApiEndpoints {
    /**
     * Single shared instance; the URL fields are static, so they are reachable without it.
     */
    public static final ApiEndpoints instance = new ApiEndpoints();
    public static final String devApiUrl;
    public static final String prodApiUrl;
    public static final String resourcesEndpoint;
    public static final String legacyResourcesEndpoint;

    static {
        String DOCUSAFE_API_DEV = ApiConstants.DOCUSAFE_API_DEV;
        Intrinsics.checkNotNullExpressionValue(DOCUSAFE_API_DEV, "DOCUSAFE_API_DEV");
        devApiUrl = DOCUSAFE_API_DEV;
        String DOCUSAFE_API_PROD = ApiConstants.DOCUSAFE_API_PROD;
        Intrinsics.checkNotNullExpressionValue(DOCUSAFE_API_PROD, "DOCUSAFE_API_PROD");
        prodApiUrl = DOCUSAFE_API_PROD;
        String RESOURCES_ENDPOINT = ApiConstants.RESOURCES_ENDPOINT;
        Intrinsics.checkNotNullExpressionValue(RESOURCES_ENDPOINT, "RESOURCES_ENDPOINT");
        resourcesEndpoint = RESOURCES_ENDPOINT;
        String RESOURCES_ENDPOINT_LEGACY = ApiConstants.RESOURCES_ENDPOINT;
        Intrinsics.checkNotNullExpressionValue(RESOURCES_ENDPOINT_LEGACY, "RESOURCES_ENDPOINT");
        legacyResourcesEndpoint = RESOURCES_ENDPOINT_LEGACY;
    }

    public final int getFlavorCode() {
        // Both sides of each comparison are string literals, and "develop" equals "develop", so
        // this always returns 1.
        return (Intrinsics.areEqual("develop", "debug") || Intrinsics.areEqual("develop", "develop")) ? 1 : 0;
    }
}
