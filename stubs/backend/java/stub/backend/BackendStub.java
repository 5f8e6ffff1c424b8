/*
 * Stands in for the app's server (and for its config host am.app.example): a small HTTP server on a
 * free loopback port that answers the app's REST calls under /api/IP/v<ver>/ and /api/UA/v<ver>/ and
 * the /api/MobileApp/... config calls from the in-memory Store, and serves the payment page (a
 * billing stand-in), uploaded files, images and icons. Tests start it with BackendStub.start() and
 * drive or read it through the few hooks below.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import stub.backend.Store.Appointment;
import stub.backend.Store.Basket;
import stub.backend.Store.Chat;
import stub.backend.Store.Message;
import stub.backend.Store.Order;
import stub.backend.Store.Record;
import stub.backend.Store.Refused;
import stub.backend.Store.Review;
import stub.backend.Store.User;

import static stub.backend.Store.A;
import static stub.backend.Store.B;
import static stub.backend.Store.D;
import static stub.backend.Store.I;
import static stub.backend.Store.L;
import static stub.backend.Store.S;
import static stub.backend.Store.blank;
import static stub.backend.Store.ids;
import static stub.backend.Store.optL;
import static stub.backend.Store.page;

public final class BackendStub {
    private static final Pattern API = Pattern.compile("/api/(?:IP|UA)/v[^/]*/(.+)");
    private static final String[] BUTTON_LISTS = {"MenuButtons", "PlusButtons", "CompaniesButtons", "NavigationButtons", "CategoriesButtons"};
    // The icons are drawn with java.awt, in the tests' JVM too: no display is needed.
    static { System.setProperty("java.awt.headless", "true"); }

    private final HttpServer server;
    private final Hub hub;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Store s;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();
    private final List<String> bundleIds = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private boolean paymentAllowed;

    private interface Route { Object run(Call c); }

    /** An answer with this HTTP status instead of the JSON envelope's refusal. */
    private static final class HttpStatus extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpStatus(int status, String message) { super(message); this.status = status; }
    }

    /** One request: its query, body and caller. */
    private final class Call {
        final HttpExchange ex;
        final byte[] body;
        final Map<String, List<String>> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Call(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (!query.containsKey(k)) query.put(k, new ArrayList<String>());
                query.get(k).add(v);
            }
        }

        String str(String k) { List<String> v = query.get(k); return v == null || blank(v.get(0)) ? null : v.get(0).trim(); }
        Long lng(String k) {
            String v = str(k);
            try { return v == null ? null : Long.valueOf(v); } catch (NumberFormatException e) { throw new Refused("Wrong " + k); }
        }
        long need(String k) { Long v = lng(k); if (v == null) throw new Refused("Missing " + k); return v; }
        int num(String k, int def) { Long v = lng(k); return v == null ? def : (int) Math.min(Integer.MAX_VALUE, v); }
        boolean flag(String k, boolean def) { String v = str(k); return v == null ? def : Boolean.parseBoolean(v); }
        double dbl(String k) {
            try { return Double.parseDouble(str(k)); } catch (RuntimeException e) { throw new Refused("Wrong " + k); }
        }
        List<Long> longs(String k) {
            List<Long> r = new ArrayList<>();
            try {
                if (query.containsKey(k)) for (String v : query.get(k)) for (String part : v.split(",")) if (!blank(part)) r.add(Long.valueOf(part.trim()));
            } catch (NumberFormatException e) {
                throw new Refused("Wrong " + k);
            }
            return r;
        }
        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            JsonElement e;
            try { e = JsonParser.parseString(text); } catch (JsonParseException x) { throw new Refused("Malformed JSON"); }
            if (!e.isJsonObject()) throw new Refused("A JSON object is expected");
            return e.getAsJsonObject();
        }
        User userOrNull() {
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (token == null) return null;
            Long id = s.tokens.get(token.replaceFirst("^Bearer ", "").trim());
            return id == null ? null : s.users.get(id);
        }
        User user() {
            User u = userOrNull();
            if (u == null) throw new HttpStatus(401, "Sign in first");
            return u;
        }
    }

    private BackendStub() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        baseUrl = "http://" + host + ":" + server.getAddress().getPort();
        s = new Store(baseUrl);
        registerRoutes();
        hub = new Hub(token -> { synchronized (s) { return s.tokens.get(token); } });
        s.posted = m -> {
            // The hub writes dates in ISO 8601 with the zone, as the SignalR client's Gson reads them.
            JsonObject view = s.messageView(m);
            view.addProperty("DateDispatch", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(m.date));
            hub.invoke(s.chats.get(m.chatId).members, "addMessage", s.o("Success", true, "Data", view));
        };
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a fresh stand-in, with the seed data, on a free loopback port. */
    public static BackendStub start() {
        try {
            return new BackendStub();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** For a manual run: starts the stand-in and keeps it up until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start();
        System.out.println("Backend stand-in at " + stub.baseUrl());
        Thread.currentThread().join();
    }

    /** E.g. http://127.0.0.1:PORT, without a trailing slash. */
    public String baseUrl() { return baseUrl; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        hub.stop();
    }

    // ---- test hooks

    /** Sets (or, with null, removes) an Init AppConfig pair, e.g. mobileAppConfig_needAuthorize. */
    public void setAppConfig(String key, String value) { synchronized (s) { if (value == null) s.appConfig.remove(key); else s.appConfig.put(key, value); } }

    /** Gives the Init button with this id another title and action, e.g. a tab that shows the categories. */
    public void setButton(long id, String title, String action) {
        synchronized (s) {
            for (String list : BUTTON_LISTS) for (JsonElement b : A(s.init, list)) if (L(b, "Id") == id) {
                b.getAsJsonObject().addProperty("Title", title);
                b.getAsJsonObject().addProperty("Action", action);
            }
        }
    }

    /** Sets (or, with null, removes) an Init StringConfig pair. */
    public void setStringConfig(String key, String value) { synchronized (s) { if (value == null) s.stringConfig.remove(key); else s.stringConfig.put(key, value); } }

    public void setMinVersion(int versionCode) { synchronized (s) { s.minVersion = versionCode; } }

    public void setCurrentVersion(int versionCode) { synchronized (s) { s.currentVersion = versionCode; } }

    /** The last SMS code made for the phone (any format; only its digits count), or null. */
    public String lastCode(String phone) { synchronized (s) { return lastCodes.get(digits(phone)); } }

    /** Answers to the method (e.g. "Basket/Get") are worked out at once but sent only once the gate opens, as over a slow network. */
    public void holdAnswers(String method, CountDownLatch gate) { holds.put(method.toLowerCase(), gate); }

    /** Lets the next payment on the payment page succeed; without it payments fail. */
    public void allowNextPayment() { synchronized (s) { paymentAllowed = true; } }

    /** Posts a message from the conversation's (first) company, as its staff would answer. */
    public void postCompanyMessage(long conversationId, String text) {
        synchronized (s) {
            Chat c = s.chats.get(conversationId);
            if (c == null) throw new IllegalArgumentException("No conversation " + conversationId);
            JsonObject company = s.companyOr(c.companyIds.get(0));
            s.post(c, 0, S(company, "Name"), S(company, "Logotype"), 1, text, null, null);
        }
    }

    /** The bundle ids the config host was asked for a server URL, oldest first. */
    public List<String> bundleIds() { synchronized (s) { return new ArrayList<>(bundleIds); } }

    /** The user as User/Info shows it, plus Phone, Subscriptions and MutedCompanies (company ids); null if unknown. */
    public JsonObject user(String phone) {
        synchronized (s) {
            User u = find(phone);
            if (u == null) return null;
            JsonObject r = s.userView(u);
            r.addProperty("Phone", u.phone);
            r.add("Subscriptions", s.json(u.subscriptions));
            if (u.device != null) r.add("Device", u.device); // as User/UpdateDeviceInfo sent it
            r.add("MutedCompanies", s.json(u.mutedCompanies));
            return r.deepCopy();
        }
    }

    public JsonArray baskets(String phone) { synchronized (s) { User u = find(phone); return u == null ? new JsonArray() : s.basketViews(u, s.basketsOf(u)).deepCopy(); } }

    public JsonArray orders(String phone) {
        synchronized (s) {
            JsonArray r = new JsonArray();
            User u = find(phone);
            for (Order o : s.orders.values()) if (u != null && o.userId == u.id) r.add(s.orderView(o, u));
            return r.deepCopy();
        }
    }

    /** The user's conversations as Conversation/Get lists them. */
    public JsonArray conversations(String phone) {
        synchronized (s) {
            JsonArray r = new JsonArray();
            User u = find(phone);
            if (u != null) for (Chat c : chatsOf(u)) r.add(s.chatView(c, u));
            return r.deepCopy();
        }
    }

    public JsonArray messages(long conversationId) {
        synchronized (s) {
            JsonArray r = new JsonArray();
            Chat c = s.chats.get(conversationId);
            if (c != null) for (Message m : s.messagesOf(c)) r.add(s.messageView(m));
            return r.deepCopy();
        }
    }

    public JsonArray reviews(long companyId) {
        synchronized (s) {
            JsonArray r = new JsonArray();
            for (Review x : s.reviews.values()) if (x.companyId == s.root(companyId)) r.add(s.reviewView(x));
            return r.deepCopy();
        }
    }

    /** The user's appointments, cancelled ones included (CancelAllowed false). */
    public JsonArray appointments(String phone) {
        synchronized (s) {
            JsonArray r = new JsonArray();
            User u = find(phone);
            for (Appointment a : s.appointments.values()) if (u != null && a.userId == u.id) r.add(s.appointmentView(a, u));
            return r.deepCopy();
        }
    }

    public JsonArray requests(String phone) {
        synchronized (s) {
            JsonArray r = new JsonArray();
            User u = find(phone);
            for (Record x : s.requests.values()) if (u != null && x.userId == u.id) r.add(s.requestView(s.requestTypes.get(x.typeId), x, null, u));
            return r.deepCopy();
        }
    }

    /** The user's custom records (dynamic entities) as DynamicEntity/GetByUser shows them. */
    public JsonArray entities(String phone) {
        synchronized (s) {
            JsonArray r = new JsonArray();
            User u = find(phone);
            for (Record x : s.entities.values()) if (u != null && x.userId == u.id) r.add(s.entityView(s.entityTypes.get(x.typeId), x));
            return r.deepCopy();
        }
    }

    public JsonArray history(String phone) {
        synchronized (s) {
            JsonArray r = new JsonArray();
            User u = find(phone);
            for (Store.Event e : s.events) if (u != null && e.userId == u.id) r.add(s.eventView(e));
            return r.deepCopy();
        }
    }

    /** Units of the product left in stock. */
    public int stock(long productId) { synchronized (s) { return I(s.productOr(productId), "Available", 0); } }

    private User find(String phone) {
        for (User u : s.users.values()) if (u.phone.equals(digits(phone))) return u;
        return null;
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        try {
            byte[] body = Store.readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            // An app whose Url is the base plus a path (seed "apps") is served the same data under that path.
            synchronized (s) { for (JsonObject app : s.apps.values()) if (path.startsWith(S(app, "Url").substring(baseUrl.length()) + "/")) path = path.substring(S(app, "Url").length() - baseUrl.length()); }
            Call c = new Call(ex, body);
            Matcher api = API.matcher(path);
            if (api.matches()) {
                String method = api.group(1).replaceAll("/+$", "").toLowerCase();
                Route route = routes.get(method);
                if (route == null) throw new HttpStatus(404, "No such method: " + api.group(1));
                Object data;
                synchronized (s) { data = route.run(c); }
                if (holds.containsKey(method)) holds.get(method).await();
                JsonObject envelope = s.o("Success", true);
                if (data != null) envelope.add("Data", s.json(data));
                sendJson(ex, 200, envelope);
            } else {
                status = other(c, path);
            }
        } catch (Refused e) {
            sendJson(ex, 200, s.o("Success", false, "ErrorMessage", e.getMessage(), "ErrorCode", 400));
        } catch (HttpStatus e) {
            status = e.status;
            sendJson(ex, e.status, s.o("Success", false, "ErrorMessage", e.getMessage(), "ErrorCode", e.status));
        } catch (InterruptedException e) {
            status = 503;
        } catch (RuntimeException e) {
            status = 500;
            e.printStackTrace();
            sendJson(ex, 500, s.o("Success", false, "ErrorMessage", String.valueOf(e), "ErrorCode", 500));
        } finally {
            if (Boolean.getBoolean("stub.backend.log")) System.out.println("backend-stub: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    /** Everything outside the REST API: the config host's calls, the payment page, files, pictures. */
    private int other(Call c, String path) throws IOException {
        HttpExchange ex = c.ex;
        if (path.equals("/api/MobileApp/GetServerUrl4Android")) {
            String bundle = c.str("bundleId"), url = bundle == null ? baseUrl : null;
            synchronized (s) { bundleIds.add(bundle); }
            synchronized (s) { for (JsonObject app : s.apps.values()) if (S(app, "BundleIdAndroid").equals(bundle)) url = S(app, "Url"); }
            sendJson(ex, url != null ? 200 : 404, s.o("url", url));
            return url != null ? 200 : 404;
        }
        if (path.equals("/api/MobileApp/GetDefaultApp") || path.equals("/api/MobileApp/GetAppByCode")) {
            JsonArray apps = new JsonArray();
            JsonObject found = null;
            synchronized (s) {
                for (JsonObject app : s.apps.values()) {
                    // No Id: the app stores these apps under ids of its own (DemoEntity's id is not assignable).
                    JsonObject view = s.o("Name", S(app, "Name"), "Icon", S(app, "Icon"), "Url", S(app, "Url"), "BundleIdAndroid", S(app, "BundleIdAndroid"));
                    if (B(app, "Default")) apps.add(view);
                    if (S(app, "Code").equalsIgnoreCase(String.valueOf(c.str("code")))) found = view;
                }
            }
            if (path.endsWith("GetDefaultApp")) sendJson(ex, 200, s.o("Success", true, "Data", apps));
            else if (found == null) sendJson(ex, 200, s.o("Success", false, "ErrorMessage", "Unknown app code", "ErrorCode", 404));
            else sendJson(ex, 200, s.o("Success", true, "Data", found));
            return 200;
        }
        if (path.equals("/signalr/negotiate")) {
            // The realtime hub listens on a port of its own: the client is sent on there with its token.
            String token = Hub.token(ex.getRequestHeaders().getFirst("Authorization"));
            if (c.userOrNull() == null) throw new HttpStatus(401, "Sign in first");
            sendJson(ex, 200, s.o("url", hub.url(), "accessToken", token));
            return 200;
        }
        Matcher payment = Pattern.compile("/Payment/Pay/(\\d{1,18})").matcher(path);
        if (payment.matches()) {
            String target = baseUrl + "/Order/Fail";
            synchronized (s) {
                Basket b = s.baskets.get(Long.valueOf(payment.group(1)));
                String token = c.str("token");
                if (b != null && paymentAllowed && (token == null || Long.valueOf(b.userId).equals(s.tokens.get(token)))) {
                    paymentAllowed = false;
                    try {
                        target = baseUrl + "/Order/Success?orderId=" + s.pay(b).id;
                    } catch (Refused e) {
                        target = baseUrl + "/Order/Fail?reason=" + java.net.URLEncoder.encode(e.getMessage(), "UTF-8");
                    }
                }
            }
            ex.getResponseHeaders().set("Location", target);
            send(ex, 302, "text/plain", new byte[0]);
            return 302;
        }
        if (path.equals("/Order/Success") || path.equals("/Order/Fail") || path.equals("/agreement")) {
            String text = path.equals("/agreement") ? "<h1>User agreement</h1><p>This stand-in keeps your data in memory only.</p>"
                    : path.endsWith("Success") ? "<h1>Payment accepted</h1>" : "<h1>Payment failed</h1>";
            send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return 200;
        }
        Matcher file = Pattern.compile("/files/(\\d+)/.*").matcher(path);
        if (file.matches()) {
            Store.Attachment a;
            synchronized (s) { a = s.attachments.get(Long.valueOf(file.group(1))); }
            if (a == null) throw new HttpStatus(404, "No such file");
            send(ex, 200, a.contentType, a.bytes);
            return 200;
        }
        if ((path.startsWith("/icons/") || path.startsWith("/images/") || path.startsWith("/resources/")) && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path, path.startsWith("/icons/") ? 72 : 128, path.startsWith("/icons/")));
            return 200;
        }
        throw new HttpStatus(404, "Not found: " + path);
    }

    private void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", s.gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The app's ErrorResponseInterceptor throws on 4xx/5xx without reading the body; a closed connection keeps that body out of the next call.
        if (status >= 400) ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String digits(String phone) { return phone == null ? "" : phone.replaceAll("\\D", ""); }

    /**
     * A plain PNG picture whose colour follows its path. An icon is one disc with its name's last
     * telling word (ic_arrow_back: "back") cut out, so that the word stays when the app tints it.
     */
    static byte[] png(String path, int size, boolean disc) throws IOException {
        int[] palette = {0xE92B6A, 0x3F51B5, 0x009688, 0xFF9800, 0x8BC34A, 0x9C27B0, 0x03A9F4, 0x795548};
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(palette[(path.hashCode() & 0x7fffffff) % palette.length]));
        if (!disc) g.fillRect(0, 0, size, size);
        else {
            g.fillOval(0, 0, size, size);
            String word = "";
            for (String w : path.replaceAll(".*/|@\\dx|\\.png$", "").split("_")) if (!w.matches("ic|tab|button|item|outline|border|circle|on|to|app|up")) word = w;
            Font font = new Font(Font.SANS_SERIF, Font.BOLD, size * 2 / 5);
            // A long word is narrowed to fit the disc, and made smaller only past 0.6 of its width.
            double fit = Math.min(1, size * 0.9 / font.createGlyphVector(g.getFontRenderContext(), word).getVisualBounds().getWidth());
            GlyphVector v = font.deriveFont(AffineTransform.getScaleInstance(fit, Math.min(1, fit / 0.6))).createGlyphVector(g.getFontRenderContext(), word);
            Rectangle2D b = v.getVisualBounds();
            g.setComposite(AlphaComposite.DstOut);
            g.drawGlyphVector(v, (float) ((size - b.getWidth()) / 2 - b.getX()), (float) ((size - b.getHeight()) / 2 - b.getY()));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Reads a multipart form's "file" part (or the whole body when it is no form) into an attachment. */
    private Store.Attachment upload(Call c) {
        String type = c.ex.getRequestHeaders().getFirst("Content-Type"), name = "file", contentType = "application/octet-stream";
        byte[] data = c.body;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (boundary.find()) {
            byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            data = null;
            for (int at = indexOf(c.body, delimiter, 0); at >= 0 && data == null; ) {
                int start = at + delimiter.length + 2, headersEnd = indexOf(c.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = headersEnd < 0 ? -1 : indexOf(c.body, delimiter, headersEnd + 4);
                if (next < 0) break;
                String headers = new String(c.body, start, headersEnd - start, StandardCharsets.UTF_8);
                Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers), partType = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                if (headers.contains("name=\"file\"") || filename.find()) {
                    data = java.util.Arrays.copyOfRange(c.body, headersEnd + 4, next - 2);
                    if (filename.find(0)) name = filename.group(1);
                    if (partType.find()) contentType = partType.group(1);
                }
                at = next;
            }
            if (data == null) throw new Refused("No file in the form");
        } else if (type != null) {
            contentType = type;
        }
        if (data.length == 0) throw new Refused("The file is empty");
        Store.Attachment a = new Store.Attachment();
        a.id = s.id(); a.bytes = data; a.contentType = contentType;
        a.name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String lower = a.name.toLowerCase();
        a.type = contentType.startsWith("image/") || lower.matches(".*\\.(jpe?g|png|gif|webp|bmp)") ? 0
                : contentType.startsWith("video/") || lower.matches(".*\\.(mp4|mov|3gp|webm)") ? 1 : 2;
        s.attachments.put(a.id, a);
        return a;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- the REST API

    private void on(String name, Route route) { routes.put(name.toLowerCase(), route); }

    private JsonArray pairs(Map<String, String> map) {
        JsonArray r = new JsonArray();
        for (Map.Entry<String, String> e : map.entrySet()) r.add(s.o("Key", e.getKey(), "Value", e.getValue() == null ? null : e.getValue().replace("{base}", baseUrl)));
        return r;
    }

    private List<Chat> chatsOf(User u) {
        List<Chat> r = new ArrayList<>();
        for (Chat c : s.chats.values()) if (c.members.contains(u.id) && !c.deletedFor.contains(u.id)) r.add(c);
        Collections.sort(r, new Comparator<Chat>() {
            @Override public int compare(Chat a, Chat b) { return Long.compare(lastActivity(b), lastActivity(a)); }
        });
        return r;
    }

    private long lastActivity(Chat c) {
        List<Message> list = s.messagesOf(c);
        return list.isEmpty() ? c.id : list.get(list.size() - 1).date.getTime();
    }

    private static String text(JsonObject o, String k) { String v = S(o, k); return blank(v) ? null : v.trim(); }

    private static boolean contains(String text, String query) { return text != null && text.toLowerCase().contains(query.toLowerCase()); }

    private Appointment appointmentOf(User u, long id) {
        Appointment a = s.appointments.get(id);
        if (a == null || a.userId != u.id) throw new Refused("Appointment not found");
        return a;
    }

    private Record recordOf(Map<Long, Record> records, User u, long id) {
        Record r = records.get(id);
        if (r == null || r.userId != u.id) throw new Refused("Not found");
        return r;
    }

    private void registerRoutes() {
        // application and sign-in
        on("Application/Init", c -> {
            JsonObject r = s.o("Company", s.company(L(s.init, "CompanyId"), c.userOrNull(), true));
            for (String list : BUTTON_LISTS) r.add(list, A(s.init, list));
            r.add("AppConfig", pairs(s.appConfig));
            r.add("StringConfig", pairs(s.stringConfig));
            r.add("Version", s.o("AppMinAndroid", s.minVersion, "AppCurrentAndroid", s.currentVersion));
            return r;
        });
        on("Application/Refresh", c -> null);
        on("AccessControl/Identification", c -> {
            String phone = digits(c.str("phoneNumber"));
            if (phone.length() < 10 || phone.length() > 15) throw new Refused("Enter a valid phone number");
            String code = String.format(Locale.US, "%04d", random.nextInt(10000));
            s.codes.put(phone, code);
            lastCodes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        on("AccessControl/Authentication", c -> {
            String phone = digits(c.str("phoneNumber")), code = s.codes.get(phone);
            if (code == null) throw new Refused("Ask for a code first");
            if (!code.equals(c.str("verifiedCode"))) throw new Refused("Wrong code");
            s.codes.remove(phone);
            User u = s.userByPhone(phone);
            String token = UUID.randomUUID().toString().replace("-", "");
            s.tokens.put(token, u.id);
            return s.o("Token", token, "Id", u.id);
        });
        on("AccessControl/Logout", c -> {
            String token = c.ex.getRequestHeaders().getFirst("Authorization");
            if (token != null) s.tokens.remove(token.replaceFirst("^Bearer ", "").trim());
            return null;
        });
        on("AccessControl/GetUserAgreementLink", c -> baseUrl + "/agreement");

        // user
        on("User/Info", c -> s.userView(c.user()));
        on("User/Update", c -> {
            User u = c.user();
            JsonObject b = c.json();
            String email = text(b, "Email");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refused("Enter a valid e-mail");
            Date birthday = Store.parseDate(S(b, "Birthday"));
            if (birthday == null && !blank(S(b, "Birthday"))) throw new Refused("Wrong birthday");
            Long location = optL(b.get("Location"), "Id");
            if (location != null && !s.localities.containsKey(location)) throw new Refused("Locality not found");
            Map<Long, JsonObject> fields = new LinkedHashMap<>();
            for (JsonElement f : A(b, "Fields")) {
                JsonObject field = s.profileFields.get(L(f, "Id"));
                if (field == null) throw new Refused("Unknown profile field " + L(f, "Id"));
                JsonObject filled = field.deepCopy();
                s.fillField(filled, f.getAsJsonObject());
                fields.put(L(f, "Id"), s.o("Value", filled.get("Value"), "ListedAttachment", filled.get("ListedAttachment")));
            }
            u.fields.putAll(fields);
            if (b.has("Email")) u.email = email;
            if (b.has("Birthday")) u.birthday = birthday;
            if (b.has("Location")) u.locationId = location;
            if (b.has("Appeal")) u.appeal = text(b, "Appeal");
            if (b.has("Name")) u.name = text(b, "Name");
            if (b.has("Surname")) u.surname = text(b, "Surname");
            if (b.has("Logotype")) u.logotype = text(b, "Logotype");
            if (b.has("Gender")) u.gender = B(b, "Gender");
            if (b.has("NotificationEnabled")) u.notificationEnabled = B(b, "NotificationEnabled");
            u.pushDays = I(b, "PushDays", u.pushDays);
            u.pushTime = I(b, "PushTime", u.pushTime);
            u.pushTimeDuration = I(b, "PushTimeDuration", u.pushTimeDuration);
            return s.userView(u);
        });
        on("User/UpdateDeviceInfo", c -> {
            // Signed-out devices report too (the app sends it on every sign-in change); only a user's is kept.
            if (c.userOrNull() != null) c.userOrNull().device = s.o("platformOS", c.str("platformOS"), "platformVersion", c.str("platformVersion"), "tokenPush", c.str("tokenPush"),
                    "screenWidth", c.num("screenWidth", 0), "screenHeight", c.num("screenHeight", 0));
            return null;
        });
        on("User/GetHistory", c -> {
            User u = c.userOrNull();
            Long company = c.lng("companyId");
            List<JsonObject> r = new ArrayList<>();
            for (Store.Event e : s.events)
                if (u != null && e.userId == u.id && (company == null || company == 0 || Long.valueOf(s.root(company)).equals(e.companyId))) r.add(s.eventView(e));
            return page(r, c.num("page", 1), c.num("page_size", 20));
        });
        on("User/GetRecall", c -> {
            User u = c.userOrNull();
            Long company = c.lng("companyId");
            List<JsonObject> r = new ArrayList<>();
            for (Review x : s.reviews.values())
                if (u != null && x.userId == u.id && Store.ofType(x, c.num("recallType", 0)) && (company == null || company == 0 || x.companyId == s.root(company))) r.add(0, s.reviewView(x));
            return page(r, c.num("page", 1), c.num("page_size", 20));
        });

        // localities
        on("Locality/Search", c -> {
            String q = c.str("searchString");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject l : s.localities.values()) if (q == null || contains(S(l, "Name"), q) || contains(S(l, "Area"), q)) r.add(l);
            return page(r, c.num("page", 1), c.num("page_size", 1000));
        });
        on("Locality/GetNearest", c -> {
            double lat = c.dbl("latitude"), lon = c.dbl("longitude"), best = Double.MAX_VALUE;
            JsonObject nearest = null;
            for (JsonObject l : s.localities.values()) {
                double dLat = Math.toRadians(D(l, "Latitude") - lat), dLon = Math.toRadians(D(l, "Longitude") - lon);
                double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(D(l, "Latitude"))) * Math.pow(Math.sin(dLon / 2), 2);
                if (a < best) { best = a; nearest = l; }
            }
            return nearest;
        });

        // companies
        on("Company/Get", c -> {
            User u = c.userOrNull();
            String q = c.str("searchString"), key = c.str("statementKey"), order = c.str("orderBy");
            Long location = c.lng("locationId"), category = c.lng("companyCategories");
            String subscribed = c.str("isSubscription");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject co : s.companies.values()) {
                long id = L(co, "Id");
                if (s.parentOf.containsKey(id)) continue;
                if (q != null && !contains(S(co, "Name"), q) && !contains(S(co, "Description"), q)) continue;
                if (location != null && location != 0 && L(co, "LocationId") != location) continue;
                if (category != null && category != 0 && Collections.disjoint(s.categoryAndBelow(category), ids(A(co, "Categories")))) continue;
                if (subscribed != null && Boolean.parseBoolean(subscribed) != (u != null && u.subscriptions.contains(id))) continue;
                if (key != null && !s.appliesTo(s.requestTypeOr(null, key), id)) continue;
                r.add(s.company(id, u, c.flag("needBranch", true)));
            }
            if ("name".equalsIgnoreCase(order)) Collections.sort(r, byKey("Name", false));
            if ("rating".equalsIgnoreCase(order)) Collections.sort(r, byKey("AvgRecallValue", true));
            if ("subscribers".equalsIgnoreCase(order)) Collections.sort(r, byKey("SubscribersCount", true));
            return page(r, c.num("page", 1), c.num("page_size", 20));
        });
        on("Company/Search", c -> {
            User u = c.userOrNull();
            String q = c.str("search");
            Long only = c.lng("companyId");
            List<JsonObject> r = new ArrayList<>();
            if (q == null) return r;
            for (JsonObject co : s.companies.values()) {
                long id = L(co, "Id");
                if (s.parentOf.containsKey(id) || (only != null && only != 0 && s.root(only) != id)) continue;
                JsonArray catalogs = new JsonArray(), products = new JsonArray();
                for (JsonObject x : s.catalogs.values()) if (L(x, "CompanyId") == id && contains(S(x, "Name"), q)) catalogs.add(s.catalog(x));
                for (JsonObject p : s.products.values())
                    if (L(p, "CompanyId") == id && (contains(S(p, "Name"), q) || contains(S(p, "Description"), q))) products.add(s.product(p, u));
                if (contains(S(co, "Name"), q) || catalogs.size() > 0 || products.size() > 0)
                    r.add(s.o("Company", s.company(id, u, false), "Catalogs", catalogs, "Products", products));
            }
            return r;
        });
        on("Company/Info", c -> s.company(c.need("companyId"), c.userOrNull(), true));
        on("Company/AddCheckIn", c -> {
            User u = c.user();
            JsonObject co = s.companyOr(c.need("companyId"));
            s.event(u, L(co, "Id"), "Check-in", S(co, "Name"), "mat/ic_place:mainColor");
            return "You have checked in at " + S(co, "Name");
        });
        on("Company/AddCallback", c -> {
            User u = c.user();
            JsonObject co = s.companyOr(c.need("companyId"));
            Date from = Store.parseDate(c.str("fromDateTime")), to = Store.parseDate(c.str("toDateTime"));
            if ((c.str("fromDateTime") != null && from == null) || (c.str("toDateTime") != null && to == null)) throw new Refused("Wrong time");
            if (from != null && to != null && to.before(from)) throw new Refused("The end of the interval is before its start");
            s.callbacks.add(s.o("UserId", u.id, "CompanyId", L(co, "Id"), "From", from, "To", to, "Question", c.str("question")));
            s.event(u, L(co, "Id"), "Callback requested", c.str("question"), "mat/ic_phone_callback:mainColor");
            return S(co, "Name") + " will call you back";
        });
        on("CategoryCompany/Get", c -> {
            long parent = c.lng("parentId") == null ? 0 : c.lng("parentId");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject x : s.categories.values()) if (L(x, "ParentId") == parent) r.add(s.category(x));
            return r;
        });
        on("CategoryCompany/GetTree", c -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject x : s.categories.values()) if (L(x, "ParentId") == 0) r.add(s.category(x));
            return r;
        });
        on("Subscription/Add", c -> {
            User u = c.user();
            long id = s.root(L(s.companyOr(c.need("companyId")), "Id"));
            u.subscriptions.add(id);
            u.mutedCompanies.remove(id);
            s.event(u, id, "Subscribed", S(s.companyOr(id), "Name"), "mat/ic_favorite:mainColor");
            return null;
        });
        on("Subscription/Delete", c -> {
            User u = c.user();
            long id = s.root(L(s.companyOr(c.need("companyId")), "Id"));
            u.subscriptions.remove(id);
            s.event(u, id, "Unsubscribed", c.str("reasonUnsubscribe"), "mat/ic_favorite_border:mainColor");
            return null;
        });
        on("Subscription/ToggleNotification", c -> {
            User u = c.user();
            long id = s.root(L(s.companyOr(c.need("companyId")), "Id"));
            if (!u.subscriptions.contains(id)) throw new Refused("Subscribe to the company first");
            if (!u.mutedCompanies.remove(id)) u.mutedCompanies.add(id);
            return !u.mutedCompanies.contains(id);
        });
        on("Promo/UseCode", c -> {
            User u = c.user();
            long company = s.root(L(s.companyOr(c.need("companyId")), "Id"));
            String code = c.str("value");
            if (code == null) throw new Refused("Enter a promo code");
            for (JsonElement p : s.promoCodes) {
                if (L(p, "CompanyId") != company || !S(p, "Code").equalsIgnoreCase(code)) continue;
                if (!u.usedPromoCodes.add(S(p, "Code"))) throw new Refused("This promo code has already been used");
                Double balance = u.balances.get(company);
                u.balances.put(company, (balance == null ? 0 : balance) + D(p, "Bonus"));
                u.cardBalance += D(p, "Bonus");
                s.event(u, company, "Promo code " + S(p, "Code"), "+" + D(p, "Bonus") + " bonus points", "mat/ic_redeem:mainColor");
                return null;
            }
            throw new Refused("Unknown promo code");
        });

        // news, actions and polls
        on("Company/News", c -> {
            User u = c.userOrNull();
            String q = c.str("searchString"), action = c.str("isAction");
            Long company = c.lng("companyId"), location = c.lng("locationId");
            List<Long> categories = c.longs("companyCategories");
            List<JsonObject> list = new ArrayList<>(s.news.values()), r = new ArrayList<>();
            Collections.sort(list, byKey("DatePost", true));
            for (JsonObject n : list) {
                JsonObject co = s.companyOr(L(n, "CompanyId"));
                if (q != null && !contains(S(n, "Name"), q) && !contains(S(n, "Text"), q)) continue;
                if (Boolean.parseBoolean(action) && !B(n, "IsAction")) continue; // isAction=false means all, as the app's cache reads it
                if (company != null && company != 0 && s.root(company) != s.root(L(co, "Id"))) continue;
                if (location != null && location != 0 && L(co, "LocationId") != location) continue;
                boolean inCategory = categories.isEmpty();
                for (Long cat : categories) if (!Collections.disjoint(s.categoryAndBelow(cat), ids(A(co, "Categories")))) inCategory = true;
                if (inCategory) r.add(s.newsView(n, u));
            }
            return page(r, c.num("page", 1), c.num("page_size", 25));
        });
        on("Company/TakePartInAction", c -> {
            User u = c.user();
            JsonObject n = s.news.get(c.need("actionId"));
            if (n == null || !B(n, "IsAction")) throw new Refused("Promo action not found");
            if (!s.actionUsers.containsKey(L(n, "Id"))) s.actionUsers.put(L(n, "Id"), new java.util.HashSet<Long>());
            if (s.actionUsers.get(L(n, "Id")).add(u.id)) s.event(u, L(n, "CompanyId"), "Promo action", S(n, "Name"), "mat/ic_local_offer:mainColor");
            return s.o("DynamicButtonAction", S(n, "Action"));
        });
        on("Company/UpdateRatingNews", c -> {
            User u = c.user();
            JsonObject n = s.news.get(c.need("companyNewsId"));
            if (n == null) throw new Refused("News not found");
            if (!s.newsVotes.containsKey(L(n, "Id"))) s.newsVotes.put(L(n, "Id"), new HashMap<Long, Integer>());
            Map<Long, Integer> votes = s.newsVotes.get(L(n, "Id"));
            int vote = c.flag("isIncrease", true) ? 1 : -1;
            if (Integer.valueOf(vote).equals(votes.get(u.id))) votes.remove(u.id); else votes.put(u.id, vote);
            return s.newsView(n, u);
        });
        on("Poll/TakePartInPoll", c -> {
            User u = c.user();
            JsonObject poll = s.polls.get(c.need("pollId"));
            if (poll == null) throw new Refused("Poll not found");
            long option = c.need("optionId");
            if (!ids(A(poll, "Options")).contains(option)) throw new Refused("No such answer in the poll");
            if (!s.pollVotes.containsKey(L(poll, "Id"))) s.pollVotes.put(L(poll, "Id"), new HashMap<Long, Long>());
            Map<Long, Long> votes = s.pollVotes.get(L(poll, "Id"));
            if (votes.containsKey(u.id)) throw new Refused("You have already voted");
            votes.put(u.id, option);
            Long company = null;
            for (JsonObject n : s.news.values()) if (n.has("Poll") && L(n.get("Poll"), "Id") == L(poll, "Id")) company = L(n, "CompanyId");
            s.event(u, company, "Poll", S(poll, "Name"), "mat/ic_poll:mainColor");
            return s.pollView(poll, u);
        });

        // reviews
        on("Recall/GetParameters", c -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : s.reviewParams.values())
                if (I(p, "RecallEntity", 0) == c.num("recallEntity", 0)) r.add(s.o("Id", L(p, "Id"), "Name", S(p, "Name"), "Value", D(p, "Value")));
            return r;
        });
        on("Recall/Add", c -> {
            User u = c.user();
            JsonObject b = c.json();
            Long companyId = optL(b.get("Company"), "Id"), orderId = optL(b.get("Order"), "Id"), appointmentId = optL(b.get("Appointment"), "Id"), productId = optL(b.get("Product"), "Id");
            String entity = text(b, "RecallEntity");
            if (entity == null) entity = orderId != null ? "ORDER" : appointmentId != null ? "APPOINTMENT" : productId != null ? "PRODUCT" : "COMPANY";
            entity = entity.toUpperCase();
            Order order = null;
            Appointment appointment = null;
            Long target = null;
            if (entity.equals("ORDER")) {
                order = orderId == null ? null : s.orders.get(orderId);
                if (order == null || order.userId != u.id) throw new Refused("Order not found");
                if (order.reviewId != null) throw new Refused("You have already reviewed this order");
                companyId = order.companyId; target = orderId;
            } else if (entity.equals("APPOINTMENT")) {
                appointment = appointmentOf(u, appointmentId == null ? 0 : appointmentId);
                if (appointment.reviewId != null) throw new Refused("You have already reviewed this appointment");
                companyId = appointment.branchId; target = appointmentId;
            } else if (entity.equals("PRODUCT")) {
                companyId = L(s.productOr(productId == null ? 0 : productId), "CompanyId"); target = productId;
            }
            if (companyId == null) throw new Refused("Choose a company");
            s.companyOr(companyId);
            Map<Long, Integer> params = new LinkedHashMap<>();
            for (JsonElement p : A(b, "ListedParameters")) {
                long id = optL(p.getAsJsonObject().get("RecallParameter"), "Id") == null ? 0 : optL(p.getAsJsonObject().get("RecallParameter"), "Id");
                int value = I(p, "Value", 0);
                if (!s.reviewParams.containsKey(id)) throw new Refused("Unknown review parameter " + id);
                if (value < 1 || value > 10) throw new Refused("Rate \"" + S(s.reviewParams.get(id), "Name") + "\" from 1 to 10");
                params.put(id, value);
            }
            if (params.isEmpty()) throw new Refused("Rate at least one parameter");
            Review r = s.review(u.id, companyId, entity, target, text(b, "TextPositive"), text(b, "TextNegative"), params);
            if (order != null) order.reviewId = r.id;
            if (appointment != null) appointment.reviewId = r.id;
            s.event(u, companyId, "Review", "Your mark: " + r.value, "mat/ic_rate_review:mainColor");
            return null;
        });
        on("Recall/Get", c -> {
            long company = s.root(L(s.companyOr(c.need("companyId")), "Id"));
            List<JsonObject> r = new ArrayList<>();
            for (Review x : s.reviews.values()) if (x.companyId == company && Store.ofType(x, c.num("recallType", 0))) r.add(0, s.reviewView(x));
            return page(r, c.num("page", 1), c.num("page_size", 20));
        });
        on("Recall/CompanyRating", c -> s.rating(s.root(L(s.companyOr(c.need("companyId")), "Id"))));

        // catalog
        on("Catalog/Get", c -> {
            long company = s.root(c.need("companyId")), parent = c.lng("catalogId") == null ? 0 : c.lng("catalogId");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject x : s.catalogs.values()) if (L(x, "CompanyId") == company && L(x, "ParentId") == parent) r.add(s.catalog(x));
            return r;
        });
        on("Catalog/Product", c -> {
            long company = s.root(c.need("companyId")), catalog = c.lng("catalogId") == null ? 0 : c.lng("catalogId");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : s.products.values()) if (L(p, "CompanyId") == company && L(p, "CatalogId") == catalog) r.add(s.product(p, c.userOrNull()));
            return r;
        });
        on("Catalog/GetAll", c -> {
            User u = c.userOrNull();
            long company = s.root(L(s.companyOr(c.need("companyId")), "Id")), id = c.lng("catalogId") == null ? 0 : Math.max(0, c.lng("catalogId"));
            JsonObject self = id == 0 ? s.companyOr(company) : s.catalogs.get(id);
            if (self == null || (id != 0 && L(self, "CompanyId") != company)) throw new Refused("Catalog not found");
            JsonArray children = new JsonArray();
            for (JsonObject x : s.catalogs.values()) if (L(x, "CompanyId") == company && L(x, "ParentId") == id) children.add(s.catalog(x));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject p : s.products.values()) if (L(p, "CompanyId") == company && L(p, "CatalogId") == id) goods.add(s.product(p, u));
            String order = c.str("orderBy");
            if (order != null && order.toLowerCase().startsWith("name")) Collections.sort(goods, byKey("Name", false));
            if (order != null && order.toLowerCase().startsWith("cost")) Collections.sort(goods, byKey("Cost", order.toLowerCase().endsWith("desc")));
            return s.o("Id", id, "Name", S(self, "Name"), "Description", S(self, "Description"), "Logotype", S(self, "Logotype"),
                    "IsLastLevel", children.size() == 0, "Catalogs", children, "Products", page(goods, c.num("page", 1), c.num("pageSize", 0)));
        });
        on("Catalog/ProductById", c -> {
            JsonObject p = s.productOr(c.need("id"));
            Long company = c.lng("companyId");
            if (company != null && company != 0 && s.root(company) != L(p, "CompanyId")) throw new Refused("Product not found");
            return s.product(p, c.userOrNull());
        });
        on("Catalog/GetRelationProduct", c -> {
            List<JsonObject> r = new ArrayList<>();
            for (Long id : c.longs("productIds"))
                for (Long related : ids(A(s.productOr(id), "Related"))) if (s.products.containsKey(related)) r.add(s.product(s.products.get(related), c.userOrNull()));
            return r;
        });
        on("Modifier/Get", c -> s.modifierTree(s.productOr(c.need("productId")), null));

        // basket
        on("Basket/Get", c -> {
            User u = c.userOrNull();
            Long company = c.lng("companyId"), product = c.lng("productId");
            List<JsonObject> r = new ArrayList<>();
            if (u == null) return r;
            for (Basket b : s.basketsOf(u)) {
                if (company != null && company != 0 && b.companyId != s.root(company)) continue;
                JsonObject view = s.basketView(u, b);
                if (product != null) {
                    JsonArray lines = new JsonArray();
                    for (JsonElement l : A(view, "OrderList")) if (L(l, "ProductId") == product) lines.add(l);
                    if (lines.size() == 0) continue;
                    view.add("OrderList", lines);
                }
                r.add(view);
            }
            return r;
        });
        on("Basket/AddProduct", c -> { User u = c.user(); return s.basketView(u, s.addProduct(u, c.json())); });
        on("Basket/UpdateOrderItem", c -> {
            User u = c.user();
            JsonObject b = c.json();
            return s.basketView(u, s.updateLine(u, L(b, "Id"), b.has("Amount") ? I(b, "Amount", 0) : null, b.has("Modifiers") ? A(b, "Modifiers") : null));
        });
        on("Basket/UpdateOrderItemAmount", c -> { User u = c.user(); return s.basketView(u, s.updateLine(u, c.need("orderItemId"), c.num("amount", 0), null)); });
        on("Basket/GetOrderItemById", c -> { User u = c.user(); return s.lineView(u, s.lineOr(u, c.need("orderItemId"))); });
        on("Basket/Delete", c -> {
            User u = c.user();
            return s.basketViews(u, s.deleteLines(u, c.lng("companyId"), c.lng("productId"), c.lng("orderId"), c.lng("orderItemId"), c.flag("ignoreAction", false)));
        });

        // orders
        on("Order/GetAll", c -> {
            User u = c.userOrNull();
            Long company = c.lng("companyId");
            List<JsonObject> r = new ArrayList<>();
            for (Order o : s.orders.values())
                if (u != null && o.userId == u.id && (company == null || company == 0 || o.companyId == s.root(company))) r.add(0, s.orderView(o, u));
            return page(r, c.num("page", 1), c.num("page_size", 30));
        });
        on("Order/Get", c -> {
            User u = c.user();
            Order o = s.orders.get(c.need("orderId"));
            if (o == null || o.userId != u.id) throw new Refused("Order not found");
            return s.orderView(o, u);
        });

        // appointments
        on("Appointment/GetAvailableParams", c -> {
            JsonObject service = s.productOr(c.need("productId"));
            long company = L(service, "CompanyId");
            Long asked = c.lng("companyId"), branch = c.lng("branchId"), employee = c.lng("employeeId");
            if (asked != null && asked != 0 && s.root(asked) != company) throw new Refused("The service is not given by this company");
            List<Long> places = ids(A(s.companyOr(company), "Branches"));
            if (places.isEmpty()) places.add(company);
            JsonArray branches = new JsonArray(), staff = new JsonArray(), services = new JsonArray();
            for (Long place : places)
                for (JsonObject e : s.staff(place, L(service, "Id")))
                    if (employee == null || employee == L(e, "Id")) { branches.add(s.company(place, c.userOrNull(), false)); break; }
            for (JsonObject e : s.staff(branch, L(service, "Id")))
                if (!Collections.disjoint(places, ids(A(e, "BranchIds")))) staff.add(s.employeeView(e));
            for (JsonObject p : s.products.values())
                if (L(p, "CompanyId") == company && I(p, "Type", 1) != 1 && !s.staff(branch, L(p, "Id")).isEmpty()
                        && (employee == null || ids(A(s.employees.get(employee), "ProductIds")).contains(L(p, "Id")))) services.add(s.product(p, c.userOrNull()));
            return s.o("Branches", branches, "Employees", staff, "Services", services);
        });
        on("Appointment/GetAvailableDates", c -> s.freeDays(c.need("branchId"), c.lng("employeeId"), c.need("productId")));
        on("Appointment/GetTimeslots", c -> {
            Date day = Store.parseDate(c.str("date"));
            if (day == null) throw new Refused("Wrong date");
            return s.freeSlots(c.need("branchId"), c.lng("employeeId"), c.need("productId"), Store.startOfDay(day));
        });
        on("Appointment/Add", c -> { s.book(c.user(), c.json()); return null; });
        on("Appointment/GetAll", c -> {
            User u = c.userOrNull();
            Long company = c.lng("companyId"), product = c.lng("productId"), employee = c.lng("employeeId");
            List<Appointment> list = new ArrayList<>();
            for (Appointment a : s.appointments.values())
                if (u != null && a.userId == u.id && !a.cancelled && (company == null || company == 0 || s.root(a.branchId) == s.root(company))
                        && (product == null || a.productId == product) && (employee == null || a.employeeId == employee)) list.add(a);
            Collections.sort(list, new Comparator<Appointment>() {
                @Override public int compare(Appointment a, Appointment b) { return b.dateTime.compareTo(a.dateTime); }
            });
            List<JsonObject> r = new ArrayList<>();
            for (Appointment a : page(list, c.num("page", 1), c.num("page_size", 20))) r.add(s.appointmentView(a, u));
            return r;
        });
        on("Appointment/Get", c -> { User u = c.user(); return s.appointmentView(appointmentOf(u, c.need("appointmentId")), u); });
        on("Appointment/Cancel", c -> {
            User u = c.user();
            Appointment a = appointmentOf(u, c.need("appointmentId"));
            if (a.cancelled || !a.dateTime.after(new Date())) throw new Refused("This appointment can no longer be cancelled");
            a.cancelled = true;
            s.event(u, a.branchId, "Appointment cancelled", S(s.productOr(a.productId), "Name") + " on " + Store.format(a.dateTime), "mat/ic_event_busy:mainColor");
            return null;
        });

        // chats
        on("Conversation/Create", c -> {
            User u = c.user();
            List<Long> companies = c.longs("companyId");
            if (companies.isEmpty()) throw new Refused("Choose a company");
            for (Long id : companies) s.companyOr(id);
            Chat chat = companies.size() == 1 ? s.privateChat(u, companies.get(0)) : s.newChat(u, companies, c.str("conversationName"));
            return s.chatView(chat, u);
        });
        on("Conversation/SendMessage", c -> {
            User u = c.user();
            JsonObject b = c.json();
            Chat chat = s.chatOr(u, L(b, "ConversationId"));
            if (!chat.active) throw new Refused("The conversation is closed");
            List<Long> files = ids(A(b, "ListedAttachment"));
            for (Long id : files) if (!s.attachments.containsKey(id)) throw new Refused("Attachment " + id + " not found");
            String message = text(b, "Text");
            if (message == null && files.isEmpty()) throw new Refused("Type a message or attach a file");
            chat.members.add(u.id);
            s.post(chat, u.id, u.appeal == null ? u.phone : u.appeal, u.logotype, 1, message, files, null);
            return null;
        });
        on("Conversation/Info", c -> { User u = c.user(); return s.chatView(s.chatOr(u, c.need("conversationId")), u); });
        on("Conversation/Get", c -> {
            User u = c.userOrNull();
            List<JsonObject> r = new ArrayList<>();
            if (u != null) for (Chat chat : chatsOf(u)) r.add(s.chatView(chat, u));
            return page(r, c.num("page", 1), c.num("page_size", 1000));
        });
        on("Conversation/GetMessages", c -> {
            User u = c.user();
            List<Message> all = s.messagesOf(s.chatOr(u, c.need("conversationId"))), r = new ArrayList<>();
            long last = c.lng("lastMessageId") == null ? 0 : c.lng("lastMessageId");
            int size = c.num("page_size", 25);
            boolean previous = c.flag("needPrevious", true);
            for (Message m : all) if (last <= 0 || (previous ? m.id < last : m.id > last)) r.add(m);
            r = last <= 0 || previous ? r.subList(Math.max(0, r.size() - size), r.size()) : r.subList(0, Math.min(size, r.size()));
            List<JsonObject> views = new ArrayList<>();
            for (Message m : r) views.add(s.messageView(m));
            return views;
        });
        on("Conversation/ToggleAudioNotification", c -> {
            User u = c.user();
            Chat chat = s.chatOr(u, c.need("conversationId"));
            if (!chat.muted.remove(u.id)) chat.muted.add(u.id);
            return !chat.muted.contains(u.id);
        });
        on("Conversation/CountNewMessages", c -> {
            User u = c.userOrNull();
            int n = 0;
            if (u != null) for (Chat chat : chatsOf(u)) n += s.unread(chat, u);
            return n;
        });
        on("Conversation/NotificationReadMessage", c -> {
            User u = c.user();
            Message m = s.messages.get(c.need("messageId"));
            if (m == null) throw new Refused("Message not found");
            for (Message x : s.messagesOf(s.chatOr(u, m.chatId))) if (x.id <= m.id) x.readBy.add(u.id);
            return null;
        });
        on("Conversation/RateConversation", c -> {
            User u = c.user();
            Message m = s.messages.get(c.need("messageId"));
            if (m == null) throw new Refused("Message not found");
            Chat chat = s.chatOr(u, m.chatId);
            int value = c.num("recallValue", 0);
            if (value < 1 || value > 10) throw new Refused("Rate the conversation from 1 to 10");
            chat.rating = value;
            chat.ratingComment = c.str("comment");
            String comment = c.str("comment") == null ? "" : ": " + c.str("comment");
            return s.messageView(s.post(chat, u.id, u.appeal == null ? u.phone : u.appeal, u.logotype, 2, "Rated " + value + "/10" + comment, null, null));
        });
        on("Conversation/DeleteConversation", c -> {
            User u = c.user();
            Chat chat = s.chatOr(u, c.need("conversationId"));
            if (c.num("recallValue", 0) > 0) { chat.rating = c.num("recallValue", 0); chat.ratingComment = c.str("comment"); }
            chat.deletedFor.add(u.id);
            return null;
        });
        on("Attachment/Upload", c -> { c.user(); return s.attachmentView(upload(c)); });

        // requests (statements)
        on("Statement/GetByType", c -> {
            JsonObject type = s.requestTypeOr(c.lng("typeId"), c.str("key"));
            Long company = c.lng("companyId");
            if (company != null && company != 0 && !s.appliesTo(type, L(s.companyOr(company), "Id"))) throw new Refused("This company does not take such requests");
            return s.requestView(type, null, company, c.userOrNull());
        });
        on("Statement/Add", c -> {
            User u = c.user();
            JsonObject b = c.json();
            JsonObject type = s.requestTypeOr(optL(b.get("Type"), "Id") == null ? 0L : optL(b.get("Type"), "Id"), null);
            Long company = optL(b.get("Company"), "Id");
            if (company != null && company == 0) company = null;
            if (company != null && !s.appliesTo(type, L(s.companyOr(company), "Id"))) throw new Refused("This company does not take such requests");
            Record r = new Record();
            r.groups = s.fill(A(type, "Groups"), A(b, "Groups"));
            r.id = s.id(); r.userId = u.id; r.typeId = L(type, "Id"); r.companyId = company;
            s.requests.put(r.id, r);
            s.event(u, company, "Request", S(type, "Name"), "mat/ic_assignment:mainColor");
            return s.requestView(type, r, null, u);
        });
        on("Statement/Get", c -> {
            User u = c.userOrNull();
            String key = c.str("typeKey");
            Long company = c.lng("companyId");
            List<JsonObject> r = new ArrayList<>();
            for (Record x : s.requests.values()) {
                JsonObject type = s.requestTypes.get(x.typeId);
                if (u != null && x.userId == u.id && (key == null || key.equals(S(type, "Key")))
                        && (company == null || company == 0 || (x.companyId != null && s.root(x.companyId) == s.root(company)))) r.add(0, s.requestView(type, x, null, u));
            }
            int skip = Math.max(0, c.num("skip", 0)), take = c.num("take", 25);
            return skip >= r.size() ? new ArrayList<JsonObject>() : r.subList(skip, Math.min(r.size(), skip + Math.max(0, take)));
        });
        on("Statement/GetById", c -> {
            User u = c.user();
            Record r = recordOf(s.requests, u, c.need("id"));
            return s.requestView(s.requestTypes.get(r.typeId), r, null, u);
        });

        // dynamic entities: types are forms, a user's entity is a filled form (id = link id)
        on("DynamicEntity/Get", c -> s.entityView(s.entityTypeOr(c.lng("dynamicEntityId"), c.str("key")), null));
        on("DynamicEntity/GetAll", c -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject t : s.entityTypes.values()) r.add(s.entityView(t, null));
            return r;
        });
        on("DynamicEntity/GetAllByUser", c -> {
            User u = c.userOrNull();
            String key = c.str("key");
            Long company = c.lng("companyId");
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject t : s.entityTypes.values()) {
                if (key != null && !key.equals(S(t, "Key"))) continue;
                JsonArray mine = new JsonArray();
                for (Record x : s.entities.values())
                    if (u != null && x.userId == u.id && x.typeId == L(t, "Id") && (company == null || company == 0 || company.equals(x.companyId))) mine.add(s.entityView(t, x));
                r.add(s.o("Name", S(t, "Name"), "Description", S(t, "Description"), "Icon", S(t, "Icon"), "DynamicEntities", mine));
            }
            return r;
        });
        on("DynamicEntity/GetByUser", c -> {
            Record r = recordOf(s.entities, c.user(), c.need("dynamicEntityLinkId"));
            return s.entityView(s.entityTypes.get(r.typeId), r);
        });
        on("DynamicEntity/Create", c -> {
            User u = c.user();
            JsonObject b = c.json(), type = s.entityTypeOr(L(b, "Id"), null);
            Record r = new Record();
            r.groups = s.fill(A(type, "Groups"), A(b, "Groups"));
            r.id = s.id(); r.userId = u.id; r.typeId = L(type, "Id");
            s.entities.put(r.id, r);
            return s.entityView(type, r);
        });
        on("DynamicEntity/Update", c -> {
            JsonObject b = c.json();
            Record r = recordOf(s.entities, c.user(), L(b, "Id"));
            JsonObject type = s.entityTypes.get(r.typeId);
            r.groups = s.fill(A(type, "Groups"), A(b, "Groups"));
            return s.entityView(type, r);
        });
        on("DynamicEntity/Delete", c -> { s.entities.remove(recordOf(s.entities, c.user(), c.need("dynamicEntityLinkId")).id); return null; });
    }

    private static Comparator<JsonObject> byKey(final String key, final boolean descending) {
        return new Comparator<JsonObject>() {
            @Override public int compare(JsonObject a, JsonObject b) {
                JsonElement x = a.get(key), y = b.get(key);
                int r = x == null || y == null ? 0 : x.getAsJsonPrimitive().isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble())
                        : x.getAsString().compareToIgnoreCase(y.getAsString());
                return descending ? -r : r;
            }
        };
    }
}
