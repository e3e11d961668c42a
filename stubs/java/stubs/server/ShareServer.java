// Replacement server for the app's share API and the storage its upload URLs point at:
// POST shares registers a share and answers with two upload URLs on this server (the evidence
// archive and the manifest); PUT at those URLs stores the bytes, which tests read back with
// archive()/manifest(); GET config.json serves the JSON given to setConfigJson. Errors are JSON
// with a "message"; failNext makes the next call fail; requireApiKey checks the x-api-key header.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShareServer extends LocalServer {
    private static final String OBJECTS = "/objects/";

    private static final class Share {
        String archiveName;
        byte[] archive;
        byte[] manifest;
    }

    private final Map<String, Share> shares = new LinkedHashMap<>();
    private String configJson;
    private String apiKey;
    private Integer failStatus;
    private String failMessage;
    private int failAfter;

    /** Serves this JSON at GET config.json (null: 404). */
    public synchronized void setConfigJson(String json) {
        configJson = json;
    }

    /** Requires this x-api-key on shares and config.json (null: any or none). */
    public synchronized void requireApiKey(String key) {
        apiKey = key;
    }

    /** The next request is answered with this status and {"message": message}. */
    public synchronized void failNext(int status, String message) {
        failStatus = status;
        failMessage = message;
    }

    /** As failNext, for the request after the next [passed] ones (a later step of a share). */
    public synchronized void failAfter(int passed, int status, String message) {
        failNext(status, message);
        failAfter = passed;
    }

    /** Ids of the shares created so far, oldest first. */
    public synchronized List<String> shareIds() {
        return new ArrayList<>(shares.keySet());
    }

    /** Bytes PUT at the share's archive URL, or null. */
    public synchronized byte[] archive(String shareId) {
        Share share = shares.get(shareId);
        return share == null ? null : share.archive;
    }

    /** Bytes PUT at the share's manifest URL, or null. */
    public synchronized byte[] manifest(String shareId) {
        Share share = shares.get(shareId);
        return share == null ? null : share.manifest;
    }

    @Override
    protected Reply handle(Request request) throws IOException {
        if (failStatus != null && failAfter-- <= 0) {
            Reply failure = error(failStatus, null, failMessage);
            failStatus = null;
            return failure;
        }
        String path = request.path;
        boolean api = path.equals("/shares") || path.equals("/config.json");
        if (api && apiKey != null && !apiKey.equals(request.headers.getFirst("x-api-key"))) {
            return error(403, null, "Forbidden");
        }
        if (path.equals("/shares") && request.method.equals("POST")) {
            return createShare(request);
        }
        if (path.equals("/config.json") && request.method.equals("GET")) {
            return configJson == null ? error(404, null, "Not Found")
                    : new Reply(200, "application/json; charset=UTF-8", configJson.getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith(OBJECTS) && request.method.equals("PUT")) {
            return putObject(path.substring(OBJECTS.length()), request.body);
        }
        return error(404, null, "Not Found");
    }

    @Override
    protected Reply error(int status, String reason, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return Reply.json(status, body);
    }

    private Reply createShare(Request request) {
        JsonElement json;
        try {
            json = request.json();
        } catch (RuntimeException e) {
            return error(400, null, "Body is not JSON");
        }
        JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        String shareId = text(body, "shareId");
        JsonElement zip = body.get("evidenceZipFile");
        String archiveName = zip != null && zip.isJsonObject() ? text(zip.getAsJsonObject(), "filename") : null;
        if (shareId == null || archiveName == null) {
            return error(400, null, "shareId and evidenceZipFile.filename are required");
        }
        if (shares.containsKey(shareId)) {
            return error(409, null, "Share already exists: " + shareId);
        }
        Share share = new Share();
        share.archiveName = archiveName;
        shares.put(shareId, share);

        JsonObject reply = new JsonObject();
        reply.addProperty("shareId", shareId);
        reply.addProperty("webAppUrl", baseUrl() + "s/" + encode(shareId));
        reply.add("evidenceZipFile", upload(shareId, archiveName, "application/octet-stream"));
        reply.add("manifestFile", upload(shareId, "manifest.json", "application/json"));
        return Reply.json(200, reply);
    }

    private JsonObject upload(String shareId, String name, String contentType) {
        JsonObject file = new JsonObject();
        file.addProperty("s3PutObjectUrl", baseUrl() + OBJECTS.substring(1) + encode(shareId) + "/" + encode(name));
        file.addProperty("contentType", contentType);
        return file;
    }

    private Reply putObject(String key, byte[] bytes) throws IOException {
        int slash = key.indexOf('/');
        Share share = slash < 0 ? null : shares.get(URLDecoder.decode(key.substring(0, slash), "UTF-8"));
        String name = slash < 0 ? null : URLDecoder.decode(key.substring(slash + 1), "UTF-8");
        if (share != null && name.equals(share.archiveName)) {
            share.archive = bytes;
        } else if (share != null && name.equals("manifest.json")) {
            share.manifest = bytes;
        } else {
            return error(403, null, "No upload URL was issued for " + key);
        }
        return Reply.empty(200);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonPrimitive() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
