/*
 * Stands in for the app's server: the in-memory data of the backend stand-in (BackendStub), seeded
 * from seed.json, with the work on it (basket, orders, chats, reviews, slots, forms) and the JSON
 * views shaped like the app's response classes.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {
    /** The server date format: local time, no zone, e.g. 2024-01-31T13:05:00. */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String[] PARSE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", DATE_FORMAT, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd",
            "dd.MM.yyyy HH:mm", "dd.MM.yyyy"};

    /** A request the server turns down: Success=false with this message. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Refused(String message) { super(message); }
    }

    static final class User {
        long id; String phone, appeal, name, surname, email, logotype, cardNumber;
        Date birthday; Boolean gender; Long locationId;
        boolean notificationEnabled = true; int pushDays, pushTime, pushTimeDuration;
        double discount, cardBalance;
        JsonObject device;
        final Map<Long, JsonObject> fields = new LinkedHashMap<>();
        final Set<Long> subscriptions = new LinkedHashSet<>(), mutedCompanies = new HashSet<>();
        final Map<Long, Double> balances = new HashMap<>();
        final Set<String> usedPromoCodes = new HashSet<>();
    }
    static final class Line { long id, productId; Long actionId; int amount; Map<Long, Integer> modifiers = new LinkedHashMap<>(); }
    static final class Basket { long id, userId, companyId; Date date = new Date(); final List<Line> lines = new ArrayList<>(); }
    static final class Order { long id, userId, companyId; Date date = new Date(); JsonArray items; double total, totalDiscount; Long reviewId; }
    static final class Chat {
        long id; String name; int type; boolean active = true, comments; Long newsId; Integer rating; String ratingComment;
        final List<Long> companyIds = new ArrayList<>();
        final Set<Long> members = new LinkedHashSet<>(), muted = new HashSet<>(), deletedFor = new HashSet<>();
    }
    static final class Message {
        long id, chatId, senderId; int type; Date date = new Date(); String text, senderName, senderLogotype; Long orderId;
        final List<Long> attachments = new ArrayList<>(); final Set<Long> readBy = new HashSet<>();
    }
    static final class Review { long id, userId, companyId; String entity, positive, negative; Long entityId; double value; Map<Long, Integer> params; Date date = new Date(); }
    static final class Appointment { long id, userId, branchId, employeeId, productId; Date dateTime; int duration; double cost; boolean cancelled; Long reviewId; }
    /** A filled-in server form: a request (statement) or a user's dynamic entity. */
    static final class Record { long id, userId, typeId; Long companyId; Date date = new Date(); JsonArray groups; }
    static final class Attachment { long id; int type; String name, contentType; byte[] bytes; }
    static final class Event { long id, userId; Long companyId; String name, text, icon; Date date = new Date(); }

    final Gson gson = new Gson();
    final String base;
    private long nextId = 100000;
    final Map<String, String> appConfig = new LinkedHashMap<>(), stringConfig = new LinkedHashMap<>();
    int minVersion, currentVersion;
    final JsonObject init, schedule;
    final Map<Long, JsonObject> apps = new LinkedHashMap<>(), localities = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            companies = new LinkedHashMap<>(), catalogs = new LinkedHashMap<>(), products = new LinkedHashMap<>(),
            employees = new LinkedHashMap<>(), news = new LinkedHashMap<>(), polls = new LinkedHashMap<>(),
            reviewParams = new LinkedHashMap<>(), requestTypes = new LinkedHashMap<>(), entityTypes = new LinkedHashMap<>(),
            profileFields = new LinkedHashMap<>();
    final JsonArray promoCodes;
    final Map<Long, Long> parentOf = new HashMap<>();
    final Map<Long, Map<Long, Long>> pollVotes = new HashMap<>();
    final Map<Long, Map<Long, Integer>> newsVotes = new HashMap<>();
    final Map<Long, Set<Long>> actionUsers = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Long, Basket> baskets = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, Chat> chats = new LinkedHashMap<>();
    final Map<Long, Message> messages = new LinkedHashMap<>();
    final Map<Long, Review> reviews = new LinkedHashMap<>();
    final Map<Long, Appointment> appointments = new LinkedHashMap<>();
    final Map<Long, Record> requests = new LinkedHashMap<>(), entities = new LinkedHashMap<>();
    final Map<Long, Attachment> attachments = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();
    final List<JsonObject> callbacks = new ArrayList<>();

    Store(String base) {
        this.base = base;
        JsonObject seed = JsonParser.parseString(readSeed().replace("{base}", base)).getAsJsonObject();
        init = seed.getAsJsonObject("init");
        schedule = seed.getAsJsonObject("schedule");
        for (Map.Entry<String, JsonElement> e : init.getAsJsonObject("AppConfig").entrySet()) appConfig.put(e.getKey(), e.getValue().getAsString());
        for (Map.Entry<String, JsonElement> e : init.getAsJsonObject("StringConfig").entrySet()) stringConfig.put(e.getKey(), e.getValue().getAsString());
        minVersion = I(init.getAsJsonObject("Version"), "AppMinAndroid", 0);
        currentVersion = I(init.getAsJsonObject("Version"), "AppCurrentAndroid", 0);
        index(seed, "apps", apps); index(seed, "localities", localities); index(seed, "categories", categories);
        index(seed, "companies", companies); index(seed, "catalogs", catalogs); index(seed, "products", products);
        index(seed, "employees", employees); index(seed, "news", news); index(seed, "reviewParameters", reviewParams);
        index(seed, "requestTypes", requestTypes); index(seed, "dynamicEntityTypes", entityTypes); index(seed, "profileFields", profileFields);
        promoCodes = A(seed, "promoCodes");
        for (JsonObject c : new ArrayList<>(companies.values()))
            for (JsonElement b : A(c, "Branches")) { companies.put(L(b, "Id"), b.getAsJsonObject()); parentOf.put(L(b, "Id"), L(c, "Id")); }
        for (JsonObject n : news.values()) {
            if (n.has("DaysAgo")) n.addProperty("DatePost", format(daysAgo(I(n, "DaysAgo", 0))));
            if (n.has("Poll")) polls.put(L(n.get("Poll"), "Id"), n.getAsJsonObject("Poll"));
            Chat chat = new Chat();
            chat.id = id(); chat.name = S(n, "Name"); chat.type = 3; chat.comments = true; chat.newsId = L(n, "Id");
            chat.companyIds.add(L(n, "CompanyId"));
            chats.put(chat.id, chat);
        }
        for (JsonElement e : A(seed, "users")) {
            JsonObject s = e.getAsJsonObject();
            User u = newUser(L(s, "Id"), S(s, "Phone"));
            u.appeal = S(s, "Appeal"); u.name = S(s, "Name"); u.surname = S(s, "Surname"); u.email = S(s, "Email");
            u.birthday = parseDate(S(s, "Birthday")); u.gender = s.get("Gender").getAsBoolean(); u.locationId = L(s, "LocationId");
            u.discount = D(s, "Discount"); u.cardBalance = D(s, "Balance"); u.cardNumber = S(s, "CardNumber");
            for (Long id : ids(A(s, "Subscriptions"))) u.subscriptions.add(id);
        }
        for (JsonElement e : A(seed, "reviews")) {
            JsonObject s = e.getAsJsonObject();
            Map<Long, Integer> params = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> p : s.getAsJsonObject("Parameters").entrySet()) params.put(Long.parseLong(p.getKey()), p.getValue().getAsInt());
            Review r = review(L(s, "UserId"), L(s, "CompanyId"), S(s, "RecallEntity"), null, S(s, "TextPositive"), S(s, "TextNegative"), params);
            r.date = daysAgo(I(s, "DaysAgo", 0));
        }
        for (JsonElement e : A(seed, "appointments")) {
            JsonObject s = e.getAsJsonObject();
            Calendar c = Calendar.getInstance();
            c.setTime(startOfDay(daysAgo(-I(s, "DaysAhead", 1))));
            c.set(Calendar.HOUR_OF_DAY, I(s, "Hour", 12));
            Appointment a = new Appointment();
            a.id = id(); a.userId = L(s, "UserId"); a.branchId = L(s, "BranchId"); a.employeeId = L(s, "EmployeeId"); a.productId = L(s, "ProductId");
            a.dateTime = c.getTime(); a.duration = I(productOr(a.productId), "Duration", 60); a.cost = D(productOr(a.productId), "Cost");
            appointments.put(a.id, a);
        }
        for (JsonElement e : A(seed, "conversations")) {
            JsonObject s = e.getAsJsonObject();
            User u = users.get(L(s, "UserId"));
            Chat chat = newChat(u, ids(A(s, "CompanyIds")), S(s, "Name"));
            JsonObject company = companyOr(chat.companyIds.get(0));
            for (JsonElement m : A(s, "Messages")) {
                int type = I(m, "Type", 1);
                Message posted = B(m, "FromCompany") ? post(chat, 0, S(company, "Name"), S(company, "Logotype"), type, S(m, "Text"), null, null)
                        : post(chat, u.id, u.appeal, u.logotype, type, S(m, "Text"), null, null);
                posted.date = new Date(System.currentTimeMillis() - I(m, "MinutesAgo", 0) * 60000L);
            }
        }
        for (JsonElement e : A(seed, "files")) {
            Attachment a = new Attachment();
            a.id = L(e, "Id"); a.name = S(e, "Name"); a.contentType = S(e, "ContentType");
            a.type = a.contentType.startsWith("image/") ? 0 : a.contentType.startsWith("video/") ? 1 : 2;
            try {
                a.bytes = a.type == 0 ? BackendStub.png("/files/" + a.name, 128, false) : ("Stand-in content of " + a.name).getBytes(StandardCharsets.UTF_8);
            } catch (IOException x) {
                throw new IllegalStateException(x);
            }
            attachments.put(a.id, a);
        }
        for (JsonElement e : A(seed, "requests")) {
            Record r = new Record();
            r.id = L(e, "Id"); r.userId = L(e, "UserId"); r.typeId = L(e, "TypeId"); r.companyId = optL(e, "CompanyId");
            r.date = daysAgo(I(e, "DaysAgo", 0));
            r.groups = fill(A(requestTypes.get(r.typeId), "Groups"), A(e, "Groups"));
            requests.put(r.id, r);
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/stub/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("stub/backend/seed.json is not on the class path");
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void index(JsonObject seed, String key, Map<Long, JsonObject> into) {
        for (JsonElement e : A(seed, key)) into.put(L(e, "Id"), e.getAsJsonObject());
    }

    long id() { return nextId++; }

    // ---- JSON and value helpers

    static long L(JsonElement o, String k) { JsonElement v = o.getAsJsonObject().get(k); return v == null || v.isJsonNull() ? 0 : v.getAsLong(); }
    static Long optL(JsonElement o, String k) { JsonElement v = o == null ? null : o.getAsJsonObject().get(k); return v == null || v.isJsonNull() ? null : v.getAsLong(); }
    static int I(JsonElement o, String k, int def) { JsonElement v = o.getAsJsonObject().get(k); return v == null || v.isJsonNull() ? def : v.getAsInt(); }
    static double D(JsonElement o, String k) { JsonElement v = o.getAsJsonObject().get(k); return v == null || v.isJsonNull() ? 0 : v.getAsDouble(); }
    static String S(JsonElement o, String k) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
    static boolean B(JsonElement o, String k) { JsonElement v = o.getAsJsonObject().get(k); return v != null && !v.isJsonNull() && v.getAsBoolean(); }
    static JsonArray A(JsonElement o, String k) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(k);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }
    static List<Long> ids(JsonArray a) { List<Long> r = new ArrayList<>(); for (JsonElement e : a) r.add(e.isJsonObject() ? L(e, "Id") : e.getAsLong()); return r; }
    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Date) return gson.toJsonTree(format((Date) v));
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(json(x)); return a; }
        return gson.toJsonTree(v);
    }

    /** A JSON object of key/value pairs; null values are left out, as Gson leaves them out. */
    JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.add((String) kv[i], json(kv[i + 1]));
        return r;
    }

    static String format(Date d) { return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(d); }

    /** Reads the server format and a few near forms; null when the text is no date. */
    static Date parseDate(String s) {
        if (blank(s)) return null;
        s = s.trim();
        if (s.matches("\\d{9,}")) return new Date(Long.parseLong(s));
        for (String f : PARSE_FORMATS) {
            ParsePosition pos = new ParsePosition(0);
            SimpleDateFormat df = new SimpleDateFormat(f, Locale.US);
            df.setLenient(false);
            Date d = df.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) return d;
        }
        return null;
    }

    static Date daysAgo(int days) { Calendar c = Calendar.getInstance(); c.add(Calendar.DAY_OF_MONTH, -days); return c.getTime(); }

    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) return all;
        int from = Math.max(0, (page - 1)) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- users and history

    User newUser(long id, String phone) {
        User u = new User();
        u.id = id; u.phone = phone; u.cardNumber = String.format(Locale.US, "2%012d", id);
        users.put(id, u);
        return u;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return newUser(id(), phone);
    }

    void event(User u, Long companyId, String name, String text, String icon) {
        Event e = new Event();
        e.id = id(); e.userId = u.id; e.companyId = companyId == null ? null : root(companyId); e.name = name; e.text = text; e.icon = icon;
        events.add(0, e);
    }

    JsonObject eventView(Event e) {
        return o("Id", e.id, "Name", e.name, "Text", e.text, "Date", e.date, "IconName", e.icon,
                "Company", e.companyId == null ? null : company(e.companyId, null, false));
    }

    JsonObject userView(User u) {
        JsonArray fields = new JsonArray();
        for (JsonObject f : profileFields.values()) {
            JsonObject v = f.deepCopy(), stored = u.fields.get(L(f, "Id"));
            if (stored != null) for (Map.Entry<String, JsonElement> e : stored.entrySet()) v.add(e.getKey(), e.getValue());
            fields.add(v);
        }
        return o("Id", u.id, "Appeal", u.appeal, "Email", u.email, "Birthday", u.birthday, "Gender", u.gender,
                "Location", u.locationId == null ? null : localities.get(u.locationId), "Logotype", u.logotype,
                "BonusCard", o("Id", u.id, "Number", u.cardNumber, "Discount", u.discount, "Balance", u.cardBalance, "Description", "Bonus card of " + (u.appeal == null ? u.phone : u.appeal)),
                "NotificationEnabled", u.notificationEnabled, "PushDays", u.pushDays, "PushTime", u.pushTime,
                "PushTimeDuration", u.pushTimeDuration, "Fields", fields);
    }

    // ---- companies

    long root(long companyId) { Long p = parentOf.get(companyId); return p == null ? companyId : p; }

    JsonObject companyOr(long id) {
        JsonObject c = companies.get(id);
        if (c == null) throw new Refused("Company not found");
        return c;
    }

    JsonObject company(long id, User u, boolean withBranches) {
        JsonObject c = companyOr(id), rootCompany = companies.get(root(id));
        long rootId = root(id);
        JsonObject r = o("Id", id, "Name", S(c, "Name"), "Logotype", S(c, "Logotype"), "Slogan", S(rootCompany, "Slogan"),
                "Description", S(rootCompany, "Description"), "Address", S(c, "Address"), "Latitude", c.get("Latitude"),
                "Longitude", c.get("Longitude"), "Contacts", c.get("Contacts"), "IsParent", !parentOf.containsKey(id),
                "AvailableOrder", B(rootCompany, "AvailableOrder"),
                "Location", c.has("LocationId") ? localities.get(L(c, "LocationId")) : null);
        JsonObject rating = rating(rootId);
        r.add("AvgRecallValue", rating.get("Value"));
        r.addProperty("RecallCount", I(rating, "CountPositive", 0) + I(rating, "CountNegative", 0));
        int subscribers = I(rootCompany, "SubscribersCount", 0);
        for (User x : users.values()) if (x.subscriptions.contains(rootId)) subscribers++;
        r.addProperty("SubscribersCount", subscribers);
        if (u != null) {
            boolean signed = u.subscriptions.contains(rootId);
            r.addProperty("IsSigned", signed);
            r.addProperty("NotificationEnabled", signed && !u.mutedCompanies.contains(rootId));
            r.addProperty("UserDiscount", u.discount);
            Double balance = u.balances.get(rootId);
            r.addProperty("UserBalance", balance == null ? 0.0 : balance);
        } else {
            r.addProperty("IsSigned", false);
        }
        JsonArray branches = A(c, "Branches");
        r.addProperty("BranchCount", branches.size());
        if (withBranches && branches.size() > 0) {
            JsonArray list = new JsonArray();
            for (Long b : ids(branches)) list.add(company(b, u, false));
            r.add("Branches", list);
        }
        JsonObject withButtons = c.has("PartitionButtons") ? c : rootCompany;
        if (withButtons.has("PartitionButtons")) r.add("DynamicParams", o("PartitionButtons", withButtons.get("PartitionButtons")));
        return r;
    }

    /** The category and all categories below it. */
    Set<Long> categoryAndBelow(long id) {
        Set<Long> r = new HashSet<>();
        r.add(id);
        for (boolean grown = true; grown; ) {
            grown = false;
            for (JsonObject c : categories.values()) if (r.contains(L(c, "ParentId")) && r.add(L(c, "Id"))) grown = true;
        }
        return r;
    }

    JsonObject category(JsonObject c) {
        JsonArray children = new JsonArray();
        for (JsonObject x : categories.values()) if (L(x, "ParentId") == L(c, "Id")) children.add(category(x));
        return o("Id", L(c, "Id"), "Name", S(c, "Name"), "Icon", S(c, "Icon"), "Logotype", S(c, "Logotype"),
                "ParentId", L(c, "ParentId"), "ChildCategoryCompany", children);
    }

    // ---- catalog and basket

    JsonObject productOr(long id) {
        JsonObject p = products.get(id);
        if (p == null) throw new Refused("Product not found");
        return p;
    }

    JsonObject product(JsonObject p, User u) {
        long id = L(p, "Id");
        int inBasket = 0;
        if (u != null) for (Basket b : baskets.values()) if (b.userId == u.id) for (Line l : b.lines) if (l.productId == id && l.actionId == null) inBasket += l.amount;
        return o("Id", id, "Name", S(p, "Name"), "Logotype", S(p, "Logotype"), "Attachments", A(p, "Attachments"), "Amount", inBasket,
                "Cost", D(p, "Cost"), "OldCost", p.has("OldCost") ? D(p, "OldCost") : null, "Available", I(p, "Available", 0),
                "Description", S(p, "Description"), "Type", I(p, "Type", 1), "ModifiersExist", A(p, "Modifiers").size() > 0,
                "ListedProps", A(p, "Props"));
    }

    JsonObject catalog(JsonObject c) {
        boolean last = true;
        for (JsonObject x : catalogs.values()) if (L(x, "ParentId") == L(c, "Id")) last = false;
        return o("Id", L(c, "Id"), "Name", S(c, "Name"), "Description", S(c, "Description"), "Logotype", S(c, "Logotype"), "IsLastLevel", last);
    }

    /** The product's modifier groups (type null) with their options; amounts from the selection, or the defaults. */
    JsonArray modifierTree(JsonObject p, Map<Long, Integer> selection) {
        JsonArray groups = new JsonArray();
        for (JsonElement g : A(p, "Modifiers")) {
            JsonArray options = new JsonArray();
            int sum = 0;
            for (JsonElement op : A(g, "Options")) {
                long mid = L(op, "Id");
                Integer chosen = selection == null ? Integer.valueOf(I(op, "Default", 0)) : selection.get(mid);
                int amount = chosen == null ? 0 : chosen;
                sum += amount;
                options.add(o("ModifierId", mid, "ProductId", L(p, "Id"), "CompanyId", L(p, "CompanyId"), "Name", S(op, "Name"),
                        "Logotype", S(op, "Logotype"), "Type", I(op, "Type", 4), "Cost", D(op, "Cost"), "CostDiscount", D(op, "Cost"),
                        "Amount", amount, "MinAmount", I(op, "MinAmount", 0), "MaxAmount", I(op, "MaxAmount", 1), "IsValid", true));
            }
            groups.add(o("ModifierId", L(g, "Id"), "ProductId", L(p, "Id"), "CompanyId", L(p, "CompanyId"), "Name", S(g, "Name"),
                    "Cost", 0.0, "CostDiscount", 0.0, "Amount", sum, "MinAmount", I(g, "MinAmount", 0), "MaxAmount", I(g, "MaxAmount", 0),
                    "Modifiers", options, "IsValid", true));
        }
        return groups;
    }

    private static void flatten(JsonArray requested, Map<Long, Integer> into) {
        for (JsonElement e : requested) {
            if (!e.isJsonObject()) continue;
            Long id = optL(e, "ModifierId");
            if (id != null) into.put(id, I(e, "Amount", 0));
            flatten(A(e, "Modifiers"), into);
        }
    }

    /** Checks the requested modifiers against the product's groups; nothing requested means the defaults. */
    Map<Long, Integer> selection(JsonObject p, JsonArray requested) {
        Map<Long, Integer> asked = new LinkedHashMap<>(), chosen = new LinkedHashMap<>();
        flatten(requested, asked);
        Set<Long> known = new HashSet<>();
        for (JsonElement g : A(p, "Modifiers")) {
            known.add(L(g, "Id"));
            int sum = 0;
            for (JsonElement op : A(g, "Options")) {
                long mid = L(op, "Id");
                known.add(mid);
                int amount = asked.isEmpty() ? I(op, "Default", 0) : asked.containsKey(mid) ? asked.get(mid) : 0;
                if (amount < 0 || amount > I(op, "MaxAmount", 1)) throw new Refused("Too many \"" + S(op, "Name") + "\"");
                if (amount > 0) chosen.put(mid, amount);
                sum += amount;
            }
            if (sum < I(g, "MinAmount", 0)) throw new Refused("Choose \"" + S(g, "Name") + "\"");
            if (I(g, "MaxAmount", 0) > 0 && sum > I(g, "MaxAmount", 0)) throw new Refused("Too many in \"" + S(g, "Name") + "\"");
        }
        for (Long id : asked.keySet()) if (!known.contains(id)) throw new Refused("Unknown modifier " + id);
        return chosen;
    }

    double unitCost(JsonObject p, Map<Long, Integer> selection) {
        double cost = D(p, "Cost");
        for (JsonElement g : A(p, "Modifiers"))
            for (JsonElement op : A(g, "Options")) { Integer n = selection.get(L(op, "Id")); if (n != null) cost += D(op, "Cost") * n; }
        return cost;
    }

    String lineName(JsonObject p, Map<Long, Integer> selection) {
        StringBuilder extra = new StringBuilder();
        for (JsonElement g : A(p, "Modifiers"))
            for (JsonElement op : A(g, "Options")) {
                Integer n = selection.get(L(op, "Id"));
                if (n != null) extra.append(extra.length() == 0 ? "" : ", ").append(S(op, "Name")).append(n > 1 ? " x" + n : "");
            }
        return extra.length() == 0 ? S(p, "Name") : S(p, "Name") + " (" + extra + ")";
    }

    List<Basket> basketsOf(User u) {
        List<Basket> r = new ArrayList<>();
        for (Basket b : baskets.values()) if (b.userId == u.id && !b.lines.isEmpty()) r.add(b);
        return r;
    }

    Basket basketFor(User u, long companyId) {
        for (Basket b : baskets.values()) if (b.userId == u.id && b.companyId == companyId) return b;
        Basket b = new Basket();
        b.id = id(); b.userId = u.id; b.companyId = companyId;
        baskets.put(b.id, b);
        return b;
    }

    Line lineOr(User u, long lineId) {
        for (Basket b : baskets.values()) if (b.userId == u.id) for (Line l : b.lines) if (l.id == lineId) return l;
        throw new Refused("Basket item not found");
    }

    Basket basketOf(Line line) {
        for (Basket b : baskets.values()) if (b.lines.contains(line)) return b;
        throw new Refused("Basket item not found");
    }

    /** Units of the product in the user's baskets, leaving one line out. */
    int inBaskets(User u, long productId, Line except) {
        int n = 0;
        for (Basket b : baskets.values()) if (b.userId == u.id) for (Line l : b.lines) if (l.productId == productId && l != except) n += l.amount;
        return n;
    }

    void checkStock(JsonObject p, int wanted) {
        int stock = I(p, "Available", 0);
        if (wanted > stock) throw new Refused("Only " + stock + " of \"" + S(p, "Name") + "\" left in stock");
    }

    Basket addProduct(User u, JsonObject req) {
        JsonObject p = productOr(L(req, "ProductId"));
        long companyId = L(p, "CompanyId");
        Long asked = optL(req, "CompanyId");
        if (asked != null && asked != 0 && root(asked) != companyId) throw new Refused("The product is not sold by this company");
        int amount = I(req, "Amount", 1);
        if (amount < 1) throw new Refused("The amount must be at least 1");
        Long actionId = optL(req, "ActionId");
        if (actionId != null && actionId == 0) actionId = null;
        Map<Long, Integer> sel = selection(p, A(req, "Modifiers"));
        checkStock(p, inBaskets(u, L(p, "Id"), null) + amount);
        Basket b = basketFor(u, companyId);
        for (Line l : b.lines)
            if (l.productId == L(p, "Id") && l.modifiers.equals(sel) && (actionId == null ? l.actionId == null : actionId.equals(l.actionId))) {
                l.amount += amount;
                return b;
            }
        Line l = new Line();
        l.id = id(); l.productId = L(p, "Id"); l.actionId = actionId; l.amount = amount; l.modifiers = sel;
        b.lines.add(l);
        b.date = new Date();
        return b;
    }

    Basket updateLine(User u, long lineId, Integer amount, JsonArray modifiers) {
        Line l = lineOr(u, lineId);
        Basket b = basketOf(l);
        JsonObject p = productOr(l.productId);
        int wanted = amount == null ? l.amount : amount;
        if (wanted <= 0) {
            b.lines.remove(l);
        } else {
            Map<Long, Integer> sel = modifiers == null ? l.modifiers : selection(p, modifiers);
            checkStock(p, inBaskets(u, l.productId, l) + wanted);
            l.amount = wanted; l.modifiers = sel;
        }
        if (b.lines.isEmpty()) baskets.remove(b.id);
        return b;
    }

    List<Basket> deleteLines(User u, Long companyId, Long productId, Long basketId, Long lineId, boolean ignoreAction) {
        for (Basket b : new ArrayList<>(baskets.values())) {
            if (b.userId != u.id || (companyId != null && b.companyId != root(companyId)) || (basketId != null && b.id != basketId)) continue;
            for (Line l : new ArrayList<>(b.lines)) {
                if (productId != null && l.productId != productId) continue;
                if (lineId != null && l.id != lineId) continue;
                if (lineId == null && !ignoreAction && l.actionId != null) continue;
                b.lines.remove(l);
            }
            if (b.lines.isEmpty()) baskets.remove(b.id);
        }
        return basketsOf(u);
    }

    JsonObject lineView(User u, Line l) {
        JsonObject p = productOr(l.productId);
        double unit = unitCost(p, l.modifiers);
        return o("Id", l.id, "ProductId", l.productId, "CompanyId", L(p, "CompanyId"), "ActionId", l.actionId, "Name", S(p, "Name"),
                "Description", lineName(p, l.modifiers), "Logotype", S(p, "Logotype"), "Amount", l.amount, "MinAmount", 1,
                "MaxAmount", I(p, "Available", 0), "Cost", unit, "CostDiscount", round2(unit * (1 - u.discount / 100)),
                "Type", I(p, "Type", 1), "Modifiers", modifierTree(p, l.modifiers), "IsValid", l.amount <= I(p, "Available", 0));
    }

    JsonObject basketView(User u, Basket b) {
        JsonArray lines = new JsonArray();
        double total = 0, totalDiscount = 0;
        String problem = null;
        Set<Long> related = new LinkedHashSet<>(), inside = new HashSet<>();
        for (Line l : b.lines) {
            JsonObject view = lineView(u, l), p = productOr(l.productId);
            lines.add(view);
            total += D(view, "Cost") * l.amount;
            totalDiscount += D(view, "CostDiscount") * l.amount;
            if (inBaskets(u, l.productId, null) > I(p, "Available", 0)) problem = "Only " + I(p, "Available", 0) + " of \"" + S(p, "Name") + "\" left in stock";
            related.addAll(ids(A(p, "Related")));
            inside.add(l.productId);
        }
        related.removeAll(inside);
        JsonArray associate = new JsonArray();
        for (Long id : related) if (products.containsKey(id)) associate.add(product(products.get(id), u));
        return o("Id", b.id, "Date", b.date, "Company", company(b.companyId, u, false), "AlternativeProduct", new JsonArray(),
                "AssociateProduct", associate, "OrderList", lines, "Total", round2(total), "TotalDiscount", round2(totalDiscount),
                "PaymentUrl", base + "/Payment/Pay/" + b.id, "IsValid", problem == null && !b.lines.isEmpty(), "Problem", problem);
    }

    JsonArray basketViews(User u, List<Basket> list) {
        JsonArray r = new JsonArray();
        for (Basket b : list) r.add(basketView(u, b));
        return r;
    }

    // ---- orders (a paid basket)

    Order pay(Basket b) {
        User u = users.get(b.userId);
        JsonObject view = basketView(u, b);
        if (b.lines.isEmpty() || !B(view, "IsValid")) throw new Refused(b.lines.isEmpty() ? "The basket is empty" : S(view, "Problem"));
        Order order = new Order();
        order.id = id(); order.userId = u.id; order.companyId = b.companyId; order.items = new JsonArray();
        for (Line l : b.lines) {
            JsonObject p = productOr(l.productId), lv = lineView(u, l);
            p.addProperty("Available", I(p, "Available", 0) - l.amount);
            order.items.add(o("Id", l.id, "Name", lineName(p, l.modifiers), "Logotype", S(p, "Logotype"), "Amount", l.amount,
                    "Cost", D(lv, "Cost"), "CostDiscount", D(lv, "CostDiscount")));
        }
        order.total = D(view, "Total"); order.totalDiscount = D(view, "TotalDiscount");
        orders.put(order.id, order);
        baskets.remove(b.id);
        JsonObject c = companyOr(order.companyId);
        Chat chat = privateChat(u, order.companyId);
        post(chat, 0, S(c, "Name"), S(c, "Logotype"), 5, "Order #" + order.id + " is paid", null, order.id);
        event(u, order.companyId, "Order paid", "Order #" + order.id + " for " + order.totalDiscount, "mat/ic_shopping_bag:mainColor");
        return order;
    }

    JsonObject orderShort(Order order) {
        return o("Id", order.id, "OrderList", order.items, "Total", order.total, "TotalDiscount", order.totalDiscount,
                "UsedBonusPoints", 0.0, "DeliveryCost", 0.0);
    }

    JsonObject orderView(Order order, User u) {
        return o("Id", order.id, "Date", order.date, "OrderList", order.items, "Total", order.total, "TotalDiscount", order.totalDiscount,
                "Company", company(order.companyId, u, false), "State", 1, "Status", o("Id", 2, "Name", "Paid"), "PaymentStatus", "Paid",
                "RecallAllowed", order.reviewId == null, "Recall", order.reviewId == null ? null : reviewView(reviews.get(order.reviewId)),
                "PaymentType", o("Id", 1, "Name", "Card online"), "DeliveryCost", 0.0);
    }

    // ---- chats

    Chat chatOr(User u, long chatId) {
        Chat c = chats.get(chatId);
        if (c == null || c.deletedFor.contains(u.id) || !(c.comments || c.members.contains(u.id))) throw new Refused("Conversation not found");
        return c;
    }

    Chat newChat(User u, List<Long> companyIds, String name) {
        Chat c = new Chat();
        c.id = id(); c.type = companyIds.size() == 1 ? 1 : 2; c.members.add(u.id);
        StringBuilder names = new StringBuilder();
        for (Long id : companyIds) { c.companyIds.add(root(id)); names.append(names.length() == 0 ? "" : ", ").append(S(companyOr(id), "Name")); }
        c.name = blank(name) ? names.toString() : name;
        chats.put(c.id, c);
        return c;
    }

    /** The user's open one-to-one chat with the company, made when there is none. */
    Chat privateChat(User u, long companyId) {
        long rootId = root(companyId);
        for (Chat c : chats.values())
            if (c.type == 1 && c.active && c.members.contains(u.id) && !c.deletedFor.contains(u.id) && c.companyIds.equals(Collections.singletonList(rootId))) return c;
        return newChat(u, Collections.singletonList(rootId), null);
    }

    /** Told of each stored message (the backend pushes it to the hub). */
    java.util.function.Consumer<Message> posted = m -> { };

    Message post(Chat c, long senderId, String senderName, String logotype, int type, String text, List<Long> files, Long orderId) {
        Message m = new Message();
        m.id = id(); m.chatId = c.id; m.senderId = senderId; m.senderName = senderName; m.senderLogotype = logotype;
        m.type = type; m.text = text; m.orderId = orderId;
        if (files != null) m.attachments.addAll(files);
        if (senderId != 0) m.readBy.add(senderId);
        messages.put(m.id, m);
        c.deletedFor.clear();
        posted.accept(m);
        return m;
    }

    List<Message> messagesOf(Chat c) {
        List<Message> r = new ArrayList<>();
        for (Message m : messages.values()) if (m.chatId == c.id) r.add(m);
        return r;
    }

    int unread(Chat c, User u) {
        int n = 0;
        for (Message m : messagesOf(c)) if (m.senderId != u.id && !m.readBy.contains(u.id)) n++;
        return n;
    }

    List<String> logotypes(Chat c) {
        List<String> r = new ArrayList<>();
        for (Long id : c.companyIds) r.add(S(companyOr(id), "Logotype"));
        return r;
    }

    JsonObject chatView(Chat c, User u) {
        List<Message> list = messagesOf(c);
        Message last = list.isEmpty() ? null : list.get(list.size() - 1);
        List<String> logos = logotypes(c);
        return o("Id", c.id, "Name", c.name, "Logotype", logos.isEmpty() ? null : logos.get(0), "LogotypeCompanies", logos,
                "Type", c.type, "CountNewMessages", unread(c, u), "LastMessageDate", last == null ? null : last.date,
                "LastMessageText", last == null ? null : last.text != null || last.attachments.isEmpty() ? last.text : attachments.get(last.attachments.get(0)).name, "LastMessageSenderLogotype", last == null ? null : last.senderLogotype,
                "NotificationEnabled", !c.muted.contains(u.id), "IsActive", c.active, "IsComments", c.comments);
    }

    JsonObject messageView(Message m) {
        JsonArray files = new JsonArray();
        for (Long id : m.attachments) files.add(attachmentView(attachments.get(id)));
        return o("Id", m.id, "ConversationId", m.chatId, "DateDispatch", m.date, "Text", m.text, "SenderName", m.senderName,
                "SenderLogotype", m.senderLogotype, "SenderId", m.senderId, "Type", m.type, "IsBlocked", false,
                "Order", m.orderId == null ? null : orderShort(orders.get(m.orderId)), "ListedAttachment", files);
    }

    // ---- news and polls

    JsonObject newsView(JsonObject n, User u) {
        long id = L(n, "Id");
        Map<Long, Integer> votes = newsVotes.containsKey(id) ? newsVotes.get(id) : new HashMap<Long, Integer>();
        int like = I(n, "Like", 0), dislike = I(n, "Dislike", 0);
        for (int v : votes.values()) if (v > 0) like++; else dislike++;
        Chat comments = null;
        for (Chat c : chats.values()) if (c.newsId != null && c.newsId == id) comments = c;
        Set<Long> used = actionUsers.get(id);
        return o("Id", id, "DatePost", S(n, "DatePost"), "Name", S(n, "Name"), "Text", S(n, "Text"), "ActionText", S(n, "ActionText"),
                "Like", like, "Dislike", dislike, "IsAction", B(n, "IsAction"), "IsMarked", u != null && votes.containsKey(u.id),
                "Company", company(L(n, "CompanyId"), u, false),
                "Conversation", comments == null ? null : o("Id", comments.id, "Name", comments.name, "Type", comments.type,
                        "Logotype", logotypes(comments).get(0), "LogotypeCompanies", logotypes(comments), "IdObject", L(n, "CompanyId"),
                        "CountMessages", messagesOf(comments).size()),
                "Attachments", A(n, "Attachments"), "Poll", n.has("Poll") ? pollView(n.getAsJsonObject("Poll"), u) : null,
                "IsActive", true, "IsUsed", u != null && used != null && used.contains(u.id));
    }

    JsonObject pollView(JsonObject poll, User u) {
        Map<Long, Long> votes = pollVotes.containsKey(L(poll, "Id")) ? pollVotes.get(L(poll, "Id")) : new HashMap<Long, Long>();
        JsonArray options = new JsonArray();
        for (JsonElement op : A(poll, "Options")) {
            int n = 0;
            for (Long v : votes.values()) if (v == L(op, "Id")) n++;
            options.add(o("Id", L(op, "Id"), "Name", S(op, "Name"), "Quantity", n, "Percent", votes.isEmpty() ? 0 : Math.round(100f * n / votes.size()),
                    "IsAnswered", u != null && Long.valueOf(L(op, "Id")).equals(votes.get(u.id))));
        }
        return o("Id", L(poll, "Id"), "Name", S(poll, "Name"), "Quantity", votes.size(), "IsAnswered", u != null && votes.containsKey(u.id),
                "ListedOption", options);
    }

    // ---- reviews

    Review review(long userId, long companyId, String entity, Long entityId, String positive, String negative, Map<Long, Integer> params) {
        Review r = new Review();
        r.id = id(); r.userId = userId; r.companyId = root(companyId); r.entity = entity; r.entityId = entityId;
        r.positive = positive; r.negative = negative; r.params = params;
        double sum = 0;
        for (int v : params.values()) sum += v;
        r.value = params.isEmpty() ? 0 : round2(sum / params.size());
        reviews.put(r.id, r);
        return r;
    }

    JsonObject reviewView(Review r) {
        User u = users.get(r.userId);
        JsonArray params = new JsonArray();
        for (Map.Entry<Long, Integer> e : r.params.entrySet())
            params.add(o("Id", e.getKey(), "Name", reviewParams.containsKey(e.getKey()) ? S(reviewParams.get(e.getKey()), "Name") : null, "Value", (double) e.getValue()));
        return o("DateDispatch", r.date, "Sender", o("Id", u.id, "Appeal", u.appeal, "Logotype", u.logotype), "TextPositive", r.positive,
                "TextNegative", r.negative, "Value", r.value, "Company", company(r.companyId, null, false), "RecallParameters", params);
    }

    /** Reviews of a company by type: 0 all, 1 positive (value above 5), 2 negative. */
    static boolean ofType(Review r, int type) { return type == 0 || (type == 1) == (r.value > 5); }

    JsonObject rating(long companyId) {
        int positive = 0, negative = 0;
        double sum = 0;
        Map<Long, double[]> params = new LinkedHashMap<>();
        for (Review r : reviews.values()) {
            if (r.companyId != companyId) continue;
            if (r.value > 5) positive++; else negative++;
            sum += r.value;
            for (Map.Entry<Long, Integer> e : r.params.entrySet()) {
                if (!params.containsKey(e.getKey())) params.put(e.getKey(), new double[2]);
                params.get(e.getKey())[0] += e.getValue();
                params.get(e.getKey())[1]++;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, double[]> e : params.entrySet())
            list.add(o("Id", e.getKey(), "Name", S(reviewParams.get(e.getKey()), "Name"), "Value", round2(e.getValue()[0] / e.getValue()[1])));
        int count = positive + negative;
        return o("CountPositive", positive, "CountNegative", negative, "Value", count == 0 ? 0.0 : round2(sum / count), "RecallParameters", list);
    }

    // ---- appointments

    JsonObject employeeView(JsonObject e) {
        return o("Id", L(e, "Id"), "Appeal", S(e, "Appeal"), "Logotype", S(e, "Logotype"), "PhoneNumber", S(e, "PhoneNumber"));
    }

    /** Employees working at the branch (any, if null) who give the service (any, if null). */
    List<JsonObject> staff(Long branchId, Long productId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject e : employees.values())
            if ((branchId == null || ids(A(e, "BranchIds")).contains(branchId)) && (productId == null || ids(A(e, "ProductIds")).contains(productId))) r.add(e);
        return r;
    }

    boolean employeeFree(long employeeId, long start, int minutes) {
        long end = start + minutes * 60000L;
        for (Appointment a : appointments.values())
            if (!a.cancelled && a.employeeId == employeeId && a.dateTime.getTime() < end && start < a.dateTime.getTime() + a.duration * 60000L) return false;
        return true;
    }

    /** Free slots of the day (start of day given): one per time, with the first free employee. */
    List<JsonObject> freeSlots(long branchId, Long employeeId, long productId, Date day) {
        JsonObject p = productOr(productId);
        int minutes = I(p, "Duration", 60);
        List<JsonObject> staff = staff(branchId, productId), slots = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        c.set(Calendar.HOUR_OF_DAY, I(schedule, "FromHour", 10)); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        long end = c.getTimeInMillis() + (I(schedule, "ToHour", 18) - I(schedule, "FromHour", 10)) * 3600000L;
        for (long t = c.getTimeInMillis(); t + minutes * 60000L <= end; t += minutes * 60000L) {
            if (t <= new Date().getTime()) continue;
            for (JsonObject e : staff) {
                if (employeeId != null && employeeId != L(e, "Id")) continue;
                if (employeeFree(L(e, "Id"), t, minutes)) {
                    slots.add(o("BranchId", branchId, "EmployeeId", L(e, "Id"), "ProductId", productId, "DateTime", new Date(t),
                            "Duration", minutes, "Token", "slot-" + L(e, "Id") + "-" + t));
                    break;
                }
            }
        }
        return slots;
    }

    static Date startOfDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    List<Date> freeDays(long branchId, Long employeeId, long productId) {
        List<Date> days = new ArrayList<>();
        Date today = startOfDay(new Date());
        for (int i = 0; i < I(schedule, "Days", 14); i++) {
            Date day = startOfDay(new Date(today.getTime() + i * 86400000L + 3600000L * 12));
            if (!freeSlots(branchId, employeeId, productId, day).isEmpty()) days.add(day);
        }
        return days;
    }

    Appointment book(User u, JsonObject req) {
        long branchId = L(req, "BranchId"), employeeId = L(req, "EmployeeId"), productId = L(req, "ProductId");
        JsonObject p = productOr(productId);
        Date when = parseDate(S(req, "DateTime"));
        if (when == null && S(req, "Token") != null && S(req, "Token").matches("slot-\\d+-\\d+")) {
            String[] parts = S(req, "Token").split("-");
            employeeId = employeeId == 0 ? Long.parseLong(parts[1]) : employeeId;
            when = new Date(Long.parseLong(parts[2]));
        }
        if (when == null) throw new Refused("Choose a time");
        boolean offered = false;
        for (JsonObject e : staff(branchId, productId)) if (L(e, "Id") == employeeId) offered = true;
        if (!offered) throw new Refused("This master does not give this service here");
        boolean inSchedule = false;
        for (JsonObject slot : freeSlots(branchId, employeeId, productId, startOfDay(when)))
            if (parseDate(S(slot, "DateTime")).getTime() == when.getTime()) inSchedule = true;
        if (!inSchedule) throw new Refused("This time is no longer free");
        Appointment a = new Appointment();
        a.id = id(); a.userId = u.id; a.branchId = branchId; a.employeeId = employeeId; a.productId = productId;
        a.dateTime = when; a.duration = I(p, "Duration", 60); a.cost = D(p, "Cost");
        appointments.put(a.id, a);
        event(u, branchId, "Appointment", S(p, "Name") + " on " + format(when), "mat/ic_event:mainColor");
        return a;
    }

    JsonObject appointmentView(Appointment a, User u) {
        return o("Id", a.id, "DateTime", a.dateTime, "Cost", a.cost, "Duration", a.duration, "Token", "slot-" + a.employeeId + "-" + a.dateTime.getTime(),
                "CancelAllowed", !a.cancelled && a.dateTime.after(new Date()), "RecallAllowed", a.reviewId == null,
                "Company", company(a.branchId, u, false), "Product", product(productOr(a.productId), u),
                "Employee", employeeView(employees.get(a.employeeId)), "Recall", a.reviewId == null ? null : reviewView(reviews.get(a.reviewId)));
    }

    // ---- server forms: requests (statements), dynamic entities, profile fields

    JsonObject attachmentView(Attachment a) {
        return o("Id", a.id, "Type", a.type, "URL", base + "/files/" + a.id + "/" + a.name, "Scale", 1.0,
                "Thumbnail", a.type == 0 ? base + "/files/" + a.id + "/" + a.name : null, "RealName", a.name, "Size", (long) a.bytes.length);
    }

    /** A form's groups with the values asked for; a required field left empty, or a value of the wrong kind, is refused. */
    JsonArray fill(JsonArray template, JsonArray requestGroups) {
        Map<Long, JsonObject> given = new HashMap<>();
        for (JsonElement g : requestGroups) for (JsonElement f : A(g, "Fields")) given.put(L(f, "Id"), f.getAsJsonObject());
        JsonArray groups = new JsonArray();
        for (JsonElement g : template) {
            JsonArray fields = new JsonArray();
            for (JsonElement t : A(g, "Fields")) {
                JsonObject field = t.getAsJsonObject().deepCopy(), in = given.get(L(t, "Id"));
                fillField(field, in);
                fields.add(field);
            }
            groups.add(o("Name", S(g, "Name"), "Fields", fields));
        }
        return groups;
    }

    void fillField(JsonObject field, JsonObject in) {
        String name = S(field, "Name"), value = in == null ? null : S(in, "Value");
        JsonArray files = new JsonArray();
        for (Long id : ids(A(in, "ListedAttachment"))) {
            if (!attachments.containsKey(id)) throw new Refused("Attachment " + id + " not found");
            files.add(attachmentView(attachments.get(id)));
        }
        int type = I(field, "Type", 2);
        if (B(field, "Required") && blank(value) && files.size() == 0) throw new Refused("Fill in \"" + name + "\"");
        if (!blank(value)) {
            if ((type == 0 || type == 1) && !value.trim().matches("-?\\d+(\\.0+)?")) throw new Refused("\"" + name + "\" must be a number");
            if (type == 1 || type == 0) value = value.trim().replaceAll("\\.0+$", "");
            if (type >= 5 && type <= 7 && parseDate(value) == null) throw new Refused("\"" + name + "\" must be a date");
            if (type == 10 && !A(field, "Source").contains(new JsonPrimitive(value))) throw new Refused("Choose \"" + name + "\" from the list");
            field.addProperty("Value", value);
        }
        if (type == 8 && files.size() > 1) throw new Refused("Only one file in \"" + name + "\"");
        if (type == 8 || type == 9) field.add("ListedAttachment", files);
    }

    JsonObject requestTypeOr(Long typeId, String key) {
        for (JsonObject t : requestTypes.values())
            if ((typeId != null && L(t, "Id") == typeId) || (typeId == null && key != null && key.equals(S(t, "Key")))) return t;
        throw new Refused("Request type not found");
    }

    boolean appliesTo(JsonObject requestType, long companyId) {
        List<Long> only = ids(A(requestType, "CompanyIds"));
        return only.isEmpty() || only.contains(root(companyId));
    }

    /** A filled request, or (record null) the empty form of the type, whose id is the type id. */
    JsonObject requestView(JsonObject type, Record r, Long companyId, User u) {
        Long company = r == null ? companyId : r.companyId;
        return o("Id", r == null ? L(type, "Id") : r.id, "Name", S(type, "Name"), "DateTime", r == null ? null : r.date,
                "Company", company == null || company == 0 ? null : company(company, u, false),
                "Type", o("Id", L(type, "Id"), "Name", S(type, "Name")), "Status", r == null ? null : o("Id", 1, "Name", "New"),
                "Groups", r == null ? A(type, "Groups") : r.groups);
    }

    JsonObject entityTypeOr(Long typeId, String key) {
        for (JsonObject t : entityTypes.values())
            if ((typeId != null && L(t, "Id") == typeId) || (typeId == null && key != null && key.equals(S(t, "Key")))) return t;
        throw new Refused("Entity type not found");
    }

    /** A type (the empty form, id = type id) or a user's entity (id = link id). */
    JsonObject entityView(JsonObject type, Record r) {
        String instanceName = null;
        if (r != null) for (JsonElement g : r.groups) for (JsonElement f : A(g, "Fields")) if (L(f, "Id") == L(type, "NameFieldId")) instanceName = S(f, "Value");
        return o("Id", r == null ? L(type, "Id") : r.id, "Name", S(type, "Name"), "Description", S(type, "Description"),
                "Icon", S(type, "Icon"), "Key", S(type, "Key"), "InstanceName", instanceName,
                "Groups", r == null ? A(type, "Groups") : r.groups);
    }
}
