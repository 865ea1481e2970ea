// Part of the stand-in backend server (see StandInServer): the paths of the start (version, user centre, ad).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class StartRoutes {
    static void register(StandInServer s) {
        // The latest version: the app compares it with its own and may offer the update.
        s.on("vertion/get_android_vertion.php", r -> s.db.obj("app"));
        s.on("user/user_center.php", r -> userCenter(s, r.needUser()));
        // Follows and likes, shared by the feeds, the post and topic details and the fans lists.
        s.on("user/fans.php", r -> {
            String me = r.needUser().get("id").getAsString(), to = r.get("to_uid");
            if (s.db.byId("users", to) == null) throw new StandInServer.Fail(0, "用户不存在");
            if (follow(s, me, to) != null) return new StandInServer.Reply(4, "已经关注过了", null);
            JsonObject row = new JsonObject();
            row.addProperty("from", me);
            row.addProperty("to", to);
            s.db.insert("follows", row);
            return null;
        });
        s.on("user/delfans.php", r -> {
            JsonObject row = follow(s, r.needUser().get("id").getAsString(), r.get("to_uid"));
            if (row == null) return new StandInServer.Reply(7, "未关注", null);
            s.db.remove("follows", StandInServer.str(row, "id"));
            return null;
        });
        s.on("topic/add_good.php", r -> {
            String me = r.needUser().get("id").getAsString(), tid = r.get("tid");
            JsonObject like = null;
            for (JsonElement e : s.db.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (tid.equals(StandInServer.str(g, "post_id")) && me.equals(StandInServer.str(g, "user_id"))) like = g;
            }
            if (like != null) return new StandInServer.Reply(0, "已经点过赞了", null);
            like = new JsonObject();
            like.addProperty("post_id", tid);
            like.addProperty("user_id", me);
            s.db.insert("goods", like);
            JsonObject o = new JsonObject();
            o.addProperty("good_num", count(s, "goods", "post_id", tid));
            return o;
        });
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
        JsonObject info = userInfo(s, u);
        // Likes and comments others gave the user's posts (the Mine tab's message dot), and the skiing ranks.
        int good = 0, eval = 0;
        String id = StandInServer.str(u, "id");
        for (JsonElement e : s.db.list("posts")) {
            String post = StandInServer.str(e.getAsJsonObject(), "id");
            if (!id.equals(StandInServer.str(e.getAsJsonObject(), "user_id"))) continue;
            for (JsonElement g : s.db.list("goods")) if (post.equals(StandInServer.str(g.getAsJsonObject(), "post_id")) && !id.equals(StandInServer.str(g.getAsJsonObject(), "user_id"))) good++;
            for (JsonElement v : s.db.list("evals")) if (post.equals(StandInServer.str(v.getAsJsonObject(), "post_id")) && !id.equals(StandInServer.str(v.getAsJsonObject(), "user_id"))) eval++;
        }
        info.addProperty("good", String.valueOf(good));
        info.addProperty("eval", String.valueOf(eval));
        // The running lottery and its images; its winners get result 1 (the phone panel), the others none (still invited).
        JsonObject lottery = s.db.obj("lottery");
        if (lottery != null) {
            info.addProperty("lottery_id", StandInServer.str(lottery, "id"));
            info.addProperty("lottery_backgroundimg", TabRoutes.url(s, StandInServer.str(lottery, "backgroundimg")));
            info.addProperty("lottery_button", TabRoutes.url(s, StandInServer.str(lottery, "button")));
            if (lottery.has("winners") && lottery.getAsJsonArray("winners").contains(new JsonPrimitive(id))) info.addProperty("lottery_result", 1);
        }
        o.add("user_info", info);
        for (Map.Entry<String, JsonElement> e : SkiRoutes.trackInfo(s, id).entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("time_stamp", System.currentTimeMillis() / 1000);
        return o;
    }

    static JsonObject follow(StandInServer s, String from, String to) {
        for (JsonElement e : s.db.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (from.equals(StandInServer.str(f, "from")) && to.equals(StandInServer.str(f, "to"))) return f;
        }
        return null;
    }

    static int count(StandInServer s, String table, String key, String value) {
        int n = 0;
        for (JsonElement e : s.db.list(table)) if (value.equals(StandInServer.str(e.getAsJsonObject(), key))) n++;
        return n;
    }
}
