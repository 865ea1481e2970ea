/*
 * Shows the detail page of one topic: a title image, an author header placed as the comment list's
 * header, like, comment and share counts, and a comment box. initDetail reads the topic id from
 * the bundle, binds the header views and sets up follow, scrolling and pull-back handling. getData
 * fetches the topic with that id and fills the views, keeping topic_id and send_user for the like
 * and follow actions. Comment input and reply targets live in the Dynamiclnfo_Comment helper;
 * addEval sends a comment or reply and, on success, calls getData again to redraw the page. Both
 * requests use the shared map from the base activity, so keys from one call can still be present
 * in the next.
 */
package com.evrivex.pandaski.ui.activity_dynamic_info;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.dynamicdetailbean.AddDynamicDetailBean;
import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailBean;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicItemBean;
import com.evrivex.pandaski.fragment.Utils.DynamicNetWork;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.evrivex.pandaski.view.noscrollbehavior.NoScrollBehavior;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Response;

public class DynamicInfoActivity extends BaseAct {
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivTitleImg)
    ImageView ivTitleImg;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvDynamicLike)
    TextView tvDynamicLike;
    @BindView(R.id.tvDynamicComment)
    TextView tvDynamicComment;
    @BindView(R.id.tvDynamicShare)
    TextView tvDynamicShare;
    @BindView(R.id.rvCommentList)
    XRecyclerView rvCommentList;
    @BindView(R.id.rlReleaseComment)
    RelativeLayout rlReleaseComment;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvReleaseComment)
    TextView tvReleaseComment;
    /**
     * Sends the like and follow requests and updates the view passed to it.
     */
    private DynamicNetWork dynamicNetWork = new DynamicNetWork();
    /**
     * Holds the comment input state and reply target; its getToUid and getToEvalid values choose
     * between a plain comment and a reply in addEval.
     */
    Dynamiclnfo_Comment comment;
    NoScrollBehavior myAppBarLayoutBehavoir;


    CircleImageView iv_User_pic;
    TextView tvUserName;
    TextView tvTime;
    TextView tvCommentNum;
    TextView tvContent;
    ImageView ivGuanZhu;

    /**
     * Sent as the page parameter by getData; nothing here changes it from 1.
     */
    private int page = 1;
    private String tid;
    /**
     * Set from the detail response; until the first response arrives it is null, and so is the
     * topic id sent by a like tap.
     */
    private String topic_id;

    /**
     * The topic's author, set from the detail response; a follow tap does nothing while it is
     * still null.
     */
    private HomeAlldynamicItemBean send_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData sends tid and fills header views that initDetail prepares, so it relies on both
        // being ready when super.onCreate returns.
        getData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dynamic_info;
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail() {
        // tid is null if the bundle has no dynamicId entry, and the detail request is then sent
        // with a null tid.
        tid = bundle.getString("dynamicId");

        // The close button stays hidden for the first 1000 ms and is then made visible.
        new Handler().postDelayed(() -> ivClose.setVisibility(View.VISIBLE), 1000);
        myAppBarLayoutBehavoir = (NoScrollBehavior) ((CoordinatorLayout.LayoutParams) app_bar.getLayoutParams()).getBehavior();
        // The behavior is present only if the layout gives the app bar one; setNoScroll(false)
        // keeps the bar scrolling.
        if (myAppBarLayoutBehavoir != null) {
            myAppBarLayoutBehavoir.setNoScroll(false);
        }
        // Refresh and load-more are off in both containers, so the list shows just the one page
        // getData loads.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        rvCommentList.setPullRefreshEnabled(false);
        rvCommentList.setLoadingMoreEnabled(false);
        rvCommentList.setLayoutManager(new LinearLayoutManager(baseAct));
        // Inflated with no parent and added as a list header so the author block scrolls together
        // with the comments.
        View vHeard = LayoutInflater.from(this).inflate(R.layout.activity_dynamic_info_title, null);
        rvCommentList.addHeaderView(vHeard);

        iv_User_pic = vHeard.findViewById(R.id.iv_User_pic);
        tvUserName = vHeard.findViewById(R.id.tvUserName);
        tvTime = vHeard.findViewById(R.id.tvTime);
        tvCommentNum = vHeard.findViewById(R.id.tvCommentNum);
        tvContent = vHeard.findViewById(R.id.tvContent);
        ivGuanZhu = vHeard.findViewById(R.id.ivGuanZhu);

        // The order of checks matters: a logged-out user goes to login, otherwise attention 0
        // sends a follow and any other value an unfollow, and nothing happens before the author
        // has loaded.
        ivGuanZhu.setOnClickListener(view -> {
            if (!BaseApplication.isUserLogin()) {
                gotoLogin();
            } else if (send_user != null) {
                if (send_user.getAttention() == 0) {
                    dynamicNetWork.AddFollow(baseAct, send_user, ivGuanZhu);
                } else {
                    dynamicNetWork.cancelFollow(baseAct, send_user, ivGuanZhu);
                }
            }
        });
        comment = new Dynamiclnfo_Comment(baseAct);

        // onHeaderPulling is the only callback here with a body; all the others are empty.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Pulling the header more than 150 pixels down, e.g. to 151, leaves the page
                // through onBackPressed.
                if (offset > 150) {
                    onBackPressed();
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            }
        });
    }


    @OnClick({R.id.ivClose, R.id.tvDynamicLike, R.id.tvDynamicComment, R.id.etComment, R.id.tvReleaseComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                ivClose.setVisibility(View.GONE);
                onBackPressed();
                break;
            case R.id.tvDynamicLike:
                // Uses topic_id from the last detail response.
                dynamicNetWork.updateSpotLaud(baseAct, topic_id, tvDynamicLike);
                break;
            case R.id.tvDynamicComment:
                // Starts a new top-level comment: shows the input, resets the text and hint, and
                // clears any reply target left from an earlier reply.
                if (comment != null) {
                    comment.showInput(etComment);
                    etComment.setText("");
                    etComment.setHint("发表评论...");
                    comment.ClearToUid();
                    comment.ClearToEvalid();
                }
                break;
            case R.id.tvReleaseComment:
                // Sends the typed text with the helper's current reply target, or redirects a
                // logged-out user to login.
                if (BaseApplication.isUserLogin()) {
                    addEval(etComment.getText().toString(), comment.getToUid(), comment.getToEvalid());
                } else {
                    gotoLogin();
                }
                break;
        }
    }

    /**
     * 监听返回事件为了配合SmartRefreshLayout 拉动返回拉动时候功能
     */
    @Override
    public void onBackPressed() {
        // finishAfterTransition runs after the default back handling to close the page with its
        // shared-element transition if there is one.
        super.onBackPressed();
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Loads the topic detail for tid, and is called again after each successful comment to redraw
     * the page.
     */
    void getData() {
        // map is the shared request map from the base activity, so page stays in it and is also
        // sent by later addEval calls.
        map.put("page", page);
        map.put("tid", tid);
        RetrofitManager.getInstance().createReq(BlogService.class)
                .getTopicDetail(map)
                .enqueue(new RetrofitCallback<DynamicDetailBean>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<DynamicDetailBean>> call, Response<WrapperRspEntity<DynamicDetailBean>> response) {
                        // Only a body whose status equals RetrofitManager.CODE updates the page;
                        // other statuses, a null body and network errors leave the views as they
                        // are.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            if (response.body().getData() != null) {
                                DynamicDetailBean data = response.body().getData();
                                // Stores the id and author for later like and follow taps.
                                topic_id = data.topic.id;
                                send_user = data.topic.send_user;

                                imageLoader.displayImage(baseAct, data.topic.img, ivTitleImg);

                                tvUserName.setText(data.topic.send_user.getNickname());
                                tvTime.setText(FormatCurrentData.getTimeRange(data.topic.send_time));
                                tvCommentNum.setText("评论数 " + data.topic.comment_num);
                                tvContent.setText(data.topic.introduce);

                                // Hands the list, the response and the input views to the comment
                                // helper.
                                comment.Dynamiclnfo_Comment_init(rvCommentList, data, rlReleaseComment, etComment);
                                // Any nonzero is_good draws the highlighted like icon, and 0 draws
                                // the normal one.
                                if (data.topic.is_good != 0) {
                                    tvDynamicLike.setCompoundDrawablesWithIntrinsicBounds(baseAct.getResources().getDrawable(R.mipmap.icon_comment_cli), null, null, null);
                                } else {
                                    tvDynamicLike.setCompoundDrawablesWithIntrinsicBounds(baseAct.getResources().getDrawable(R.mipmap.icon_comment_nor), null, null, null);
                                }
                                // attention 0 shows the follow button and any other value the
                                // followed state, the same test the follow tap uses.
                                if (data.topic.send_user.getAttention() == 0) {
                                    ivGuanZhu.setImageResource(R.drawable.ic_btn_attention);
                                } else {
                                    ivGuanZhu.setImageResource(R.drawable.ic_btn_has_been_concerned);
                                }
                                tvDynamicLike.setText(data.topic.good_num);
                                tvDynamicComment.setText(data.topic.comment_num);
                                tvDynamicShare.setText(data.topic.share_num);
                            }
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<DynamicDetailBean>> call, Throwable t) {

                    }
                });
    }


    /**
     * Sends a comment on tid, or a reply when the helper holds a user or comment id; empty text
     * shows a toast and sends no request.
     */
    private void addEval(String dynamicContentEdit, String toUid, String toEvalid) {
        if (TextUtils.isEmpty(dynamicContentEdit)) {
            showToastShort("发布评论信息不能为空");
            return;
        }
        // eval and tid overwrite their previous values in the shared map.
        map.put("eval", dynamicContentEdit);
        map.put("tid", tid);
        // touid and toevalid are only added when set, and they turn the comment into a reply; the
        // ones of an earlier reply are taken out of the shared map first.
        map.remove("touid");
        map.remove("toevalid");
        if (!TextUtils.isEmpty(toUid)) {
            map.put("touid", toUid);
        }
        if (!TextUtils.isEmpty(toEvalid)) {
            map.put("toevalid", toEvalid);
        }
        RetrofitManager.getInstance().createReq(BlogService.class)
                .addTopicEval(map)
                .enqueue(new RetrofitCallback<AddDynamicDetailBean>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<AddDynamicDetailBean>> call, Response<WrapperRspEntity<AddDynamicDetailBean>> response) {
                        // On a success status the input and reply target are cleared even if the
                        // body has no data, and the page reloads only when data is present.
                        if (response.body() != null && response.body().getStatus() == RetrofitManager.CODE) {
                            if (response.body().getData() != null) {
                                DynamicInfoActivity.this.getData();
                            }
                            etComment.setText("");
                            etComment.setHint("发表评论...");
                            comment.ClearToUid();
                            comment.ClearToEvalid();
                        } else if (response.body() != null) {
                            DynamicInfoActivity.this.showToastShort(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<AddDynamicDetailBean>> call, Throwable t) {

                    }
                });
    }

}
