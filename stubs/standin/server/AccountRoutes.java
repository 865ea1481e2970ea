// Part of the stand-in backend server (see StandInServer): the paths of the account and user screens (login,
// register, SMS codes, third-party sign-in, bindings, profile, privacy, blocks, messages, fans, points, orders).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

class AccountRoutes {
    static final int PAGE = 10;
    static final Random RANDOM = new Random();

    static void register(StandInServer s) {
        // --- login, register, forgotten password (log_reg/) ---
        s.on("log_reg/login.php", r -> {
            JsonObject u = s.db.find("users", "mobile", r.get("mobile"));
            if (u == null) throw new StandInServer.Fail(0, "该手机号未注册");
            if (!r.get("password").equals(str(u, "password"))) throw new StandInServer.Fail(0, "密码错误");
            return signIn(s, u);
        });
        // The newest users, shown as a marquee on the register screen.
        s.on("log_reg/slogin.php", r -> {
            JsonArray out = new JsonArray();
            JsonArray users = s.db.list("users");
            for (int i = users.size() - 1; i >= 0 && out.size() < 10; i--) {
                JsonObject u = users.get(i).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", str(u, "id"));
                o.addProperty("name", nameOf(u) + " 加入了熊猫滑雪");
                o.addProperty("translation", "");
                out.add(o);
            }
            return out;
        });
        s.on("log_reg/reg_msg.php", r -> {
            if (s.db.find("users", "mobile", r.get("mobile")) != null) throw new StandInServer.Fail(0, "该手机号已注册");
            return sendCode(s, r.get("mobile"), "reg");
        });
        s.on("log_reg/register_verify.php", r -> {
            checkCode(s, r.get("mobile"), "reg", r.get("verfiy"));
            return null;
        });
        s.on("log_reg/register.php", r -> {
            String mobile = r.get("mobile");
            checkCode(s, mobile, "reg", r.get("verfiy"));
            if (s.db.find("users", "mobile", mobile) != null) throw new StandInServer.Fail(0, "该手机号已注册");
            JsonObject inviter = null;
            if (!r.get("invite").isEmpty()) {
                inviter = s.db.find("users", "invite_code", r.get("invite").toUpperCase());
                if (inviter == null) throw new StandInServer.Fail(0, "邀请码不存在");
            }
            JsonObject u = newUser(s, "用户" + mobile.substring(mobile.length() - 4), "");
            u.addProperty("mobile", mobile);
            u.addProperty("password", r.get("password"));
            if (inviter != null) invited(s, u, inviter);
            useCode(s, mobile, "reg");
            return signIn(s, u);
        });
        s.on("log_reg/find_psw.php", r -> {
            if (s.db.find("users", "mobile", r.get("mobile")) == null) throw new StandInServer.Fail(0, "该手机号未注册");
            return sendCode(s, r.get("mobile"), "find");
        });
        s.on("log_reg/check_verify.php", r -> {
            checkCode(s, r.get("mobile"), "find", r.get("verfiy"));
            return null;
        });
        s.on("log_reg/reset_psw.php", r -> {
            JsonObject u = s.db.find("users", "mobile", r.get("mobile"));
            if (u == null) throw new StandInServer.Fail(0, "该手机号未注册");
            checkCode(s, r.get("mobile"), "find", r.get("verfiy"));
            if (r.get("password").isEmpty()) throw new StandInServer.Fail(0, "请输入新密码");
            u.addProperty("password", r.get("password"));
            u.addProperty("session", "");
            useCode(s, r.get("mobile"), "find");
            return new StandInServer.Reply(1, "密码重置成功", null);
        });

        // --- third-party sign-in: the account bound to the QQ / Weibo / WeChat id, or a new one ---
        s.on("log_reg/qq.php", r -> thirdLogin(s, r, "qq", r.get("qq")));
        s.on("log_reg/weibo.php", r -> thirdLogin(s, r, "weibo", r.get("sid")));
        s.on("log_reg/weixin.php", r -> thirdLogin(s, r, "weixin", r.get("weixin")));
        s.on("user/binding.php", r -> {
            JsonObject u = r.needUser();
            String type = r.get("type"), id = r.get("third_id");
            if (!isThird(type) || id.isEmpty()) throw new StandInServer.Fail(0, "绑定信息不完整");
            JsonObject other = s.db.find("users", type, id);
            if (other != null && other != u) throw new StandInServer.Fail(0, "该账号已绑定其他用户");
            u.addProperty(type, id);
            u.addProperty(type + "_name", r.get("third_name"));
            JsonObject o = signedIn(s, u);
            return new StandInServer.Reply(1, "绑定成功", o);
        });
        s.on("user/release.php", r -> {
            JsonObject u = r.needUser();
            String type = r.get("type");
            if (!isThird(type)) throw new StandInServer.Fail(0, "解绑类型错误");
            if (str(u, type).isEmpty()) throw new StandInServer.Fail(0, "未绑定");
            int ways = 0;
            for (String k : new String[]{"mobile", "qq", "weibo", "weixin"}) if (!str(u, k).isEmpty()) ways++;
            if (ways < 2) throw new StandInServer.Fail(0, "至少保留一种绑定方式");
            u.addProperty(type, "");
            u.addProperty(type + "_name", "");
            return new StandInServer.Reply(1, "解绑成功", signedIn(s, u));
        });
        // WeChat's own token and profile paths: a code WeChat would hand out (table wx_codes {code, openid,
        // nickname, headimgurl}) gives a token, and the token gives that WeChat user's profile.
        s.on("sns/oauth2/access_token", r -> {
            JsonObject c = s.db.find("wx_codes", "code", r.get("code"));
            // The appid and secret that WeChat requires for this exchange are never read here. A
            // code can also be exchanged any number of times: each exchange stores a fresh token
            // over the last one. WeChat accepts a code only once.
            if (c == null || !"authorization_code".equals(r.get("grant_type"))) return wxError(40029, "invalid code");
            c.addProperty("access_token", "wx" + StandInServer.token());
            JsonObject o = new JsonObject();
            // Only the access token, expiry, openid and scope are returned. WeChat's reply also
            // carries a refresh_token.
            o.addProperty("access_token", str(c, "access_token"));
            o.addProperty("expires_in", 7200);
            o.addProperty("openid", str(c, "openid"));
            o.addProperty("scope", "snsapi_userinfo");
            return new StandInServer.Raw(o);
        });
        s.on("sns/userinfo", r -> {
            JsonObject c = s.db.find("wx_codes", "access_token", r.get("access_token"));
            if (c == null || !str(c, "openid").equals(r.get("openid"))) return wxError(40001, "invalid credential");
            // The profile holds only openid, nickname and headimgurl. WeChat's userinfo reply also
            // gives sex, province, city, country and privilege.
            JsonObject o = new JsonObject();
            o.addProperty("openid", str(c, "openid"));
            o.addProperty("nickname", str(c, "nickname"));
            o.addProperty("headimgurl", str(c, "headimgurl"));
            return new StandInServer.Raw(o);
        });
        // Weibo's own profile path: the Weibo accounts it knows (table weibo_users {uid, screen_name, avatar_large}).
        s.on("2/users/show.json", r -> {
            JsonObject w = s.db.find("weibo_users", "uid", r.get("uid"));
            JsonObject o = new JsonObject();
            // Any non-empty access_token is accepted for a known uid, whereas Weibo checks the
            // token itself. A found user's reply carries only id, screen_name and avatar_large,
            // far fewer fields than Weibo returns.
            if (w == null || r.get("access_token").isEmpty()) {
                o.addProperty("error_code", 20003);
                o.addProperty("error", "User does not exists!");
                return new StandInServer.Raw(o);
            }
            o.addProperty("id", str(w, "uid"));
            o.addProperty("screen_name", str(w, "screen_name"));
            o.addProperty("avatar_large", str(w, "avatar_large"));
            return new StandInServer.Raw(o);
        });

        // --- phone binding: type 1 binds or changes, type 2 unbinds ---
        s.on("user/reg_msg.php", r -> {
            JsonObject u = r.needUser();
            String mobile = r.get("mobile"), type = r.get("type");
            if ("2".equals(type)) {
                if (!mobile.equals(str(u, "mobile"))) throw new StandInServer.Fail(0, "手机号与绑定的不一致");
            } else {
                JsonObject other = s.db.find("users", "mobile", mobile);
                if (other != null) throw new StandInServer.Fail(0, other == u ? "已绑定该手机号" : "该手机号已被其他账号绑定");
            }
            return sendCode(s, mobile, "bind" + type);
        });
        s.on("user/check_verify.php", r -> {
            JsonObject u = r.needUser();
            String mobile = r.get("mobile"), type = r.get("type");
            checkCode(s, mobile, "bind" + type, r.get("verfiy"));
            useCode(s, mobile, "bind" + type);
            if ("2".equals(type)) {
                u.addProperty("mobile", "");
                return new StandInServer.Reply(1, "解绑成功", null);
            }
            u.addProperty("mobile", mobile);
            return new StandInServer.Reply(1, "绑定成功", null);
        });

        // --- profile (multipart; the fields and the picked photos) ---
        s.on("user/user_save.php", r -> {
            JsonObject u = r.needUser();
            if (r.get("nickname").trim().isEmpty()) throw new StandInServer.Fail(0, "昵称不能为空");
            u.addProperty("nickname", r.get("nickname").trim());
            u.addProperty("sex", r.get("sex"));
            if (r.get("birthday").matches("-?\\d+")) u.addProperty("birthday", Long.parseLong(r.get("birthday")));
            if (r.get("ski_age").matches("\\d+")) u.addProperty("ski_age", Integer.parseInt(r.get("ski_age")));
            else u.addProperty("ski_age", r.get("ski_age"));
            u.addProperty("preference", r.get("preference"));
            u.addProperty("introduce", r.get("introduce"));
            for (String part : new String[]{"pic", "back_pic"}) {
                if (r.files.containsKey(part)) {
                    String name = "u" + str(u, "id") + "_" + part + "_" + System.currentTimeMillis() + ".png";
                    u.addProperty(part, s.fileUrl(s.db.putFile(name, r.files.get(part))));
                }
            }
            JsonObject o = signedIn(s, u);
            o.addProperty("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
            return new StandInServer.Reply(1, "保存成功", o);
        });

        // --- privacy switches: nolookme 1 = hide my posts from others, 2 = don't show me others' posts;
        // nolook 1 = on, 2 = off ---
        s.on("user/privacy.php", r -> {
            JsonObject u = r.needUser();
            String on = "1".equals(r.get("nolook")) ? "1" : "0";
            if ("1".equals(r.get("nolookme"))) u.addProperty("nolookme", on);
            else if ("2".equals(r.get("nolookme"))) u.addProperty("nolook", on);
            else throw new StandInServer.Fail(0, "参数错误");
            return null;
        });

        // --- blocked users (table shields {from, to}) ---
        s.on("user/shielded.php", r -> {
            String me = r.needUser().get("id").getAsString();
            List<JsonObject> rows = rows(s, "shields", f -> me.equals(str(f, "from")));
            return page(r, rows, "attentions", f -> person(s, str(f, "to"), me));
        });
        s.on("user/shieldeduser.php", r -> {
            String me = r.needUser().get("id").getAsString(), to = r.get("to_uid");
            if (s.db.byId("users", to) == null) throw new StandInServer.Fail(0, "用户不存在");
            if (to.equals(me)) throw new StandInServer.Fail(0, "不能屏蔽自己");
            if (!rows(s, "shields", f -> me.equals(str(f, "from")) && to.equals(str(f, "to"))).isEmpty())
                throw new StandInServer.Fail(0, "已屏蔽该用户");
            JsonObject row = new JsonObject();
            row.addProperty("from", me);
            row.addProperty("to", to);
            s.db.insert("shields", row);
            return new StandInServer.Reply(1, "屏蔽成功", null);
        });
        s.on("user/delshielded.php", r -> {
            String me = r.needUser().get("id").getAsString(), to = r.get("to_uid");
            List<JsonObject> found = rows(s, "shields", f -> me.equals(str(f, "from")) && to.equals(str(f, "to")));
            if (found.isEmpty()) throw new StandInServer.Fail(0, "未屏蔽该用户");
            s.db.remove("shields", str(found.get(0), "id"));
            return new StandInServer.Reply(1, "已取消屏蔽", null);
        });

        // --- messages: official ones (table sysmsgs, to_uid "0" for everyone), comments and likes on my posts ---
        s.on("user/user_news.php", r -> {
            String me = r.needUser().get("id").getAsString();
            List<JsonObject> rows = rows(s, "sysmsgs", m -> me.equals(str(m, "to_uid")) || "0".equals(str(m, "to_uid")));
            rows.sort((a, b) -> Long.compare(num(b, "send_time"), num(a, "send_time")));
            return page(r, rows, "sysmsg", m -> {
                JsonObject o = m.deepCopy();
                o.addProperty("send_time", num(m, "send_time"));
                return o;
            });
        });
        s.on("user/new_eval.php", r -> {
            String me = r.needUser().get("id").getAsString();
            List<JsonObject> rows = rows(s, "evals", e -> !me.equals(str(e, "user_id")) && me.equals(str(s.db.byId("posts", str(e, "post_id")), "user_id")));
            rows.sort((a, b) -> Long.compare(num(b, "time"), num(a, "time")));
            return page(r, rows, "eval", e -> {
                JsonObject o = notice(s, str(e, "user_id"), s.db.byId("posts", str(e, "post_id")), str(e, "time"));
                o.addProperty("content", str(e, "content"));
                o.addProperty("replay", str(e, "to_user_id").isEmpty() ? "0" : "1");
                return o;
            });
        });
        s.on("user/new_good.php", r -> {
            String me = r.needUser().get("id").getAsString();
            List<JsonObject> rows = rows(s, "goods", g -> !me.equals(str(g, "user_id")) && me.equals(str(s.db.byId("posts", str(g, "post_id")), "user_id")));
            rows.sort((a, b) -> Integer.compare(Integer.parseInt(str(b, "id")), Integer.parseInt(str(a, "id"))));
            return page(r, rows, "good", g -> {
                JsonObject post = s.db.byId("posts", str(g, "post_id"));
                JsonObject o = notice(s, str(g, "user_id"), post, str(g, "time").isEmpty() ? str(post, "time") : str(g, "time"));
                o.addProperty("title", str(post, "content"));
                return o;
            });
        });

        // --- fans and follows (table follows {from, to}); fans = 1 where the follow goes both ways ---
        s.on("user/fanslist.php", r -> {
            String me = r.needUser().get("id").getAsString();
            List<JsonObject> rows = rows(s, "follows", f -> me.equals(str(f, "to")));
            reverse(rows);
            return page(r, rows, "fans", f -> person(s, str(f, "from"), me));
        });
        s.on("user/attention.php", r -> {
            String me = r.needUser().get("id").getAsString();
            List<JsonObject> rows = rows(s, "follows", f -> me.equals(str(f, "from")));
            reverse(rows);
            return page(r, rows, "attentions", f -> {
                JsonObject o = person(s, str(f, "to"), me);
                o.addProperty("fans", StartRoutes.follow(s, str(f, "to"), me) != null ? 1 : 0);
                return o;
            });
        });

        // --- my posts (type 1, table posts) and gear listings (type 2, table gear, as the market stores them), grouped by month ---
        s.on("secondhand/alldynamic.php", r -> {
            String me = r.needUser().get("id").getAsString();
            boolean gear = "2".equals(r.get("type"));
            String time = gear ? "ctime" : "time";
            List<JsonObject> rows = rows(s, gear ? "gear" : "posts", p -> me.equals(str(p, gear ? "uid" : "user_id")));
            rows.sort((a, b) -> Long.compare(num(b, time), num(a, time)));
            int pages = Math.max(1, (rows.size() + PAGE - 1) / PAGE), page = Math.max(1, r.num("page", 1));
            JsonObject groups = new JsonObject();
            for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
                JsonObject p = rows.get(i);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(num(p, time) * 1000);
                JsonObject o = new JsonObject();
                o.addProperty("id", str(p, "id"));
                o.addProperty("title", str(p, "title"));
                o.addProperty("content", str(p, gear ? "introduce" : "content"));
                o.addProperty("img", firstImg(p));
                o.addProperty("year", String.valueOf(c.get(Calendar.YEAR)));
                o.addProperty("month", String.valueOf(c.get(Calendar.MONTH) + 1));
                o.addProperty("day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                o.addProperty("type", gear ? str(p, "type") : "1"); // a listing: 1 sell, 2 buy
                o.addProperty("tag", str(p, "tag"));
                o.addProperty("send_time", String.valueOf(num(p, time)));
                o.addProperty("price", str(p, "price"));
                o.addProperty("tname", str(p, "tname"));
                String key = o.get("year").getAsString() + "-" + o.get("month").getAsString();
                if (!groups.has(key)) groups.add(key, new JsonArray());
                groups.getAsJsonArray(key).add(o);
            }
            JsonObject out = new JsonObject();
            out.add("dynamic", groups);
            out.addProperty("total_page", pages);
            return out;
        });

        // --- points (table integrals; status 2 earned, 1 spent; request type 1 income, 2 spending) ---
        s.on("user/user_integral.php", r -> {
            JsonObject u = r.needUser();
            String me = str(u, "id"), status = "2".equals(r.get("type")) ? "1" : "2";
            List<JsonObject> rows = rows(s, "integrals", i -> me.equals(str(i, "user_id")) && status.equals(str(i, "status")));
            rows.sort((a, b) -> Long.compare(num(b, "ctime"), num(a, "ctime")));
            JsonObject out = page(r, rows, "integral_list", JsonObject::deepCopy);
            out.addProperty("integral_now", str(u, "integral"));
            return out;
        });
        // An invitation code entered after registering: once per user, not one's own.
        s.on("user/supp_invite.php", r -> {
            JsonObject u = r.needUser();
            JsonObject inviter = s.db.find("users", "invite_code", r.get("invite").trim().toUpperCase());
            if (inviter == null) throw new StandInServer.Fail(0, "邀请码不存在");
            if (inviter == u) throw new StandInServer.Fail(0, "不能填写自己的邀请码");
            if (!str(u, "invited_by").isEmpty()) throw new StandInServer.Fail(0, "已经填写过邀请码");
            invited(s, u, inviter);
            return new StandInServer.Reply(1, "提交成功", null);
        });

        // --- my ticket orders (table orders): total_status 2 paid, 5 unpaid, 6 cancelled, 3 used;
        // request type "" all, 1 bought, 2 unpaid, 3 used, 4 cancelled ---
        s.on("order/orders_list.php", r -> {
            String me = r.needUser().get("id").getAsString(), type = r.get("type");
            String status = "1".equals(type) ? "2" : "2".equals(type) ? "5" : "3".equals(type) ? "3" : "4".equals(type) ? "6" : "";
            List<JsonObject> rows = rows(s, "orders", o -> me.equals(str(o, "user_id")) && (status.isEmpty() || status.equals(str(o, "total_status"))));
            rows.sort((a, b) -> Long.compare(num(b, "ctime"), num(a, "ctime")));
            JsonObject out = page(r, rows, "orders", o -> {
                JsonObject c = o.deepCopy();
                c.addProperty("total_status", Integer.parseInt(str(o, "total_status")));
                // An unpaid order times out 30 minutes after it was placed.
                c.addProperty("timeout", System.currentTimeMillis() - num(o, "ctime") > 30 * 60 * 1000L ? 1 : 0);
                return c;
            });
            out.addProperty("user_id", me);
            return out;
        });
        s.on("order/del_order.php", r -> {
            JsonObject o = myOrder(s, r);
            if (!"5".equals(str(o, "total_status"))) throw new StandInServer.Fail(0, "只能取消未支付的订单");
            o.addProperty("total_status", "6");
            return new StandInServer.Reply(1, "订单已取消", null);
        });
        s.on("order_back.php", r -> {
            JsonObject o = myOrder(s, r);
            if (!"2".equals(str(o, "total_status"))) throw new StandInServer.Fail(0, "只有已付款的订单可以退款");
            if ("1".equals(str(o, "back_state"))) throw new StandInServer.Fail(0, "已提交过退款申请");
            if (r.get("reason").isEmpty()) throw new StandInServer.Fail(0, "请选择退款原因");
            o.addProperty("back_state", "1");
            o.addProperty("back_reason", r.get("reason"));
            return new StandInServer.Reply(1, "退款申请已提交", null);
        });
    }

    // ---------------------------------------------------------------------------------------------

    static String str(JsonObject o, String k) { return StandInServer.str(o, k); }

    static long num(JsonObject o, String k) {
        try { return Long.parseLong(str(o, k).trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** A fresh session for the user, answered as the login paths answer (UserBean). */
    static JsonObject signIn(StandInServer s, JsonObject u) {
        u.addProperty("session", StandInServer.token());
        return signedIn(s, u);
    }

    static JsonObject signedIn(StandInServer s, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", str(u, "id"));
        o.addProperty("session", str(u, "session"));
        o.add("user", StartRoutes.userInfo(s, u));
        return o;
    }

    static String nameOf(JsonObject u) {
        String m = str(u, "mobile");
        return !str(u, "nickname").isEmpty() ? str(u, "nickname") : m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : "新用户";
    }

    static JsonObject newUser(StandInServer s, String nickname, String pic) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"mobile", "password", "session", "back_pic", "area", "introduce", "preference", "skill",
                "qq", "weixin", "weibo", "money", "invited_by"}) u.addProperty(k, "");
        u.addProperty("nickname", nickname);
        u.addProperty("pic", pic);
        u.addProperty("sex", "0");
        u.addProperty("birthday", 0);
        u.addProperty("ski_age", 0);
        u.addProperty("status", "1");
        u.addProperty("userType", "1");
        u.addProperty("integral", "0");
        u.addProperty("invite_integral", "0");
        u.addProperty("reg_integral", 0);
        for (String k : new String[]{"station_news", "good_news", "topic_news"}) u.addProperty(k, "1");
        for (String k : new String[]{"disturb", "nolook", "nolookme", "clubid"}) u.addProperty(k, "0");
        s.db.insert("users", u);
        u.addProperty("invite_code", "PS" + (1000 + Integer.parseInt(str(u, "id"))));
        return u;
    }

    /** The invitation reward: points to the inviter, recorded in its points list. */
    static void invited(StandInServer s, JsonObject u, JsonObject inviter) {
        u.addProperty("invited_by", str(inviter, "id"));
        int reward = 50;
        inviter.addProperty("integral", String.valueOf(num(inviter, "integral") + reward));
        inviter.addProperty("invite_integral", String.valueOf(num(inviter, "invite_integral") + reward));
        JsonObject row = new JsonObject();
        row.addProperty("user_id", str(inviter, "id"));
        row.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        row.addProperty("status", "2");
        row.addProperty("integral_change", String.valueOf(reward));
        row.addProperty("type", "invite");
        row.addProperty("title", "邀请好友 " + nameOf(u));
        row.addProperty("remark", "好友填写了您的邀请码");
        s.db.insert("integrals", row);
    }

    /** Sends (here: logs) a new six-digit code for the mobile and purpose. */
    static Object sendCode(StandInServer s, String mobile, String kind) {
        if (!mobile.matches("1\\d{10}")) throw new StandInServer.Fail(0, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("kind", kind);
        row.addProperty("code", code);
        row.addProperty("time", System.currentTimeMillis());
        s.db.insert("sms", row);
        System.out.println("[SMS] to " + mobile + " (" + kind + "): 验证码 " + code);
        return new StandInServer.Reply(1, "验证码已发送", null);
    }

    /** The latest code sent to the mobile for the purpose, if it is still valid (10 minutes). */
    static JsonObject lastCode(StandInServer s, String mobile, String kind) {
        JsonObject last = null;
        for (JsonElement e : s.db.list("sms")) {
            JsonObject c = e.getAsJsonObject();
            if (mobile.equals(str(c, "mobile")) && kind.equals(str(c, "kind"))) last = c;
        }
        return last == null || System.currentTimeMillis() - num(last, "time") > 10 * 60 * 1000L ? null : last;
    }

    static void checkCode(StandInServer s, String mobile, String kind, String code) {
        JsonObject last = lastCode(s, mobile, kind);
        if (last == null) throw new StandInServer.Fail(0, "请先获取验证码");
        if (!str(last, "code").equals(code)) throw new StandInServer.Fail(0, "验证码错误");
    }

    static void useCode(StandInServer s, String mobile, String kind) {
        JsonObject last = lastCode(s, mobile, kind);
        if (last != null) s.db.remove("sms", str(last, "id"));
    }

    static boolean isThird(String type) { return "qq".equals(type) || "weibo".equals(type) || "weixin".equals(type); }

    static Object thirdLogin(StandInServer s, StandInServer.Req r, String field, String id) {
        if (id.isEmpty()) throw new StandInServer.Fail(0, "授权信息不完整");
        JsonObject u = s.db.find("users", field, id);
        if (u == null) {
            u = newUser(s, r.get("name").isEmpty() ? "新用户" : r.get("name"), r.get("img"));
            u.addProperty(field, id);
            u.addProperty(field + "_name", r.get("name"));
        }
        return signIn(s, u);
    }

    /** An error in WeChat's own shape. */
    static StandInServer.Raw wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return new StandInServer.Raw(o);
    }

    static List<JsonObject> rows(StandInServer s, String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.list(table)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static void reverse(List<JsonObject> rows) { java.util.Collections.reverse(rows); }

    /** One page ("page", from 1) of the rows under the key, with total_page. */
    static JsonObject page(StandInServer.Req r, List<JsonObject> rows, String key, Function<JsonObject, JsonObject> shape) {
        int page = Math.max(1, r.num("page", 1));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) a.add(shape.apply(rows.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("total_page", (rows.size() + PAGE - 1) / PAGE);
        o.add(key, a);
        return o;
    }

    /** A user as the fans, follows and block lists show them; fans = 1 when the viewer follows them. */
    static JsonObject person(StandInServer s, String uid, String viewer) {
        JsonObject u = s.db.byId("users", uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("pic", str(u, "pic"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("introduce", str(u, "introduce"));
        o.addProperty("fans", StartRoutes.follow(s, viewer, uid) != null ? 1 : 0);
        return o;
    }

    /** A comment or like notice: who did it and on which post (its first image). */
    static JsonObject notice(StandInServer s, String uid, JsonObject post, String time) {
        JsonObject u = s.db.byId("users", uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("pic", str(u, "pic"));
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("sex", str(u, "sex"));
        o.addProperty("readed", "0");
        o.addProperty("send_time", time);
        o.addProperty("topic_id", str(post, "id"));
        o.addProperty("img", firstImg(post));
        return o;
    }

    static String firstImg(JsonObject p) {
        if (p == null) return "";
        JsonElement imgs = p.get("imgs");
        if (imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0) {
            JsonElement first = imgs.getAsJsonArray().get(0); // a listing's images are objects with their url
            return first.isJsonObject() ? str(first.getAsJsonObject(), "url") : first.getAsString();
        }
        return str(p, "img");
    }

    static JsonObject myOrder(StandInServer s, StandInServer.Req r) {
        String me = r.needUser().get("id").getAsString();
        JsonObject o = s.db.byId("orders", r.get("rid"));
        if (o == null || !me.equals(str(o, "user_id"))) throw new StandInServer.Fail(0, "订单不存在");
        return o;
    }
}
