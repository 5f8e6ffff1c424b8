/*
 * Stands in for the server's realtime hub (ASP.NET Core SignalR's JSON protocol over a WebSocket,
 * served by okhttp's MockWebServer on a loopback port of its own). The app's SignalR client
 * negotiates at <server>/signalr, is sent on here with its token, and the hub pushes each message
 * stored in a conversation to the members' open connections as an "addMessage" invocation.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

final class Hub {
    /** Ends each message of the protocol. */
    private static final String END = "\u001e";

    private final MockWebServer server = new MockWebServer();
    /** Open connections that finished the handshake, with their user's id. */
    private final Map<WebSocket, Long> connections = new ConcurrentHashMap<>();

    /** users gives the id of the user a token belongs to, or null. */
    Hub(Function<String, Long> users) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/signalr/negotiate")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"connectionId\":\"" + UUID.randomUUID() + "\",\"availableTransports\":"
                                    + "[{\"transport\":\"WebSockets\",\"transferFormats\":[\"Text\"]}]}");
                }
                Long user = users.apply(token(request.getHeader("Authorization")));
                if (user == null) return new MockResponse().setResponseCode(401);
                return new MockResponse().withWebSocketUpgrade(new Connection(user));
            }
        });
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** The token of an Authorization header, with or without "Bearer ". */
    static String token(String header) {
        return header == null ? null : header.replaceFirst("^Bearer ", "").trim();
    }

    String url() { return server.url("/signalr").toString(); }

    /** Calls target with the argument on every connection of the users. */
    void invoke(Collection<Long> users, String target, JsonElement argument) {
        String message = "{\"type\":1,\"target\":\"" + target + "\",\"arguments\":[" + argument + "]}" + END;
        for (Map.Entry<WebSocket, Long> c : connections.entrySet()) {
            if (users.contains(c.getValue())) c.getKey().send(message);
        }
    }

    void stop() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // The port is freed with the process anyway.
        }
    }

    /** One client: the handshake first, then pings answered and a close honoured. */
    private final class Connection extends WebSocketListener {
        private final long user;

        Connection(long user) { this.user = user; }

        /**
         * This stub never sends keep-alive pings of its own, unlike an ASP.NET Core SignalR
         * server, which pings each connection every 15 seconds by default.
         */
        @Override
        public void onMessage(WebSocket socket, String text) {
            for (String message : text.split(END)) {
                if (message.trim().isEmpty()) continue;
                if (!connections.containsKey(socket)) {
                    // {"protocol":"json","version":1}: only the JSON protocol is spoken here.
                    boolean json = message.contains("\"json\"");
                    socket.send(json ? "{}" + END : "{\"error\":\"Only the json protocol is served\"}" + END);
                    if (json) connections.put(socket, user); else socket.close(1000, null);
                    continue;
                }
                int type = JsonParser.parseString(message).getAsJsonObject().get("type").getAsInt();
                // Client invocations (type 1) are ignored here, so no completion (type 3) is sent
                // even when one carries an invocationId, unlike an ASP.NET Core SignalR hub, which
                // runs the method and answers with a completion.
                if (type == 6) socket.send("{\"type\":6}" + END);
                if (type == 7) socket.close(1000, null);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            connections.remove(socket);
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            connections.remove(socket);
        }
    }
}
