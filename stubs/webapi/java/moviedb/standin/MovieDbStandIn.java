/*
 * Stand-in for the movie-database web API (TMDB API v3 shape), used by tests and the start
 * example; the app itself never starts it. Every answer is computed from the data file
 * /moviedb-standin.json on the class path. Date-based lists use the data's reference_date.
 */
package moviedb.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;

public class MovieDbStandIn {
    private static final int PAGE_SIZE = 20;
    private static final String[] MOVIE_ITEM = {"id", "title", "original_title", "overview",
            "poster_path", "backdrop_path", "release_date", "vote_average", "vote_count",
            "popularity", "genre_ids"};
    private static final String[] TV_ITEM = {"id", "name", "original_name", "overview",
            "poster_path", "backdrop_path", "first_air_date", "vote_average", "vote_count",
            "popularity", "genre_ids"};
    private static final String[] PERSON_ITEM = {"id", "name", "profile_path",
            "known_for_department", "popularity"};

    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private final JsonObject data;
    private final String ref;
    private final Map<Integer, JsonObject> movies = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> shows = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> people = new LinkedHashMap<>();

    private MovieDbStandIn(HttpServer server) throws IOException {
        this.server = server;
        try (InputStream in = MovieDbStandIn.class.getResourceAsStream("/moviedb-standin.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        ref = data.get("reference_date").getAsString();
        index("movies", movies, "title", "original_title");
        index("tv", shows, "name", "original_name");
        index("people", people, "name", "original_name");
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public static MovieDbStandIn start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            MovieDbStandIn standIn = new MovieDbStandIn(server);
            server.createContext("/", standIn::handle);
            server.start();
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** For example "http://127.0.0.1:41234/3/"; app paths are appended without a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/3/";
    }

    /** Requests received so far, answered or not. */
    public int requestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    // Fills a map by id. The original title defaults to the title; the poster, backdrop and
    // profile paths are the first entries of the image lists.
    private void index(String key, Map<Integer, JsonObject> map, String title, String original) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has(original)) o.add(original, o.get(title));
            for (String list : new String[]{"posters", "backdrops", "profiles"}) {
                JsonArray a = o.getAsJsonArray(list);
                if (a != null) o.add(list.substring(0, list.length() - 1) + "_path", a.size() > 0 ? a.get(0) : null);
            }
            map.put(o.get("id").getAsInt(), o);
        }
    }

    /**
     * Any api_key parameter is parsed with the rest of the query but never read, so requests are
     * answered without one, unlike the TMDB API, which answers 401 when the key is missing or
     * invalid.
     */
    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        int code = 200;
        JsonObject body;
        try {
            String path = ex.getRequestURI().getPath();
            body = path.startsWith("/3/")
                    ? route(path.substring(3).split("/"), query(ex.getRequestURI().getRawQuery()))
                    : null;
            if (body == null) {
                code = 404;
                body = status(34, "The resource you requested could not be found.");
            }
        } catch (RuntimeException e) {
            code = 500;
            body = status(11, "Internal error: " + e);
        }
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("status_message", message);
        return o;
    }

    // The first value of each parameter wins (the app's searches send page=1 before the rest).
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Answers one path (the part after "/3/", split at "/"); null means 404. */
    private JsonObject route(String[] p, Map<String, String> q) {
        String a = p[0];
        String b = p.length > 1 ? p[1] : "";
        boolean movie = b.equals("movie");
        if (p.length == 2 && a.equals("person") && b.equals("popular")) {
            return page(sorted(people, o -> true, "popularity"), q, this::personItem);
        } else if (p.length == 2 && (a.equals("movie") || a.equals("tv")) && toId(b) < 0) {
            return titleList(a.equals("movie"), b, q);
        } else if ((p.length == 2 || p.length == 3) && (a.equals("movie") || a.equals("tv"))) {
            return title(a.equals("movie") ? movies : shows, p, q);
        } else if ((p.length == 2 || p.length == 3) && a.equals("person")) {
            return person(p);
        } else if (p.length == 2 && a.equals("discover") && (movie || b.equals("tv"))) {
            return discover(movie ? movies : shows, movie ? "release_date" : "first_air_date",
                    q.getOrDefault(movie ? "primary_release_year" : "first_air_date_year", ""), q);
        } else if (p.length == 3 && a.equals("genre") && (movie || b.equals("tv")) && p[2].equals("list")) {
            JsonObject o = new JsonObject();
            o.add("genres", data.get(movie ? "movie_genres" : "tv_genres"));
            return o;
        } else if (p.length == 2 && a.equals("search")) {
            return search(b, q);
        }
        return null;
    }

    private JsonObject titleList(boolean movie, String name, Map<String, String> q) {
        Map<Integer, JsonObject> map = movie ? movies : shows;
        List<JsonObject> list;
        if (name.equals("popular")) {
            list = sorted(map, o -> true, "popularity");
        } else if (name.equals("top_rated")) {
            // By vote, ties by vote count.
            list = sorted(map, o -> true, "vote_count");
            list.sort(Comparator.comparingDouble(o -> -o.get("vote_average").getAsDouble()));
        } else if (movie && name.equals("upcoming")) {
            list = sorted(map, o -> str(o, "release_date").compareTo(ref) > 0, "release_date");
            list.sort(Comparator.comparing(o -> str(o, "release_date")));
        } else if (movie && name.equals("now_playing")) {
            String from = LocalDate.parse(ref).minusDays(45).toString();
            list = sorted(map, o -> within(str(o, "release_date"), from, ref) && !str(o, "release_date").equals(from),
                    "release_date");
        } else if (!movie && (name.equals("airing_today") || name.equals("on_the_air"))) {
            // A show airs on its last or next air date; on_the_air covers the 7 days from ref.
            String to = name.equals("on_the_air") ? LocalDate.parse(ref).plusDays(6).toString() : ref;
            list = sorted(map, o -> within(str(o, "last_air_date"), ref, to)
                    || within(str(o, "next_air_date"), ref, to), "popularity");
        } else {
            return null;
        }
        return page(list, q, MovieDbStandIn::item);
    }

    private static boolean within(String date, String from, String to) {
        return !date.isEmpty() && date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
    }

    /** {id}, {id}/images, videos, credits, similar for a movie or a show. */
    private JsonObject title(Map<Integer, JsonObject> map, String[] p, Map<String, String> q) {
        JsonObject o = map.get(toId(p[1]));
        if (o == null) return null;
        if (p.length == 2) return detail(o);
        JsonObject r = new JsonObject();
        r.add("id", o.get("id"));
        if (p[2].equals("images")) {
            r.add("backdrops", images(o, "backdrops"));
            r.add("posters", images(o, "posters"));
        } else if (p[2].equals("videos")) {
            r.add("results", videos(o));
        } else if (p[2].equals("credits")) {
            r.add("cast", credits(o, "cast"));
            r.add("crew", credits(o, "crew"));
        } else if (p[2].equals("similar")) {
            // Other titles sharing a genre, most popular first.
            JsonArray genres = o.getAsJsonArray("genre_ids");
            return page(sorted(map, x -> x != o && shares(x, genres), "popularity"), q, MovieDbStandIn::item);
        } else {
            return null;
        }
        return r;
    }

    private static boolean shares(JsonObject o, JsonArray genres) {
        for (JsonElement g : o.getAsJsonArray("genre_ids")) {
            if (genres.contains(g)) return true;
        }
        return false;
    }

    /** person/{id}, {id}/images, {id}/movie_credits, {id}/tv_credits. */
    private JsonObject person(String[] p) {
        JsonObject o = p.length > 1 ? people.get(toId(p[1])) : null;
        if (o == null) return null;
        JsonObject r = new JsonObject();
        if (p.length == 2) {
            copy(o, r, "id", "name", "biography", "birthday", "place_of_birth", "profile_path",
                    "known_for_department", "popularity");
            return r;
        }
        r.add("id", o.get("id"));
        boolean movie = p[2].equals("movie_credits");
        if (p[2].equals("images")) {
            r.add("profiles", images(o, "profiles"));
        } else if (movie || p[2].equals("tv_credits")) {
            // Each title the person plays in (cast) or works on (crew), with the role's fields.
            JsonArray cast = new JsonArray();
            JsonArray crew = new JsonArray();
            for (JsonObject t : (movie ? movies : shows).values()) {
                roles(t, "cast", o.get("id"), cast, "character", "credit_id", "order");
                roles(t, "crew", o.get("id"), crew, "department", "job", "credit_id");
            }
            r.add("cast", cast);
            r.add("crew", crew);
        } else {
            return null;
        }
        return r;
    }

    private void roles(JsonObject title, String kind, JsonElement id, JsonArray to, String... fields) {
        for (JsonElement e : credits(title, kind)) {
            if (!e.getAsJsonObject().get("id").equals(id)) continue;
            JsonObject x = item(title);
            copy(e.getAsJsonObject(), x, fields);
            to.add(x);
        }
    }

    // The year of the release (primary_release_year) or first air date (first_air_date_year),
    // and with_genres (all of the comma-separated ids); an empty value means no filter.
    private JsonObject discover(Map<Integer, JsonObject> map, String dateKey, String yearValue, Map<String, String> q) {
        String year = yearValue.trim();
        String genres = q.getOrDefault("with_genres", "").trim();
        Predicate<JsonObject> keep = o -> {
            if (!year.isEmpty() && !str(o, dateKey).startsWith(year + "-")) return false;
            for (String g : genres.isEmpty() ? new String[0] : genres.split(",")) {
                if (!o.getAsJsonArray("genre_ids").contains(new JsonPrimitive(toId(g.trim())))) return false;
            }
            return true;
        };
        return page(sorted(map, keep, "popularity"), q, MovieDbStandIn::item);
    }

    // Case-insensitive substring of the title or name, or of the original one.
    private JsonObject search(String kind, Map<String, String> q) {
        Map<Integer, JsonObject> map = kind.equals("movie") ? movies : kind.equals("tv") ? shows
                : kind.equals("person") ? people : null;
        if (map == null) return null;
        String text = q.getOrDefault("query", "").trim().toLowerCase();
        Predicate<JsonObject> keep = o -> {
            for (String k : new String[]{"title", "original_title", "name", "original_name"}) {
                if (!text.isEmpty() && str(o, k).toLowerCase().contains(text)) return true;
            }
            return false;
        };
        return page(sorted(map, keep, "popularity"), q, map == people ? this::personItem : MovieDbStandIn::item);
    }

    // The kept entries, largest value of the key first (numbers or ISO dates); ties keep data order.
    private static List<JsonObject> sorted(Map<Integer, JsonObject> map, Predicate<JsonObject> keep, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : map.values()) {
            if (keep.test(o)) list.add(o);
        }
        Comparator<JsonObject> c = (x, y) -> x.get(key).getAsJsonPrimitive().isNumber()
                ? Double.compare(x.get(key).getAsDouble(), y.get(key).getAsDouble())
                : str(x, key).compareTo(str(y, key));
        list.sort(c.reversed());
        return list;
    }

    // 20 per page; a page past the end has no results.
    private static JsonObject page(List<JsonObject> list, Map<String, String> q, Function<JsonObject, JsonObject> item) {
        int page = Math.max(1, toId(q.getOrDefault("page", "1")));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            results.add(item.apply(list.get(i)));
        }
        JsonObject r = new JsonObject();
        r.addProperty("page", page);
        r.add("results", results);
        r.addProperty("total_pages", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        r.addProperty("total_results", list.size());
        return r;
    }

    // A list entry: the TMDB list fields of a movie or a show.
    private static JsonObject item(JsonObject t) {
        JsonObject r = new JsonObject();
        copy(t, r, t.has("title") ? MOVIE_ITEM : TV_ITEM);
        return r;
    }

    private JsonObject detail(JsonObject t) {
        boolean movie = t.has("title");
        JsonObject r = item(t);
        r.remove("genre_ids");
        JsonArray genres = new JsonArray();
        for (JsonElement g : data.getAsJsonArray(movie ? "movie_genres" : "tv_genres")) {
            if (t.getAsJsonArray("genre_ids").contains(g.getAsJsonObject().get("id"))) genres.add(g);
        }
        r.add("genres", genres);
        copy(t, r, "runtime", "budget", "revenue", "episode_run_time", "number_of_seasons",
                "number_of_episodes", "last_air_date");
        String status = str(t, "release_date").compareTo(ref) <= 0 ? "Released" : "Post Production";
        // Movies get only Released or Post Production, from reference_date, and shows only
        // Returning Series or Ended, from next_air_date, while the TMDB API also reports statuses
        // such as Planned, In Production or Canceled.
        r.addProperty("status", movie ? status : t.has("next_air_date") ? "Returning Series" : "Ended");
        r.addProperty("tagline", str(t, "tagline"));
        return r;
    }

    // A popular or found person, with up to three of their titles, most popular first.
    private JsonObject personItem(JsonObject p) {
        JsonObject r = new JsonObject();
        copy(p, r, PERSON_ITEM);
        List<JsonObject> titles = new ArrayList<>();
        for (Map<Integer, JsonObject> map : List.of(movies, shows)) {
            titles.addAll(sorted(map, t -> inCredits(t, p.get("id")), "popularity"));
        }
        titles.sort(Comparator.comparingDouble(t -> -t.get("popularity").getAsDouble()));
        JsonArray knownFor = new JsonArray();
        for (JsonObject t : titles.subList(0, Math.min(3, titles.size()))) {
            JsonObject x = item(t);
            x.addProperty("media_type", t.has("title") ? "movie" : "tv");
            knownFor.add(x);
        }
        r.add("known_for", knownFor);
        return r;
    }

    private static boolean inCredits(JsonObject title, JsonElement person) {
        for (String kind : new String[]{"cast", "crew"}) {
            for (JsonElement e : title.getAsJsonArray(kind)) {
                if (e.getAsJsonArray().get(0).equals(person)) return true;
            }
        }
        return false;
    }

    // Data entries are [person id, character] for cast and [person id, job] for crew; the crew
    // department comes from the data's departments table.
    private JsonArray credits(JsonObject title, String kind) {
        JsonArray r = new JsonArray();
        JsonArray entries = title.getAsJsonArray(kind);
        boolean cast = kind.equals("cast");
        for (int i = 0; i < entries.size(); i++) {
            JsonArray e = entries.get(i).getAsJsonArray();
            JsonObject x = new JsonObject();
            copy(people.get(e.get(0).getAsInt()), x, PERSON_ITEM);
            x.add("original_name", x.get("name"));
            x.addProperty("credit_id", (title.has("title") ? "m" : "t") + title.get("id") + kind + i);
            if (cast) {
                x.addProperty("cast_id", i + 1);
                x.add("character", e.get(1));
                x.addProperty("order", i);
            } else {
                x.add("department", data.getAsJsonObject("departments").get(e.get(1).getAsString()));
                x.add("job", e.get(1));
            }
            r.add(x);
        }
        return r;
    }

    // The file paths of one image list, sized from the data's image_sizes.
    private JsonArray images(JsonObject o, String list) {
        JsonArray size = data.getAsJsonObject("image_sizes").getAsJsonArray(list);
        int w = size.get(0).getAsInt();
        int h = size.get(1).getAsInt();
        JsonArray r = new JsonArray();
        JsonArray paths = o.getAsJsonArray(list);
        for (int i = 0; i < paths.size(); i++) {
            JsonObject x = new JsonObject();
            x.addProperty("aspect_ratio", Math.round(w * 1000.0 / h) / 1000.0);
            x.add("file_path", paths.get(i));
            x.addProperty("height", h);
            x.addProperty("width", w);
            // Image votes are fixed by position, 5.5 for the first, 5.4 for the second and so on,
            // instead of coming from user votes as in the TMDB API; width and height likewise come
            // from one size per list, not per image.
            x.addProperty("vote_average", (55 - i) / 10.0);
            r.add(x);
        }
        return r;
    }

    // Data entries are [key, name, type], all on YouTube.
    private static JsonArray videos(JsonObject title) {
        JsonArray r = new JsonArray();
        for (JsonElement e : title.getAsJsonArray("videos")) {
            JsonArray v = e.getAsJsonArray();
            JsonObject x = new JsonObject();
            x.addProperty("id", "vid_" + v.get(0).getAsString());
            x.add("key", v.get(0));
            x.add("name", v.get(1));
            x.addProperty("site", "YouTube");
            x.add("type", v.get(2));
            r.add(x);
        }
        return r;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) to.add(k, from.get(k));
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // A non-number gives -1, which matches no id.
    private static int toId(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
