/*
 * Drives the post detail screen against the test server. openPost launches DisContentActivity with
 * the extra the feeds use and waits for the author name. row and rows read the children of
 * CommentsView. The other helpers read or insert rows directly in server.db. Tests open fixed post
 * ids or a fresh post from newAuthorPost. They then work the comment box, replies, like, share and
 * the more dialog, and check screen text, toasts and the server's tables.
 */
package com.evrivex.pandaski.ui.activity_allinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailBean;
import com.evrivex.pandaski.ui.activity_allinfo.view.CommentsView;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's detail (DisContentActivity): comments and replies, like, and the author actions of the more dialog. */
public class DisContentTest extends AppTest {
    /** Opens the detail as the feeds do: the post id under "dynamicId". */
    static DisContentActivity openPost(String id) {
        Bundle b = new Bundle();
        b.putString("dynamicId", id);
        DisContentActivity a = open(new Intent(RuntimeEnvironment.getApplication(), DisContentActivity.class).putExtras(b));
        TextView name = a.findViewById(R.id.tvUserName);
        // A non-empty author name is the sign the detail has loaded. Every later assertion on the
        // screen relies on this wait.
        waitFor(() -> name.getText().length() > 0);
        return a;
    }

    static String row(DisContentActivity a, int i) {
        // Each child of the comments view is read as a TextView. Index i is the i-th row as
        // displayed.
        return ((TextView) ((CommentsView) a.findViewById(R.id.commentView)).getChildAt(i)).getText().toString();
    }

    static int rows(DisContentActivity a) {
        return ((CommentsView) a.findViewById(R.id.commentView)).getChildCount();
    }

    /** The follow state of the author in the detail the screen last loaded. */
    static int attention(DisContentActivity a) {
        // Reads the activity's private bean by reflection. The value reflects the detail the
        // screen last fetched, not the follows table.
        DynamicDetailBean bean = ReflectionHelpers.getField(a, "bean");
        return bean.topic.send_user.getAttention();
    }

    static JsonObject lastRow(String table) {
        // Relies on the table listing rows in insertion order. An empty table makes get(-1) throw.
        JsonArray a = server.db.list(table);
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** A user and a post of that user that only this test uses. */
    static JsonObject newAuthorPost(String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("nickname", nickname);
        u.addProperty("session", "");
        // The id the db assigns to the new user becomes the post's author id.
        String uid = server.db.insert("users", u).get("id").getAsString();
        JsonObject p = new JsonObject();
        p.addProperty("user_id", uid);
        p.addProperty("content", nickname + "的动态");
        // The post time is in seconds, not milliseconds.
        p.addProperty("time", System.currentTimeMillis() / 1000);
        return server.db.insert("posts", p);
    }

    @Test
    public void detailShowsPostAndCommentsThenTakesCommentReplyAndLike() {
        signIn("2");
        DisContentActivity a = openPost("901");
        assertEquals("雪地熊猫", ((TextView) a.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("今天崇礼的粉雪太棒了", ((TextView) a.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("万龙滑雪场", ((TextView) a.findViewById(R.id.tvLocationInfo)).getText().toString());
        assertEquals("单板少年 : 羡慕，下周也去", row(a, 0));
        assertEquals("雪地熊猫 回复 单板少年 : 一起啊", row(a, 1));

        EditText et = a.findViewById(R.id.etComment);
        // Sending with an empty box only shows a toast, so the row count stays at two.
        a.findViewById(R.id.tvReleaseComment).performClick();
        assertEquals("发布评论信息不能为空", ShadowToast.getTextOfLatestToast());

        et.setText("我也想去");
        a.findViewById(R.id.tvReleaseComment).performClick();
        // The new comment goes through the server, so the test waits for the third row before
        // reading it.
        waitFor(() -> rows(a) == 3);
        assertEquals("单板少年 : 我也想去", row(a, 2));
        assertEquals("3", ((TextView) a.findViewById(R.id.tvMessage)).getText().toString());

        ((CommentsView) a.findViewById(R.id.commentView)).getChildAt(1).performClick();
        // Clicking a reply row sets the reply target to that row's writer, as the hint shows. The
        // reply is then stored with that user's id as to_user_id.
        assertEquals("回复雪地熊猫", et.getHint().toString());
        et.setText("好的");
        a.findViewById(R.id.tvReleaseComment).performClick();
        waitFor(() -> rows(a) == 4);
        assertEquals("单板少年 回复 雪地熊猫 : 好的", row(a, 3));
        assertEquals("1", StandInServer.str(lastRow("evals"), "to_user_id"));

        a.findViewById(R.id.tvSpotGood).performClick();
        TextView good = a.findViewById(R.id.tvSpotGood);
        // The like count updates after the server answers, so the test polls the text rather than
        // reading it right away.
        waitFor(() -> "1".equals(good.getText().toString()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trackPostShowsItsSummaryOpensItsPageAndShares() {
        signIn("2");
        DisContentActivity a = openPost("904");
        assertEquals(View.VISIBLE, a.findViewById(R.id.llWeb).getVisibility());
        assertEquals("太舞滑雪小镇", ((TextView) a.findViewById(R.id.tvLocationInfo)).getText().toString());
        assertEquals("18.6", ((TextView) a.findViewById(R.id.tvDistance)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tvSlideDownTime)).getText().toString().endsWith("  13 次"));

        a.findViewById(R.id.llWeb).performClick();
        Intent page = nextStarted(a);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.snowapp.example/v13/newtrack/share.php?id=904&&other_uid=2", page.getStringExtra("url"));
        assertEquals("轨迹动态详情", page.getStringExtra("form"));

        // Sharing goes to the hosts' stand-ins (the served WeChat SDK answers that WeChat is not installed) and closes the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.ivShare).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_share_wx).performClick();
        assertFalse(share.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // The same share reference is clicked again without a new getLatestDialog call, so the
        // test expects the share button to show that same dialog instance again.
        a.findViewById(R.id.ivShare).performClick();
        share.findViewById(R.id.tv_share_qq).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void authorDeletesOwnPostFromTheMoreDialog() {
        signIn("2");
        DisContentActivity a = openPost("902");
        a.findViewById(R.id.iv_More).performClick();
        TextView follow = ShadowDialog.getLatestDialog().findViewById(R.id.tvFollow);
        // For the signed-in user's own post, the more dialog's follow slot reads as delete.
        assertEquals("删除", follow.getText().toString());
        follow.performClick();
        waitFor(a::isFinishing);
        assertNull(server.db.byId("posts", "902"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A successful delete also leaves the refresh flag set in preferences.
        assertTrue(BaseApplication.sharedPreferencesHelper.getBoolean("refresh", false));
    }

    @Test
    public void ownCommentIsDeletedThenAuthorFollowedUnfollowedAndBlocked() {
        JsonObject post = newAuthorPost("雪道新人");
        String pid = post.get("id").getAsString(), author = post.get("user_id").getAsString();
        // A comment by user 2 on the fresh post, so the signed-in user owns it and a long press
        // offers deletion.
        JsonObject ev = new JsonObject();
        ev.addProperty("post_id", pid);
        ev.addProperty("user_id", "2");
        ev.addProperty("content", "写错了");
        ev.addProperty("status", "1");
        server.db.insert("evals", ev);
        signIn("2");
        DisContentActivity a = openPost(pid);

        ((CommentsView) a.findViewById(R.id.commentView)).getChildAt(0).performLongClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该评论？", ((TextView) prompt.findViewById(R.id.tv_dlg_message_text)).getText().toString());
        prompt.findViewById(R.id.tv_dlg_right_text).performClick();
        // The deleted comment stays as a row whose text is replaced, so the check is on row 0
        // rather than on the row count.
        waitFor(() -> "此条评论已删除".equals(row(a, 0)));

        a.findViewById(R.id.iv_More).performClick();
        TextView follow = ShadowDialog.getLatestDialog().findViewById(R.id.tvFollow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> "不再关注".equals(follow.getText().toString()));
        // The follow is checked both in the follows table and, below, in the bean the screen
        // reloads.
        assertNotNull(StartRoutesView.follow("2", author));
        waitFor(() -> attention(a) == 1);
        a.findViewById(R.id.iv_More).performClick();
        // The follow view from the first dialog is clicked again, so the test expects the more
        // button to reuse that dialog.
        follow.performClick();
        waitFor(() -> "关注".equals(follow.getText().toString()));
        assertNull(StartRoutesView.follow("2", author));

        a.findViewById(R.id.iv_More).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_shield).performClick();
        prompt = ShadowDialog.getLatestDialog();
        assertEquals("是否屏蔽此人？", ((TextView) prompt.findViewById(R.id.tv_dlg_message_text)).getText().toString());
        prompt.findViewById(R.id.tv_dlg_right_text).performClick();
        waitFor(a::isFinishing);
        assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast());
        // Blocking stores a shields row from the signed-in user to the author and closes the
        // screen.
        JsonObject block = lastRow("shields");
        assertEquals("2", StandInServer.str(block, "from"));
        assertEquals(author, StandInServer.str(block, "to"));
    }

    @Test
    public void reportAsksForTextThenIsStored() {
        JsonObject post = newAuthorPost("举报对象");
        String pid = post.get("id").getAsString();
        // User 1 reports a post written by a different, freshly made user.
        signIn("1");
        DisContentActivity a = openPost(pid);

        a.findViewById(R.id.iv_More).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tv_share_report).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // Confirming with no text only shows a toast, and no report row is written.
        edit.findViewById(R.id.tv_dlg_right_text).performClick();
        assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.iv_More).performClick();
        // The more and edit dialogs held from the first attempt are used again, so both must be
        // the same instances the screen shows the second time.
        more.findViewById(R.id.tv_share_report).performClick();
        ((EditText) edit.findViewById(R.id.etText)).setText("广告");
        edit.findViewById(R.id.tv_dlg_right_text).performClick();
        waitFor(a::isFinishing);
        JsonObject report = lastRow("reports");
        assertEquals(pid, StandInServer.str(report, "post_id"));
        assertEquals("1", StandInServer.str(report, "user_id"));
        assertEquals("广告", StandInServer.str(report, "content"));
    }

    /** Reads the follows table the lead's follow paths write. */
    static class StartRoutesView {
        /**
         * Returns the first follows row from one user to the other, or null. Unlike lastTrackOf,
         * it scans without taking the db's lock.
         */
        static JsonObject follow(String from, String to) {
            for (JsonElement e : server.db.list("follows")) {
                JsonObject f = e.getAsJsonObject();
                if (from.equals(StandInServer.str(f, "from")) && to.equals(StandInServer.str(f, "to"))) return f;
            }
            return null;
        }
    }
}
