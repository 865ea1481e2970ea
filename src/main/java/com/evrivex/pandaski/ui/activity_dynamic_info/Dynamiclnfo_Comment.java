/*
 * Drives the comment list on a detail screen and records which comment the user is replying to.
 * The init method copies the bean's eval list into detailEvals, gives that list to
 * DynamicInfoCommentAdapter, and wires two callbacks. Tapping a comment opens the soft keyboard on
 * the given EditText and stores that comment's id and its user's id. A SoftKeyBoardListener shows
 * the bottom input bar while the keyboard is up and hides it when the keyboard goes away.
 * getToEvalid and getToUid read the stored ids back, and the Clear methods reset them to empty
 * strings.
 */
package com.evrivex.pandaski.ui.activity_dynamic_info;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailBean;
import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailEval;
import com.evrivex.pandaski.ui.activity_dynamic_info.Listener.SoftKeyBoardListener;
import com.evrivex.pandaski.ui.activity_dynamic_info.adapter.DynamicInfoCommentAdapter;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

class Dynamiclnfo_Comment {
    private DynamicInfoCommentAdapter infoCommentAdapter;

    private List<DynamicDetailEval> detailEvals = new ArrayList<>();

    private SoftKeyBoardListener keyBoardListener;
    private Activity mActivity;

    private String uid;
    private String toevalid;
    Dynamiclnfo_Comment(Activity activity) {
        this.mActivity = activity;
        // The keyboard listener is built against the activity here; its callbacks are attached
        // later in the init method.
        keyBoardListener = new SoftKeyBoardListener(mActivity);
    }

    void Dynamiclnfo_Comment_init(RecyclerView rvDynamicInfoCommentList, DynamicDetailBean detailBean
            , RelativeLayout llBottomInputComment, EditText etInputComment) {
        // A null or empty eval list leaves detailEvals as it was, so calling init again without
        // comments keeps the earlier comments on screen.
        if (detailBean.eval != null && detailBean.eval.size() > 0) {
            // Clearing first stops a second init from appending the same comments twice.
            detailEvals.clear();
            detailEvals.addAll(detailBean.eval);
        }

        //----------------评论列表-----------------
        infoCommentAdapter = new DynamicInfoCommentAdapter(mActivity,
                R.layout.activity_dynamic_info_comment, detailEvals);
        rvDynamicInfoCommentList.setAdapter(infoCommentAdapter);

        //-------------主评论点击事件-----------------
        infoCommentAdapter.setItemOnClickInterface((view, eval) -> {
            //弹出输入框
            showInput(etInputComment);

            // Both reply targets stay set until the Clear methods reset them or another comment is
            // tapped.
            toevalid = eval.id;
            uid = eval.getEval_user().getId();
        });

        //软键盘监听
        keyBoardListener.setListener(mActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.error("键盘显示 高度" + height);
                // The screen height and the difference are only logged; the bar's position is not
                // changed, only its visibility.
                int screenHeight = ScreenUtil.getScreenHeightPx(mActivity);
                LogUtil.error("screenHeight == " + screenHeight + " - height == " + height
                        + " == " + (screenHeight - height) + "  relativeLayout == ");
                llBottomInputComment.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtil.error("键盘隐藏 高度" + height);
                llBottomInputComment.setVisibility(View.GONE);
            }
        });

    }


    /**
     * 获取评论对象id
     */
    String getToUid() {
        // Null until a comment has been tapped, and empty after ClearToUid.
        return uid;
    }

    /**
     * Returns the new empty value, so a caller can reset and read in one call.
     */
    String ClearToUid() {
        uid = "";
        return uid;
    }

    String getToEvalid() {
        return toevalid;
    }

    String ClearToEvalid() {
        toevalid = "";
        return toevalid;
    }


    void showInput(EditText input) {
        // Focus is requested first so the keyboard has a target view; SHOW_IMPLICIT is an implicit
        // request, which the system may ignore.
        input.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mActivity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view; in that case there is no
        // window token and nothing is hidden.
        View v =  mActivity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
