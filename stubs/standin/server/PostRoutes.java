// Part of the stand-in backend server (see StandInServer): the paths of a post's detail (comments and replies, delete,
// report) and the track share backgrounds. Blocking the author (user/shieldeduser.php) is served in AccountRoutes.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

class PostRoutes {
    /** Comments shown on one page of a post's detail. */
    static final int PAGE = 10;

    static void register(StandInServer s) {
        // A post with its author (followed or not by the caller), like and comment counts, and a page of its comments.
        s.on("dynamic/topic_detail.php", r -> {
            JsonObject post = post(s, r.get("tid"));
            JsonArray top = new JsonArray();
            for (JsonElement e : s.db.list("evals")) {
                JsonObject ev = e.getAsJsonObject();
                if (r.get("tid").equals(str(ev, "post_id")) && str(ev, "to_eval_id").isEmpty()) top.add(eval(s, ev));
            }
            int page = Math.max(1, r.num("page", 1));
            JsonArray shown = new JsonArray();
            for (int i = (page - 1) * PAGE; i < Math.min(top.size(), page * PAGE); i++) shown.add(top.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("total_page", (top.size() + PAGE - 1) / PAGE);
            o.add("topic", topic(s, post, r.uid()));
            o.add("eval", shown);
            return o;
        });
        // A comment on a post; with touid it answers that user, with toevalid it goes under that comment.
        s.on("topic/add_eval.php", r -> {
            String me = r.needUser().get("id").getAsString(), tid = r.get("tid");
            post(s, tid);
            if (r.get("eval").trim().isEmpty()) throw new StandInServer.Fail(0, "评论内容不能为空");
            String toEval = r.get("toevalid"), toUser = r.get("touid");
            if (!toEval.isEmpty()) {
                JsonObject parent = s.db.byId("evals", toEval);
                if (parent == null || !tid.equals(str(parent, "post_id"))) throw new StandInServer.Fail(0, "评论不存在");
            }
            if (!toUser.isEmpty() && s.db.byId("users", toUser) == null) throw new StandInServer.Fail(0, "用户不存在");
            JsonObject row = new JsonObject();
            row.addProperty("post_id", tid);
            row.addProperty("user_id", me);
            row.addProperty("content", r.get("eval"));
            row.addProperty("to_user_id", toUser);
            row.addProperty("to_eval_id", toEval);
            row.addProperty("time", System.currentTimeMillis() / 1000);
            row.addProperty("status", "1");
            s.db.insert("evals", row);
            JsonObject o = new JsonObject();
            o.addProperty("eval_num", evalCount(s, tid));
            JsonArray all = new JsonArray();
            for (JsonElement e : s.db.list("evals")) {
                if (tid.equals(str(e.getAsJsonObject(), "post_id"))) all.add(eval(s, e.getAsJsonObject()));
            }
            o.add("all_eval", all);
            return o;
        });
        // Deletes the caller's own comment: it stays in the list marked deleted (status 0).
        s.on("topic/del_eval.php", r -> {
            String me = r.needUser().get("id").getAsString();
            JsonObject ev = s.db.byId("evals", r.get("eid"));
            if (ev == null || "0".equals(str(ev, "status"))) throw new StandInServer.Fail(0, "评论不存在");
            if (!me.equals(str(ev, "user_id"))) throw new StandInServer.Fail(0, "只能删除自己的评论");
            ev.addProperty("status", "0");
            return null;
        });
        // Deletes the caller's own post with its comments and likes.
        s.on("topic/topic_delete.php", r -> {
            String me = r.needUser().get("id").getAsString();
            JsonObject post = s.db.byId("posts", r.get("tid"));
            if (post == null) return new StandInServer.Reply(2, "动态不存在", null);
            if (!me.equals(str(post, "user_id"))) return new StandInServer.Reply(4, "只能删除自己发布的动态", null);
            s.db.remove("posts", r.get("tid"));
            removeWhere(s, "evals", "post_id", r.get("tid"));
            removeWhere(s, "goods", "post_id", r.get("tid"));
            return null;
        });
        // A report of a post, once per user and post.
        s.on("topic/against_topic.php", r -> {
            String me = r.needUser().get("id").getAsString(), tid = r.get("topic_id");
            if (s.db.byId("posts", tid) == null || r.get("against_cont").trim().isEmpty()) {
                return new StandInServer.Reply(2, "举报失败", null);
            }
            for (JsonElement e : s.db.list("reports")) {
                JsonObject rep = e.getAsJsonObject();
                if (tid.equals(str(rep, "post_id")) && me.equals(str(rep, "user_id"))) return new StandInServer.Reply(4, "您已经举报过该动态", null);
            }
            JsonObject row = new JsonObject();
            row.addProperty("post_id", tid);
            row.addProperty("user_id", me);
            row.addProperty("content", r.get("against_cont"));
            row.addProperty("time", System.currentTimeMillis() / 1000);
            s.db.insert("reports", row);
            return null;
        });
        // The background pictures offered for the track share cards.
        s.on("newtrack/trackimglist.php", r -> {
            JsonArray urls = new JsonArray();
            for (JsonElement e : s.db.list("track_share_imgs")) urls.add(s.root + "files/" + str(e.getAsJsonObject(), "img"));
            return urls;
        });
    }

    static String str(JsonObject o, String k) { return StandInServer.str(o, k); }

    static JsonObject post(StandInServer s, String id) {
        JsonObject post = s.db.byId("posts", id);
        if (post == null) throw new StandInServer.Fail(0, "动态不存在");
        return post;
    }

    /** The post as the detail bean reads it (topic). */
    static JsonObject topic(StandInServer s, JsonObject p, String me) {
        String id = str(p, "id"), author = str(p, "user_id");
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("title", str(p, "title"));
        t.addProperty("introduce", str(p, "content"));
        t.addProperty("category", p.has("category") ? p.get("category").getAsInt() : 4);
        JsonArray imgs = p.has("imgs") ? p.getAsJsonArray("imgs") : new JsonArray();
        t.addProperty("img", imgs.size() > 0 ? url(s, imgs.get(0).getAsString()) : "");
        StringBuilder theme = new StringBuilder();
        if (p.has("tags")) for (JsonElement e : p.getAsJsonArray("tags")) theme.append(theme.length() > 0 ? " #" : "#").append(e.getAsString()).append('#');
        t.addProperty("theme", theme.toString());
        t.addProperty("send_time", str(p, "time"));
        t.addProperty("uid", author);
        int liked = 0;
        for (JsonElement e : s.db.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (id.equals(str(g, "post_id")) && me.equals(str(g, "user_id"))) liked = 1;
        }
        t.addProperty("is_good", liked);
        t.addProperty("good_num", String.valueOf(StartRoutes.count(s, "goods", "post_id", id)));
        t.addProperty("comment_num", String.valueOf(evalCount(s, id)));
        t.addProperty("share_num", str(p, "share_num").isEmpty() ? "0" : str(p, "share_num"));
        // A track share carries its track summary and page; a post with a place carries the place; others "".
        if (p.has("trackdata")) {
            JsonObject track = p.getAsJsonObject("trackdata").deepCopy();
            track.addProperty("trackurl", url(s, str(p, "url")));
            t.add("trackdata", track);
        } else if (!str(p, "skiname").isEmpty()) {
            JsonObject place = new JsonObject();
            place.addProperty("skiname", str(p, "skiname"));
            t.add("trackdata", place);
        } else {
            t.addProperty("trackdata", "");
        }
        JsonObject u = user(s, author);
        u.addProperty("attention", StartRoutes.follow(s, me, author) != null ? 1 : 0);
        t.add("send_user", u);
        return t;
    }

    /** A comment as the beans read it: its writer, the user it answers and the comments under it. */
    static JsonObject eval(StandInServer s, JsonObject ev) {
        boolean deleted = "0".equals(str(ev, "status"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(ev, "id"));
        o.addProperty("topic_id", str(ev, "post_id"));
        o.addProperty("uid", str(ev, "user_id"));
        o.addProperty("to_user", str(ev, "to_user_id"));
        o.addProperty("to_eval_id", str(ev, "to_eval_id"));
        o.addProperty("send_time", str(ev, "time"));
        o.addProperty("content", deleted ? "此条评论已删除" : str(ev, "content"));
        o.addProperty("status", deleted ? "0" : "1");
        o.addProperty("readed", "1");
        o.add("eval_user", user(s, str(ev, "user_id")));
        o.add("to_userinfo", str(ev, "to_user_id").isEmpty() ? JsonNull.INSTANCE : user(s, str(ev, "to_user_id")));
        JsonArray under = new JsonArray();
        for (JsonElement e : s.db.list("evals")) {
            JsonObject c = e.getAsJsonObject();
            if (str(ev, "id").equals(str(c, "to_eval_id"))) {
                JsonObject to = new JsonObject();
                to.add("eval_user", user(s, str(c, "user_id")));
                to.addProperty("content", "0".equals(str(c, "status")) ? "此条评论已删除" : str(c, "content"));
                under.add(to);
            }
        }
        o.add("to_eval", under);
        return o;
    }

    /** A stored picture's address: seed paths (files/...) are served by this server. */
    static String url(StandInServer s, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : s.root + path;
    }

    static JsonObject user(StandInServer s, String id) {
        JsonObject u = s.db.byId("users", id), o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("pic", url(s, str(u, "pic")));
        return o;
    }

    /** Comments on a post that are not deleted. */
    static int evalCount(StandInServer s, String postId) {
        int n = 0;
        for (JsonElement e : s.db.list("evals")) {
            JsonObject ev = e.getAsJsonObject();
            if (postId.equals(str(ev, "post_id")) && !"0".equals(str(ev, "status"))) n++;
        }
        return n;
    }

    static void removeWhere(StandInServer s, String table, String key, String value) {
        JsonArray a = s.db.list(table);
        for (int i = a.size() - 1; i >= 0; i--) if (value.equals(str(a.get(i).getAsJsonObject(), key))) a.remove(i);
    }
}
