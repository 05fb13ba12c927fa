/*
 * Stand-in for the game's REST server (the real one is not part of this project). Written from the
 * app's request/ApiService.java and its model/entity classes only: the paths, the JSON envelope
 * {"success","message","data"} of the non-/v1 calls and the bare entities of the /v1 calls.
 * One player lives in memory (loaded from seed.json next to this class, fresh for every instance),
 * next to three other players and the catalogues. The rules are deliberately plain, just enough
 * for each branch of the app to be reached; every answer is computed from the in-memory state.
 * The picture paths that the seed names are answered, without a token, with one placeholder PNG
 * per kind (img/player.png, item, place, factory, hooker next to this class).
 */
package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves JSON from one mutable JsonObject, the parsed seed, through the JDK HttpServer. Picture
 * paths are answered first, with no token and outside the lock. Every other request is matched
 * against the routes in the order they were added, checked for the token where needed, and run
 * under the instance lock, so each rule reads and changes the state one request at a time.
 */
public class GameServer {

    /**
     * Written by fight and parsed back with the same pattern by leaveHospitalWhenDue. The value is
     * a local time with no zone and no fraction of a second.
     */
    private static final DateTimeFormatter HOSPITAL_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Used only by POST /profile/rechargeruby. The /v1 recharge route takes its amount from the
     * path instead.
     */
    private static final int VIDEO_RUBIES = 4;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * handle adds to this outside the instance lock, so the list is wrapped for use from more than
     * one thread.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Filled once in the constructor. route checks the entries in this order and the first full
     * match wins.
     */
    private final List<Route> routes = new ArrayList<>();
    /**
     * Maps a request path to a classpath resource name relative to this class. Filled only in the
     * constructor.
     */
    private final Map<String, String> pictures = new HashMap<>();
    private final int port;
    /**
     * The seed document, changed in place by the rules. Its keys include version, token, player,
     * others, categorias, lugares, factories, hookers, myhookers, myfactories, rounds and feeds.
     */
    private final JsonObject state;
    /**
     * Read by /avc at request time, so setVersion changes the next answer.
     */
    private String version;
    /**
     * The last token posted to /update_device; null until one is posted, or when the form had no
     * token field.
     */
    private String deviceToken;
    /**
     * Null before start and again after stop.
     */
    private HttpServer server;

    /**
     * state must be loaded before version, pictures and routes, since all three read it. Only
     * pictures named in the seed at this point are ever served.
     */
    public GameServer(int port) {
        this.port = port;
        this.state = loadSeed();
        this.version = state.get("version").getAsString();
        definePictures();
        defineRoutes();
    }

    public static void main(String[] args) throws IOException {
        // The first argument is the port. Without one, the port is read from strings.xml relative
        // to the working directory.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : portFromStrings();
        new GameServer(port).start();
        System.out.println("Game server stand-in on http://127.0.0.1:" + port + "/");
    }

    // ---- public API -------------------------------------------------------------------------

    public synchronized GameServer start() {
        try {
            // Binds to the loopback address only. A bind failure is rethrown unchecked.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // A single context at "/" sends every path to handle, which does its own routing.
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** Stops outside the lock: stop(0) waits for a running handler, which needs the lock. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        // A second call, or a call before start, finds null and does nothing.
        if (running != null) {
            running.stop(0);
        }
    }

    /** The live player object; changes made here are seen by the next request. */
    public JsonObject player() {
        // Returns the object inside state, not a copy. The rules change this same object, and the
        // replies embed it.
        return state.getAsJsonObject("player");
    }

    public String token() {
        // Expected after "Token " in the Authorization header, and handed out by /token.
        return state.get("token").getAsString();
    }

    public synchronized void setVersion(String v) {
        version = v;
    }

    public synchronized String deviceToken() {
        return deviceToken;
    }

    /** "METHOD /path" of every request received, query string left out. */
    public List<String> requests() {
        // Returns the synchronized wrapper itself; iterating it while requests arrive needs a lock
        // on the list.
        return requests;
    }

    // ---- pictures ---------------------------------------------------------------------------

    /** "/" + each picture path of the seed -> the placeholder of its kind. */
    private void definePictures() {
        // The player and the others share the player placeholder.
        picture(player(), "player");
        for (JsonElement e : state.getAsJsonArray("others")) picture(e.getAsJsonObject(), "player");
        for (JsonElement c : state.getAsJsonArray("categorias")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("itens")) picture(e.getAsJsonObject(), "item");
        }
        for (JsonElement e : state.getAsJsonArray("lugares")) picture(e.getAsJsonObject(), "place");
        for (JsonElement e : state.getAsJsonArray("factories")) picture(e.getAsJsonObject(), "factory");
        for (JsonElement e : state.getAsJsonArray("hookers")) picture(e.getAsJsonObject(), "hooker");
    }

    private void picture(JsonObject o, String kind) {
        String path = str(o, "picture");
        // The seed's path is prefixed with "/" to match a request path. An entry without a picture
        // is skipped.
        if (path != null) pictures.put("/" + path, "img/" + kind + ".png");
    }

    // ---- routes -----------------------------------------------------------------------------

    private void defineRoutes() {
        // Routes added with open need no token. A version of "0" yields the maintenance message,
        // and any other value yields "Versão atual: " followed by the version.
        open("GET", "/avc", (m, r) -> ok(obj("version", version, "message",
                "0".equals(version) ? "Servidor em manutenção, volte mais tarde." : "Versão atual: " + version)));
        open("GET", "/round", (m, r) -> ok(rounds()));
        // fb_token is only checked for being present and non-empty. Any such value gets the one
        // token of the seed.
        open("GET", "/token", (m, r) -> {
            String fb = r.query.get("fb_token");
            if (fb == null || fb.isEmpty()) return fail("Token do Facebook não informado");
            return ok(obj("token", token()));
        });

        // Routes added with auth need the exact header "Token <token>".
        auth("GET", "/profile/me", (m, r) -> okUser());
        auth("POST", "/update_device", (m, r) -> {
            // A missing form field sets deviceToken back to null. The envelope's data is JSON
            // null.
            deviceToken = r.form.get("token");
            return ok(JsonNull.INSTANCE);
        });
        auth("POST", "/profile/rechargeruby", (m, r) -> {
            // Adds four rubies on every call, with no limit.
            add(player(), "ruby", VIDEO_RUBIES);
            return okUser();
        });
        auth("GET", "/blog", (m, r) -> ok(state.get("feeds")));

        // with_itens counts only when it is exactly "1". permanente is compared with the stored
        // number as text, so "1" matches 1 and "true" matches nothing.
        auth("GET", "/item/categorias", (m, r) -> categories(r.query.get("permanente"), "1".equals(r.query.get("with_itens"))));
        // The digit patterns keep ids numeric. A number too long for an int makes parseInt throw,
        // and handle turns that into a 500.
        auth("POST", "/item/buy/(\\d+)/qt/(\\d+)", (m, r) -> buyItem(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))));
        auth("POST", "/item/sell/(\\d+)", (m, r) -> sellItem(Integer.parseInt(m.group(1))));
        auth("POST", "/item/equip/(\\d+)", (m, r) -> equipItem(Integer.parseInt(m.group(1))));

        // Only group 1, the enemy id, is read. The segment after it must be present for the route
        // to match.
        auth("POST", "/fight/(\\d+)/([^/]+)", (m, r) -> fight(Integer.parseInt(m.group(1))));
        auth("GET", "/roubo/lugar", (m, r) -> ok(state.get("lugares")));
        auth("POST", "/roubo/roubar", (m, r) -> steal(r.form.get("lugar_id")));

        // Registers four routes for each kind. Each lambda captures its own kind.
        for (String kind : new String[]{"hooker", "factory"}) {
            // matches() needs the whole path, so "/v1/hooker" does not catch "/v1/hookerprofile".
            auth("GET", "/v1/" + kind, (m, r) -> bare(catalogue(kind)));
            auth("POST", "/v1/" + kind + "/buy/(\\d+)", (m, r) -> buyBusiness(kind, Integer.parseInt(m.group(1))));
            // "profile" is appended with no slash, giving "/v1/hookerprofile" and
            // "/v1/factoryprofile".
            auth("GET", "/v1/" + kind + "profile", (m, r) -> bare(ownedBusinesses(kind)));
            auth("POST", "/v1/" + kind + "profile/withdraw/(\\d+)", (m, r) -> withdraw(kind, Integer.parseInt(m.group(1))));
        }

        // Any mode outside the four falls through to the 404 at the end of route.
        auth("GET", "/v1/profile/ranking/(respect|theft|fight|money)", (m, r) -> bare(ranking(m.group(1))));
        // The week package costs 50 rubies and the month package costs 150.
        auth("POST", "/v1/profile/packagevip(week|month)", (m, r) -> buyVip("week".equals(m.group(1)) ? 50 : 150));
        // The amount comes from the path, and the answer is the bare player rather than the
        // envelope.
        auth("POST", "/v1/profile/rechargeruby/(\\d+)", (m, r) -> {
            add(player(), "ruby", Integer.parseInt(m.group(1)));
            return bare(player());
        });
    }

    // ---- rules ------------------------------------------------------------------------------

    private JsonArray rounds() {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("rounds")) {
            JsonObject round = e.getAsJsonObject();
            JsonObject r = obj("nome", str(round, "nome"), "descricao", str(round, "descricao"),
                    "inicio", str(round, "inicio"), "fim", str(round, "fim"));
            // A missing vencedor_id counts as 0. An id matching no player gives JSON null.
            r.add("vencedor", anyPlayer(num(round, "vencedor_id")));
            out.add(r);
        }
        return out;
    }

    /** Categories whose permanente matches (all of them when not given); itens only when asked. */
    private Reply categories(String permanente, boolean withItens) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("categorias")) {
            JsonObject c = e.getAsJsonObject();
            if (permanente != null && !permanente.equals(String.valueOf(num(c, "permanente")))) continue;
            // Only id, nome and permanente are copied. itens is the seed's own array, added only
            // on request.
            JsonObject copy = obj("id", num(c, "id"), "nome", str(c, "nome"), "permanente", num(c, "permanente"));
            // With no permanente given every category is listed; with itens the reply carries each
            // category's full catalogue.
            if (withItens) copy.add("itens", c.get("itens"));
            out.add(copy);
        }
        return ok(out);
    }

    /** price x qt comes out of attr_grana; the item is owned once (unequipped) whatever qt is. */
    private Reply buyItem(int id, int qt) {
        JsonObject item = findItem(id);
        if (item == null) return fail("Item não encontrado");
        if (qt < 1) return fail("Quantidade inválida");
        // Multiplying as long avoids int overflow. For example, preco 120 and qt 3 give a cost of
        // 360.
        long cost = (long) num(item, "preco") * qt;
        if (cost > num(player(), "attr_grana")) return fail("Você não tem dinheiro suficiente");
        // The cast holds, since cost is at most attr_grana, an int. With 500 before the purchase,
        // 140 is left.
        add(player(), "attr_grana", (int) -cost);
        // Buying an owned item again still charges the cost but adds no second entry.
        if (ownedIndex(id) < 0) {
            JsonObject entry = new JsonObject();
            // A deep copy, so later changes to the catalogue item and to the owned item do not
            // reach each other.
            entry.add("item", copy(item));
            entry.addProperty("equiped", false);
            items().add(entry);
        }
        return okUser();
    }

    /** The item leaves profileitens and its price goes back to attr_grana. */
    private Reply sellItem(int id) {
        int i = ownedIndex(id);
        if (i < 0) return fail("Você não tem esse item");
        JsonObject entry = items().remove(i).getAsJsonObject();
        // The refund is one preco of the stored copy, whatever qt was paid. Buying 3 at 120 costs
        // 360, and selling gives back 120.
        add(player(), "attr_grana", num(entry.getAsJsonObject("item"), "preco"));
        return okUser();
    }

    /** Equips the item and unequips the others of its categoria. */
    private Reply equipItem(int id) {
        int i = ownedIndex(id);
        if (i < 0) return fail("Você não tem esse item");
        // A null categoria leaves the other entries as they are; only the chosen item is equipped.
        String categoria = str(items().get(i).getAsJsonObject().getAsJsonObject("item"), "categoria");
        for (JsonElement e : items()) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject item = entry.getAsJsonObject("item");
            // Matched by id, so every owned entry with this id is set to equipped.
            if (num(item, "id") == id) entry.addProperty("equiped", true);
            else if (categoria != null && categoria.equals(str(item, "categoria"))) entry.addProperty("equiped", false);
        }
        return okUser();
    }

    /**
     * Higher attr_forca wins, a tie goes to the defender. The loser hands 10% of its money to the
     * winner and goes to hospital for 30 minutes; the winner gets one more vitoria_porrada.
     */
    private Reply fight(int enemyId) {
        JsonObject me = player();
        JsonObject enemy = findById(state.getAsJsonArray("others"), enemyId);
        if (enemy == null) return fail("Inimigo não encontrado");
        if (inHospital(me)) return fail("Você está no hospital");
        // Both sides use the live objects. An enemy whose attr_forca equals the player's wins.
        boolean win = num(me, "attr_forca") > num(enemy, "attr_forca");
        JsonObject winner = win ? me : enemy;
        JsonObject loser = win ? enemy : me;
        // Integer division: a loser with 95 drops to 86, and the winner gains 9.
        int money = num(loser, "attr_grana") / 10;
        add(loser, "attr_grana", -money);
        add(winner, "attr_grana", money);
        add(winner, "vitoria_porrada", 1);
        // Cleared by leaveHospitalWhenDue on a later request once the time has passed.
        loser.addProperty("hospital", LocalDateTime.now().plusMinutes(30).format(HOSPITAL_FORMAT));
        JsonObject data = new JsonObject();
        data.addProperty("you_win", win);
        // Sent as text. The winner and loser objects are the live state, serialized before the
        // lock is released.
        data.addProperty("grana", String.valueOf(money));
        data.add("winner", winner);
        data.add("loser", loser);
        return ok(data);
    }

    /**
     * The place's attr_estamina is both the stamina spent and the difficulty: the theft succeeds
     * when attr_forca + attr_inteligencia reach it. A success pays the middle of the place's
     * money range and gives +1 forca, +1 respeito and +1 vitoria_roubo. A banned player gets 403.
     */
    private Reply steal(String lugarId) {
        // Anything other than digits in lugar_id gives the same failure as an unknown place.
        JsonObject place = lugarId != null && lugarId.matches("\\d+")
                ? findById(state.getAsJsonArray("lugares"), Integer.parseInt(lugarId)) : null;
        if (place == null) return fail("Lugar não encontrado");
        JsonObject me = player();
        // The player must have a ban field: without one, get returns null and the resulting
        // exception becomes a 500.
        if (me.get("ban").getAsBoolean()) return status(403, "Conta bloqueada");
        int cost = num(place, "attr_estamina");
        if (num(me, "attr_estamina") < cost) return fail("Você está sem estamina");
        // Stamina is spent whether the theft succeeds or fails.
        add(me, "attr_estamina", -cost);
        // Example: attr_estamina 10 at the place, and forca 6 plus inteligencia 5 make 11, which
        // succeeds. With forca 4 the total is 9, which fails.
        boolean won = num(me, "attr_forca") + num(me, "attr_inteligencia") >= cost;
        // Example: a minimum of 100 and a maximum of 300 pay 200. Integer division rounds down.
        int money = won ? (num(place, "attr_grana_minimo") + num(place, "attr_grana_maximo")) / 2 : 0;
        if (won) {
            add(me, "attr_grana", money);
            add(me, "attr_forca", 1);
            add(me, "respeito", 1);
            add(me, "vitoria_roubo", 1);
        }
        // Reports the deltas: attr_forca 1 only on success, the money won, and the stamina spent.
        JsonObject data = obj("attr_resistencia", 0, "attr_forca", won ? 1 : 0, "attr_inteligencia", 0,
                "attr_carisma", 0, "attr_grana", money, "attr_estamina", cost);
        data.add("user", me);
        data.addProperty("ganhou", won);
        data.addProperty("mensagem", won
                ? "Você limpou o lugar " + str(place, "nome") + " e saiu correndo."
                : "Você tentou roubar o lugar " + str(place, "nome") + " mas teve que fugir de mãos vazias.");
        return ok(data);
    }

    private JsonArray catalogue(String kind) {
        // Any kind other than "hooker" maps to the factory lists.
        return state.getAsJsonArray("hooker".equals(kind) ? "hookers" : "factories");
    }

    private JsonArray owned(String kind) {
        return state.getAsJsonArray("hooker".equals(kind) ? "myhookers" : "myfactories");
    }

    /** Owned entries as the app reads them: {id, money, hooker|factory: the entity}. */
    private JsonArray ownedBusinesses(String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : owned(kind)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject entry = obj("id", num(o, "id"), "money", num(o, "money"));
            // An owned entry whose <kind>_id matches nothing gets JSON null, since JsonObject.add
            // stores null as JsonNull.
            entry.add(kind, findById(catalogue(kind), num(o, kind + "_id")));
            out.add(entry);
        }
        return out;
    }

    /** The price comes out of attr_grana and a new owned entry starts with money 0. */
    private Reply buyBusiness(String kind, int id) {
        JsonObject entity = findById(catalogue(kind), id);
        if (entity == null) return status(404, "Não encontrado");
        int price = num(entity, "price");
        if (price > num(player(), "attr_grana")) return status(412, "Você não tem dinheiro suficiente");
        add(player(), "attr_grana", -price);
        int newId = 1;
        // One above the largest owned id, at least 1. Ids 1 and 4 give 5, and an empty list gives
        // 1.
        for (JsonElement e : owned(kind)) newId = Math.max(newId, num(e.getAsJsonObject(), "id") + 1);
        owned(kind).add(obj("id", newId, "money", 0, kind + "_id", id));
        return bare(player());
    }

    /** The owned entry's money moves to attr_grana; nothing to take is a 412. */
    private Reply withdraw(String kind, int id) {
        JsonObject entry = findById(owned(kind), id);
        if (entry == null) return status(404, "Não encontrado");
        // The id is the owned entry's own id, not the catalogue id. After withdrawing 70, a second
        // withdraw finds 0 and gets a 412.
        int money = num(entry, "money");
        if (money <= 0) return status(412, "Não há dinheiro para sacar");
        add(player(), "attr_grana", money);
        entry.addProperty("money", 0);
        return bare(player());
    }

    /** Every player (the player and the others), descending by the mode's field. */
    private JsonArray ranking(String mode) {
        String field = "respect".equals(mode) ? "respeito" : "theft".equals(mode) ? "vitoria_roubo"
                : "fight".equals(mode) ? "vitoria_porrada" : "attr_grana";
        List<JsonObject> all = new ArrayList<>();
        all.add(player());
        for (JsonElement e : state.getAsJsonArray("others")) all.add(e.getAsJsonObject());
        // Descending order with missing fields as 0. List.sort is stable, so ties keep the player
        // first, then the others in seed order.
        all.sort((a, b) -> Integer.compare(num(b, field), num(a, field)));
        JsonArray out = new JsonArray();
        for (JsonObject p : all) {
            // Builds new objects with just these fields, so the live player is not exposed here.
            out.add(obj("nickname", str(p, "nickname"), "name", str(p, "name"), "picture", str(p, "picture"),
                    "respeito", num(p, "respeito"), "vitoria_roubo", num(p, "vitoria_roubo"),
                    "vitoria_porrada", num(p, "vitoria_porrada"), "attr_grana", num(p, "attr_grana")));
        }
        return out;
    }

    /** Rubies are taken and is_vip set; short of rubies or VIP already is a 412. */
    private Reply buyVip(int cost) {
        JsonObject me = player();
        // is_vip may be absent. It is checked before rubies, so a VIP with enough rubies still
        // gets a 412.
        if (me.has("is_vip") && me.get("is_vip").getAsBoolean()) return status(412, "Você já é VIP");
        if (num(me, "ruby") < cost) return status(412, "Rubis insuficientes");
        add(me, "ruby", -cost);
        me.addProperty("is_vip", true);
        return bare(me);
    }

    // ---- state helpers ----------------------------------------------------------------------

    private JsonArray items() {
        // Creates the list, or replaces a value that is not an array, so callers can always add to
        // it.
        if (!player().has("profileitens") || !player().get("profileitens").isJsonArray()) {
            player().add("profileitens", new JsonArray());
        }
        return player().getAsJsonArray("profileitens");
    }

    private int ownedIndex(int itemId) {
        JsonArray items = items();
        for (int i = 0; i < items.size(); i++) {
            // Returns the first match. An entry with no item object reads as id 0 through num.
            if (num(items.get(i).getAsJsonObject().getAsJsonObject("item"), "id") == itemId) return i;
        }
        return -1;
    }

    private JsonObject findItem(int id) {
        for (JsonElement c : state.getAsJsonArray("categorias")) {
            JsonObject item = findById(c.getAsJsonObject().getAsJsonArray("itens"), id);
            if (item != null) return item;
        }
        return null;
    }

    private JsonElement anyPlayer(int id) {
        // The player is checked before the others, so on a shared id the player wins.
        if (num(player(), "id") == id) return player();
        JsonObject other = findById(state.getAsJsonArray("others"), id);
        return other != null ? other : JsonNull.INSTANCE;
    }

    private static JsonObject findById(JsonArray list, int id) {
        // A missing array gives null rather than an exception. Each element must be an object.
        if (list == null) return null;
        for (JsonElement e : list) {
            if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean inHospital(JsonObject p) {
        // Only checks that a value is present, not whether its time has passed. route runs
        // leaveHospitalWhenDue before each action for that reason.
        return p.has("hospital") && !p.get("hospital").isJsonNull();
    }

    /** A hospital time that has passed is cleared; an unreadable one is left (still in hospital). */
    private void leaveHospitalWhenDue() {
        List<JsonObject> all = new ArrayList<>();
        all.add(player());
        for (JsonElement e : state.getAsJsonArray("others")) all.add(e.getAsJsonObject());
        for (JsonObject p : all) {
            if (!inHospital(p)) continue;
            try {
                // getAsString throws UnsupportedOperationException for an object, and
                // IllegalStateException for an array without exactly one element.
                if (LocalDateTime.parse(p.get("hospital").getAsString(), HOSPITAL_FORMAT).isBefore(LocalDateTime.now())) {
                    p.add("hospital", JsonNull.INSTANCE);
                }
            } catch (DateTimeParseException | UnsupportedOperationException | IllegalStateException ignored) {
                // not a readable time: stays in hospital
            }
        }
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // Missing or null reads as 0. A number like 1.5 is cut to 1, and the text "12" is parsed,
        // but other text throws, which becomes a 500.
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // A number comes back as its text, so 7 gives "7".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void add(JsonObject o, String key, int delta) {
        // An absent key starts from 0, and the result is stored as a number.
        o.addProperty(key, num(o, key) + delta);
    }

    private static JsonElement copy(JsonElement e) {
        // Deep copy by writing the element to text and parsing it again.
        return parse(e.toString());
    }

    @SuppressWarnings("deprecation") // new JsonParser().parse works on every Gson 2.x
    private static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    /** Builds an object from key, value pairs (String, Number or Boolean values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Expects an even number of arguments with String keys. Example: obj("a", 1, "b", null)
        // gives {"a":1,"b":null}.
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    // ---- replies ----------------------------------------------------------------------------

    private static final class Reply {
        /**
         * The HTTP status, and the body that handle serializes with gson.
         */
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(JsonElement data) {
        // The envelope of the non-/v1 routes.
        JsonObject o = obj("success", true, "message", "OK");
        o.add("data", data);
        return new Reply(200, o);
    }

    private Reply okUser() {
        JsonObject data = new JsonObject();
        data.add("user", player());
        return ok(data);
    }

    private static Reply fail(String message) {
        // A failure still goes out as HTTP 200. The app reads success false and the message.
        JsonObject o = obj("success", false, "message", message);
        o.add("data", JsonNull.INSTANCE);
        return new Reply(200, o);
    }

    private static Reply bare(JsonElement body) {
        // The /v1 routes answer with the entity alone.
        return new Reply(200, body);
    }

    private static Reply status(int code, String message) {
        // Used by /v1 errors, and by the final 404 of route for any path.
        return new Reply(code, obj("detail", message));
    }

    // ---- HTTP plumbing ----------------------------------------------------------------------

    private interface Action {
        /**
         * m has already matched the whole path, so its groups can be read.
         */
        Reply run(Matcher m, Request r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean needsToken;
        final Action action;

        Route(String method, String pattern, boolean needsToken, Action action) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.needsToken = needsToken;
            this.action = action;
        }
    }

    private static final class Request {
        /**
         * Decoded by decodePairs; on a repeated key the last one wins.
         */
        final Map<String, String> query;
        final Map<String, String> form;

        Request(Map<String, String> query, Map<String, String> form) {
            this.query = query;
            this.form = form;
        }
    }

    private void open(String method, String pattern, Action action) {
        routes.add(new Route(method, pattern, false, action));
    }

    private void auth(String method, String pattern, Action action) {
        routes.add(new Route(method, pattern, true, action));
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        // Logged before anything else, including picture requests and requests that fail
        // authorization.
        requests.add(method + " " + path);
        byte[] body = readAll(ex.getRequestBody());
        // Pictures need an exact path match and GET. They skip the token check and the lock.
        if ("GET".equals(method) && pictures.containsKey(path)) {
            try (InputStream in = GameServer.class.getResourceAsStream(pictures.get(path))) {
                send(ex, 200, "image/png", readAll(in));
            }
            return;
        }
        int status;
        String json;
        // Both routing and serialization stay inside the lock, so live objects in a reply are
        // written before another request changes them.
        synchronized (this) {
            Reply reply;
            try {
                reply = route(method, path, ex.getRequestHeaders().getFirst("Authorization"),
                        new Request(decodePairs(ex.getRequestURI().getRawQuery()),
                                decodePairs(new String(body, StandardCharsets.UTF_8))));
            } catch (RuntimeException e) {
                // Any runtime failure in a rule becomes a 500 whose detail is the exception's
                // text.
                reply = status(500, String.valueOf(e));
            }
            status = reply.status;
            // Serialized here, inside the lock. Sending happens after the lock is released.
            json = gson.toJson(reply.body);
        }
        // The body is decoded as a form whatever its Content-Type.
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        // The length is known in advance, so the response is sent with an exact Content-Length.
        // Closing the stream ends the exchange.
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(String method, String path, String authorization, Request request) {
        // One trailing slash is dropped except on "/" itself, so "/profile/me/" matches
        // "/profile/me".
        String p = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(p);
            if (!route.method.equals(method) || !m.matches()) continue;
            // Exact string comparison; a missing header is null and fails.
            if (route.needsToken && !("Token " + token()).equals(authorization)) {
                // /v1 paths get a real 401, and the others get the envelope with HTTP 200.
                return p.startsWith("/v1/") ? status(401, "Token inválido") : fail("Token inválido");
            }
            // Runs only after authorization and before the action, so fight sees the current
            // hospital state.
            leaveHospitalWhenDue();
            return route.action.run(m, request);
        }
        // Also answers a known path called with the wrong method.
        return status(404, "Não encontrado");
    }

    private static Map<String, String> decodePairs(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without "=" gets an empty value: "a=1&b" gives a=1 and b="".
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                // URLDecoder turns "+" into a space. A malformed percent escape throws
                // IllegalArgumentException, and that pair is skipped.
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // malformed pair: skipped
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // read returns at least one byte or -1, so the loop stops only at the end of the stream.
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    // ---- seed and port ----------------------------------------------------------------------

    private static JsonObject loadSeed() {
        try (InputStream in = GameServer.class.getResourceAsStream("seed.json")) {
            // Read and parsed again for every instance, so each server starts from the seed.
            return parse(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The port of BASE_URL in the app's strings.xml; when that can't be read, says so and stops. */
    private static int portFromStrings() throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"BASE_URL\"[^>]*>https?://[^<]*?:(\\d+)/").matcher(xml);
        if (!m.find()) throw new IllegalStateException("No port in BASE_URL of src/main/res/values/strings.xml");
        return Integer.parseInt(m.group(1));
    }
}
