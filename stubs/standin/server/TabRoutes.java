// Part of the stand-in backend server (see StandInServer): the paths of the home and dynamic tabs (home page, feeds by
// tag, the dynamics lists, the lottery phone), computed from the posts, likes, comments and follows it stores.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class TabRoutes {
    /** Posts a feed page holds. */
    static final int PAGE = 5;

    static void register(StandInServer s) {
        s.on("index/homepage.php", r -> homePage(s));
        // The home tab's feed pages: tag recommend -> recommended, dynamic/track -> dynamic, attention -> attention.
        s.on("index/tag.php", r -> {
            String tag = r.get("tag"), me = r.uid();
            List<JsonObject> posts;
            String key;
            switch (tag) {
                case "recommend":
                    posts = posts(s, p -> true);
                    posts.sort(Comparator.comparingInt((JsonObject p) -> -StartRoutes.count(s, "goods", "post_id", StandInServer.str(p, "id"))));
                    key = "recommended";
                    break;
                case "dynamic":
                    posts = posts(s, p -> !isTrack(p));
                    key = "dynamic";
                    break;
                case "track":
                    posts = posts(s, TabRoutes::isTrack);
                    key = "dynamic";
                    break;
                case "attention":
                    String uid = r.needUser().get("id").getAsString();
                    posts = posts(s, p -> StartRoutes.follow(s, uid, StandInServer.str(p, "user_id")) != null);
                    key = "attention";
                    break;
                default:
                    throw new StandInServer.Fail(0, "没有这个标签");
            }
            return feedPage(s, posts, r.num("page", 1), me, key);
        });
        // The dynamic tab's lists: recommend (all posts), attention (posts of those I follow), myself (my posts).
        s.on("dynamic/user_topiclist_new.php", r -> {
            String tag = r.get("tag");
            List<JsonObject> posts;
            if ("recommend".equals(tag)) {
                posts = posts(s, p -> true);
            } else if ("attention".equals(tag)) {
                String uid = r.needUser().get("id").getAsString();
                posts = posts(s, p -> StartRoutes.follow(s, uid, StandInServer.str(p, "user_id")) != null);
            } else if ("myself".equals(tag)) {
                String uid = r.needUser().get("id").getAsString();
                posts = posts(s, p -> uid.equals(StandInServer.str(p, "user_id")));
            } else {
                throw new StandInServer.Fail(0, "没有这个标签");
            }
            return feedPage(s, posts, r.num("page", 1), r.uid(), "new");
        });
        // The phone number of a lottery winner, for the running lottery.
        s.on("user/lotterytel.php", r -> {
            JsonObject lottery = s.db.obj("lottery");
            if (lottery == null || !StandInServer.str(lottery, "id").equals(r.get("lottry_id"))) {
                throw new StandInServer.Fail(0, "活动已结束");
            }
            if (r.get("tel").isEmpty()) throw new StandInServer.Fail(0, "请填写手机号");
            JsonObject row = new JsonObject();
            row.addProperty("lottery_id", r.get("lottry_id"));
            row.addProperty("user_id", r.uid());
            row.addProperty("tel", r.get("tel"));
            s.db.insert("lottery_tels", row);
            return new StandInServer.Reply(1, "提交成功，工作人员会尽快与您联系", null);
        });
    }

    static JsonObject homePage(StandInServer s) {
        JsonObject o = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement e : s.db.list("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("image_url", url(s, StandInServer.str(b, "image_url")));
            banners.add(b);
        }
        o.add("index", banners);
        List<JsonObject> heads = rows(s, "headlines");
        heads.sort(Comparator.comparing((JsonObject h) -> -Long.parseLong(StandInServer.str(h, "time"))));
        JsonArray headline = new JsonArray();
        for (JsonObject h : heads) headline.add(h);
        o.add("headline", headline);
        JsonArray active = new JsonArray();
        for (JsonObject a : rows(s, "home_active")) {
            a = a.deepCopy();
            a.addProperty("pic", url(s, StandInServer.str(a, "pic")));
            a.addProperty("video_url", url(s, StandInServer.str(a, "video_url")));
            active.add(a);
        }
        o.add("active", active);
        // The resorts marked recommended, with their lowest ticket price.
        JsonArray ticket = new JsonArray();
        for (JsonObject resort : rows(s, "resorts")) {
            if (!"1".equals(StandInServer.str(resort, "recommend"))) continue;
            JsonObject t = new JsonObject();
            t.addProperty("id", StandInServer.str(resort, "id"));
            t.addProperty("sid", StandInServer.str(resort, "id"));
            t.addProperty("ski_name", StandInServer.str(resort, "name"));
            t.addProperty("ski_img", url(s, StandInServer.str(resort, "img")));
            t.addProperty("web_value", lowestPrice(resort));
            ticket.add(t);
        }
        o.add("ticket", ticket);
        o.add("tag", s.db.list("home_tags"));
        JsonObject lottery = s.db.obj("lottery");
        if (lottery != null) {
            JsonObject l = new JsonObject();
            l.addProperty("backgroundimg", url(s, StandInServer.str(lottery, "backgroundimg")));
            JsonObject btn = new JsonObject();
            btn.addProperty("topic", url(s, StandInServer.str(lottery.getAsJsonObject("btn"), "topic")));
            btn.addProperty("track", url(s, StandInServer.str(lottery.getAsJsonObject("btn"), "track")));
            l.add("btn", btn);
            o.add("lottery", l);
        }
        return o;
    }

    static String lowestPrice(JsonObject resort) {
        Double low = null;
        if (resort.has("tickets") && resort.get("tickets").isJsonArray()) {
            for (JsonElement e : resort.getAsJsonArray("tickets")) {
                try {
                    double p = Double.parseDouble(StandInServer.str(e.getAsJsonObject(), "price"));
                    if (low == null || p < low) low = p;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (low == null) return StandInServer.str(resort, "price");
        return low == Math.floor(low) ? String.valueOf(low.longValue()) : String.valueOf(low);
    }

    static boolean isTrack(JsonObject post) {
        return "2".equals(StandInServer.str(post, "category"));
    }

    /** The stored posts that pass the test, newest first. */
    static List<JsonObject> posts(StandInServer s, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows(s, "posts")) if (test.test(p)) out.add(p);
        out.sort(Comparator.comparing((JsonObject p) -> -Long.parseLong(StandInServer.str(p, "time"))));
        return out;
    }

    static List<JsonObject> rows(StandInServer s, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.list(table)) out.add(e.getAsJsonObject());
        return out;
    }

    /** One page of the posts as feed items under the given key, with total_page. */
    static JsonObject feedPage(StandInServer s, List<JsonObject> posts, int page, String me, String key) {
        JsonObject o = new JsonObject();
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(posts.size(), page * PAGE); i++) items.add(item(s, posts.get(i), me));
        o.addProperty("total_page", (posts.size() + PAGE - 1) / PAGE);
        o.add(key, items);
        return o;
    }

    /** A post as the feeds show it: its author (followed by me or not), its first image, counts of likes and comments. */
    static JsonObject item(StandInServer s, JsonObject p, String me) {
        String id = StandInServer.str(p, "id"), author = StandInServer.str(p, "user_id");
        JsonObject u = s.db.byId("users", author);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", StandInServer.str(p, "content"));
        o.addProperty("introduce", StandInServer.str(p, "content"));
        JsonArray imgs = p.has("imgs") && p.get("imgs").isJsonArray() ? p.getAsJsonArray("imgs") : new JsonArray();
        o.addProperty("img", imgs.size() > 0 ? url(s, imgs.get(0).getAsString()) : "");
        StringBuilder theme = new StringBuilder();
        if (p.has("tags") && p.get("tags").isJsonArray()) {
            for (JsonElement t : p.getAsJsonArray("tags")) theme.append(theme.length() > 0 ? " " : "").append('#').append(t.getAsString()).append('#');
        }
        o.addProperty("theme", theme.toString());
        o.addProperty("themeid", "");
        o.addProperty("tname", "");
        o.addProperty("category", p.has("category") ? p.get("category").getAsInt() : 4);
        o.addProperty("is_mp4", 0);
        o.addProperty("video_url", "");
        boolean panda = !StandInServer.str(p, "panda_url").isEmpty();
        o.addProperty("is_panda", panda ? 1 : 0);
        o.addProperty("url_H5", url(s, StandInServer.str(p, "panda_url")));
        o.addProperty("good_num", StartRoutes.count(s, "goods", "post_id", id));
        o.addProperty("comment_num", StartRoutes.count(s, "evals", "post_id", id));
        o.addProperty("share_num", p.has("share_num") ? p.get("share_num").getAsInt() : 0);
        boolean liked = false;
        for (JsonElement e : s.db.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (id.equals(StandInServer.str(g, "post_id")) && !me.isEmpty() && me.equals(StandInServer.str(g, "user_id"))) liked = true;
        }
        o.addProperty("is_good", liked ? 1 : 0);
        o.addProperty("send_time", StandInServer.str(p, "time"));
        JsonObject su = new JsonObject();
        su.addProperty("id", author);
        su.addProperty("nickname", StandInServer.str(u, "nickname"));
        su.addProperty("pic", url(s, StandInServer.str(u, "pic")));
        su.addProperty("attention", !me.isEmpty() && StartRoutes.follow(s, me, author) != null ? 1 : 0);
        o.add("send_user", su);
        o.add("intre", new JsonArray());
        // Track shares carry their track summary with its page; posts with a place carry just the place; others "".
        if (p.has("trackdata") && p.get("trackdata").isJsonObject()) {
            JsonObject t = p.getAsJsonObject("trackdata").deepCopy();
            if (p.has("url")) t.addProperty("trackurl", url(s, StandInServer.str(p, "url")));
            o.add("trackdata", t);
        } else if (!StandInServer.str(p, "skiname").isEmpty()) {
            JsonObject t = new JsonObject();
            t.addProperty("skiname", StandInServer.str(p, "skiname"));
            t.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(StandInServer.str(p, "time")) * 1000)));
            o.add("trackdata", t);
        } else {
            o.addProperty("trackdata", "");
        }
        return o;
    }

    /** A stored address as the app loads it: seed and uploaded files under the server's root. */
    static String url(StandInServer s, String v) {
        if (v == null || v.isEmpty() || v.startsWith("http")) return v == null ? "" : v;
        return s.root + v;
    }
}
