package stubs;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.DriveServer;

/** The real GoogleAccountCredential, fed by the GoogleAuthUtil stand-in, in front of the Drive server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveCredentialTest {
    private final DriveServer server = new DriveServer();

    @After
    public void tearDown() {
        server.stop();
        GoogleSignIn.clearLocalAccount();
    }

    @Test
    public void signedInLocalAccountReachesDrive() throws Exception {
        server.start();
        Application app = ApplicationProvider.getApplicationContext();
        GoogleSignIn.setLocalAccount(new GoogleSignInAccount("42", "ann@example.test", "Ann"), true);
        GoogleAccountCredential credential = new GoogleAccountCredential(app,
                "oauth2: https://www.googleapis.com/auth/drive.file");
        credential.setSelectedAccount(new Account(GoogleSignIn.getLastSignedInAccount(app).getEmail(), "com.google"));
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setRootUrl(server.baseUrl()).setApplicationName("stubs-test").build();
        File folder = drive.files().create(new File().setName("device")
                .setMimeType(DriveServer.FOLDER).setParents(Collections.singletonList("appDataFolder"))).execute();
        assertEquals("device", drive.files().get(folder.getId()).execute().getName());
    }
}
