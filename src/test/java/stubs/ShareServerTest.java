package stubs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.ShareServer;

/** POST shares, then PUT of the archive and the manifest, with OkHttp as the app sends them. */
public class ShareServerTest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final ShareServer server = new ShareServer();
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() throws IOException {
        server.start();
        server.requireApiKey("key");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Response call(String method, String url, String type, byte[] body) throws IOException {
        return http.newCall(new Request.Builder().url(url).header("x-api-key", "key")
                .method(method, body == null ? null : RequestBody.create(body, MediaType.get(type))).build()).execute();
    }

    private Response createShare(String shareId) throws IOException {
        String body = "{\"shareId\":\"" + shareId + "\",\"evidenceZipFile\":{\"filename\":\"archive-" + shareId
                + "\",\"contentType\":\"application/octet-stream\"}}";
        return call("POST", server.baseUrl() + "shares", JSON.toString(), body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void shareThenPutArchiveAndManifest() throws IOException {
        JsonObject share;
        try (Response response = createShare("s1")) {
            assertEquals(200, response.code());
            share = JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
        String archiveUrl = share.getAsJsonObject("evidenceZipFile").get("s3PutObjectUrl").getAsString();
        String manifestUrl = share.getAsJsonObject("manifestFile").get("s3PutObjectUrl").getAsString();
        assertTrue(archiveUrl.startsWith(server.baseUrl()));

        byte[] archive = {1, 2, 3, 4, 5};
        byte[] manifest = "{\"salt\":\"x\"}".getBytes(StandardCharsets.UTF_8);
        try (Response response = call("PUT", archiveUrl, "application/octet-stream", archive)) {
            assertEquals(200, response.code());
        }
        try (Response response = call("PUT", manifestUrl, JSON.toString(), manifest)) {
            assertEquals(200, response.code());
        }
        assertEquals("s1", server.shareIds().get(0));
        assertArrayEquals(archive, server.archive("s1"));
        assertArrayEquals(manifest, server.manifest("s1"));
    }

    @Test
    public void errorsCarryAMessage() throws IOException {
        server.failNext(503, "try later");
        try (Response response = createShare("s2")) {
            assertEquals(503, response.code());
            assertEquals("try later", JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .get("message").getAsString());
        }
        try (Response response = call("POST", server.baseUrl() + "shares", JSON.toString(), "{}".getBytes())) {
            assertEquals(400, response.code());
        }
        try (Response response = call("PUT", server.baseUrl() + "objects/nope/archive", "text/plain", new byte[1])) {
            assertEquals(403, response.code());
        }
        try (Response response = http.newCall(new Request.Builder().url(server.baseUrl() + "shares")
                .post(RequestBody.create("{}", JSON)).build()).execute()) {
            assertEquals(403, response.code());
        }
    }

    @Test
    public void servesConfigJson() throws IOException {
        server.setConfigJson("{\"termsUrl\":\"t\"}");
        try (Response response = call("GET", server.baseUrl() + "config.json", null, null)) {
            assertEquals("{\"termsUrl\":\"t\"}", response.body().string());
        }
    }
}
