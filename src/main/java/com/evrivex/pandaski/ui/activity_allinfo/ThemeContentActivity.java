/*
 * Shows one topic post with its image banner, author, text, like and comment counts and comment
 * list, and lets the user comment, reply, like, share, follow or delete. getDetailData fetches the
 * post by discussid (read from the launching bundle in initDetail) and rebuilds every view from
 * the response. onResume calls it, and successful comment, reply, like, follow and
 * comment-deletion responses call it again, so counts and lists come from the server. All requests
 * put their parameters into the inherited map field and run asynchronously through BlogService.
 * The fields bean, eval, ImageList and tag carry state between the fetch callback and the click
 * handlers; bean stays null until the first successful fetch, and the share and more-menu actions
 * return early until then.
 */
package com.evrivex.pandaski.ui.activity_allinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.homebean.HomeGoodBean;
import com.evrivex.pandaski.bean.themedetailbean.ThemeDetailsBean;
import com.evrivex.pandaski.bean.themedetailbean.ThemeDetailsEvalList;
import com.evrivex.pandaski.bean.themedetailbean.ThemeDetailsIma;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ShareDialogUtil;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.ui.activity_allinfo.view.CommentsView_v2;
import com.evrivex.pandaski.ui.activity_home.BigPhotoViewActivity;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.evrivex.pandaski.view.PromptDialog;
import com.evrivex.pandaski.view.ShareMoreDialog;
import com.tencent.tauth.Tencent;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Response;

public class ThemeContentActivity extends BaseAct {


    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvContentTag)
    TextView tvContentTag;
    private PromptDialog dialog;
    //删除确认框当前对应的评论id
    private String selectedEid;
    /**
     * Built on the first more-menu tap and then reused; its click handlers read the bean field at
     * tap time.
     */
    private ShareMoreDialog shareMoreDialog;
    /**
     * contentid and eval_uid identify the comment being replied to and its author; tapping a
     * comment row sets them and EvalToEval sends them.
     */
    private String contentid = "";
    private String discussid = "";
    private String eval_uid = "";
    /**
     * Image URLs of the current post, refilled on each fetch and handed to both the banner and the
     * full-screen viewer. It must stay an ArrayList for the cast in the banner listener.
     */
    private List<String> ImageList = new ArrayList<>();
    private ThemeDetailsBean bean;
    /**
     * The list instance given to commentView; it is cleared and refilled in place, so the view
     * keeps the same list across refreshes.
     */
    private List<ThemeDetailsEvalList> eval = new ArrayList<ThemeDetailsEvalList>();
    @BindView(R.id.etComment)
    EditText etComment;
    /**
     * "回复" puts the send button in reply mode; any other value, including the initial empty
     * string, makes it post a top-level comment.
     */
    private String tag = "";
    @BindView(R.id.iv_User_pic)
    CircleImageView iv_User_pic;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivGuanZhu)
    ImageView ivGuanZhu;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvSpotGood)
    TextView tvSpotGood;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvReleaseComment)
    TextView tvReleaseComment;
    @BindView(R.id.tvContentTitle)
    TextView tvContentTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.commentView)
    CommentsView_v2 commentView;
    /**
     * Page number sent with every detail request.
     */
    private int page=1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dis_content_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs super.onCreate to have set the layout and bound the views, otherwise these fields
        // would still be null here.
        ivImage.setVisibility(View.GONE);
        ivGuanZhu.setVisibility(View.GONE);
    }

    @Override
    protected void initDetail() {
        // The launching bundle must carry the post id under "dynamicId"; every request on this
        // screen uses discussid.
        discussid = bundle.getString("dynamicId");
        // position indexes bean.evalList, which holds the same items in the same order as the
        // displayed eval list, since eval is filled by addAll from it. For example, tapping the
        // third row reads bean.evalList.get(2).
        commentView.setOnItemClickListener((position, view) -> {
            eval_uid = bean.evalList.get(position).sendUserid;
            contentid = bean.evalList.get(position).contentid;
            etComment.setHint("回复" + bean.evalList.get(position).sendUsername);
            etComment.requestFocus();
            // requestFocus only moves focus, so the keyboard is opened explicitly with
            // showSoftInput.
            InputMethodManager inputManager = (InputMethodManager) etComment
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etComment, 0);
            tag = "回复";
        });
        // Login is checked before anything is sent. In reply mode the tag flips back to comment
        // mode as soon as a non-empty reply is submitted, before the server answers, so the next
        // send is a top-level comment unless another row is tapped.
        tvReleaseComment.setOnClickListener(view -> {
            if (!BaseApplication.isUserLogin()) {
                gotoLogin();
                return;
            }
            if ("回复".equals(tag)) {
                EvalToEval(etComment.getText().toString(), eval_uid);
                if (!TextUtils.isEmpty(etComment.getText().toString())) {
                    tag = "发表评论";
                }
            } else {
                addEval(etComment.getText().toString());
            }
        });
        // Clears the reply target's user id and restores the comment hint; returning true consumes
        // the long press.
        etComment.setOnLongClickListener(view -> {
            eval_uid = "";
            etComment.setHint("发布评论...");
            return true;
        });//长按事件监听
        banner.setOnBannerListener(position -> {
            Intent GetOrder_click_Intent = new Intent(baseAct, BigPhotoViewActivity.class);
            // The cast works only because ImageList is created as an ArrayList and never
            // reassigned. The viewer gets every current URL, whatever banner position was tapped.
            GetOrder_click_Intent.putStringArrayListExtra("img_BigList", (ArrayList<String>) ImageList);
            startActivity(GetOrder_click_Intent);
        });
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    /**
     * Butter Knife routes taps on back, share, more and like to this method by view id.
     */
    @OnClick({R.id.iv_back, R.id.ivShare, R.id.iv_More, R.id.tvSpotGood})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_More:
                //更多操作
                ShareMoreDialog();
                break;
            case R.id.ivShare:
                // Does nothing until the detail data has loaded.
                if (bean == null) {
                    break;
                }
                // The share text is the post body of the loaded bean.
                ShareDialogUtil shareDialogUtil=new ShareDialogUtil(this,"山野 - 话题",bean.discussList.content,"https://www.snowapp.example/v13/discuss/shareDetails.php?");
                shareDialogUtil.Share();
                break;
            case R.id.tvSpotGood:
                // Liking requires login; the count and icon are not changed here but come from the
                // refetch that follows a successful like.
                if (!BaseApplication.isUserLogin()) {
                    gotoLogin();
                } else {
                    //调接口
                    updateSpotLaud();
                }
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means returning from login, the photo viewer or any other
        // screen shows fresh counts and comments.
        getDetailData();
    }

    public void getDetailData() {
        map.put("page",page);
        map.put("discussid", discussid);
        BlogService service = RetrofitManager.getInstance().createReq(BlogService.class);
        service.getThemeDetails(map).enqueue(new RetrofitCallback<ThemeDetailsBean>(baseAct) {
            @Override
            public void onRes(retrofit2.Call<WrapperRspEntity<ThemeDetailsBean>> call, Response<WrapperRspEntity<ThemeDetailsBean>> response) {
                // Only a status equal to RetrofitManager.CODE with non-null data updates the
                // screen; any other status, or a failure (onErr is empty), leaves the previous
                // content as it was.
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    if (response.body().getData() != null) {
                        bean = response.body().getData();
                        // Clearing before refilling keeps repeated resumes from appending
                        // duplicates; a post with 3 images fetched twice would otherwise give 6
                        // banner pages.
                        if (ImageList != null && ImageList.size() > 0) {
                            ImageList.clear();
                        }
                        if (response.body().getData().discussList.images != null && response.body().getData().discussList.images.size() > 0) {
                            for (ThemeDetailsIma ima : response.body().getData().discussList.images) {
                                ImageList.add(ima.image);
                            }
                            // The banner is configured and started only when the post has at least
                            // one image.
                            banner.setImageLoader(imageLoader);
                            banner.setImages(ImageList);
                            banner.start(true);
                        }
                        // Avatar, nickname and time are set only when present; empty values leave
                        // whatever the views already show.
                        if (!TextUtils.isEmpty(response.body().getData().discussList.send_user.getPic())) {
                            imageLoader.displayCircleImage(baseAct, response.body().getData().discussList.send_user.getPic(), iv_User_pic);
                        }
                        if (!TextUtils.isEmpty(response.body().getData().discussList.send_user.getNickname())) {
                            tvUserName.setText(response.body().getData().discussList.send_user.getNickname());
                        }
                        if (!TextUtils.isEmpty(response.body().getData().discussList.sendtime)) {
                            tvTime.setText(FormatCurrentData.getTimeRange(response.body().getData().discussList.sendtime));
                        }
                        // Title, theme tag and body are hidden when empty, so the layout collapses
                        // instead of showing a blank line.
                        if (!TextUtils.isEmpty(response.body().getData().discussList.title)) {
                            tvContentTitle.setText(response.body().getData().discussList.title);
                        } else {
                            tvContentTitle.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(response.body().getData().discussList.themeList.theme)) {
                            tvContentTag.setText(response.body().getData().discussList.themeList.theme);
                        } else {
                            tvContentTag.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(response.body().getData().discussList.content)) {
                            tvContent.setText(response.body().getData().discussList.content);
                        } else {
                            tvContent.setVisibility(View.GONE);
                        }
                        // A non-zero is_good picks the highlighted icon and zero the normal one;
                        // the icon is drawn to the left of the like count.
                        if (response.body().getData().discussList.is_good != 0) {
                            Drawable dr = baseAct.getResources().getDrawable(R.mipmap.icon_comment_cli);
                            tvSpotGood.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                        } else {
                            Drawable dr = baseAct.getResources().getDrawable(R.mipmap.icon_comment_nor);
                            tvSpotGood.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                        }
                        // Counts arrive as strings; null or "0" shows no number, so "12" shows 12
                        // while "0" shows an empty label.
                        if (response.body().getData().discussList.goodsnum != null && !"0".equals(response.body().getData().discussList.goodsnum)) {
                            tvSpotGood.setText(response.body().getData().discussList.goodsnum);
                        } else {
                            tvSpotGood.setText("");
                        }
                        if (response.body().getData().discussList.commentsnum != null && !"0".equals(response.body().getData().discussList.commentsnum)) {
                            tvMessage.setText(response.body().getData().discussList.commentsnum + "");
                        } else {
                            tvMessage.setText("");
                        }
                        // The old comments are replaced on every refresh. An empty or missing
                        // evalList leaves no comments on screen.
                        if (eval != null && eval.size() > 0) {
                            eval.clear();
                        }
                        if (!"".equals(response.body().getData().evalList) && response.body().getData().evalList != null && response.body().getData().evalList.size() > 0) {
                            eval.addAll(response.body().getData().evalList);
                        }
                        // The same eval instance is handed over each time and the view is then
                        // told to redraw.
                        commentView.setList(eval);
                        commentView.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onErr(retrofit2.Call<WrapperRspEntity<ThemeDetailsBean>> call, java.lang.Throwable e) {

            }
        });
    }

    /**
     * Empty text shows a toast and sends nothing. On success the detail is refetched when the
     * response carries data, then the input, hint and tag return to comment mode; any other status
     * shows the server message.
     */
    private void addEval(String edt) {
        if (TextUtils.isEmpty(edt)) {
            showToastShort("发布评论信息不能为空");
            return;
        }
        // discussid picks the post and content is the comment text.
        map.put("discussid", discussid);
        map.put("content", edt);
        BlogService service = RetrofitManager.getInstance().createReq(BlogService.class);
        service.addEval(map).enqueue(new RetrofitCallback<Object>(baseAct) {
            @Override
            public void onRes(retrofit2.Call<WrapperRspEntity<Object>> call, Response<WrapperRspEntity<Object>> response) {
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    if (response.body().getData() != null) {
                        getDetailData();
                    }
                    etComment.setText("");
                    etComment.setHint("发表评论...");
                    tag = "发表评论";
                } else {
                    showToastShort(response.body().getMsg());
                }
            }

            @Override
            public void onErr(retrofit2.Call<WrapperRspEntity<Object>> call, java.lang.Throwable e) {
            }
        });
    }

    /**
     * The eval_uid parameter shadows the field; from the send button both hold the same value.
     */
    private void EvalToEval(String edt, String eval_uid) {
        if (TextUtils.isEmpty(edt)) {
            showToastShort("发布评论信息不能为空");
            return;
        }
        // contentid from the tapped row names the comment, eval_uid its author, and evalContent
        // the reply text.
        map.put("contentid", contentid);
        map.put("discussid", discussid);
        map.put("evalContent", edt);
        map.put("eval_uid", eval_uid);
        BlogService service = RetrofitManager.getInstance().createReq(BlogService.class);
        service.addThemeEval(map).enqueue(new RetrofitCallback<Object>(baseAct) {
            @Override
            public void onRes(retrofit2.Call<WrapperRspEntity<Object>> call, Response<WrapperRspEntity<Object>> response) {
                // Same outcome handling as addEval: refetch when data is present, reset the input
                // to comment mode, or show the server message.
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    if (response.body().getData() != null) {
                        getDetailData();
                    }
                    etComment.setText("");
                    etComment.setHint("发表评论...");
                    tag = "发表评论";
                } else {
                    showToastShort(response.body().getMsg());
                }
            }

            @Override
            public void onErr(retrofit2.Call<WrapperRspEntity<Object>> call, java.lang.Throwable e) {
            }
        });
    }

    /**
     * 点赞
     */
    private void updateSpotLaud() {
        // The like endpoint takes the post id as tid. On success a toast is shown and the detail
        // is refetched so icon and count reflect the server.
        map.put("tid", discussid);
        BlogService service = RetrofitManager.getInstance().createReq(BlogService.class);
        service.SubmitSpotLaud(map).enqueue(new RetrofitCallback<HomeGoodBean>(baseAct) {
            @Override
            public void onRes(retrofit2.Call<WrapperRspEntity<HomeGoodBean>> call, Response<WrapperRspEntity<HomeGoodBean>> response) {
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    Toast.makeText(baseAct, "点赞成功", Toast.LENGTH_SHORT).show();
                    getDetailData();
                }
            }

            @Override
            public void onErr(retrofit2.Call<WrapperRspEntity<HomeGoodBean>> call, java.lang.Throwable e) {

            }
        });
    }

    //分享和关注
    public void ShareMoreDialog() {
        // The menu needs bean for the author's id and follow state, so nothing opens before the
        // first fetch succeeds.
        if (bean == null) {
            return;
        }

        // The author id and attention value passed to the constructor are those from the first
        // build, while the handlers read the bean field again on each tap.
        if (shareMoreDialog == null) {
            // The share link is built once, from the discussid at that time.
            String STShare_activitys = "https://www.snowapp.example/v13/dynamic/topicDetailH5.php?tid=" + discussid;
            // Each share handler passes a channel code and the post body to ShareUtil and closes
            // the menu; handlers with empty bodies do nothing when tapped.
            shareMoreDialog = new ShareMoreDialog(baseAct, String.valueOf(bean.discussList.send_user.getId()),
                    bean.discussList.send_user.getAttention(), R.style.DialogTheme
                    , v -> {
                ShareUtil shareUtil = new ShareUtil(baseAct, "wx", "山野 - 动态", bean.discussList.content, STShare_activitys);//微信好友
                shareUtil.Share();
                shareMoreDialog.dismiss();
            }, v -> {
                ShareUtil shareUtil = new ShareUtil(baseAct, "pyq", "山野 - 动态", bean.discussList.content, STShare_activitys);//微信朋友圈
                shareUtil.Share();
                shareMoreDialog.dismiss();
            }, v -> {
                ShareUtil shareUtil = new ShareUtil(baseAct, "wb", "山野 - 动态", bean.discussList.content, STShare_activitys);//微博
                shareUtil.Share();
                shareMoreDialog.dismiss();
            }, v -> {
                ShareUtil shareUtil = new ShareUtil(baseAct, "qq", "山野 - 动态", bean.discussList.content, STShare_activitys);
                shareUtil.Share();
                shareMoreDialog.dismiss();
            }, v -> shareMoreDialog.dismiss(), v -> {
            }, v -> {
                // This button needs login. If the stored user_id equals the author's id it deletes
                // the post; otherwise attention 0 selects following and any other value selects
                // unfollowing. tvFollow is looked up inside the tapped view so its label can be
                // updated.
                if (!BaseApplication.isUserLogin()) {
                    gotoLogin();
                } else {
                    TextView tvFollow = v.findViewById(R.id.tvFollow);
                    //判断是否是当前登录用户
                    String userId = sharedPreferencesHelper.getString("user_id", "");
                    if (userId.equals(bean.discussList.send_user.getId())) {
                        delDiscuss();
                    } else {
                        if (bean.discussList.send_user.getAttention() == 0) {
                            AddFollow(bean.discussList.send_user.getId(), tvFollow);
                        } else {
                            SubmitFollowState(bean.discussList.send_user.getId(), tvFollow);
                        }
                    }
                }
            }, v -> {

            }, v -> shareMoreDialog.dismiss());
            // The window is widened to the full screen width after show(), by reading its
            // attributes and writing them back.
            shareMoreDialog.show();
            Display d = baseAct.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            WindowManager.LayoutParams p = shareMoreDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.width = d.getWidth(); // 宽度设置为屏幕宽度
            shareMoreDialog.getWindow().setAttributes(p); // 设置生效
        } else {
            shareMoreDialog.show();
        }


    }

    //删除评论确认
    public void isSelect(String eid) {
        // The id goes into a field because the confirm handler is created only on the first call
        // and reads selectedEid at tap time; a captured eid would keep deleting the first comment
        // chosen.
        selectedEid = eid;
        if (dialog == null) {
            dialog = new PromptDialog(baseAct, R.style.DialogTheme, "是否删除该评论？",
                    v -> dialog.dismiss()
                    , v -> {
                delEval(selectedEid);
            });

            dialog.show();
            Display d = baseAct.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.width = d.getWidth(); // 宽度设置为屏幕宽度
            dialog.getWindow().setAttributes(p); // 设置生效
        } else {
            dialog.show();
        }
    }

    //添加关注
    public void AddFollow(String uid, TextView textView) {
        //添加关注的方法
        map.put("to_uid", uid);
        // Status 1 and 4 both refresh, set the label to "不再关注" and close the menu, 4 also showing
        // the server message. Status 9 sends the user to login and clears stored preferences. A
        // null body, any other status and failures are ignored.
        BlogService service = RetrofitManager.getInstance().createReq(BlogService.class);
        Call<WrapperRspEntity> call = service.AddFollow(map);
        call.enqueue(new retrofit2.Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(retrofit2.Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                if (response.body() == null) {
                    return;
                }
                switch (response.body().getStatus()) {
                    case 1:        //关注成功
                        getDetailData();
                        textView.setText("不再关注");
                        shareMoreDialog.dismiss();
                        break;
                    case 4://当前已经是其关注
                        Toast.makeText(baseAct, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        getDetailData();
                        textView.setText("不再关注");
                        shareMoreDialog.dismiss();
                        break;
                    case 9:
                        gotoLogin();
                        sharedPreferencesHelper.clear();
                        break;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<WrapperRspEntity> call, Throwable t) {
            }
        });
    }

    //不再关注
    public void SubmitFollowState(String uid, TextView textView) {
        // Status 1 and 7 both mean the author is no longer followed: refresh, set the label to
        // "关注" and close the menu; other statuses change nothing.
        map.put("to_uid", uid);
        BlogService service = RetrofitManager.getInstance().createReq(BlogService.class);
        Call<WrapperRspEntity> call = service.cancelFollow(map);
        call.enqueue(new retrofit2.Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(retrofit2.Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                switch (response.body().getStatus()) {
                    case 1:      //取消关注成功
                    case 7:    //关注未添加
                        getDetailData();
                        textView.setText("关注");
                        shareMoreDialog.dismiss();
                        break;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<WrapperRspEntity> call, Throwable t) {
            }
        });
    }

    //删除评论
    private void delEval(String eid) {
        // On success the detail is refetched and the confirmation dialog closes; otherwise the
        // dialog stays open.
        map.put("eid", eid);
        BlogService service = RetrofitManager.getInstance().createReq(BlogService.class);
        Call<WrapperRspEntity> call = service.delEval(map);
        call.enqueue(new retrofit2.Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(retrofit2.Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                if (response.body().getStatus() == RetrofitManager.CODE) {
                    getDetailData();
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<WrapperRspEntity> call, Throwable t) {
            }
        });
    }

    //删除动态
    private void delDiscuss() {
        // Uses the post id from the loaded bean, not the launching one. Status 1 finishes the
        // activity since the post is gone, status 2 shows a retry toast, and anything else is
        // ignored.
        map.put("discussid", bean.discussList.discussid);
        BlogService service = RetrofitManager.getInstance().createReq(BlogService.class);
        Call<WrapperRspEntity> call = service.delDiscuss(map);
        call.enqueue(new retrofit2.Callback<WrapperRspEntity>() {
            @Override
            public void onResponse(retrofit2.Call<WrapperRspEntity> call, Response<WrapperRspEntity> response) {
                switch (response.body().getStatus()) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        showToastShort("删除失败，稍后重试");
                        break;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<WrapperRspEntity> call, Throwable t) {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to the Tencent SDK so a share started through it can report back to
        // qqShareListener of a new ShareUtil.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUtil().qqShareListener);
    }
}
