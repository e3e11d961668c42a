package app.databinding;

/**
 * The app's build settings (read like BuildConfig fields): the share API and resources base URLs,
 * the API key and the share secret. Each one comes from a system property when it is set, else
 * from a placeholder on an `.invalid` host; none names a real service. The fields are not final,
 * so a test or the start can point them at a server on this machine before the clients are built.
 */
public final class ApiConstants {

    public static String DOCUSAFE_API_DEV = System.getProperty("evc.api.dev", "https://api-dev.evc.invalid/");

    public static String DOCUSAFE_API_PROD = System.getProperty("evc.api.prod", "https://api.evc.invalid/");

    public static String RESOURCES_ENDPOINT = System.getProperty("evc.resources", "https://resources.evc.invalid/");

    public static String DOCUSAFE_API_KEY = System.getProperty("evc.api.key", "evc-local-api-key");

    /** The secret sealed with the one-time code into each share manifest. */
    public static String sharedSecret = System.getProperty("evc.share.secret", "evc-local-shared-secret");

    private ApiConstants() {
    }
}
