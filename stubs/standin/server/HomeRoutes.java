// Part of the stand-in backend server (see StandInServer): the paths of the home sub-screens (events, headlines,
// brands, topics, posting, gear market, resort detail and reviews, ticket terms and orders), computed from what it stores.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class HomeRoutes {
    static final int PAGE = 10;

    static void register(StandInServer s) {
        // Events: type 1 those still running, type 2 those ended, newest first.
        s.on("dynamic/list_topic.php", r -> {
            long now = System.currentTimeMillis() / 1000;
            boolean ended = "2".equals(r.get("type"));
            List<JsonObject> rows = rows(s, "events", e -> (num(e, "end_time") < now) == ended);
            rows.sort(Comparator.comparingDouble((JsonObject e) -> -num(e, "send_time")));
            return page(r, rows, "topic", e -> {
                JsonObject o = e.deepCopy();
                o.addProperty("pic", url(s, str(e, "pic")));
                o.addProperty("is_mp4", (int) num(e, "is_mp4"));
                o.addProperty("type", ended ? "2" : "1");
                return o;
            });
        });

        // Headlines, newest first; addview counts a view.
        s.on("headline/list.php", r -> {
            List<JsonObject> rows = rows(s, "headlines", h -> true);
            rows.sort(Comparator.comparingDouble((JsonObject h) -> -num(h, "time")));
            return page(r, rows, "list", h -> {
                JsonObject o = h.deepCopy();
                o.addProperty("smallimg", url(s, str(h, "smallimg")));
                o.addProperty("img", url(s, str(h, "smallimg")));
                o.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) num(h, "time") * 1000)));
                JsonObject u = s.db.byId("users", str(h, "uid"));
                o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
                o.addProperty("headimg", u == null ? "" : str(u, "pic"));
                return o;
            });
        });
        s.on("headline/addview.php", r -> {
            JsonObject h = s.db.byId("headlines", r.get("headid"));
            if (h == null) throw new StandInServer.Fail(0, "头条不存在");
            h.addProperty("pageview", String.valueOf((int) num(h, "pageview") + 1));
            return null;
        });

        // Brands, all or those of the categories sent as "[2, 5]".
        s.on("brand/list.php", r -> {
            List<String> cates = new ArrayList<>();
            for (String c : r.get("cateid").replaceAll("[\\[\\] ]", "").split(",")) if (!c.isEmpty()) cates.add(c);
            JsonArray out = new JsonArray();
            for (JsonObject b : rows(s, "brands", b -> cates.isEmpty() || cates.contains(str(b, "cateid")))) {
                JsonObject o = b.deepCopy();
                o.addProperty("logo", url(s, str(b, "logo")));
                out.add(o);
            }
            return out;
        });

        // Topics (discuss): list by theme, detail with comments, comment, reply, delete, post.
        s.on("discuss/discussList.php", r -> {
            String theme = r.get("themeid");
            List<JsonObject> rows = rows(s, "discuss", d -> theme.isEmpty() || theme.equals(str(d, "themeid")));
            rows.sort(Comparator.comparingDouble((JsonObject d) -> -num(d, "time")));
            return page(r, rows, "discussList", d -> discuss(s, d, r.uid(), false));
        });
        s.on("discuss/details.php", r -> {
            JsonObject d = s.db.byId("discuss", r.get("discussid"));
            if (d == null) throw new StandInServer.Fail(0, "话题不存在");
            d.addProperty("pageview", String.valueOf((int) num(d, "pageview") + 1));
            String id = str(d, "id");
            List<JsonObject> evals = rows(s, "discuss_evals", e -> id.equals(str(e, "discuss_id")));
            JsonObject o = page(r, evals, "evalList", e -> {
                JsonObject c = new JsonObject();
                c.addProperty("contentid", str(e, "id"));
                c.addProperty("sendUserid", str(e, "user_id"));
                c.addProperty("sendUsername", nickname(s, str(e, "user_id")));
                c.addProperty("evalContent", str(e, "content"));
                c.addProperty("evalTime", str(e, "time"));
                c.addProperty("evalGoodsnum", "0");
                c.addProperty("is_good", 0);
                c.addProperty("status", "0");
                JsonObject to = s.db.byId("discuss_evals", str(e, "to_eval_id"));
                if (!str(e, "to_user_id").isEmpty()) {
                    c.addProperty("toUserid", str(e, "to_user_id"));
                    c.addProperty("toUsername", nickname(s, str(e, "to_user_id")));
                    c.addProperty("toContentid", str(e, "to_eval_id"));
                    c.addProperty("toContent", to == null ? "" : str(to, "content"));
                }
                return c;
            });
            o.add("discussList", discuss(s, d, r.uid(), true));
            return o;
        });
        s.on("discuss/addEval.php", r -> {
            JsonObject d = discussOf(s, r);
            if (r.get("content").trim().isEmpty()) throw new StandInServer.Fail(0, "评论内容不能为空");
            return evalRow(s, r, d, r.get("content"), "", "");
        });
        s.on("discuss/evalToEval.php", r -> {
            JsonObject d = discussOf(s, r);
            JsonObject to = s.db.byId("discuss_evals", r.get("contentid"));
            if (to == null || !str(to, "discuss_id").equals(str(d, "id"))) throw new StandInServer.Fail(0, "评论不存在");
            if (r.get("evalContent").trim().isEmpty()) throw new StandInServer.Fail(0, "回复内容不能为空");
            String toUser = r.get("eval_uid").isEmpty() ? str(to, "user_id") : r.get("eval_uid");
            return evalRow(s, r, d, r.get("evalContent"), toUser, str(to, "id"));
        });
        s.on("discuss/delDiscuss.php", r -> {
            String me = r.needUser().get("id").getAsString();
            JsonObject d = s.db.byId("discuss", r.get("discussid"));
            if (d == null || !me.equals(str(d, "user_id"))) throw new StandInServer.Fail(2, "删除失败");
            s.db.remove("discuss", str(d, "id"));
            return null;
        });
        s.on("discuss/discuss_ad.php", r -> {
            String me = r.needUser().get("id").getAsString();
            if (r.get("introduce").trim().isEmpty()) throw new StandInServer.Fail(0, "内容不能为空");
            JsonObject d = new JsonObject();
            d.addProperty("user_id", me);
            d.addProperty("title", r.get("title"));
            d.addProperty("content", r.get("introduce"));
            d.addProperty("themeid", r.get("themeid").isEmpty() ? "4" : r.get("themeid"));
            d.add("imgs", saveFiles(s, r, "discuss"));
            d.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            d.addProperty("pageview", "0");
            s.db.insert("discuss", d);
            JsonObject o = new JsonObject();
            o.addProperty("discuss_id", str(d, "id"));
            return o;
        });

        // A dynamic (the posts table) and a shared track card.
        s.on("topic/send_topic.php", r -> {
            JsonObject p = post(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("tid", str(p, "id"));
            return o;
        });
        s.on("newtrack/trackshare.php", r -> {
            JsonObject p = post(s, r);
            p.addProperty("category", 2);
            p.addProperty("url", r.get("url"));
            p.addProperty("skiname", r.get("skiname"));
            // The card's figures: those the app sends (a web share sends them all), else those of the track the shared page names.
            JsonObject t = TrackRoutes.sharedDay(s, str(p, "user_id"), r.get("url"));
            for (String k : new String[]{"alldistance", "skitime", "maxspeed", "maxslope", "fallraisetimes", "skiname", "content_weixin", "content_weiboqq"}) {
                if (!r.get(k).isEmpty()) t.addProperty(k, r.get(k));
            }
            p.add("trackdata", t);
            JsonObject o = new JsonObject();
            o.addProperty("tid", str(p, "id"));
            return o;
        });

        // Gear market: listings on sale (all, or a user's of one type), the wear tags, post, edit, take down.
        s.on("secondhand/list.php", r -> {
            String uid = r.get("uid"), type = r.get("type");
            List<JsonObject> rows = rows(s, "gear", g -> "1".equals(str(g, "status"))
                    && (uid.isEmpty() || uid.equals(str(g, "uid"))) && (uid.isEmpty() || type.isEmpty() || type.equals(str(g, "type"))));
            rows.sort(Comparator.comparingDouble((JsonObject g) -> -num(g, "ctime")));
            return page(r, rows, "list", g -> gear(s, g));
        });
        s.on("secondhand/gettags.php", r -> {
            JsonObject o = new JsonObject();
            o.add("how_old", s.db.list("gear_tags"));
            return o;
        });
        s.on("secondhand/inssave.php", r -> {
            String me = r.needUser().get("id").getAsString();
            JsonObject g = new JsonObject();
            g.addProperty("uid", me);
            g.addProperty("status", "1");
            g.add("imgs", new JsonArray());
            gearFields(s, r, g);
            g.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
            s.db.insert("gear", g);
            JsonObject o = new JsonObject();
            o.addProperty("sid", str(g, "id"));
            return o;
        });
        s.on("secondhand/changesave.php", r -> {
            String me = r.needUser().get("id").getAsString();
            JsonObject g = s.db.byId("gear", r.get("sid"));
            if (g == null || !me.equals(str(g, "uid"))) throw new StandInServer.Fail(0, "发布信息不存在");
            if ("3".equals(r.get("status"))) {
                g.addProperty("status", "3");
                return new StandInServer.Reply(1, "下架成功", null);
            }
            JsonArray imgs = new JsonArray();
            List<String> gone = fieldList(r, "del_img");
            for (JsonElement e : g.getAsJsonArray("imgs")) if (!gone.contains(str(e.getAsJsonObject(), "img_id"))) imgs.add(e);
            g.add("imgs", imgs);
            gearFields(s, r, g);
            g.addProperty("uptime", String.valueOf(System.currentTimeMillis() / 1000));
            JsonObject o = new JsonObject();
            o.addProperty("sid", str(g, "id"));
            return o;
        });

        // Resort detail: the resort row (tickets helper's table) with its trails, weather and intro from
        // resort_details, distance from the caller's position, and its reviews paged, newest first.
        s.on("index/ski_info.php", r -> {
            JsonObject ski = s.db.byId("resorts", r.get("sid"));
            if (ski == null) throw new StandInServer.Fail(0, "雪场不存在");
            String id = str(ski, "id");
            JsonObject det = s.db.byId("resort_details", id);
            JsonObject info = new JsonObject();
            for (String k : new String[]{"id", "name", "area", "province", "city", "address", "tel", "coachtel", "status", "rank", "recommend"}) {
                info.addProperty(k, str(ski, k));
            }
            info.addProperty("img", url(s, str(ski, "img")));
            info.addProperty("x_coord", str(ski, "lat"));
            info.addProperty("y_coord", str(ski, "lon"));
            info.addProperty("distance", distance(num(ski, "lat"), num(ski, "lon"), r.get("x_coord"), r.get("y_coord")));
            JsonObject weather = det != null && det.has("weather") ? det.getAsJsonObject("weather").deepCopy()
                    : ski.has("weather") ? ski.getAsJsonObject("weather").deepCopy() : null;
            if (weather != null) weather.addProperty("weatherimg", url(s, str(weather, "weatherimg")));
            info.add("weather", weather);
            JsonObject list = new JsonObject();
            JsonArray slideway = det != null && det.has("slideway") ? det.getAsJsonArray("slideway") : new JsonArray();
            int trails = 0;
            for (JsonElement e : slideway) trails += (int) num(e.getAsJsonObject(), "number");
            list.add("slideway", slideway);
            list.add("equipment", det != null && det.has("equipment") ? det.getAsJsonArray("equipment") : new JsonArray());
            list.addProperty("slideway_img", det == null || str(det, "slideway_img").isEmpty() ? "" : url(s, str(det, "slideway_img")));
            list.add("feature", det != null && det.has("feature") ? det.getAsJsonArray("feature") : new JsonArray());
            info.add("ski_list", list);
            info.addProperty("spnum", trails == 0 ? "" : String.valueOf(trails));
            info.addProperty("skiIntro", det == null ? "" : str(det, "skiIntro"));
            JsonArray tickets = new JsonArray();
            if (ski.has("tickets")) for (JsonElement e : ski.getAsJsonArray("tickets")) tickets.add(ticketRow(e.getAsJsonObject()));
            info.add("ticket", tickets);
            List<JsonObject> reviews = rows(s, "resort_reviews", v -> id.equals(str(v, "ski_id")));
            reviews.sort(Comparator.comparingDouble((JsonObject v) -> -num(v, "send_time")));
            info.addProperty("topic_num", String.valueOf(reviews.size()));
            JsonObject o = page(r, reviews, "news", v -> {
                JsonObject c = v.deepCopy();
                JsonObject u = s.db.byId("users", str(v, "uid"));
                c.addProperty("nickname", u == null ? "" : str(u, "nickname"));
                c.addProperty("pic", u == null ? "" : str(u, "pic"));
                return c;
            });
            o.add("info", info);
            o.add("eval", new JsonArray());
            return o;
        });
        // The phrases a review may use, by number of stars.
        s.on("choice/tota_eval.php", r -> s.db.obj("review_phrases"));
        s.on("topic/send_comment.php", r -> {
            String me = r.needUser().get("id").getAsString();
            if (s.db.byId("resorts", r.get("ski_id")) == null) throw new StandInServer.Fail(0, "雪场不存在");
            int stars = r.num("tota_eval", 0);
            if (stars < 1 || stars > 5) throw new StandInServer.Fail(0, "请为雪场评分");
            if (r.get("introduce").trim().isEmpty()) throw new StandInServer.Fail(0, "点评内容不能为空");
            JsonObject v = new JsonObject();
            v.addProperty("ski_id", r.get("ski_id"));
            v.addProperty("uid", me);
            v.addProperty("introduce", r.get("introduce").trim());
            v.addProperty("tota_eval", String.valueOf(stars));
            v.addProperty("x_coord", r.get("x_coord"));
            v.addProperty("y_coord", r.get("y_coord"));
            v.addProperty("send_time", String.valueOf(System.currentTimeMillis() / 1000));
            s.db.insert("resort_reviews", v);
            JsonObject o = v.deepCopy();
            o.addProperty("uid", Integer.parseInt(me));
            o.addProperty("ski_id", Integer.parseInt(str(v, "ski_id")));
            o.addProperty("tota_eval", stars);
            o.addProperty("nickname", nickname(s, me));
            o.addProperty("pic", str(r.user, "pic"));
            return o;
        });

        // Ticket terms: the resort's ticket row with its terms from ticket_terms.
        s.on("index/ticket_info.php", r -> {
            JsonObject[] found = ticket(s, r.get("pid"));
            JsonObject o = new JsonObject();
            if (found == null) {
                o.add("ticket", null);
                return o;
            }
            JsonObject ski = found[0], t = found[1];
            JsonObject terms = s.db.byId("ticket_terms", str(t, "id"));
            JsonObject d = terms == null ? new JsonObject() : terms.deepCopy();
            d.addProperty("id", str(t, "id"));
            d.addProperty("sid", str(ski, "id"));
            d.addProperty("ski_name", str(ski, "name"));
            d.addProperty("product_name", first(t, "product_name", "name"));
            d.addProperty("price", first(t, "price", "web_value"));
            d.addProperty("web_value", first(t, "price", "web_value"));
            d.addProperty("need_reserve", str(t, "need_reserve"));
            d.addProperty("type", str(t, "type"));
            o.add("ticket", d);
            return o;
        });
        // An order: the ticket's price times the number, one buyer, stored unpaid (total_status 5, status 0).
        s.on("order/submit_order.php", r -> {
            String me = r.needUser().get("id").getAsString();
            JsonObject[] found = ticket(s, r.get("pid"));
            if (found == null) throw new StandInServer.Fail(0, "雪票不存在");
            int n = r.num("number", 0);
            if (n < 1) throw new StandInServer.Fail(0, "购买数量有误");
            if (r.get("phone").trim().isEmpty()) throw new StandInServer.Fail(0, "请输入取票手机号");
            JsonArray mans;
            try {
                mans = JsonParser.parseString(r.get("play_mans")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new StandInServer.Fail(0, "购票人信息有误");
            }
            if (mans.size() == 0 || str(mans.get(0).getAsJsonObject(), "link_name").isEmpty()) throw new StandInServer.Fail(0, "请输入购票人姓名");
            JsonObject man = mans.get(0).getAsJsonObject();
            JsonObject ski = found[0], t = found[1];
            double price = Double.parseDouble(first(t, "price", "web_value"));
            String total = new java.math.BigDecimal(price * n).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            long now = System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.addProperty("user_id", me);
            o.addProperty("ski_id", str(ski, "id"));
            o.addProperty("ticket_id", str(t, "id"));
            o.addProperty("num", String.valueOf(n));
            o.addProperty("number", String.valueOf(n));
            o.addProperty("price", first(t, "price", "web_value"));
            o.addProperty("total_price", total);
            o.addProperty("status", "0");
            o.addProperty("total_status", "5");
            o.addProperty("back_state", "0");
            o.addProperty("pay_type", r.get("pay_type"));
            o.addProperty("type", str(t, "type"));
            o.addProperty("name", str(man, "link_name"));
            o.addProperty("mobile", r.get("phone"));
            o.addProperty("idcard", str(man, "link_id_card"));
            JsonArray info = new JsonArray();
            JsonObject buyer = man.deepCopy();
            buyer.addProperty("phone", r.get("phone"));
            info.add(buyer);
            o.add("user_info", info);
            JsonObject ti = new JsonObject();
            ti.addProperty("web_value", first(t, "price", "web_value"));
            ti.addProperty("type", str(t, "type"));
            ti.addProperty("product_id", str(t, "id"));
            ti.addProperty("ski_name", str(ski, "name"));
            ti.addProperty("name", first(t, "product_name", "name"));
            o.add("ticket_info", ti);
            o.addProperty("time", String.valueOf(now / 1000));
            o.addProperty("ctime", String.valueOf(now));
            s.db.insert("orders", o);
            o.addProperty("order_code", String.format("PS%08d", Integer.parseInt(str(o, "id"))));
            JsonObject order = new JsonObject();
            order.addProperty("id", str(o, "id"));
            order.addProperty("order_code", str(o, "order_code"));
            order.addProperty("total_price", Double.parseDouble(total));
            JsonObject out = new JsonObject();
            out.add("order", order);
            return out;
        });
    }

    // ---------------------------------------------------------------------------------------------

    static String str(JsonObject o, String k) { return StandInServer.str(o, k); }

    static double num(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static String first(JsonObject o, String a, String b) { return str(o, a).isEmpty() ? str(o, b) : str(o, a); }

    /** A stored address: seed files ("files/x.png") are served from this server, others kept as they are. */
    static String url(StandInServer s, String v) { return v.startsWith("files/") ? s.root + v : v; }

    static String nickname(StandInServer s, String uid) {
        JsonObject u = s.db.byId("users", uid);
        return u == null ? "" : str(u, "nickname");
    }

    static List<JsonObject> rows(StandInServer s, String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.list(table)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** One page (the "page" field, from 1) of the rows under key, with total_page. */
    static JsonObject page(StandInServer.Req r, List<JsonObject> rows, String key, java.util.function.Function<JsonObject, JsonObject> shape) {
        int page = Math.max(1, r.num("page", 1));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) a.add(shape.apply(rows.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("total_page", (rows.size() + PAGE - 1) / PAGE);
        o.add(key, a);
        return o;
    }

    /** Values of the indexed fields name[0], name[1], ... */
    static List<String> fieldList(StandInServer.Req r, String name) {
        List<String> out = new ArrayList<>();
        for (int i = 0; r.f.containsKey(name + "[" + i + "]"); i++) out.add(r.get(name + "[" + i + "]"));
        return out;
    }

    /** Stores the uploaded photos (the pic[i] parts, the only files these forms send) as "files/..." addresses. */
    static JsonArray saveFiles(StandInServer s, StandInServer.Req r, String prefix) {
        JsonArray a = new JsonArray();
        for (byte[] bytes : r.files.values()) {
            String name = prefix + "_" + StandInServer.token() + ".png";
            s.db.putFile(name, bytes);
            a.add("files/" + name);
        }
        return a;
    }

    /** A topic as the list and the detail show it. */
    static JsonObject discuss(StandInServer s, JsonObject d, String viewer, boolean detail) {
        String id = str(d, "id"), author = str(d, "user_id");
        JsonObject o = new JsonObject();
        o.addProperty("discussid", id);
        o.addProperty("title", str(d, "title"));
        o.addProperty("content", str(d, "content"));
        o.addProperty("pageview", str(d, "pageview"));
        o.addProperty("goodsnum", String.valueOf(StartRoutes.count(s, "goods", "post_id", id)));
        o.addProperty("commentsnum", String.valueOf(StartRoutes.count(s, "discuss_evals", "discuss_id", id)));
        int good = 0;
        JsonArray people = new JsonArray();
        for (JsonObject g : rows(s, "goods", g -> id.equals(str(g, "post_id")))) {
            if (str(g, "user_id").equals(viewer)) good = 1;
            JsonObject u = s.db.byId("users", str(g, "user_id"));
            JsonObject p = new JsonObject();
            p.addProperty("id", str(g, "user_id"));
            p.addProperty("nickname", u == null ? "" : str(u, "nickname"));
            p.addProperty("pic", u == null ? "" : str(u, "pic"));
            people.add(p);
        }
        o.addProperty("is_good", good);
        o.add("goodsPerson", people);
        JsonObject user = new JsonObject();
        JsonObject u = s.db.byId("users", author);
        user.addProperty("id", author);
        user.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        user.addProperty("pic", u == null ? "" : str(u, "pic"));
        user.addProperty("attention", !viewer.isEmpty() && StartRoutes.follow(s, viewer, author) != null ? 1 : 0);
        o.add("send_user", user);
        JsonObject theme = new JsonObject();
        JsonObject t = s.db.byId("themes", str(d, "themeid"));
        theme.addProperty("themeid", str(d, "themeid"));
        theme.addProperty("theme", t == null ? "" : str(t, "theme"));
        o.add("themeList", theme);
        JsonArray imgs = new JsonArray();
        if (d.has("imgs")) for (JsonElement e : d.getAsJsonArray("imgs")) {
            JsonObject i = new JsonObject();
            i.addProperty("image", url(s, e.getAsString()));
            if (detail) {
                i.addProperty("imageAddr", url(s, e.getAsString()));
                i.addProperty("width", 300);
                i.addProperty("height", 300);
            }
            imgs.add(i);
        }
        o.add("images", imgs);
        if (detail) o.addProperty("sendtime", str(d, "time"));
        return o;
    }

    static JsonObject discussOf(StandInServer s, StandInServer.Req r) {
        r.needUser();
        JsonObject d = s.db.byId("discuss", r.get("discussid"));
        if (d == null) throw new StandInServer.Fail(0, "话题不存在");
        return d;
    }

    static JsonObject evalRow(StandInServer s, StandInServer.Req r, JsonObject d, String content, String toUser, String toEval) {
        JsonObject e = new JsonObject();
        e.addProperty("discuss_id", str(d, "id"));
        e.addProperty("user_id", r.uid());
        e.addProperty("content", content.trim());
        e.addProperty("to_user_id", toUser);
        e.addProperty("to_eval_id", toEval);
        e.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        s.db.insert("discuss_evals", e);
        JsonObject o = new JsonObject();
        o.addProperty("contentid", str(e, "id"));
        return o;
    }

    /** A dynamic in the posts table from a multipart post: its text and photos. */
    static JsonObject post(StandInServer s, StandInServer.Req r) {
        String me = r.needUser().get("id").getAsString();
        if (r.get("introduce").trim().isEmpty()) throw new StandInServer.Fail(0, "内容不能为空");
        JsonObject p = new JsonObject();
        p.addProperty("user_id", me);
        p.addProperty("content", r.get("introduce"));
        p.add("imgs", saveFiles(s, r, "post"));
        p.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        p.add("tags", new JsonArray());
        p.addProperty("category", 1);
        p.addProperty("share_num", 0);
        return s.db.insert("posts", p);
    }

    /** A listing as the market and my listings show it. */
    static JsonObject gear(StandInServer s, JsonObject g) {
        JsonObject o = g.deepCopy();
        JsonObject u = s.db.byId("users", str(g, "uid"));
        o.addProperty("nickname", u == null ? "" : str(u, "nickname"));
        o.addProperty("user_pic", u == null ? "" : str(u, "pic"));
        o.addProperty("mobile", u == null ? "" : str(u, "mobile"));
        o.addProperty("send_time_stamp", str(g, "ctime"));
        // A buy request asks a price range, "min-max".
        if ("2".equals(str(g, "type")) && !str(g, "otherprice").isEmpty()) o.addProperty("price", str(g, "price") + "-" + str(g, "otherprice"));
        JsonArray imgs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("imgs")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("url", url(s, str(i, "url")));
            imgs.add(i);
        }
        o.add("imgs", imgs);
        JsonArray old = new JsonArray();
        if (g.has("tags")) for (JsonElement e : g.getAsJsonArray("tags")) {
            JsonObject t = s.db.byId("gear_tags", e.getAsString());
            if (t != null) old.add(t);
        }
        o.add("how_old", old);
        o.remove("tags");
        return o;
    }

    /** The fields a sell or buy post sends, checked as the forms check them, and its new photos. */
    static void gearFields(StandInServer s, StandInServer.Req r, JsonObject g) {
        if (r.get("title").trim().isEmpty()) throw new StandInServer.Fail(0, "请输入标题");
        if (r.get("introduce").trim().isEmpty()) throw new StandInServer.Fail(0, "请输入描述");
        if (r.get("price").trim().isEmpty()) throw new StandInServer.Fail(0, "请输入价格");
        g.addProperty("type", "2".equals(r.get("type")) ? "2" : "1");
        g.addProperty("title", r.get("title"));
        g.addProperty("introduce", r.get("introduce"));
        g.addProperty("price", r.get("price"));
        g.addProperty("otherprice", r.get("otherprice"));
        g.addProperty("display", r.get("display"));
        JsonArray tags = new JsonArray();
        List<String> sent = fieldList(r, "tags");
        if (!sent.isEmpty()) tags.add(sent.get(sent.size() - 1));
        g.add("tags", tags);
        JsonArray imgs = g.getAsJsonArray("imgs");
        int next = 0;
        for (JsonElement e : s.db.list("gear")) for (JsonElement i : e.getAsJsonObject().getAsJsonArray("imgs")) {
            next = Math.max(next, (int) num(i.getAsJsonObject(), "img_id"));
        }
        for (JsonElement e : saveFiles(s, r, "gear")) {
            JsonObject i = new JsonObject();
            i.addProperty("img_id", String.valueOf(++next));
            i.addProperty("url", e.getAsString());
            i.addProperty("width", 300);
            i.addProperty("height", 300);
            imgs.add(i);
        }
    }

    static JsonObject ticketRow(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("product_id", str(t, "id"));
        o.addProperty("product_name", first(t, "product_name", "name"));
        o.addProperty("web_value", first(t, "price", "web_value"));
        o.addProperty("need_reserve", str(t, "need_reserve"));
        o.addProperty("type", str(t, "type"));
        o.addProperty("memo", str(t, "memo"));
        return o;
    }

    /** The resort and its ticket of the given ticket id, or null. */
    static JsonObject[] ticket(StandInServer s, String id) {
        for (JsonElement e : s.db.list("resorts")) {
            JsonObject ski = e.getAsJsonObject();
            if (ski.has("tickets")) for (JsonElement t : ski.getAsJsonArray("tickets")) {
                if (id.equals(str(t.getAsJsonObject(), "id"))) return new JsonObject[]{ski, t.getAsJsonObject()};
            }
        }
        return null;
    }

    /** Kilometres (one decimal) from the caller's latitude/longitude to the resort; 0 when either is unknown. */
    static float distance(double lat, double lon, String myLat, String myLon) {
        try {
            double a = Math.toRadians(lat), b = Math.toRadians(Double.parseDouble(myLat));
            double dl = Math.toRadians(Double.parseDouble(myLon) - lon);
            double c = Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(dl);
            return Math.round(6371 * Math.acos(Math.min(1, c)) * 10) / 10f;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
