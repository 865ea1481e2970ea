/*
 * Tests the dynamic detail screen against the server's seeded dynamic 903, with user 2 signed in.
 * row finds a comment's row among the laid-out children by its text, replies joins the reply lines
 * under that comment, and lastEval takes the newest entry in the server's evals table so each send
 * can be checked on the server. Tapping a comment makes the next send a reply to it. The test
 * checks that the send after that is a plain comment again, then likes the dynamic.
 */
package com.evrivex.pandaski.ui.activity_dynamic_info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivex.pandaski.AppTest;
import com.evrivex.pandaski.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/** The other detail screen (DynamicInfoActivity): its comment list with replies under each comment, reply, comment, like. */
@Config(qualifiers = "w360dp-h1600dp") // a tall screen, so the header and all comment rows are laid out
public class DynamicInfoTest extends AppTest {
    /** The comment row whose text is the given one, or null. */
    static View row(RecyclerView rv, String content) {
        // Only children currently attached to the RecyclerView are searched, so a row that is not
        // laid out reads as null; the tall screen keeps every row attached.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tvCommentUserContent);
            if (t != null && content.equals(t.getText().toString())) return rv.getChildAt(i);
        }
        return null;
    }

    static String replies(View row) {
        ViewGroup l = row.findViewById(R.id.llComment);
        StringBuilder sb = new StringBuilder();
        // Each child of llComment is a TextView line, and each line gets a trailing newline, so
        // one reply reads as name : text followed by a newline.
        for (int i = 0; i < l.getChildCount(); i++) sb.append(((TextView) l.getChildAt(i)).getText()).append('\n');
        return sb.toString();
    }

    static JsonObject lastEval() {
        // The newest eval is the last element of the table's list; an empty table would throw
        // here.
        JsonArray a = server.db.list("evals");
        return a.get(a.size() - 1).getAsJsonObject();
    }

    @Test
    public void showsCommentsWithRepliesThenTakesAReplyAPlainCommentAndALike() {
        signIn("2");
        Bundle b = new Bundle();
        b.putString("dynamicId", "903");
        DynamicInfoActivity a = open(new Intent(RuntimeEnvironment.getApplication(), DynamicInfoActivity.class).putExtras(b));
        RecyclerView rv = a.findViewById(R.id.rvCommentList);
        waitFor(() -> row(rv, "周末有空来试试") != null);
        assertEquals("雪地熊猫", ((TextView) a.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("评论数 3", ((TextView) a.findViewById(R.id.tvCommentNum)).getText().toString());
        assertEquals("雪地熊猫 : 大约两米\n", replies(row(rv, "跳台多高？")));

        EditText et = a.findViewById(R.id.etComment);
        // Tapping the comment text targets that comment, so the next send is stored as a reply to
        // it, addressed to user 1.
        row(rv, "周末有空来试试").findViewById(R.id.tvCommentUserContent).performClick();
        et.setText("我去");
        a.findViewById(R.id.tvReleaseComment).performClick();
        waitFor(() -> replies(row(rv, "周末有空来试试")).equals("单板少年 : 我去\n"));
        assertEquals("1", StandInServer.str(lastEval(), "to_user_id"));

        // After the reply, a plain send is a comment of its own, not another reply.
        et.setText("顺便问下雪票");
        a.findViewById(R.id.tvReleaseComment).performClick();
        waitFor(() -> row(rv, "顺便问下雪票") != null);
        assertEquals("", StandInServer.str(lastEval(), "to_eval_id"));
        assertEquals("", StandInServer.str(lastEval(), "to_user_id"));

        a.findViewById(R.id.tvDynamicLike).performClick();
        TextView like = a.findViewById(R.id.tvDynamicLike);
        // The like count is polled until it reads 1, because the server's answer arrives after the
        // click returns.
        waitFor(() -> "1".equals(like.getText().toString()));
    }
}
