package stubs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.DriveServer;

/** The real Drive v3 client against the Drive replacement server. */
public class DriveServerTest {
    private static final String FOLDER = DriveServer.FOLDER;
    private static final String FIELDS = "files(id,name,createdTime,modifiedTime,parents,trashed,appProperties/store_type)";

    private final DriveServer server = new DriveServer();
    private Drive drive;

    @Before
    public void setUp() throws IOException {
        server.start();
        drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(),
                request -> request.getHeaders().setAuthorization("Bearer test"))
                .setRootUrl(server.baseUrl()).setApplicationName("stubs-test").build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private File folder(String name, String parent, String storeType) throws IOException {
        return drive.files().create(new File().setName(name).setMimeType(FOLDER)
                .setParents(Collections.singletonList(parent))
                .setAppProperties(Collections.singletonMap("store_type", storeType))).execute();
    }

    private File upload(String name, String parent, byte[] bytes) throws IOException {
        return drive.files().create(new File().setName(name).setParents(Collections.singletonList(parent)),
                new InputStreamContent(null, new ByteArrayInputStream(bytes))).execute();
    }

    private byte[] download(String id) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        drive.files().get(id).executeMediaAndDownloadTo(out);
        return out.toByteArray();
    }

    private FileList list(String q, String spaces) throws IOException {
        return drive.files().list().setQ(q).setFields(FIELDS).setSpaces(spaces).execute();
    }

    private static byte[] bytes(int size, long seed) {
        byte[] b = new byte[size];
        new Random(seed).nextBytes(b);
        return b;
    }

    @Test
    public void folderUploadListDownloadMoveUpdateDelete() throws IOException {
        File device = folder("device", "appDataFolder", "device");
        File data = folder("data", device.getId(), "data");
        byte[] first = bytes(200_000, 1);
        File zip = upload("DB_1.zip", device.getId(), first);
        assertEquals("application/zip", zip.getMimeType());

        FileList zips = list("'" + device.getId() + "' in parents and mimeType != '" + FOLDER
                + "' and mimeType = 'application/zip'", "appDataFolder");
        assertEquals(1, zips.getFiles().size());
        assertEquals(zip.getId(), zips.getFiles().get(0).getId());
        assertTrue(zips.getFiles().get(0).getCreatedTime().getValue() > 0);
        assertEquals(0, list("'" + device.getId() + "' in parents", "drive").getFiles().size());
        assertEquals("data", list("'" + device.getId() + "' in parents and mimeType = '" + FOLDER + "'",
                "appDataFolder").getFiles().get(0).getAppProperties().get("store_type"));
        assertArrayEquals(first, download(zip.getId()));

        drive.files().update(zip.getId(), null).setAddParents(data.getId()).setFields("id, parents").execute();
        assertEquals(zip.getId(), list("'" + data.getId() + "' in parents", "appDataFolder").getFiles().get(0).getId());

        byte[] second = bytes(1000, 2);
        File updated = drive.files().update(zip.getId(), new File().setName("DB_2.zip"),
                new InputStreamContent(null, new ByteArrayInputStream(second))).execute();
        assertEquals("DB_2.zip", updated.getName());
        assertArrayEquals(second, download(zip.getId()));
        assertEquals(zip.getId(), list("name = 'DB_2.zip'", "appDataFolder").getFiles().get(0).getId());

        drive.files().delete(device.getId()).execute();
        assertEquals(0, drive.files().list().setSpaces("appDataFolder").execute().getFiles().size());
        try {
            drive.files().get(zip.getId()).execute();
            fail();
        } catch (GoogleJsonResponseException e) {
            assertEquals(404, e.getStatusCode());
        }
    }

    @Test
    public void queriesInTheDriveSpace() throws IOException {
        folder("Old-Files", "root", "v1");
        folder("Old-Data", "root", "v1");
        File quoted = folder("it's", "root", "v1");
        assertEquals(2, list("mimeType = '" + FOLDER + "' and name = 'Old-Files' or name = 'Old-Data'",
                "drive").getFiles().size());
        assertEquals(quoted.getId(), list("name = 'it\\'s' and trashed = false", "drive").getFiles().get(0).getId());
        assertEquals(0, list("name = 'Old-Files'", "appDataFolder").getFiles().size());
        try {
            list("size > 3", "drive");
            fail();
        } catch (GoogleJsonResponseException e) {
            assertEquals(400, e.getStatusCode());
        }
    }

    @Test
    public void largeFilesGoInChunks() throws IOException {
        File media = folder("media", "appDataFolder", "media");
        byte[] big = bytes(34 * 1024 * 1024, 3); // 4 upload chunks of 10 MiB, 2 download chunks of 32 MiB
        File file = upload("video", media.getId(), big);
        assertEquals("application/octet-stream", file.getMimeType());
        assertArrayEquals(big, download(file.getId()));
        assertArrayEquals(new byte[0], download(upload("empty", media.getId(), new byte[0]).getId()));
    }

    @Test
    public void refusedUploadComesBackAsDriveError() throws IOException {
        File data = folder("data", "appDataFolder", "data");
        server.failNextUpload(403, "storageQuotaExceeded", "The user's Drive storage quota has been exceeded.");
        try {
            upload("DB_1.zip", data.getId(), bytes(10, 4));
            fail();
        } catch (GoogleJsonResponseException e) {
            assertEquals(403, e.getStatusCode());
            assertEquals("storageQuotaExceeded", e.getDetails().getErrors().get(0).getReason());
            JsonObject content = JsonParser.parseString(e.getContent()).getAsJsonObject();
            assertEquals(403, content.get("code").getAsInt());
        }
        assertEquals(0, list("'" + data.getId() + "' in parents", "appDataFolder").getFiles().size());
        upload("DB_1.zip", data.getId(), bytes(10, 4));
        assertEquals(1, list("'" + data.getId() + "' in parents", "appDataFolder").getFiles().size());
    }
}
