// Part of the stand-in backend server (see StandInServer): the paths of the ski track (upload, weather, history charts).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TrackRoutes {
    static void register(StandInServer s) {
        // Weather of the stored place nearest to the position sent.
        s.on("newtrack/weather.php", r -> {
            double lat, lon;
            try {
                lat = Double.parseDouble(r.get("lat"));
                lon = Double.parseDouble(r.get("lon"));
            } catch (NumberFormatException e) {
                throw new StandInServer.Fail(0, "缺少位置信息");
            }
            JsonObject best = null;
            double bestD = Double.MAX_VALUE;
            for (JsonElement e : s.db.list("weather")) {
                JsonObject w = e.getAsJsonObject();
                double dLat = w.get("lat").getAsDouble() - lat, dLon = w.get("lon").getAsDouble() - lon;
                if (dLat * dLat + dLon * dLon < bestD) {
                    bestD = dLat * dLat + dLon * dLon;
                    best = w;
                }
            }
            if (best == null) throw new StandInServer.Fail(0, "暂无天气信息");
            JsonObject o = new JsonObject();
            o.addProperty("weather", StandInServer.str(best, "weather"));
            o.addProperty("Font_Android", StandInServer.str(best, "Font_Android"));
            o.addProperty("temperature", StandInServer.str(best, "temperature"));
            return o;
        });
        // A finished recording: the track's JSON (TrackData) is stored as one row of tracks.
        s.on("track/addTrack.php", r -> {
            String me = r.needUser().get("id").getAsString();
            JsonObject t;
            try {
                t = JsonParser.parseString(r.get("track")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new StandInServer.Fail(0, "轨迹数据有误");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", me);
            for (String k : new String[]{"skifieldname", "starttime", "endtime", "daytime", "distance", "skiDistance", "maxspeed",
                    "maxslope", "maxaltitude", "minaltitude", "fallraisetimes", "skilifttimes", "fallraisedis", "time", "skiTime", "boardtype"}) {
                row.addProperty(k, StandInServer.str(t, k));
            }
            row.add("fallArray", t.has("fallArray") ? t.get("fallArray") : new JsonArray());
            row.add("skiliftArray", t.has("skiliftArray") ? t.get("skiliftArray") : new JsonArray());
            row.addProperty("points", t.has("points") ? t.getAsJsonArray("points").size() : 0);
            s.db.insert("tracks", row);
            JsonObject o = new JsonObject();
            o.addProperty("id", StandInServer.str(row, "id"));
            return o;
        });
        // The seasons in which tracks were recorded, the current one first (sent without a user).
        s.on("newtrack/snowseason.php", r -> {
            TreeSet<String> seasons = new TreeSet<>();
            seasons.add(season(System.currentTimeMillis() / 1000));
            for (JsonElement e : s.db.list("tracks")) seasons.add(season(end(e.getAsJsonObject())));
            JsonObject o = new JsonObject();
            o.addProperty("nowskiSeason", season(System.currentTimeMillis() / 1000));
            JsonArray list = new JsonArray();
            for (String x : seasons.descendingSet()) list.add(x);
            o.add("skiSeasonlist", list);
            return o;
        });
        s.on("newtrack/chartMonth.php", r -> chart(s, r, "month"));
        s.on("newtrack/chartWeek.php", r -> chart(s, r, "week"));
        s.on("newtrack/chartDay.php", r -> chart(s, r, "day"));
    }

    /** A season runs from July to June, e.g. "2026-2027". */
    static String season(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        int y = c.get(Calendar.YEAR) - (c.get(Calendar.MONTH) < Calendar.JULY ? 1 : 0);
        return y + "-" + (y + 1);
    }

    static long end(JsonObject t) {
        try {
            return Long.parseLong(StandInServer.str(t, "endtime"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double num(JsonObject t, String k) {
        try {
            return Double.parseDouble(StandInServer.str(t, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    static String km(double metres) {
        return String.format(Locale.US, "%.2f", metres / 1000);
    }

    static String hms(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Totals of some tracks: ski distance (km), recorded time, top speed (km/h), steepest slope, runs. */
    static JsonObject totals(List<JsonObject> ts) {
        double dist = 0, speed = 0, slope = 0;
        long time = 0;
        int runs = 0;
        for (JsonObject t : ts) {
            dist += num(t, "skiDistance");
            time += (long) num(t, "time");
            speed = Math.max(speed, num(t, "maxspeed"));
            slope = Math.max(slope, num(t, "maxslope"));
            runs += (int) num(t, "fallraisetimes");
        }
        JsonObject o = new JsonObject();
        o.addProperty("alldistance", km(dist));
        o.addProperty("time", hms(time));
        o.addProperty("maxspeed", String.format(Locale.US, "%.1f", speed * 3.6));
        o.addProperty("maxslope", String.valueOf(Math.round(slope)));
        o.addProperty("fallraisetimes", String.valueOf(runs));
        return o;
    }

    /** One day's row: its totals plus the day, the resort and the first start. */
    static JsonObject dayRow(String day, List<JsonObject> ts) {
        JsonObject o = totals(ts);
        long start = Long.MAX_VALUE;
        for (JsonObject t : ts) start = Math.min(start, (long) num(t, "starttime"));
        o.addProperty("skiday", day);
        o.addProperty("day", day.substring(5));
        o.addProperty("skiname", StandInServer.str(ts.get(0), "skifieldname"));
        o.addProperty("starttime", fmt("HH:mm", start));
        o.addProperty("skitime", totals(ts).get("time").getAsString());
        return o;
    }

    /**
     * What a shared track card shows: a re-shared post's own card ("newtrack/share.php?id="), else the tracks of the day
     * page's user ("user_id=", else the sharer) of the day it names ("day="), else of their newest day.
     */
    static JsonObject sharedDay(StandInServer s, String me, String url) {
        Matcher post = Pattern.compile("newtrack/share\\.php\\?id=(\\w+)").matcher(url), user = Pattern.compile("[?&]user_id=(\\w+)").matcher(url);
        JsonObject shared = post.find() ? s.db.byId("posts", post.group(1)) : null;
        if (shared != null && shared.has("trackdata")) return shared.getAsJsonObject("trackdata").deepCopy();
        if (user.find()) me = user.group(1);
        TreeMap<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonElement e : s.db.list("tracks")) {
            JsonObject t = e.getAsJsonObject();
            if (me.equals(StandInServer.str(t, "user_id"))) days.computeIfAbsent(fmt("yyyy-MM-dd", end(t)), k -> new ArrayList<>()).add(t);
        }
        Matcher m = Pattern.compile("day=([0-9-]+)").matcher(url);
        String day = m.find() && days.containsKey(m.group(1)) ? m.group(1) : days.isEmpty() ? null : days.lastKey();
        if (day == null) return totals(new ArrayList<>());
        JsonObject o = dayRow(day, days.get(day));
        o.addProperty("addtime", day);
        return o;
    }

    /**
     * The signed-in user's tracks of one season grouped by month, week or day: a bar per group
     * (its ski distance in km) and its rows, plus the season's summary.
     */
    static Object chart(StandInServer s, StandInServer.Req r, String by) {
        String me = r.needUser().get("id").getAsString(), season = r.get("skiSeason");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.db.list("tracks")) {
            JsonObject t = e.getAsJsonObject();
            if (me.equals(StandInServer.str(t, "user_id")) && season.equals(season(end(t)))) mine.add(t);
        }
        if (mine.isEmpty()) throw new StandInServer.Fail(0, "该雪季暂无滑雪数据");
        mine.sort((a, b) -> Long.compare(end(a), end(b)));
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject t : mine) days.computeIfAbsent(fmt("yyyy-MM-dd", end(t)), k -> new ArrayList<>()).add(t);

        JsonObject o = new JsonObject();
        JsonObject all = totals(mine);
        JsonObject summary = new JsonObject();
        summary.addProperty("allskidistance", Double.parseDouble(all.get("alldistance").getAsString()));
        summary.addProperty("daynum", days.size());
        summary.addProperty("maxspeed", all.get("maxspeed").getAsString());
        summary.addProperty("maxsplope", all.get("maxslope").getAsString());
        summary.addProperty("times", all.get("time").getAsString());
        o.add("skiSeasonsummary", summary);
        o.addProperty("nowskiSeason", season);

        JsonArray count = new JsonArray(), data = new JsonArray();
        if ("day".equals(by)) {
            for (Map.Entry<String, List<JsonObject>> d : days.entrySet()) {
                JsonObject row = dayRow(d.getKey(), d.getValue());
                count.add(bar(row.get("day").getAsString(), row));
                data.add(row);
            }
        } else {
            Map<String, List<String>> groups = new LinkedHashMap<>();
            for (String day : days.keySet()) {
                long sec = end(days.get(day).get(0));
                String key = "month".equals(by) ? fmt("yyyy-MM", sec) : weekStart(sec);
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(day);
            }
            for (Map.Entry<String, List<String>> g : groups.entrySet()) {
                List<JsonObject> ts = new ArrayList<>();
                JsonArray everyday = new JsonArray();
                for (String day : g.getValue()) {
                    ts.addAll(days.get(day));
                    everyday.add(dayRow(day, days.get(day)));
                }
                JsonObject row = new JsonObject();
                String label = "month".equals(by) ? Integer.parseInt(g.getKey().substring(5)) + "月" : g.getKey().substring(5) + "周";
                row.addProperty("month", label);
                row.addProperty("year", g.getKey().substring(0, 4));
                row.add("summary", totals(ts));
                row.add("everyday", everyday);
                count.add(bar(label, row.getAsJsonObject("summary")));
                data.add(row);
            }
        }
        o.add(by + "Count", count);
        o.add(by + "Data", data);
        return o;
    }

    static JsonObject bar(String label, JsonObject totals) {
        JsonObject b = new JsonObject();
        b.addProperty("month", label);
        b.addProperty("num", totals.get("alldistance").getAsString());
        return b;
    }

    /** The Monday of the time's week as "yyyy-MM-dd". */
    static String weekStart(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return fmt("yyyy-MM-dd", c.getTimeInMillis() / 1000);
    }
}
