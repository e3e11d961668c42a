package app.drive;

import android.os.Build;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passed to the service as a function. Each call builds a new Drive client for the given
 * credential.
 */
public final class DriveBuilderFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Root URL of the Drive service the client talks to: the system property evc.drive.rootUrl
     * when set, else Drive's own. Tests and the start point it at a Drive server on this machine
     * before the service is built.
     */
    public static String rootUrl = System.getProperty("evc.drive.rootUrl", Drive.DEFAULT_ROOT_URL);

    @Override
    public Object invoke(Object p1) {
        GoogleAccountCredential credential = (GoogleAccountCredential) p1;
        Intrinsics.checkNotNullParameter(credential, "p0");
        if ((GoogleDriveServiceProvider) this.receiver == null) {
            // A missing receiver ends in a NullPointerException, since throw null raises one in
            // Java.
            throw null;
        }
        // Older API levels fall back to the Apache transport
        Drive drive = new Drive.Builder(Build.VERSION.SDK_INT >= 9 ? new NetHttpTransport() : new ApacheHttpTransport(),
                new GsonFactory(), credential).setRootUrl(rootUrl).setApplicationName("DocuSAFE").build();
        Intrinsics.checkNotNullExpressionValue(drive, "Builder(AndroidHttp.newC\u2026AME)\n            .build()");
        return drive;
    }

    public DriveBuilderFunction(Object receiver) {
        super(1, receiver, GoogleDriveServiceProvider.class, "buildDrive",
                "buildDrive(Lcom/google/api/client/googleapis/extensions/android/gms/auth/GoogleAccountCredential;)Lcom/google/api/services/drive/Drive;",
                0);
    }
}
