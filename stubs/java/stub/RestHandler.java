// Stands in for the Kun Khmer app's server in runs and tests. It is not part of the app.
//
// The REST half of BackendStub: a Netty handler placed before socket.io's handlers that answers
// every request whose path starts with /v1/ and passes the rest on. Answers follow the app's
// response models (remote/*.kt and their JsonAdapters) field for field.
package stub;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;
import stub.BackendStub.Account;
import stub.BackendStub.StoredFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.BackendStub.obj;

@ChannelHandler.Sharable
final class RestHandler extends ChannelInboundHandlerAdapter {
    private final BackendStub db;

    RestHandler(BackendStub db) { this.db = db; }

    /** A reply: HTTP status, content type and body. */
    private record Reply(int status, String type, byte[] body) {
        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                    BackendStub.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A file part of a multipart request. */
    private record Upload(String field, String originalName, String mimetype, byte[] bytes) {}

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (!(msg instanceof FullHttpRequest req) || !new QueryStringDecoder(req.uri()).path().startsWith("/v1/")) {
            ctx.fireChannelRead(msg);
            return;
        }
        Reply reply;
        try {
            reply = route(req);
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            reply = Reply.json(400, error("400", "Invalid JSON body"));
        } catch (Exception e) {
            reply = Reply.json(500, error("500", "Server error: " + e));
        } finally {
            req.release();
        }
        FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                HttpResponseStatus.valueOf(reply.status()), Unpooled.wrappedBuffer(reply.body()));
        res.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.type())
                .setInt(HttpHeaderNames.CONTENT_LENGTH, reply.body().length);
        boolean keepAlive = HttpUtil.isKeepAlive(req);
        if (keepAlive) res.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
        var written = ctx.writeAndFlush(res);
        if (!keepAlive) written.addListener(ChannelFutureListener.CLOSE);
    }

    private Reply route(FullHttpRequest req) throws IOException {
        String path = new QueryStringDecoder(req.uri()).rawPath();   // segments are decoded one by one
        String method = req.method().name();
        String[] seg = path.split("/");   // "", "v1", section, action, [arg]
        if (method.equals("GET") && seg.length == 5 && seg[3].equals("image")
                && List.of("new", "fighter", "product", "live").contains(seg[2])) {
            return image(seg[4]);   // images need no token: Picasso sends none
        }
        if (method.equals("POST") && path.equals("/v1/users/login")) return login(req);

        String token = req.headers().get("authorization");   // AuthHeaderInterceptor sends the raw token
        Account user = token == null ? null : db.sessions.get(token);
        if (user == null) return Reply.json(401, error("401", "Unauthorized"));
        int channel = BackendStub.parseChannel(req.headers().get("channel-type"));
        if (req.headers().contains("channel-type")) db.noteChannel(token, channel);

        synchronized (db) {
            switch (method + " " + path) {
                case "POST /v1/users/get": return ok(obj("object", currentUser(user)));
                case "GET /v1/api/user": return okLogin(user(user));
                case "GET /v1/api/channel": return okLogin(db.channelData(channel));
                case "GET /v1/api/result": return okLogin(results());
                case "GET /v1/new/getAll": return ok(obj("object", map(db.news, this::newsItem)));
                case "GET /v1/highLight/getAll": return ok(obj("object", map(db.highlights, this::highlightItem)));
                case "GET /v1/live/getAll": return ok(obj("object", map(db.lives, this::liveItem)));
                case "GET /v1/event/getAll": return ok(obj("object", map(db.events, this::eventItem)));
                case "GET /v1/match/getAll": return ok(obj("object", map(db.matches, this::matchItem)));
                case "GET /v1/fighter/getAll": return ok(obj("object", map(db.fighters, this::fighterItem)));
                case "GET /v1/product/getAll": return ok(obj("object", map(db.products, this::productItem)));
                case "POST /v1/new/create": return createNews(req);
                case "POST /v1/highLight/create": return createHighlight(json(req));
                case "POST /v1/live/create": return createLive(json(req));
                case "POST /v1/event/create": return createEvent(json(req));
                case "POST /v1/match/create": return createMatch(json(req));
                case "POST /v1/fighter/create": return createFighter(req);
                case "POST /v1/product/create": return createProduct(req);
                default:
                    if (method.equals("GET") && seg.length == 5 && path.startsWith("/v1/new/get/")) {
                        return newsDetail(QueryStringDecoder.decodeComponent(seg[4]));
                    }
                    return Reply.json(404, error("404", "Not found: " + method + " " + path));
            }
        }
    }

    // ---- envelopes ----

    /** Int code 1 with a ResponseMessage {code, text}, as most *Response models read it. */
    private static Reply ok(Object data) {
        Map<String, Object> body = obj("code", 1, "message", obj("code", "1", "text", "Success"));
        if (data != null) body.put("data", data);
        return Reply.json(200, body);
    }

    /** Int code 0 with a ResponseMessage; the app shows the text in brackets. */
    private static Reply fail(String text) {
        return Reply.json(200, obj("code", 0, "message", obj("code", "0", "text", text)));
    }

    /** String code "1" with a LoginMessage {code, description}: channel, user and results. */
    private static Reply okLogin(Object data) {
        return Reply.json(200, obj("code", "1", "message", obj("code", "1", "description", "Success"), "data", data));
    }

    /** Readable by either message model (ResponseMessage or LoginMessage). */
    private static Map<String, Object> error(String code, String text) {
        return obj("code", 0, "message", obj("code", code, "text", text, "description", text));
    }

    // ---- users ----

    private Reply login(FullHttpRequest req) throws IOException {
        Map<String, Object> body = json(req);
        Account account;
        synchronized (db) {
            account = db.accountsByName.get(String.valueOf(body.get("user_name")));
        }
        if (account == null || !account.password().equals(body.get("password"))) {
            return Reply.json(200, obj("code", 0, "message",
                    obj("code", "0", "description", "Invalid user name or password"), "data", null));
        }
        return Reply.json(200, obj("code", 1, "message", obj("code", "1", "description", "Login success"),
                "data", obj("user", user(account), "token", db.login(account))));
    }

    private static Map<String, Object> user(Account a) {
        return obj("user_id", a.userId(), "user_name", a.userName());
    }

    /** CurrentUser: every field but socket_id is required, file_id included. */
    private Map<String, Object> currentUser(Account a) {
        String avatar = a.id() + ".png";
        return obj("_id", a.id(), "socket_id", null, "user_id", a.userId(), "user_name", a.userName(),
                "fist_name", a.firstName(), "last_name", a.lastName(), "gender", a.gender(),
                "password", digest("SHA-256", a.password()), "register_by", a.registerBy(),
                "email_or_phone", a.emailOrPhone(), "country", a.country(), "role", a.role(),
                "firebase_token", "", "device_id", "", "createdAt", a.createdAt(), "updatedAt", a.createdAt(),
                "__v", 0, "file_id", obj("fieldname", "upload", "originalname", "avatar.png",
                        "encoding", "7bit", "mimetype", "image/png", "id", a.id(), "filename", avatar,
                        "metadata", null, "bucketName", "uploads", "chunkSize", 261120, "size", 0,
                        "md5", digest("MD5", ""), "uploadDate", a.createdAt(), "contentType", "image/png"));
    }

    private Map<String, Object> results() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : db.results) list.add(obj("name", name));
        return obj("summary", obj("count", list.size()), "results", list);
    }

    // ---- news ----

    private Reply createNews(FullHttpRequest req) throws IOException {
        Map<String, Object> form = new LinkedHashMap<>();
        Upload upload = form(req, form);
        String title = text(form, "title");
        if (title.isBlank()) return fail("title is required");
        Map<String, Object> doc = document("title", title, "desc", text(form, "desc"), "viewer", 0);
        doc.put("file", store(upload));
        db.news.add(0, doc);
        return ok(obj("new", pick(doc, "_id", "viewer", "title", "desc", "createdAt", "updatedAt", "__v")));
    }

    private Map<String, Object> newsItem(Map<String, Object> doc) {
        Map<String, Object> item = pick(doc, "_id", "viewer", "title", "desc", "createdAt");
        item.put("filename", fileName(doc, null));
        return item;
    }

    private Reply newsDetail(String id) {
        Map<String, Object> doc = find(db.news, id);
        if (doc == null) return fail("News not found");
        doc.put("viewer", (Integer) doc.get("viewer") + 1);
        Map<String, Object> detail = pick(doc, "viewer", "_id", "title", "desc", "createdAt", "updatedAt", "__v");
        detail.put("file_id", doc.get("file") instanceof StoredFile f ? obj("originalname", f.originalName(),
                "mimetype", f.mimetype(), "id", f.id(), "filename", f.filename()) : null);
        return ok(obj("object", detail));
    }

    // ---- highlights, fighters, matches, events, lives, products ----

    private Reply createHighlight(Map<String, Object> body) {
        if (text(body, "title").isBlank() || text(body, "url").isBlank()) return fail("title and url are required");
        Map<String, Object> doc = document("title", text(body, "title"), "date", date(text(body, "date")),
                "url", text(body, "url"));
        db.highlights.add(0, doc);
        return ok(obj("highLight", pick(doc, "_id", "title", "date", "url", "createdAt", "updatedAt", "__v")));
    }

    private Map<String, Object> highlightItem(Map<String, Object> doc) {
        return pick(doc, "_id", "title", "date", "url", "createdAt");
    }

    private Reply createFighter(FullHttpRequest req) throws IOException {
        Map<String, Object> form = new LinkedHashMap<>();
        Upload upload = form(req, form);
        if (text(form, "name").isBlank()) return fail("name is required");
        Map<String, Object> doc = document("name", text(form, "name"), "desc", text(form, "desc"),
                "weight", text(form, "weight"), "high", text(form, "high"), "nationality", text(form, "nationality"));
        doc.put("file", store(upload));
        db.fighters.add(0, doc);
        return ok(null);
    }

    /** FightersInfo: file_id is a FighterFile or null. */
    private Map<String, Object> fighterItem(Map<String, Object> doc) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("file_id", doc.get("file") instanceof StoredFile f ? obj("fieldname", f.fieldName(),
                "originalname", f.originalName(), "mimetype", f.mimetype(), "id", f.id(), "filename", f.filename()) : null);
        item.putAll(pick(doc, "_id", "name", "desc", "weight", "high", "nationality", "createdAt", "updatedAt", "__v"));
        return item;
    }

    /** Fighters (inside matches and events): filename is a required string, "" without a file. */
    private Map<String, Object> matchFighter(Map<String, Object> fighter) {
        Map<String, Object> item = pick(fighter, "_id", "name", "desc", "weight", "high", "nationality");
        item.put("filename", fileName(fighter, ""));
        return item;
    }

    private static String fileName(Map<String, Object> doc, String none) {
        return doc.get("file") instanceof StoredFile f ? f.filename() : none;
    }

    private Reply createMatch(Map<String, Object> body) {
        if (text(body, "title").isBlank()) return fail("title is required");
        List<String> ids = new ArrayList<>();
        if (body.get("fighter_id") instanceof List<?> list) for (Object id : list) ids.add(String.valueOf(id));
        if (ids.size() != 2 || ids.stream().anyMatch(id -> find(db.fighters, id) == null)) {
            return fail("A match needs two existing fighters");
        }
        Map<String, Object> doc = document("desc", text(body, "desc"), "fighter_id", ids,
                "date", date(text(body, "date")), "title", text(body, "title"));
        db.matches.add(0, doc);
        return ok(obj("match", pick(doc, "desc", "fighter_id", "_id", "date", "title", "createdAt", "updatedAt", "__v")));
    }

    private List<Map<String, Object>> fightersOf(Map<String, Object> match) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object id : (List<?>) match.get("fighter_id")) {
            Map<String, Object> fighter = find(db.fighters, (String) id);
            if (fighter != null) list.add(matchFighter(fighter));
        }
        return list;
    }

    /** Matches: "_id" holds the MatchInfo object, "fighters" the match's Fighters. */
    private Map<String, Object> matchItem(Map<String, Object> doc) {
        return obj("_id", pick(doc, "_id", "desc", "date", "title", "createdAt"), "fighters", fightersOf(doc));
    }

    private Reply createEvent(Map<String, Object> body) {
        String matchId = text(body, "match_fighter_id");
        if (text(body, "title").isBlank()) return fail("title is required");
        if (find(db.matches, matchId) == null) return fail("Match not found");
        Map<String, Object> doc = document("status", true, "title", text(body, "title"),
                "desc", text(body, "desc"), "match_fighter_id", matchId);
        db.events.add(0, doc);
        return ok(obj("event", pick(doc, "status", "_id", "title", "desc", "match_fighter_id",
                "createdAt", "updatedAt", "__v")));
    }

    /** EventInfo: "_id" holds EventInfoId (fighter_id = the match id), fighters carry a status. */
    private Map<String, Object> eventItem(Map<String, Object> doc) {
        String matchId = (String) doc.get("match_fighter_id");
        Map<String, Object> id = pick(doc, "_id", "title", "desc", "status");
        id.put("fighter_id", matchId);
        id.put("createdAt", doc.get("createdAt"));
        Map<String, Object> match = find(db.matches, matchId);
        List<Map<String, Object>> list = new ArrayList<>();
        if (match != null) {
            for (Map<String, Object> fighter : fightersOf(match)) {
                fighter.put("status", false);
                list.add(fighter);
            }
        }
        return obj("_id", id, "fighters", list);
    }

    private Reply createLive(Map<String, Object> body) {
        String matchId = text(body, "match_fighter_id");
        if (find(db.matches, matchId) == null) return fail("Match not found");
        if (text(body, "url").isBlank()) return fail("url is required");
        Map<String, Object> doc = document("match_fighter_id", matchId,
                "status", Boolean.TRUE.equals(body.get("status")), "url", text(body, "url"));
        db.lives.add(0, doc);
        return ok(null);
    }

    /** LivesInfo: name and desc are the match's, filename its first fighter's image ("" if none). */
    private Map<String, Object> liveItem(Map<String, Object> doc) {
        String matchId = (String) doc.get("match_fighter_id");
        Map<String, Object> match = find(db.matches, matchId);
        List<Map<String, Object>> fs = match == null ? List.of() : fightersOf(match);
        return obj("_id", doc.get("_id"), "desc", match == null ? "" : match.get("desc"), "status", doc.get("status"),
                "fighter_id", matchId, "createdAt", doc.get("createdAt"),
                "name", match == null ? "" : match.get("title"),
                "filename", fs.isEmpty() ? "" : fs.get(0).get("filename"), "url", doc.get("url"));
    }

    private Reply createProduct(FullHttpRequest req) throws IOException {
        Map<String, Object> form = new LinkedHashMap<>();
        Upload upload = form(req, form);
        if (text(form, "name").isBlank()) return fail("name is required");
        int price;
        try {
            price = Integer.parseInt(text(form, "price").trim());
        } catch (NumberFormatException e) {
            return fail("price must be a whole number");
        }
        Map<String, Object> doc = document("price", price, "name", text(form, "name"), "desc", text(form, "desc"));
        doc.put("file", store(upload));
        db.products.add(0, doc);
        return ok(obj("product", pick(doc, "_id", "price", "name", "desc", "createdAt", "updatedAt", "__v")));
    }

    private Map<String, Object> productItem(Map<String, Object> doc) {
        Map<String, Object> item = pick(doc, "_id", "price", "name", "desc", "createdAt");
        item.put("filename", fileName(doc, null));
        return item;
    }

    // ---- files ----

    private StoredFile store(Upload upload) {
        if (upload == null) return null;
        String id = db.newId();
        String ext = upload.originalName().replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1").toLowerCase();
        StoredFile file = new StoredFile(id, id + ext, upload.originalName(), upload.field(),
                upload.mimetype(), upload.bytes());
        db.files.put(file.filename(), file);
        return file;
    }

    private Reply image(String name) throws IOException {
        StoredFile file = db.files.get(QueryStringDecoder.decodeComponent(name));
        if (file == null) return Reply.json(404, error("404", "No such image"));
        return new Reply(200, contentType(file), file.bytes());
    }

    /** The type the bytes show, else the one the name's extension gives, else what the upload declared. */
    private static String contentType(StoredFile f) throws IOException {
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(f.bytes()));
        if (type == null) type = URLConnection.guessContentTypeFromName(f.filename());
        if (type == null) type = f.mimetype();
        return type == null || type.isBlank() ? "application/octet-stream" : type;
    }

    // ---- request parsing ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(FullHttpRequest req) throws IOException {
        byte[] bytes = ByteBufUtil.getBytes(req.content());
        if (bytes.length == 0) return new LinkedHashMap<>();
        Object value = BackendStub.JSON.readValue(bytes, Object.class);
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    /** Reads a multipart (or url-encoded, or JSON) body into fields; returns the file part, if any. */
    private static Upload form(FullHttpRequest req, Map<String, Object> fields) throws IOException {
        String type = req.headers().get(HttpHeaderNames.CONTENT_TYPE, "");
        if (type.startsWith("application/json")) {
            fields.putAll(json(req));
            return null;
        }
        HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), req);
        try {
            Upload upload = null;
            for (InterfaceHttpData data : decoder.getBodyHttpDatas()) {
                if (data instanceof FileUpload file && file.isCompleted() && !file.getFilename().isEmpty()) {
                    upload = new Upload(file.getName(), file.getFilename(), file.getContentType(), file.get());
                } else if (data instanceof Attribute attribute) {
                    fields.put(attribute.getName(), attribute.getValue());
                }
            }
            return upload;
        } finally {
            decoder.destroy();
        }
    }

    // ---- documents ----

    /** A new Mongo-like document with _id, the given fields, createdAt, updatedAt and __v. */
    private Map<String, Object> document(Object... fields) {
        String now = BackendStub.now();
        Map<String, Object> doc = obj("_id", db.newId());
        doc.putAll(obj(fields));
        doc.putAll(obj("createdAt", now, "updatedAt", now, "__v", 0));
        return doc;
    }

    private static Map<String, Object> find(List<Map<String, Object>> docs, String id) {
        for (Map<String, Object> doc : docs) if (doc.get("_id").equals(id)) return doc;
        return null;
    }

    private static Map<String, Object> pick(Map<String, Object> doc, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) out.put(key, doc.get(key));
        return out;
    }

    private static List<Map<String, Object>> map(List<Map<String, Object>> docs,
                                                 java.util.function.Function<Map<String, Object>, Map<String, Object>> f) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> doc : docs) out.add(f.apply(doc));
        return out;
    }

    private static String text(Map<String, Object> fields, String key) {
        Object value = fields.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static final DateTimeFormatter DATE_IN = new DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd['T'HH:mm[:ss][.SSS]][XXX][XX]")
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .parseDefaulting(ChronoField.OFFSET_SECONDS, 0).toFormatter();

    /** Dates are stored as Mongo answers them, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC; unreadable text is kept. */
    private static String date(String text) {
        try {
            return BackendStub.iso(OffsetDateTime.parse(text.trim(), DATE_IN).toInstant());
        } catch (RuntimeException e) {
            return text;
        }
    }

    private static String digest(String algorithm, String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
