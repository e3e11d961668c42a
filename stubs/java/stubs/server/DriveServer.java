// Replacement server for the Google Drive v3 REST API, the part that the real
// google-api-services-drive client sends when its root URL is baseUrl(): files kept in memory
// (metadata and bytes) in the spaces "drive" and "appDataFolder" ("root" and "appDataFolder" are
// parent aliases); list with a subset of the q language; create; get and alt=media download (with
// Range); update (PATCH or POST + X-HTTP-Method-Override) with addParents/removeParents; resumable
// uploads for create and update; delete (a folder takes along what no other parent holds);
// errors in Drive's JSON shape; calls without a bearer token get 401. failNext/failNextUpload make
// it refuse a call, as Drive does.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps one file table shared by every caller, with no users, permissions or quotas, unlike Drive,
 * and holds it in memory only for the life of the instance. Each request goes through handle. An
 * armed failNext error is answered before anything else, and upload-session PUTs are served before
 * the token check. Every other request is dispatched by path prefix and method, and a
 * DriveException or a RuntimeException becomes Drive's JSON error body.
 */
public final class DriveServer extends LocalServer {
    public static final String FOLDER = "application/vnd.google-apps.folder";
    private static final String APP_DATA = "appDataFolder";
    private static final String ROOT = "root";
    private static final String FILES = "/drive/v3/files";
    private static final String UPLOAD = "/upload/drive/v3/files";
    private static final String DOWNLOAD = "/download/drive/v3/files";
    private static final DateTimeFormatter RFC_3339 =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private static final class DriveFile {
        String id;
        String name;
        String mimeType;
        String space;
        List<String> parents = new ArrayList<>();
        Map<String, String> appProperties = new LinkedHashMap<>();
        boolean trashed;
        long createdTime;
        long modifiedTime;
        byte[] content;
    }

    private static final class Upload {
        String fileId;
        JsonObject metadata;
        String contentType;
        Map<String, String> query;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    }

    private static final class DriveException extends Exception {
        final int status;
        final String reason;

        DriveException(int status, String reason, String message) {
            super(message);
            this.status = status;
            this.reason = reason;
        }
    }

    private final Map<String, DriveFile> files = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private DriveException nextFailure;
    private DriveException nextUploadFailure;
    private long lastTime;

    /** The next request of any kind is answered with this error. */
    public synchronized void failNext(int status, String reason, String message) {
        nextFailure = new DriveException(status, reason, message);
    }

    /** The next upload (the start of a resumable create or update) is answered with this error. */
    public synchronized void failNextUpload(int status, String reason, String message) {
        nextUploadFailure = new DriveException(status, reason, message);
    }

    @Override
    protected Reply handle(Request request) throws IOException {
        try {
            if (nextFailure != null) {
                DriveException failure = nextFailure;
                nextFailure = null;
                throw failure;
            }
            String path = request.path;
            String method = request.method;
            if (path.startsWith(UPLOAD) && request.query.containsKey("upload_id") && method.equals("PUT")) {
                return uploadChunk(request); // the session URL itself is the credential
            }
            String authorization = request.headers.getFirst("Authorization");
            // Any bearer value that is not empty passes here, and no token is ever checked for
            // validity, whereas Drive rejects tokens that are expired or unknown with 401.
            if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() == 7) {
                throw new DriveException(401, "required", "Login Required.");
            }
            if (path.startsWith(UPLOAD)) {
                String id = childId(path, UPLOAD);
                if (method.equals("POST") && id == null || method.equals("PATCH") && id != null) {
                    return startUpload(request, id);
                }
            } else if (path.startsWith(DOWNLOAD)) {
                String id = childId(path, DOWNLOAD);
                if (method.equals("GET") && id != null) {
                    return media(find(id), request);
                }
            } else if (path.startsWith(FILES)) {
                String id = childId(path, FILES);
                if (id == null && method.equals("GET")) {
                    return list(request);
                }
                if (id == null && method.equals("POST")) {
                    return Reply.json(200, toJson(create(metadata(request), null, new byte[0])));
                }
                if (id != null && method.equals("GET")) {
                    DriveFile file = find(id);
                    return "media".equals(request.query.get("alt")) ? media(file, request) : Reply.json(200, toJson(file));
                }
                if (id != null && method.equals("PATCH")) {
                    return Reply.json(200, toJson(update(find(id), metadata(request), request.query, null)));
                }
                if (id != null && method.equals("DELETE")) {
                    delete(find(id));
                    return Reply.empty(204);
                }
            }
            throw new DriveException(404, "notFound", "Not Found: " + method + " " + path);
        } catch (DriveException e) {
            return error(e.status, e.reason, e.getMessage());
        } catch (RuntimeException e) {
            // malformed JSON and the like: Drive answers 400 to a request it cannot read
            return error(400, "badRequest", String.valueOf(e.getMessage()));
        }
    }

    @Override
    protected Reply error(int status, String reason, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", "global");
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.add("errors", errors);
        error.addProperty("code", status);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return Reply.json(status, body);
    }

    // ---- files ----

    private Reply list(Request request) throws DriveException {
        List<String> spaces = Arrays.asList(request.query.getOrDefault("spaces", "drive").split(","));
        for (String space : spaces) {
            if (!space.equals("drive") && !space.equals(APP_DATA)) {
                throw new DriveException(400, "invalid", "Invalid Value: spaces " + space);
            }
        }
        String q = request.query.get("q");
        Predicate<DriveFile> filter = q == null || q.trim().isEmpty() ? f -> true : new Query(q).parse();
        // Every match comes back in one page with no nextPageToken, and pageSize and orderBy are
        // ignored, whereas Drive splits long results into pages that the client must follow.
        JsonArray found = new JsonArray();
        for (DriveFile file : files.values()) {
            if (spaces.contains(file.space) && filter.test(file)) {
                found.add(toJson(file));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("kind", "drive#fileList");
        body.addProperty("incompleteSearch", false);
        body.add("files", found);
        return Reply.json(200, body);
    }

    private DriveFile create(JsonObject metadata, String contentType, byte[] content) throws DriveException {
        DriveFile file = new DriveFile();
        file.id = "1" + UUID.randomUUID().toString().replace("-", "");
        file.name = string(metadata, "name", "Untitled");
        List<String> parents = new ArrayList<>();
        if (metadata.has("parents") && metadata.get("parents").isJsonArray()) {
            for (JsonElement parent : metadata.getAsJsonArray("parents")) {
                parents.add(parent.getAsString());
            }
        }
        if (parents.isEmpty()) {
            parents.add(ROOT);
        }
        file.space = spaceOf(parents.get(0));
        for (String parent : parents) {
            if (!spaceOf(parent).equals(file.space)) {
                throw new DriveException(400, "invalidParent", "Parents are in different spaces.");
            }
            file.parents.add(parent);
        }
        file.mimeType = string(metadata, "mimeType", contentType != null ? contentType : mimeTypeOf(file.name));
        file.content = FOLDER.equals(file.mimeType) ? null : content;
        putAppProperties(file, metadata);
        file.trashed = metadata.has("trashed") && metadata.get("trashed").getAsBoolean();
        file.createdTime = file.modifiedTime = now();
        files.put(file.id, file);
        return file;
    }

    private DriveFile update(DriveFile file, JsonObject metadata, Map<String, String> query, byte[] content)
            throws DriveException {
        List<String> added = split(query.get("addParents"));
        for (String parent : added) {
            if (!spaceOf(parent).equals(file.space)) {
                throw new DriveException(403, "cannotAddParent", "The parent is in another space.");
            }
        }
        for (String parent : added) {
            if (!file.parents.contains(parent)) {
                file.parents.add(parent);
            }
        }
        file.parents.removeAll(split(query.get("removeParents")));
        file.name = string(metadata, "name", file.name);
        file.mimeType = string(metadata, "mimeType", file.mimeType);
        putAppProperties(file, metadata);
        if (metadata.has("trashed")) {
            file.trashed = metadata.get("trashed").getAsBoolean();
        }
        if (content != null) {
            file.content = content;
        }
        file.modifiedTime = now();
        return file;
    }

    private void delete(DriveFile file) {
        List<String> gone = new ArrayList<>();
        gone.add(file.id);
        files.remove(file.id);
        // each file held by a deleted folder loses that parent; with none left it goes as well
        for (int i = 0; i < gone.size(); i++) {
            String folder = gone.get(i);
            for (Iterator<DriveFile> it = files.values().iterator(); it.hasNext(); ) {
                DriveFile child = it.next();
                if (child.parents.remove(folder) && child.parents.isEmpty()) {
                    it.remove();
                    gone.add(child.id);
                }
            }
        }
    }

    private Reply media(DriveFile file, Request request) throws DriveException {
        if (file.content == null) {
            // Here only folders, which hold null content, are refused; Drive also refuses
            // alt=media for other Google Workspace types such as Docs, which a metadata-only
            // create here stores as empty bytes that can still be downloaded.
            throw new DriveException(403, "fileNotDownloadable", "Only files with binary content can be downloaded.");
        }
        byte[] content = file.content;
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(request.headers.getFirst("Range")));
        if (content.length == 0 || !range.matches()) {
            return new Reply(200, file.mimeType, content);
        }
        long first = Long.parseLong(range.group(1));
        long last = range.group(2).isEmpty() ? content.length - 1 : Math.min(Long.parseLong(range.group(2)), content.length - 1);
        if (first >= content.length || first > last) {
            throw new DriveException(416, "requestedRangeNotSatisfiable", "Request range not satisfiable");
        }
        return new Reply(206, file.mimeType, Arrays.copyOfRange(content, (int) first, (int) last + 1))
                .header("Content-Range", "bytes " + first + "-" + last + "/" + content.length);
    }

    // ---- resumable uploads ----

    private Reply startUpload(Request request, String fileId) throws DriveException {
        // Drive also accepts uploadType=media and multipart; here either one gets 400, so a client
        // must use resumable uploads against this server.
        if (!"resumable".equals(request.query.get("uploadType"))) {
            throw new DriveException(400, "invalid", "Only uploadType=resumable is served here.");
        }
        if (nextUploadFailure != null) {
            DriveException failure = nextUploadFailure;
            nextUploadFailure = null;
            throw failure;
        }
        Upload upload = new Upload();
        upload.fileId = fileId;
        if (fileId != null) {
            find(fileId);
        }
        upload.metadata = metadata(request);
        upload.contentType = request.headers.getFirst("X-Upload-Content-Type");
        upload.query = request.query;
        // Sessions stay in uploads until their last chunk arrives or the instance goes away,
        // whereas Drive lets a resumable session URI expire after about a week.
        String uploadId = UUID.randomUUID().toString();
        uploads.put(uploadId, upload);
        return Reply.empty(200).header("Location", baseUrl() + UPLOAD.substring(1)
                + (fileId == null ? "" : "/" + fileId) + "?uploadType=resumable&upload_id=" + uploadId);
    }

    private Reply uploadChunk(Request request) throws DriveException {
        String uploadId = request.query.get("upload_id");
        Upload upload = uploads.get(uploadId);
        if (upload == null) {
            throw new DriveException(404, "notFound", "Upload session not found: " + uploadId);
        }
        String header = request.headers.getFirst("Content-Range");
        long first = 0;
        long total = request.body.length;
        if (header != null) {
            Matcher m = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)").matcher(header.trim());
            if (!m.matches()) {
                throw new DriveException(400, "badContentRange", "Bad Content-Range: " + header);
            }
            if (m.group(1) != null) {
                first = Long.parseLong(m.group(1));
                if (Long.parseLong(m.group(2)) - first + 1 != request.body.length) {
                    throw new DriveException(400, "badContentRange", "Content-Range does not match the body");
                }
            } else {
                first = upload.bytes.size();
            }
            total = m.group(3).equals("*") ? -1 : Long.parseLong(m.group(3));
        }
        if (first > upload.bytes.size()) {
            throw new DriveException(400, "badContentRange", "Bytes missing before " + first);
        }
        byte[] held = upload.bytes.toByteArray();
        upload.bytes.reset();
        upload.bytes.write(held, 0, (int) first);
        upload.bytes.write(request.body, 0, request.body.length);
        long size = upload.bytes.size();
        if (total >= 0 && size > total) {
            throw new DriveException(400, "badContentRange", "More bytes than the stated length");
        }
        if (total < 0 || size < total) {
            Reply incomplete = Reply.empty(308);
            return size == 0 ? incomplete : incomplete.header("Range", "bytes=0-" + (size - 1));
        }
        uploads.remove(uploadId);
        byte[] content = upload.bytes.toByteArray();
        DriveFile file = upload.fileId == null
                ? create(upload.metadata, upload.contentType, content)
                : update(find(upload.fileId), upload.metadata, upload.query, content);
        return Reply.json(200, toJson(file));
    }

    // ---- helpers ----

    private DriveFile find(String id) throws DriveException {
        DriveFile file = files.get(id);
        if (file == null) {
            throw new DriveException(404, "notFound", "File not found: " + id + ".");
        }
        return file;
    }

    private String spaceOf(String parent) throws DriveException {
        if (parent.equals(APP_DATA)) {
            return APP_DATA;
        }
        if (parent.equals(ROOT)) {
            return "drive";
        }
        DriveFile folder = find(parent);
        if (!FOLDER.equals(folder.mimeType)) {
            throw new DriveException(400, "invalidParent", "The parent is not a folder: " + parent);
        }
        return folder.space;
    }

    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static String childId(String path, String prefix) throws DriveException {
        if (path.equals(prefix) || path.equals(prefix + "/")) {
            return null;
        }
        String rest = path.substring(prefix.length());
        if (!rest.matches("/[^/]+")) {
            throw new DriveException(404, "notFound", "Not Found: " + path);
        }
        return rest.substring(1);
    }

    private static JsonObject metadata(Request request) {
        JsonElement json = request.json();
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject object, String name, String fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static void putAppProperties(DriveFile file, JsonObject metadata) {
        JsonElement properties = metadata.get("appProperties");
        if (properties == null || !properties.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : properties.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonNull()) {
                file.appProperties.remove(e.getKey());
            } else {
                file.appProperties.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    private static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        if (list != null) {
            for (String item : list.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    static String mimeTypeOf(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    /**
     * Every reply carries all of these fields, whatever the fields query parameter asks for,
     * whereas Drive returns only kind, id, name and mimeType by default and honours fields.
     */
    private static JsonObject toJson(DriveFile file) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", file.id);
        json.addProperty("name", file.name);
        json.addProperty("mimeType", file.mimeType);
        JsonArray parents = new JsonArray();
        file.parents.forEach(parents::add);
        json.add("parents", parents);
        JsonArray spaces = new JsonArray();
        spaces.add(file.space);
        json.add("spaces", spaces);
        if (!file.appProperties.isEmpty()) {
            JsonObject properties = new JsonObject();
            file.appProperties.forEach(properties::addProperty);
            json.add("appProperties", properties);
        }
        json.addProperty("trashed", file.trashed);
        json.addProperty("createdTime", RFC_3339.format(Instant.ofEpochMilli(file.createdTime)));
        json.addProperty("modifiedTime", RFC_3339.format(Instant.ofEpochMilli(file.modifiedTime)));
        if (file.content != null) {
            json.addProperty("size", String.valueOf(file.content.length));
        }
        return json;
    }

    /**
     * The served part of Drive's q language: '<id>' in parents; name, mimeType and trashed with
     * = or !=; and, or (and binds tighter), not, parentheses; strings in '…' with \' and \\.
     */
    private static final class Query {
        private final List<String> tokens = new ArrayList<>();
        private int pos;

        Query(String q) throws DriveException {
            Matcher m = Pattern.compile("\\s*(?:('(?:[^'\\\\]|\\\\.)*')|(!=|=|\\(|\\))|([A-Za-z0-9_]+))").matcher(q);
            int at = 0;
            while (at < q.length() && m.find(at) && m.start() == at) {
                tokens.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3));
                at = m.end();
            }
            if (!q.substring(at).trim().isEmpty()) {
                throw invalid();
            }
        }

        Predicate<DriveFile> parse() throws DriveException {
            Predicate<DriveFile> p = or();
            if (pos != tokens.size()) {
                throw invalid();
            }
            return p;
        }

        private Predicate<DriveFile> or() throws DriveException {
            Predicate<DriveFile> p = and();
            while (accept("or")) {
                p = p.or(and());
            }
            return p;
        }

        private Predicate<DriveFile> and() throws DriveException {
            Predicate<DriveFile> p = not();
            while (accept("and")) {
                p = p.and(not());
            }
            return p;
        }

        private Predicate<DriveFile> not() throws DriveException {
            return accept("not") ? not().negate() : term();
        }

        private Predicate<DriveFile> term() throws DriveException {
            if (accept("(")) {
                Predicate<DriveFile> p = or();
                expect(")");
                return p;
            }
            String first = next();
            if (first.startsWith("'")) {
                String id = unquote(first);
                expect("in");
                expect("parents");
                return f -> f.parents.contains(id);
            }
            // Drive's q also has the operators contains, <, >, <= and >=, and fields such as
            // modifiedTime, fullText and appProperties; here any other operator, or any field
            // other than name, mimeType and trashed, ends the parse with 400 invalid.
            String op = next();
            if (!op.equals("=") && !op.equals("!=")) {
                throw invalid();
            }
            Predicate<DriveFile> p;
            switch (first) {
                case "name": {
                    String value = unquote(next());
                    p = f -> f.name.equals(value);
                    break;
                }
                case "mimeType": {
                    String value = unquote(next());
                    p = f -> f.mimeType.equals(value);
                    break;
                }
                case "trashed": {
                    String value = next().toLowerCase(Locale.ROOT);
                    if (!value.equals("true") && !value.equals("false")) {
                        throw invalid();
                    }
                    boolean trashed = Boolean.parseBoolean(value);
                    p = f -> f.trashed == trashed;
                    break;
                }
                default:
                    throw invalid();
            }
            return op.equals("=") ? p : p.negate();
        }

        private boolean accept(String token) {
            if (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(token)) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(String token) throws DriveException {
            if (!accept(token)) {
                throw invalid();
            }
        }

        private String next() throws DriveException {
            if (pos >= tokens.size()) {
                throw invalid();
            }
            return tokens.get(pos++);
        }

        private static String unquote(String token) throws DriveException {
            if (!token.startsWith("'")) {
                throw invalid();
            }
            return token.substring(1, token.length() - 1).replaceAll("\\\\(.)", "$1");
        }

        private static DriveException invalid() {
            return new DriveException(400, "invalid", "Invalid Value");
        }
    }
}
