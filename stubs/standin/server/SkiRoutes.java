// Part of the stand-in backend server (see StandInServer): the resorts and tickets paths (lists, filters, hot
// resorts, search) and the track summary of the Mine tab.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class SkiRoutes {
    /** Resorts on one page of index/ski_list.php. */
    static final int PAGE = 4;

    static void register(StandInServer s) {
        // One page of the resorts of a list type (1 recommended, 2 at home, 4 abroad; none: all), narrowed by
        // keyword, area (a city at home, a country abroad), "ticket" and a price range; ordered by the other
        // conditions, else by distance from x_coord/y_coord (latitude/longitude).
        s.on("index/ski_list.php", r -> {
            String keyword = r.get("keyword").trim(), area = r.get("area").trim();
            List<String> conditions = new ArrayList<>();
            for (String c : r.get("conditions").split(",")) if (!c.trim().isEmpty()) conditions.add(c.trim());
            boolean priced = !r.get("miniprice").isEmpty() && !r.get("maxprice").isEmpty();
            double min = priced ? Double.parseDouble(r.get("miniprice")) : 0, max = priced ? Double.parseDouble(r.get("maxprice")) : 0;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject ski : ofType(s, r.get("type"))) {
                if (!keyword.isEmpty() && !(str(ski, "name") + str(ski, "city") + str(ski, "province") + str(ski, "country")
                        + str(ski, "address")).contains(keyword)) continue;
                if (!area.isEmpty() && !area.equals(str(ski, "city")) && !area.equals(str(ski, "country"))) continue;
                if (conditions.contains("ticket") && !hasTicket(ski, priced, min, max)) continue;
                found.add(ski);
            }
            Double lat = coord(r.get("x_coord")), lon = coord(r.get("y_coord"));
            Comparator<JsonObject> order = Comparator.comparingDouble(ski -> distance(ski, lat, lon));
            for (int i = conditions.size() - 1; i >= 0; i--) {
                Comparator<JsonObject> by = by(conditions.get(i));
                if (by != null) order = by.thenComparing(order);
            }
            found.sort(order);
            if (!keyword.isEmpty()) {
                // What users look for makes the hot resorts of index/hot_ski.php.
                for (JsonObject ski : found) ski.addProperty("searches", String.valueOf(num(ski, "searches") + 1));
            }
            int page = Math.max(1, r.num("page", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) list.add(row(s, found.get(i), lat, lon));
            JsonObject o = new JsonObject();
            o.addProperty("total_page", (found.size() + PAGE - 1) / PAGE);
            o.add("ski", list);
            return o;
        });
        // The filter popup: the tags, the highest ticket price of the type, its hot cities (hot countries for type 4)
        // with their resort counts, and every city at home and country abroad for the city list.
        s.on("index/where.php", r -> {
            String type = r.get("type");
            List<JsonObject> skis = ofType(s, type);
            double price = 0;
            for (JsonObject ski : skis) for (JsonElement t : ski.getAsJsonArray("tickets")) price = Math.max(price, num(t.getAsJsonObject(), "price"));
            JsonObject o = new JsonObject();
            o.add("where", s.db.list("ski_tags"));
            o.addProperty("price", String.valueOf((int) price));
            JsonArray hot = new JsonArray();
            for (JsonElement place : places(s, "4".equals(type) ? "ski_countries" : "ski_cities")) {
                if ("1".equals(str(place.getAsJsonObject(), "hot"))) hot.add(place);
            }
            o.add("hot_city", hot);
            JsonObject area = new JsonObject();
            area.add("inside", places(s, "ski_cities"));
            area.add("outside", places(s, "ski_countries"));
            o.add("area2", area);
            return o;
        });
        // Names of the resorts users looked for most, at most ten.
        s.on("index/hot_ski.php", r -> {
            List<JsonObject> skis = new ArrayList<>();
            for (JsonElement e : s.db.list("resorts")) if (num(e.getAsJsonObject(), "searches") > 0) skis.add(e.getAsJsonObject());
            skis.sort(Comparator.comparingDouble(ski -> -num(ski, "searches")));
            JsonArray names = new JsonArray();
            for (int i = 0; i < Math.min(10, skis.size()); i++) names.add(str(skis.get(i), "name"));
            return names;
        });
        s.on("newtrack/trackinfo.php", r -> trackInfo(s, r.get("user_id")));
    }

    static String str(JsonObject o, String k) { return StandInServer.str(o, k); }

    static double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static List<JsonObject> ofType(StandInServer s, String type) {
        List<JsonObject> skis = new ArrayList<>();
        for (JsonElement e : s.db.list("resorts")) {
            JsonObject ski = e.getAsJsonObject();
            boolean home = "中国".equals(str(ski, "country"));
            if ("1".equals(type) && !"1".equals(str(ski, "recommend"))) continue;
            if ("2".equals(type) && !home || "4".equals(type) && home) continue;
            skis.add(ski);
        }
        return skis;
    }

    static boolean hasTicket(JsonObject ski, boolean priced, double min, double max) {
        for (JsonElement t : ski.getAsJsonArray("tickets")) {
            double p = num(t.getAsJsonObject(), "price");
            if (!priced || p >= min && p <= max) return true;
        }
        return false;
    }

    static Comparator<JsonObject> by(String condition) {
        switch (condition) {
            case "record": return Comparator.comparingDouble(ski -> -num(ski, "records"));
            case "scoring": return Comparator.comparingDouble(ski -> -num(ski, "score"));
            case "comment": return Comparator.comparingDouble(ski -> -num(ski, "evals"));
            // The lower the weather code, the finer the weather (0 clear, 1 cloudy, 14 light snow).
            case "weather": return Comparator.comparingDouble(ski -> ski.has("weather") ? num(ski.getAsJsonObject("weather"), "code") : 99);
            default: return null;
        }
    }

    static Double coord(String v) {
        try { return v.trim().isEmpty() ? null : Double.valueOf(v.trim()); } catch (NumberFormatException e) { return null; }
    }

    /** Great-circle distance in km from the given point, 0 when the caller sent no point. */
    static double distance(JsonObject ski, Double lat, Double lon) {
        if (lat == null || lon == null) return 0;
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(num(ski, "lat"));
        double dLa = la2 - la1, dLo = Math.toRadians(num(ski, "lon") - lon);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A resort as the lists show it: address, weather, distance and its tickets. */
    static JsonObject row(StandInServer s, JsonObject ski, Double lat, Double lon) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "address", "area"}) o.addProperty(k, str(ski, k));
        o.addProperty("img", s.root + str(ski, "img"));
        o.addProperty("x_coord", str(ski, "lat"));
        o.addProperty("y_coord", str(ski, "lon"));
        o.addProperty("distance", Math.round(distance(ski, lat, lon) * 10) / 10.0);
        if (ski.has("weather")) {
            JsonObject weather = ski.getAsJsonObject("weather").deepCopy();
            weather.addProperty("weatherimg", s.root + str(weather, "weatherimg"));
            weather.addProperty("city", str(ski, "city"));
            weather.addProperty("province", str(ski, "province"));
            o.add("weather", weather);
        }
        o.add("ticket", tickets(ski));
        return o;
    }

    /** A resort's tickets as the ticket rows read them: product_name is the name, web_value the price. */
    static JsonArray tickets(JsonObject ski) {
        JsonArray list = new JsonArray();
        for (JsonElement e : ski.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", str(t, "id"));
            o.addProperty("product_id", str(t, "id"));
            o.addProperty("product_name", str(t, "name"));
            o.addProperty("web_value", str(t, "price"));
            o.addProperty("memo", str(t, "memo"));
            o.addProperty("type", str(t, "type"));
            o.addProperty("need_reserve", str(t, "need_reserve"));
            list.add(o);
        }
        return list;
    }

    /** Cities (or countries) with the number of resorts in each and their index letter. */
    static JsonArray places(StandInServer s, String table) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.db.list(table)) {
            JsonObject place = e.getAsJsonObject().deepCopy();
            String name = str(place, "city");
            int n = 0;
            for (JsonElement r : s.db.list("resorts")) {
                JsonObject ski = r.getAsJsonObject();
                if (name.equals(str(ski, "city")) || name.equals(str(ski, "country"))) n++;
            }
            place.addProperty("num", String.valueOf(n));
            list.add(place);
        }
        return list;
    }

    /**
     * The Mine tab's skiing summary from the tracks table (rows with user_id, skiDistance in metres, starttime in unix
     * seconds, daytime, skifieldname), zeros when there is none: the user's rank by ski distance this week, this season
     * (from 1 July) and overall, the total ski distance in km, the days on snow and resorts this season and resorts overall.
     */
    static JsonObject trackInfo(StandInServer s, String userId) {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis() / 1000;
        int season = c.get(Calendar.MONTH) >= Calendar.JULY ? c.get(Calendar.YEAR) : c.get(Calendar.YEAR) - 1;
        c.clear();
        c.set(season, Calendar.JULY, 1);
        long seasonStart = c.getTimeInMillis() / 1000, weekStart = now - 7 * 24 * 3600;
        Map<String, Double> week = new HashMap<>(), inSeason = new HashMap<>(), all = new HashMap<>();
        Set<String> days = new HashSet<>(), skis = new HashSet<>(), seasonSkis = new HashSet<>();
        for (JsonElement e : s.db.list("tracks")) {
            JsonObject t = e.getAsJsonObject();
            String uid = str(t, "user_id");
            double km = num(t, "skiDistance") / 1000;
            long start = (long) num(t, "starttime");
            all.merge(uid, km, Double::sum);
            if (start >= seasonStart) inSeason.merge(uid, km, Double::sum);
            if (start >= weekStart) week.merge(uid, km, Double::sum);
            if (!uid.equals(userId)) continue;
            skis.add(str(t, "skifieldname"));
            if (start >= seasonStart) {
                seasonSkis.add(str(t, "skifieldname"));
                days.add(str(t, "daytime"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("weekrank", rank(week, userId));
        o.addProperty("skiseasonrank", rank(inSeason, userId));
        o.addProperty("allrank", rank(all, userId));
        o.addProperty("alldistance", String.format(Locale.US, "%.2f", all.getOrDefault(userId, 0.0)));
        o.addProperty("day", String.valueOf(days.size()));
        o.addProperty("seasonnum", String.valueOf(seasonSkis.size()));
        o.addProperty("skinum", String.valueOf(skis.size()));
        return o;
    }

    /** 1 + the users who went farther; "0" for a user with no distance. */
    static String rank(Map<String, Double> km, String userId) {
        Double mine = km.get(userId);
        if (mine == null || mine <= 0) return "0";
        int rank = 1;
        for (double d : km.values()) if (d > mine) rank++;
        return String.valueOf(rank);
    }
}
