// Part of the stand-in backend server (see StandInServer): the paths of the start (version, user centre, ad).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class StartRoutes {
    static void register(StandInServer s) {
        // The latest version: the app compares it with its own and may offer the update.
        s.on("vertion/get_android_vertion.php", r -> s.db.obj("app"));
        s.on("user/user_center.php", r -> userCenter(s, r.needUser()));
        s.on("ad/entrance.php", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("vertion", StandInServer.str(s.db.obj("app"), "vertion"));
            JsonArray ads = new JsonArray();
            for (JsonElement e : s.db.list("ads")) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                ad.addProperty("img", s.root + StandInServer.str(ad, "img"));
                ads.add(ad);
            }
            o.add("ad", ads);
            return o;
        });
    }

    /** The user's profile with the counts the server holds of follows, likes and comments. */
    static JsonObject userInfo(StandInServer s, JsonObject u) {
        JsonObject info = u.deepCopy();
        info.remove("password");
        info.remove("session");
        String id = StandInServer.str(u, "id");
        info.addProperty("fans_count", String.valueOf(count(s, "follows", "to", id)));
        info.addProperty("attention_count", String.valueOf(count(s, "follows", "from", id)));
        return info;
    }

    static JsonObject userCenter(StandInServer s, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", StandInServer.str(u, "id"));
        o.addProperty("session", StandInServer.str(u, "session"));
        o.add("user_info", userInfo(s, u));
        o.addProperty("time_stamp", System.currentTimeMillis() / 1000);
        return o;
    }

    static int count(StandInServer s, String table, String key, String value) {
        int n = 0;
        for (JsonElement e : s.db.list(table)) if (value.equals(StandInServer.str(e.getAsJsonObject(), key))) n++;
        return n;
    }
}
