package app.databinding;

/**
 * The app's build settings (read like BuildConfig fields): the share API and resources base URLs,
 * the API key and the share secret. Each one comes from a system property when it is set, else
 * from a placeholder on an `.invalid` host; none names a real service. The fields are not final,
 * so a test or the start can point them at a server on this machine before the clients are built.
 * One constant joins them: the HKDF salt of the media files.
 */
public final class ApiConstants {

    public static String DOCUSAFE_API_DEV = System.getProperty("evc.api.dev", "https://api-dev.evc.invalid/");

    public static String DOCUSAFE_API_PROD = System.getProperty("evc.api.prod", "https://api.evc.invalid/");

    public static String RESOURCES_ENDPOINT = System.getProperty("evc.resources", "https://resources.evc.invalid/");

    public static String DOCUSAFE_API_KEY = System.getProperty("evc.api.key", "evc-local-api-key");

    /**
     * HKDF salt of the media file keys (app.common encryptFile / decryptFile, app.secure
     * EncryptedDataSource): a constant, since stored media can only be read with the salt they were
     * written with.
     */
    public static final String HKDF_SALT = "evc-media-hkdf-salt-v1";

    /** The secret sealed with the one-time code into each share manifest. */
    public static String sharedSecret = System.getProperty("evc.share.secret", "evc-local-shared-secret");

    private ApiConstants() {
    }
}
