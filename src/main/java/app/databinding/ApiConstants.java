package app.databinding;

/**
 * The app's build constants and settings: the service base URLs, the API key, the HKDF salt of the
 * media file keys and the share manifest's shared secret.
 * <p>
 * The base URLs are settings: each is read from a system property when this class loads, with a
 * placeholder default on an {@code .invalid} host (no such host resolves, so an unset URL fails
 * plainly), and may be set again before the API clients are built (ApiEndpoints copies them when it
 * loads). Tests and the start point them at the local replacement servers on 127.0.0.1.
 */
public final class ApiConstants {

    /** Share API base URL of the development flavor (property {@code evc.api.dev}). */
    public static String DOCUSAFE_API_DEV = System.getProperty("evc.api.dev", "https://api.evc.invalid/");

    /** Share API base URL of the production flavor (property {@code evc.api.prod}). */
    public static String DOCUSAFE_API_PROD = System.getProperty("evc.api.prod", "https://api.evc.invalid/");

    /** Base URL of the app resources (config.json) (property {@code evc.resources}). */
    public static String RESOURCES_ENDPOINT = System.getProperty("evc.resources", "https://resources.evc.invalid/");

    /** Sent as the x-api-key header on every API call (property {@code evc.api.key}). */
    public static String DOCUSAFE_API_KEY = System.getProperty("evc.api.key", "evc-local-api-key");

    /** HKDF salt of the media file keys: it must never change, or stored media can't be read. */
    public static final String HKDF_SALT = "evc-media-hkdf-salt-v1";

    /** Encrypted with the share password into each share manifest; the share's reader checks it. */
    public static String sharedSecret = System.getProperty("evc.shared.secret", "evc-share-manifest-secret");

    private ApiConstants() {
    }
}
