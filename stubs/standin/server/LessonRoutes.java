// Part of the stand-in backend server (see StandInServer): the paths of the ski lessons (question bank, practice,
// exams, grades and ranking, medals and certificates, the learner's profile and identity check).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import static standin.server.StandInServer.str;

class LessonRoutes {
    /** A wrong answer or favourite counts as new for a day after it was recorded. */
    static final long NEW_SECONDS = 24 * 3600;

    static void register(StandInServer s) {
        s.on("question/index.php", r -> index(s, r.needUser()));
        s.on("question/list.php", r -> list(s, r));
        s.on("question/submit.php", r -> submit(s, r));
        s.on("question/exam.php", r -> exam(s, r));
        s.on("question/collect.php", r -> {
            String uid = r.needUser().get("id").getAsString();
            // 3 clears the favourites, 4 the wrong answers.
            String table = r.num("collect", 0) == 3 ? "lesson_collects" : r.num("collect", 0) == 4 ? "lesson_wrong" : null;
            if (table == null) throw new StandInServer.Fail(0, "参数错误");
            for (JsonObject row : rows(s, table, uid)) s.db.remove(table, str(row, "id"));
            return null;
        });
        s.on("question/collectlist.php", r -> {
            String uid = r.needUser().get("id").getAsString();
            List<JsonObject> marked = rows(s, "error".equals(r.get("tag")) ? "lesson_wrong" : "lesson_collects", uid);
            long now = now();
            int fresh = 0;
            List<String> qids = new ArrayList<>();
            for (JsonObject m : marked) {
                if (now - m.get("time").getAsLong() < NEW_SECONDS) fresh++;
                qids.add(str(m, "qid"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("all_num", String.valueOf(marked.size()));
            o.addProperty("new_num", String.valueOf(fresh));
            o.add("type", types(s, qids));
            return o;
        });
        s.on("question/typelist.php", r -> {
            List<String> all = new ArrayList<>();
            for (JsonElement e : s.db.list("lesson_questions")) all.add(str(e.getAsJsonObject(), "id"));
            return types(s, all);
        });
        s.on("question/grade.php", r -> {
            String uid = r.needUser().get("id").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("question_num", String.valueOf(done(s, uid).size()));
            o.addProperty("day", String.valueOf(days(s, uid)));
            JsonArray grade = new JsonArray();
            List<JsonObject> exams = rows(s, "lesson_exams", uid);
            Collections.reverse(exams);
            for (JsonObject x : exams) {
                JsonObject g = new JsonObject();
                g.addProperty("level", levelName(s, x.get("level").getAsInt()) + "认证");
                g.addProperty("day", new SimpleDateFormat("yyyy-MM-dd").format(new Date(x.get("at").getAsLong() * 1000)));
                g.addProperty("time", clock(x.get("time").getAsInt()));
                g.addProperty("score", str(x, "score"));
                g.addProperty("status", x.get("status").getAsInt() == 1 ? "通过" : "未通过");
                grade.add(g);
            }
            o.add("grade", grade);
            return o;
        });
        s.on("question/rank.php", r -> rank(s, r.needUser().get("id").getAsString(), "1".equals(r.get("tag"))));
        s.on("approve/medal.php", r -> medals(s, r.needUser()));
        s.on("approve/info.php", r -> {
            String uid = r.needUser().get("id").getAsString();
            if (!r.get("sex").equals("1") && !r.get("sex").equals("2")) throw new StandInServer.Fail(0, "请选择性别");
            if (r.get("decade").isEmpty()) throw new StandInServer.Fail(0, "请选择年代");
            if (s.db.find("lesson_cities", "name", r.get("city")) == null) throw new StandInServer.Fail(0, "请选择所在城市");
            JsonObject p = profile(s, uid);
            p.addProperty("sex", r.get("sex"));
            p.addProperty("decade", r.get("decade"));
            p.addProperty("city", r.get("city"));
            return null;
        });
        s.on("approve/citylist.php", r -> {
            TreeMap<String, JsonArray> byLetter = new TreeMap<>();
            for (JsonElement e : s.db.list("lesson_cities")) {
                JsonObject c = e.getAsJsonObject();
                byLetter.computeIfAbsent(str(c, "letter"), k -> new JsonArray()).add(str(c, "name"));
            }
            JsonObject o = new JsonObject();
            byLetter.forEach(o::add);
            return o;
        });
        s.on("approve/uploadImg.php", r -> {
            String uid = r.needUser().get("id").getAsString();
            if (r.get("name").trim().isEmpty()) throw new StandInServer.Fail(0, "请填写真实姓名");
            if (!idNumber(r.get("card_number").trim())) throw new StandInServer.Fail(0, "证件号码有误，请核对");
            JsonObject p = profile(s, uid);
            p.addProperty("real_name", r.get("name").trim());
            p.addProperty("card_type", r.get("card_type"));
            p.addProperty("card_number", r.get("card_number").trim());
            if (r.files.containsKey("pic")) p.addProperty("card_pic", s.db.putFile("idcard_" + uid + ".png", r.files.get("pic")));
            p.addProperty("auth", 1);
            return null;
        });
    }

    // ---- the hub ----

    static JsonObject index(StandInServer s, JsonObject u) {
        String uid = str(u, "id");
        JsonObject p = s.db.find("lesson_users", "user_id", uid);
        int level = level(s, uid);
        JsonObject o = new JsonObject();
        JsonArray ad = new JsonArray();
        for (JsonElement e : s.db.list("lesson_banners")) {
            JsonObject b = new JsonObject();
            b.addProperty("pic", s.fileUrl(str(e.getAsJsonObject(), "pic")));
            b.addProperty("url", str(e.getAsJsonObject(), "url"));
            ad.add(b);
        }
        o.add("ad", ad);
        o.add("modul", new JsonArray());
        JsonObject q = new JsonObject();
        q.addProperty("allnum", String.valueOf(s.db.list("lesson_questions").size()));
        q.addProperty("done_num", String.valueOf(done(s, uid).size()));
        o.add("question", q);
        o.addProperty("complement", complete(p) ? 1 : 0);
        o.addProperty("auth", p != null && p.has("auth") ? p.get("auth").getAsInt() : 0);
        o.addProperty("level", String.valueOf(level));
        o.addProperty("level_content", level == 0 ? "尚未获得认证" : "已获" + levelName(s, level) + "认证");
        JsonObject next = levelRow(s, Math.min(level + 1, 3));
        o.addProperty("time", next.get("time").getAsInt());
        o.addProperty("exam_num", next.get("exam_num").getAsInt());
        o.addProperty("passing_line", next.get("passing_line").getAsInt());
        o.add("rule", rule(next));
        o.addProperty("err_num", rows(s, "lesson_wrong", uid).size());
        o.addProperty("collect", rows(s, "lesson_collects", uid).size());
        JsonObject top = s.db.byId("lesson_medals", str(levelRow(s, 3), "medal"));
        o.addProperty("top_pic", s.fileUrl(str(top, "pic")));
        o.addProperty("top_content", str(top, "explain"));
        return o;
    }

    // ---- questions, practice and exams ----

    static Object list(StandInServer s, StandInServer.Req r) {
        String uid = r.needUser().get("id").getAsString();
        int category = r.num("category", 0), qtype = r.num("qtype", 0), collect = r.num("collect", 0);
        JsonObject lv;
        List<JsonObject> qs = new ArrayList<>();
        if (category == 2) {
            int want = r.num("level", 0);
            if (want != level(s, uid) + 1 || want > 3) throw new StandInServer.Fail(0, "请按级别依次参加认证考试");
            lv = levelRow(s, want);
            for (JsonElement e : s.db.list("lesson_questions")) if (e.getAsJsonObject().get("level").getAsInt() == want) qs.add(e.getAsJsonObject());
            Collections.shuffle(qs);
            qs = new ArrayList<>(qs.subList(0, Math.min(qs.size(), lv.get("exam_num").getAsInt())));
        } else {
            lv = levelRow(s, Math.min(level(s, uid) + 1, 3));
            Set<String> only = null;
            if (category == 3) only = marked(s, "lesson_wrong", uid, collect == 1);
            if (category == 5 || category == 6) only = marked(s, "lesson_collects", uid, collect == 1);
            for (JsonElement e : s.db.list("lesson_questions")) {
                JsonObject q = e.getAsJsonObject();
                if (qtype > 0 && q.get("type").getAsInt() != qtype) continue;
                if (only != null && !only.contains(str(q, "id"))) continue;
                qs.add(q);
            }
            if (category == 4) Collections.shuffle(qs);
        }
        Set<String> favs = marked(s, "lesson_collects", uid, false);
        JsonArray list = new JsonArray();
        int progress = 0;
        JsonObject p = s.db.find("lesson_users", "user_id", uid);
        for (JsonObject q : qs) {
            if (category == 1 && str(q, "id").equals(str(p, "progress"))) progress = list.size();
            list.add(question(s, q, favs.contains(str(q, "id"))));
        }
        JsonObject o = new JsonObject();
        o.addProperty("progress", progress);
        o.addProperty("time", lv.get("time").getAsInt());
        o.addProperty("exam_num", category == 2 ? list.size() : lv.get("exam_num").getAsInt());
        o.addProperty("passing_line", lv.get("passing_line").getAsInt());
        o.add("rule", rule(lv));
        o.add("list", list);
        return o;
    }

    static JsonObject question(StandInServer s, JsonObject q, boolean fav) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(q, "id"));
        o.addProperty("question", str(q, "question"));
        o.addProperty("is_radio", str(q, "answer").contains("、") ? "多选" : "单选");
        o.addProperty("type", str(q, "kind"));
        o.addProperty("url", str(q, "pic").isEmpty() ? "" : s.fileUrl(str(q, "pic")));
        o.addProperty("answer", str(q, "answer"));
        o.addProperty("explain", str(q, "explain"));
        o.addProperty("difficulty", str(q, "difficulty"));
        int all = 0, wrong = 0;
        for (JsonElement e : s.db.list("lesson_answers")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "qid").equals(str(q, "id"))) continue;
            all++;
            if (a.get("ok").getAsInt() == 0) wrong++;
        }
        o.addProperty("error_rate", (all == 0 ? 0 : Math.round(wrong * 100f / all)) + "%");
        o.addProperty("is_collect", fav ? 1 : 0);
        JsonArray options = new JsonArray();
        JsonArray texts = q.getAsJsonArray("options");
        List<String> right = java.util.Arrays.asList(str(q, "answer").split("、"));
        for (int i = 0; i < texts.size(); i++) {
            String letter = String.valueOf((char) ('A' + i));
            JsonObject op = new JsonObject();
            op.addProperty("option", letter + ". " + texts.get(i).getAsString());
            op.addProperty("is_answer", right.contains(letter) ? 1 : 0);
            options.add(op);
        }
        o.add("options", options);
        return o;
    }

    /** Practice hand-in: records the answers, the wrong ones, favourites and the place reached; may award a medal. */
    static Object submit(StandInServer s, StandInServer.Req r) {
        String uid = r.needUser().get("id").getAsString();
        List<String> correct = ids(s, r.get("correct")), error = ids(s, r.get("error"));
        record(s, uid, correct, error, r.num("category", 0) == 3);
        favourites(s, uid, ids(s, r.get("collect")), ids(s, r.get("cancel")));
        if (r.num("category", 0) == 1 && s.db.byId("lesson_questions", r.get("qid")) != null) profile(s, uid).addProperty("progress", r.get("qid"));
        List<JsonObject> won = award(s, uid);
        JsonObject o = new JsonObject();
        o.addProperty("score", 0);
        o.addProperty("status", 1);
        o.addProperty("title", "已记录 " + (correct.size() + error.size()) + " 题");
        o.addProperty("err_num", error.size());
        o.addProperty("level", String.valueOf(level(s, uid)));
        o.add("medal", won.isEmpty() ? JsonNull.INSTANCE : medalData(s, won.get(0)));
        return o;
    }

    /** Exam hand-in: marks the answers against the level's questions; a pass raises the level and awards its medal. */
    static Object exam(StandInServer s, StandInServer.Req r) {
        String uid = r.needUser().get("id").getAsString();
        int want = r.num("level", 0), before = level(s, uid);
        if (want != before + 1 || want > 3) throw new StandInServer.Fail(0, "请按级别依次参加认证考试");
        JsonObject lv = levelRow(s, want);
        int total = lv.get("exam_num").getAsInt();
        List<String> correct = ids(s, r.get("correct")), error = ids(s, r.get("error"));
        int ok = 0;
        for (String id : correct) if (s.db.byId("lesson_questions", id).get("level").getAsInt() == want) ok++;
        ok = Math.min(ok, total);
        int score = Math.round(ok * 100f / total);
        boolean pass = score >= lv.get("passing_line").getAsInt();
        record(s, uid, correct, error, false);
        favourites(s, uid, ids(s, r.get("collect")), ids(s, r.get("cancel")));
        int used = Math.max(0, Math.min(r.num("time", 0), lv.get("time").getAsInt()));
        int lower = 0, others = 0;
        for (JsonElement e : s.db.list("lesson_exams")) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("level").getAsInt() != want) continue;
            others++;
            int sc = x.get("score").getAsInt();
            if (sc < score || sc == score && x.get("time").getAsInt() > used) lower++;
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", uid);
        row.addProperty("level", want);
        row.addProperty("score", score);
        row.addProperty("time", used);
        row.addProperty("status", pass ? 1 : 0);
        row.addProperty("at", now());
        s.db.insert("lesson_exams", row);
        List<JsonObject> won = award(s, uid);
        JsonObject o = new JsonObject();
        o.addProperty("score", score);
        o.addProperty("status", pass ? 1 : 0);
        o.addProperty("title", (pass ? "恭喜通过" : "未通过") + levelName(s, want) + "认证考试");
        o.addProperty("err_num", total - ok);
        o.addProperty("defeat_num", (others == 0 ? 100 : lower * 100 / others) + "%");
        o.addProperty("level", String.valueOf(level(s, uid)));
        o.add("medal", won.isEmpty() ? JsonNull.INSTANCE : medalData(s, won.get(0)));
        JsonObject levelMedal = held(s, uid, str(lv, "medal"));
        o.add("share", pass && levelMedal != null ? medalData(s, levelMedal) : JsonNull.INSTANCE);
        o.addProperty("continue", pass && want < 3 ? 1 : 0);
        return o;
    }

    static void record(StandInServer s, String uid, List<String> correct, List<String> error, boolean clearWrong) {
        for (String id : correct) {
            answer(s, uid, id, 1);
            if (clearWrong) for (JsonObject w : rows(s, "lesson_wrong", uid)) if (id.equals(str(w, "qid"))) s.db.remove("lesson_wrong", str(w, "id"));
        }
        for (String id : error) {
            answer(s, uid, id, 0);
            mark(s, "lesson_wrong", uid, id);
        }
    }

    static void favourites(StandInServer s, String uid, List<String> add, List<String> cancel) {
        for (String id : add) mark(s, "lesson_collects", uid, id);
        for (String id : cancel) for (JsonObject c : rows(s, "lesson_collects", uid)) if (id.equals(str(c, "qid"))) s.db.remove("lesson_collects", str(c, "id"));
    }

    static void answer(StandInServer s, String uid, String qid, int ok) {
        JsonObject a = new JsonObject();
        a.addProperty("user_id", uid);
        a.addProperty("qid", qid);
        a.addProperty("ok", ok);
        a.addProperty("time", now());
        s.db.insert("lesson_answers", a);
    }

    /** Adds (or refreshes the time of) the user's row for this question in a wrong-answer or favourite table. */
    static void mark(StandInServer s, String table, String uid, String qid) {
        for (JsonObject m : rows(s, table, uid)) if (qid.equals(str(m, "qid"))) { m.addProperty("time", now()); return; }
        JsonObject m = new JsonObject();
        m.addProperty("user_id", uid);
        m.addProperty("qid", qid);
        m.addProperty("time", now());
        s.db.insert(table, m);
    }

    /** The question ids of a JSON array the app sends ("null" when it has none), only those in the bank. */
    static List<String> ids(StandInServer s, String json) {
        List<String> out = new ArrayList<>();
        if (json.isEmpty() || "null".equals(json)) return out;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            if (s.db.byId("lesson_questions", e.getAsString()) != null && !out.contains(e.getAsString())) out.add(e.getAsString());
        }
        return out;
    }

    /** Question types with how many of the given questions each holds (types holding none are left out). */
    static JsonArray types(StandInServer s, List<String> qids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.db.list("lesson_types")) {
            JsonObject t = e.getAsJsonObject();
            int n = 0;
            for (String id : qids) if (str(s.db.byId("lesson_questions", id), "type").equals(str(t, "id"))) n++;
            if (n == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(t, "id"));
            o.addProperty("name", str(t, "name"));
            o.addProperty("num", String.valueOf(n));
            out.add(o);
        }
        return out;
    }

    // ---- ranking ----

    static Object rank(StandInServer s, String uid, boolean city) {
        JsonObject mine = best(s, uid);
        if (mine == null) throw new StandInServer.Fail(0, "暂无成绩，快去参加认证考试吧");
        String myCity = str(s.db.find("lesson_users", "user_id", uid), "city");
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : s.db.list("lesson_users")) {
            String who = str(e.getAsJsonObject(), "user_id");
            JsonObject b = best(s, who);
            if (b == null || city && !myCity.equals(str(e.getAsJsonObject(), "city"))) continue;
            ranked.add(b);
        }
        ranked.sort(Comparator.<JsonObject>comparingInt(b -> -b.get("rank_level").getAsInt())
                .thenComparingInt(b -> -b.get("score").getAsInt()).thenComparingInt(b -> b.get("time").getAsInt()));
        JsonArray list = new JsonArray();
        JsonObject info = null;
        for (JsonObject b : ranked) {
            String who = str(b, "user_id");
            JsonObject row = new JsonObject();
            row.addProperty("rank", list.size() + 1);
            row.addProperty("pic", learner(s, who, "pic"));
            row.addProperty("nickname", learner(s, who, "nickname"));
            row.addProperty("city", str(s.db.find("lesson_users", "user_id", who), "city"));
            row.addProperty("score", str(b, "score"));
            row.addProperty("time", clock(b.get("time").getAsInt()));
            list.add(row);
            if (who.equals(uid)) {
                info = new JsonObject();
                info.addProperty("pic", row.get("pic").getAsString());
                info.addProperty("nickname", row.get("nickname").getAsString());
                info.addProperty("score", str(b, "score"));
                info.addProperty("time", clock(b.get("time").getAsInt()));
                int lv = level(s, who);
                info.addProperty("level", lv == 0 ? "尚未获得认证" : levelName(s, lv) + "认证");
                info.addProperty("rank", String.valueOf(list.size()));
            }
        }
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("list", list);
        return o;
    }

    /** A learner's best result: the best exam at the level they hold (or at the first level when they hold none). */
    static JsonObject best(StandInServer s, String uid) {
        int lv = Math.max(level(s, uid), 1);
        JsonObject best = null;
        for (JsonObject x : rows(s, "lesson_exams", uid)) {
            if (x.get("level").getAsInt() != lv) continue;
            if (best == null || x.get("score").getAsInt() > best.get("score").getAsInt()
                    || x.get("score").getAsInt() == best.get("score").getAsInt() && x.get("time").getAsInt() < best.get("time").getAsInt()) best = x;
        }
        if (best == null) return null;
        best = best.deepCopy();
        best.addProperty("rank_level", level(s, uid));
        return best;
    }

    /** The nickname or picture of a learner: from the account when there is one, else from the learner's row. */
    static String learner(StandInServer s, String uid, String field) {
        JsonObject u = s.db.byId("users", uid);
        String v = u != null ? str(u, field) : str(s.db.find("lesson_users", "user_id", uid), field);
        if ("pic".equals(field) && !v.isEmpty() && !v.startsWith("http")) v = s.fileUrl(v);
        return v;
    }

    // ---- medals ----

    static Object medals(StandInServer s, JsonObject u) {
        String uid = str(u, "id");
        JsonObject p = profile(s, uid);
        int lv = level(s, uid);
        JsonObject info = new JsonObject();
        info.addProperty("nickname", learner(s, uid, "nickname"));
        info.addProperty("day_num", String.valueOf(days(s, uid)));
        info.addProperty("year", new SimpleDateFormat("yyyy").format(new Date(p.get("time").getAsLong() * 1000)));
        int no = 1;
        for (JsonElement e : s.db.list("lesson_users")) if (e.getAsJsonObject().get("time").getAsLong() < p.get("time").getAsLong()) no++;
        info.addProperty("rank", String.valueOf(no));
        info.addProperty("passcontent", lv == 0 ? "" : "已通过" + levelName(s, lv) + "认证");
        info.addProperty("userLevel", String.valueOf(lv));
        JsonObject groups = new JsonObject();
        for (String g : new String[]{"冰雪大咖", "挑战自我", "绚丽人生"}) groups.add(g, new JsonArray());
        for (JsonElement e : s.db.list("lesson_medals")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject have = held(s, uid, str(m, "id"));
            JsonObject o = have != null ? medalData(s, have) : medalData(s, m, null);
            o.addProperty("status", have != null ? 1 : 0);
            groups.getAsJsonArray(str(m, "group")).add(o);
        }
        JsonObject o = new JsonObject();
        o.add("userinfo", info);
        o.add("medals", groups);
        return o;
    }

    /** Awards every medal whose rule the user's results now meet; answers the new ones. */
    static List<JsonObject> award(StandInServer s, String uid) {
        List<JsonObject> won = new ArrayList<>();
        int lv = level(s, uid), done = done(s, uid).size(), days = days(s, uid), favs = rows(s, "lesson_collects", uid).size();
        boolean perfect = false;
        for (JsonObject x : rows(s, "lesson_exams", uid)) perfect |= x.get("score").getAsInt() == 100;
        for (JsonElement e : s.db.list("lesson_medals")) {
            JsonObject m = e.getAsJsonObject();
            if (held(s, uid, str(m, "id")) != null) continue;
            int v = m.has("value") ? m.get("value").getAsInt() : 0;
            boolean met;
            switch (str(m, "rule")) {
                case "level": met = lv >= v; break;
                case "done": met = done >= v; break;
                case "days": met = days >= v; break;
                case "collect": met = favs >= v; break;
                case "perfect": met = perfect; break;
                default: met = false;
            }
            if (!met) continue;
            JsonObject row = new JsonObject();
            row.addProperty("user_id", uid);
            row.addProperty("medal_id", str(m, "id"));
            row.addProperty("day", new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
            s.db.insert("lesson_user_medals", row);
            row.addProperty("serial_number", "XH" + new SimpleDateFormat("yyyy").format(new Date()) + String.format("%06d", row.get("id").getAsInt()));
            won.add(row);
        }
        return won;
    }

    static JsonObject held(StandInServer s, String uid, String medalId) {
        for (JsonObject h : rows(s, "lesson_user_medals", uid)) if (medalId.equals(str(h, "medal_id"))) return h;
        return null;
    }

    static JsonObject medalData(StandInServer s, JsonObject held) {
        return medalData(s, s.db.byId("lesson_medals", str(held, "medal_id")), held);
    }

    static JsonObject medalData(StandInServer s, JsonObject m, JsonObject held) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(m, "name"));
        o.addProperty("pic", s.fileUrl(str(m, "pic")));
        o.addProperty("explain", str(m, "explain"));
        o.addProperty("day", held == null ? "" : str(held, "day"));
        o.addProperty("serial_number", held == null ? "" : str(held, "serial_number"));
        return o;
    }

    // ---- the learner ----

    /** The learner's row (profile, identity check, place reached), made on first use. */
    static JsonObject profile(StandInServer s, String uid) {
        JsonObject p = s.db.find("lesson_users", "user_id", uid);
        if (p != null) return p;
        p = new JsonObject();
        p.addProperty("user_id", uid);
        p.addProperty("time", now());
        return s.db.insert("lesson_users", p);
    }

    static boolean complete(JsonObject p) {
        return p != null && !str(p, "sex").isEmpty() && !str(p, "decade").isEmpty() && !str(p, "city").isEmpty();
    }

    /** The highest certification level passed (0 for none). */
    static int level(StandInServer s, String uid) {
        int lv = 0;
        for (JsonObject x : rows(s, "lesson_exams", uid)) if (x.get("status").getAsInt() == 1) lv = Math.max(lv, x.get("level").getAsInt());
        return lv;
    }

    static JsonObject levelRow(StandInServer s, int level) {
        return s.db.byId("lesson_levels", String.valueOf(level));
    }

    static String levelName(StandInServer s, int level) {
        return str(levelRow(s, level), "name");
    }

    static JsonObject rule(JsonObject lv) {
        JsonObject o = new JsonObject();
        o.addProperty("exam_level", str(lv, "name") + "认证");
        o.addProperty("exam_standard", "共" + str(lv, "exam_num") + "题，限时" + lv.get("time").getAsInt() / 60 + "分钟");
        o.addProperty("pass_standard", str(lv, "passing_line") + "分及格（满分100分）");
        o.addProperty("problem_rule", str(lv, "problem_rule"));
        o.addProperty("reminder", str(lv, "reminder"));
        return o;
    }

    /** Distinct questions the user has answered. */
    static Set<String> done(StandInServer s, String uid) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject a : rows(s, "lesson_answers", uid)) out.add(str(a, "qid"));
        return out;
    }

    /** Distinct days on which the user answered questions. */
    static int days(StandInServer s, String uid) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject a : rows(s, "lesson_answers", uid)) out.add(new SimpleDateFormat("yyyyMMdd").format(new Date(a.get("time").getAsLong() * 1000)));
        return out.size();
    }

    static Set<String> marked(StandInServer s, String table, String uid, boolean onlyNew) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject m : rows(s, table, uid)) if (!onlyNew || now() - m.get("time").getAsLong() < NEW_SECONDS) out.add(str(m, "qid"));
        return out;
    }

    static List<JsonObject> rows(StandInServer s, String table, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.list(table)) if (uid.equals(str(e.getAsJsonObject(), "user_id"))) out.add(e.getAsJsonObject());
        return out;
    }

    static String clock(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A mainland ID-card number: 17 digits and a check character (digit or X) computed from them. */
    static boolean idNumber(String n) {
        if (!n.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (n.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(n.charAt(17));
    }
}
