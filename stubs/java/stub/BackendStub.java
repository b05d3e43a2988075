// Stands in for the Kun Khmer app's server in runs and tests. It is not part of the app.
//
// One loopback port serves both the REST API under /v1/ (see RestHandler) and socket.io on the
// namespace /namespace-kun-khmer, using netty-socketio's server. Everything is kept in memory:
// two users and four channels are seeded; news, lives, events, fighters, matches, highlights,
// products and results start empty and hold only what is created.
package stub;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.HttpHeaders;

import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendStub {
    public static final String NAMESPACE = "/namespace-kun-khmer";
    public static final String EVENT_CHANNEL_INFO = "client-update-channel-info";
    public static final String EVENT_RESULT = "client-defind-result-and-new-channel";

    static final ObjectMapper JSON = new ObjectMapper();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** A stored account; userId is the app's user_id, id the database _id. */
    record Account(String id, String userId, String userName, String password, String firstName,
                   String lastName, String gender, String registerBy, String emailOrPhone,
                   String country, String role, String createdAt) {}

    /** An uploaded file, served under /v1/{new,fighter,product,live}/image/<filename>. */
    record StoredFile(String id, String filename, String originalName, String fieldName,
                      String mimetype, byte[] bytes) {}

    // ---- in-memory state (guarded by this) ----
    final Map<String, Account> accountsByName = new LinkedHashMap<>();
    final Map<String, Account> sessions = new ConcurrentHashMap<>();        // token -> account
    final Map<String, Integer> sessionChannel = new ConcurrentHashMap<>();  // token -> last channel
    private final int[] fightNo = new int[5];                                // index 1..4
    private final Boolean[] bettingStatus = new Boolean[5];
    final List<String> results = new ArrayList<>();                          // newest first
    final Map<String, StoredFile> files = new ConcurrentHashMap<>();        // filename -> file
    // items, newest first, each a Mongo-like document
    final List<Map<String, Object>> news = new ArrayList<>(), highlights = new ArrayList<>(),
            lives = new ArrayList<>(), events = new ArrayList<>(), matches = new ArrayList<>(),
            fighters = new ArrayList<>(), products = new ArrayList<>();

    private final AtomicLong idCounter = new AtomicLong();
    private final SecureRandom random = new SecureRandom();
    private SocketIOServer server;
    private SocketIONamespace namespace;
    private int port;

    private BackendStub() {
        seedAccount("kk001", "admin01", "admin123", "Admin", "Kun Khmer", "male", "phone",
                "012345678", "admin", "2023-08-01T09:00:00.000Z");
        seedAccount("u1001", "user01", "user123", "Sok", "Dara", "male", "email",
                "user01@example.com", "user", "2023-08-15T10:30:00.000Z");
        setChannel(1, 12, true);
        setChannel(2, 7, false);
        setChannel(3, 3, null);
        setChannel(4, 1, true);
    }

    private void seedAccount(String userId, String name, String password, String first, String last,
                             String gender, String registerBy, String contact, String role, String createdAt) {
        accountsByName.put(name, new Account(newId(), userId, name, password, first, last, gender,
                registerBy, contact, "Cambodia", role, createdAt));
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static BackendStub start(int port) {
        BackendStub stub = new BackendStub();
        stub.startServer(port);
        return stub;
    }

    public int port() { return port; }

    public String url() { return "http://127.0.0.1:" + port; }

    public void stop() { server.stop(); }

    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.url());
        Thread.currentThread().join();
    }

    // ---- socket.io pushes, for tests ----

    /** Stores a channel's state and pushes it to the sockets watching that channel. */
    public void updateChannel(int channel, int fightNo, Boolean bettingStatus) {
        setChannel(channel, fightNo, bettingStatus);
        namespace.getRoomOperations(room(channel)).sendEvent(EVENT_CHANNEL_INFO, channelJson(channel));
    }

    /** Stores a result (newest first) and pushes all results with each socket's channel. */
    public void declareResult(String name) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (this) {
            results.add(0, name);
            for (String r : results) list.add(obj("name", r));
        }
        for (int ch = 1; ch <= 4; ch++) {
            String payload = toJson(obj("objCoResult", list, "channel", channelData(ch)));
            namespace.getRoomOperations(room(ch)).sendEvent(EVENT_RESULT, payload);
        }
    }

    // ---- channels ----

    synchronized void setChannel(int channel, int fight, Boolean status) {
        fightNo[checkChannel(channel)] = fight;
        bettingStatus[channel] = status;
    }

    /** ChannelData: {"channel": Int, "fightNo": Int, "bettingStatus": Boolean or null}. */
    synchronized Map<String, Object> channelData(int channel) {
        return obj("channel", channel, "fightNo", fightNo[channel], "bettingStatus", bettingStatus[channel]);
    }

    String channelJson(int channel) { return toJson(channelData(channel)); }

    private static int checkChannel(int channel) {
        if (channel < 1 || channel > 4) throw new IllegalArgumentException("channel must be 1..4: " + channel);
        return channel;
    }

    /** Channel text as the app sends it ("1".."4"); anything else is channel 1. */
    static int parseChannel(String text) {
        try {
            int ch = Integer.parseInt(text == null ? "" : text.trim());
            return ch >= 1 && ch <= 4 ? ch : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String room(int channel) { return "channel-" + channel; }

    /**
     * Called for each authorised REST request: its channel-type header tells the user's channel.
     * That user's open sockets watching another channel move to this one and get its state.
     */
    void noteChannel(String token, int channel) {
        sessionChannel.put(token, channel);
        for (SocketIOClient client : namespace.getAllClients()) {
            if (token.equals(client.get("token")) && !Integer.valueOf(channel).equals(client.get("channel"))) {
                watch(client, channel);
            }
        }
    }

    private void watch(SocketIOClient client, int channel) {
        for (int ch = 1; ch <= 4; ch++) client.leaveRoom(room(ch));
        client.set("channel", channel);
        client.joinRoom(room(channel));
        client.sendEvent(EVENT_CHANNEL_INFO, channelJson(channel));
    }

    // ---- sessions ----

    synchronized String login(Account account) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        sessions.put(token.toString(), account);
        return token.toString();
    }

    // ---- helpers shared with RestHandler ----

    String newId() {   // 24 hex digits like a Mongo ObjectId
        return String.format("%08x%016x", Instant.now().getEpochSecond(), idCounter.incrementAndGet());
    }

    static String now() { return ISO.format(Instant.now()); }

    static String iso(Instant instant) { return ISO.format(instant); }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static String toJson(Object value) {
        try {
            return JSON.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- server ----

    private void startServer(int requestedPort) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(requestedPort);
        config.setMaxHttpContentLength(32 * 1024 * 1024);   // image uploads
        config.setHttpCompression(false);
        CompletableFuture<Integer> bound = new CompletableFuture<>();
        server = new SocketIOServer(config) {
            @Override
            protected void applyConnectionOptions(ServerBootstrap bootstrap) {
                super.applyConnectionOptions(bootstrap);
                bootstrap.handler(new ChannelInboundHandlerAdapter() {   // learns the bound port
                    @Override
                    public void channelActive(ChannelHandlerContext ctx) throws Exception {
                        bound.complete(((InetSocketAddress) ctx.channel().localAddress()).getPort());
                        super.channelActive(ctx);
                    }
                });
            }
        };
        RestHandler rest = new RestHandler(this);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(AUTHORIZE_HANDLER, "restStub", rest);
            }
        });
        namespace = server.addNamespace(NAMESPACE);
        namespace.addConnectListener(this::onSocketConnect);
        server.start();
        try {
            port = bound.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            server.stop();
            throw new IllegalStateException("stub server did not bind", e);
        }
    }

    /**
     * The app sends its token as the "authorization" header of the handshake. The channel is
     * taken from a "channel-type" header or a "channel"/"channel-type" query parameter when the
     * handshake has one, else from the user's last REST request, else 1.
     */
    private void onSocketConnect(SocketIOClient client) {
        HttpHeaders headers = client.getHandshakeData().getHttpHeaders();
        String token = headers.get("authorization");
        if (token == null || !sessions.containsKey(token)) {
            client.disconnect();
            return;
        }
        client.set("token", token);
        String asked = headers.get("channel-type");
        if (asked == null) asked = client.getHandshakeData().getSingleUrlParam("channel");
        if (asked == null) asked = client.getHandshakeData().getSingleUrlParam("channel-type");
        int channel = asked != null ? parseChannel(asked) : sessionChannel.getOrDefault(token, 1);
        if (asked != null) sessionChannel.put(token, channel);
        watch(client, channel);
    }
}
