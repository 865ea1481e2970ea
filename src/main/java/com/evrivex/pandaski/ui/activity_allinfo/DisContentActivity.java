/*
 * Shows one topic's detail screen and lets the user comment, reply, like, share, follow, report,
 * block or delete. It loads the topic by the id from the launch bundle, then fills the author
 * header, image banner, like and comment counts, comment list and, for track topics, a track
 * summary. getDetailData is the one place that redraws the screen from a server response.
 * Successful comment, like, follow, unfollow and comment-delete requests call it again instead of
 * patching views. Every request sends the base class's shared map; this class only puts keys into
 * it and never removes any, so each request also carries the keys earlier ones left. bean and
 * testBeanTrackdata are set by getDetailData and read by the share, follow, track and delete
 * handlers, so those need a finished load.
 */
package com.evrivex.pandaski.ui.activity_allinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseAct;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.bean.dynamicdetailbean.AddDynamicDetailBean;
import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailBean;
import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailEval;
import com.evrivex.pandaski.bean.homebean.HomeAlldynamicTrackdata;
import com.evrivex.pandaski.bean.homebean.HomeGoodBean;
import com.evrivex.pandaski.http.BlogService;
import com.evrivex.pandaski.http.RetrofitCallback;
import com.evrivex.pandaski.http.RetrofitManager;
import com.evrivex.pandaski.http.WrapperRspEntity;
import com.evrivex.pandaski.share.ShareUtil;
import com.evrivex.pandaski.ui.activity_allinfo.view.CommentsView;
import com.evrivex.pandaski.ui.activity_home.BigPhotoViewActivity;
import com.evrivex.pandaski.ui.activity_web.WebActivity;
import com.evrivex.pandaski.util.ActivityUtils;
import com.evrivex.pandaski.util.FormatCurrentData;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.StringUtil;
import com.evrivex.pandaski.view.EditDialog;
import com.evrivex.pandaski.view.PromptDialog;
import com.evrivex.pandaski.view.ShareDialog;
import com.evrivex.pandaski.view.ShareMoreDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tauth.Tencent;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import butterknife.BindView;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
*  文章内容页
*/
public class DisContentActivity extends BaseAct {

    @BindView(R.id.iv_Setting)
    ImageView iv_Setting;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.iv_User_pic)
    CircleImageView iv_User_pic;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContentTitle)
    TextView tvContentTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvContentTag)
    TextView tvContentTag;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvSpotGood)
    TextView tvSpotGood;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvReleaseComment)
    TextView tvReleaseComment;
    @BindView(R.id.tvLocationInfo)
    TextView tvLocationInfo;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvAllTime)
    TextView tvAllTime;
    @BindView(R.id.tvSlideDownTime)
    TextView tvSlideDownTime;
    @BindView(R.id.commentView)
    CommentsView commentView;
    /**
     * Topic id taken from the launch bundle; sent as "tid" by the detail, comment and like
     * requests.
     */
    private String tid;
    /**
     * Last successful detail response, replaced whole on each reload; null until the first load
     * succeeds, which the share methods check before using it.
     */
    private DynamicDetailBean bean;
    /**
     * Banner image list; a detail response fills it with at most one URL, and the same list is
     * handed to the full-size photo viewer.
     */
    private List<String> ImageList = new ArrayList<>();
    /**
     * The list object given to commentView; it is cleared and refilled in place on each load, so
     * the view keeps holding the same instance.
     */
    private List<DynamicDetailEval> eval = new ArrayList<>();
    /**
     * Send mode for the comment box: "回复" makes the send button pass touid as the reply target,
     * any other value posts a plain comment.
     */
    private String tag = "";
    /**
     * UID of the commenter being replied to; set by tapping a comment and cleared by long-pressing
     * the input box.
     */
    private String touid;
    @BindView(R.id.llWeb)
    LinearLayout llWeb;
    /**
     * Page sent with the detail request; nothing in this class changes it, so every load asks for
     * page 1.
     */
    private int page = 1;
    private ShareDialog shareDialog;
    private ShareMoreDialog shareMoreDialog;
    /**
     * Track data rebuilt from bean.topic.trackdata on each load that has it; used by the track
     * click and by sharing when the category is 2.
     */
    private HomeAlldynamicTrackdata testBeanTrackdata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivGuanZhu)
    ImageView ivGuanZhu;
    /**
     * Confirm dialog shared by comment delete and user block; isSelect rebuilds it when the action
     * title changes.
     */
    private PromptDialog dialog;
    /**
     * Title the current confirm dialog was built with, compared in isSelect to decide whether it
     * can be reused.
     */
    private String dialogTitle;
    private EditDialog editDialog;
    /**
     * Share link read by the share click handlers when they run, so a later reassignment changes
     * what an already-built dialog shares.
     */
    public String WebUrl;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.iv_Title_back)
    ImageView iv_Title_back;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dis_content;
    }

    @Override
    protected void initTitleView() {
        hidetitle();
    }

    @Override
    protected void initDetail() {
        // Key "dynamicId" must be in the launch bundle; if it is missing tid is null and that null
        // is what the requests send.
        tid = bundle.getString("dynamicId");
        LogUtil.error("tid == " + tid);
        //---禁止刷新与加载
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh and load-more are both off, so the layout only scrolls; reloads come
        // from getDetailData calls after actions.
        refreshLayout.setEnableRefresh(false);
        // Tapping a comment switches the box into reply mode: it stores that commenter's UID, puts
        // their nickname in the hint, focuses the box and raises the keyboard. It indexes
        // bean.eval by position, which works because the view's list is a copy of bean.eval in the
        // same order.
        commentView.setOnItemClickListener(new CommentsView.onItemClickListener() {
            @Override
            public void onItemClick(int position, com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailEvalToUser user) {
                //--点击评论，回复
                touid = bean.eval.get(position).getEval_user().getId();
                etComment.setHint("回复" + bean.eval.get(position).getEval_user().getNickname());
                etComment.requestFocus();
                //弹出键盘
                InputMethodManager inputManager = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 asks for the keyboard with no extra show flags.
                inputManager.showSoftInput(etComment, 0);
                // Set last, so the next send goes through the reply branch with the touid stored
                // above.
                tag = "回复";
            }
        });
        // A long press offers deletion only when the comment's status is not "0" and its uid
        // equals the stored user_id. isSelect stores that comment's id as "eid" in the shared map
        // before the dialog opens, and delEval later sends it from there.
        commentView.setOnItemLongClickListener(new CommentsView.onItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailEvalToUser user) {
                //---长按删除评论
                if (!"0".equals(bean.eval.get(position).status) && bean.eval.get(position).uid.equals(sharedPreferencesHelper.getString("user_id", ""))) {
                    //--判断自己发布的才可以删除
                    isSelect(bean.eval.get(position).id, "删除");
                    dialog.show();
                }

            }
        });

        // Logged-out users are sent to login and nothing is posted. In reply mode touid goes with
        // the comment; otherwise an empty target is sent.
        tvReleaseComment.setOnClickListener(view -> {
            if (!BaseApplication.isUserLogin()) {
                gotoLogin();
            } else {
                // Example: after a tap on a comment by UID "42", tag is "回复", so the text goes out
                // with touid "42".
                if ("回复".equals(tag)) {
                    addEval(etComment.getText().toString(), touid);
                    if (!TextUtils.isEmpty(etComment.getText().toString())) {
                        // Leaves reply mode only when there was text to send. An empty box keeps
                        // reply mode because addEval refused it with a toast.
                        tag = "发表评论";
                    }
                } else {
                    addEval(etComment.getText().toString(), "");
                }
            }
        });
        // Returning true consumes the long press. Only touid and the hint are reset; tag keeps its
        // value, so a later send in reply mode still takes that branch, now with an empty target,
        // the same value a plain comment sends.
        etComment.setOnLongClickListener(view -> {
            touid = "";
            etComment.setHint("发布评论...");
            return true;
        });

        // A banner tap opens the full-size viewer with the whole image list, not only the tapped
        // position.
        banner.setOnBannerListener(position -> {
            //--点击查看大图
            Intent intent = new Intent(baseAct, BigPhotoViewActivity.class);
            // The cast holds because ImageList is created as an ArrayList and only ever cleared
            // and refilled, never replaced.
            intent.putStringArrayListExtra("img_BigList", (ArrayList<String>) ImageList);
            startActivity(intent);
        });
        // ivImage is hidden here and again in onCreate.
        ivImage.setVisibility(View.GONE);
    }

    /**
     * Hides the image and follow icons and starts the first detail request after the base setup in
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivImage.setVisibility(View.GONE);
        ivGuanZhu.setVisibility(View.GONE);
        getDetailData();

    }

    /**
     * One handler for all header and action clicks; back, share, more, track and like are routed
     * by view id.
     */
    @OnClick({R.id.iv_back, R.id.ivShare, R.id.iv_More, R.id.llWeb, R.id.tvSpotGood, R.id.iv_Setting, R.id.iv_Title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back icons share one path to onBackPressed.
            case R.id.iv_Title_back:
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ivShare:
                //--分享
                ShareDialog();
                break;
            // There is no break here, so the setting icon falls through and opens the same dialog
            // as the more icon.
            case R.id.iv_Setting:
                //--设置
            case R.id.iv_More:
                //--更多
                ShareMoreDialog();
                break;
            // This row is made visible only for category-2 topics in getDetailData, which is also
            // where testBeanTrackdata is set. It reuses the launch bundle, adding the track URL
            // with "&&other_uid=" and the stored user id appended. For example a track URL "t?a=1"
            // and user id "7" give "t?a=1&&other_uid=7".
            case R.id.llWeb:
                //--轨迹
                bundle.putString("url", testBeanTrackdata.getTrackurl() + "&&other_uid=" + sharedPreferencesHelper.getString("user_id", ""));
                bundle.putString("content_weixin", testBeanTrackdata.getContent_weixin());
                bundle.putString("content_weiboqq",testBeanTrackdata.getContent_weiboqq());
                bundle.putString("form", "轨迹动态详情");
                bundle.putString("user_id", bean.topic.uid);
                ActivityUtils.startActivityForBundleData(baseAct, WebActivity.class, bundle);
                break;
            // Liking needs a logged-in user; the like request itself reloads the page on success.
            case R.id.tvSpotGood:
                //--点赞
                if (!BaseApplication.isUserLogin()) {
                    gotoLogin();
                } else {
                    updateSpotLaud();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //--- 详情
    public void getDetailData() {
        // Adds "page" and "tid" to the shared map. Any keys left by earlier requests, such as
        // "eval" or "eid", are still in it and go out too.
        map.put("page", page);
        map.put("tid", tid);
        // The request is asynchronous; every view update below runs in the callback, and nothing
        // changes when the status is not RetrofitManager.CODE or the data is null.
        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .getTopicDetail(map)
                .enqueue(new RetrofitCallback<DynamicDetailBean>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<DynamicDetailBean>> call, Response<WrapperRspEntity<DynamicDetailBean>> res) {
                        // res.body() is used without a null check, unlike the handlers further
                        // down that return early on a null body.
                        if (res.body().getStatus() == RetrofitManager.CODE) {
                            if (res.body().getData() != null) {
                                bean = res.body().getData();
                                // The list is emptied and refilled rather than replaced, so the
                                // banner and photo viewer keep the same instance. Only topic.img
                                // is added, so the banner holds zero or one image.
                                if (ImageList != null && ImageList.size() > 0) {
                                    ImageList.clear();
                                }
                                String images = bean.topic.img;
                                Log.d("详情 ", "" + images);
                                if (StringUtil.isNotEmpty(images)) {
                                    ImageList.add(images);
                                }
                                // The image loader is set and the banner restarted on every load,
                                // showing the freshly filled list.
                                banner.setImageLoader(imageLoader);
                                banner.setImages(ImageList);
                                banner.start(true);
                                // Avatar, nickname and time are set only when the response has a
                                // non-empty value; an empty value leaves whatever the view showed
                                // before.
                                if (!TextUtils.isEmpty(bean.topic.send_user.getPic())) {
                                    imageLoader.displayCircleImage(baseAct, bean.topic.send_user.getPic(), iv_User_pic);
                                }
                                if (!TextUtils.isEmpty(bean.topic.send_user.getNickname())) {
                                    tvUserName.setText(bean.topic.send_user.getNickname());
                                }
                                // send_time is turned into display text by
                                // FormatCurrentData.getTimeRange.
                                if (!TextUtils.isEmpty(bean.topic.send_time)) {
                                    tvTime.setText(FormatCurrentData.getTimeRange(bean.topic.send_time));
                                }
                                // Title, theme and introduction are hidden when empty instead of
                                // keeping old text, so the layout closes up around them.
                                if (!TextUtils.isEmpty(bean.topic.title)) {
                                    tvContentTitle.setText(bean.topic.title);
                                    tvContentTitle.setVisibility(View.VISIBLE);
                                } else {
                                    tvContentTitle.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(bean.topic.theme)) {
                                    tvContentTag.setText(bean.topic.theme);
                                    tvContentTag.setVisibility(View.VISIBLE);
                                } else {
                                    tvContentTag.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(bean.topic.introduce)) {
                                    tvContent.setText(bean.topic.introduce);
                                    tvContent.setVisibility(View.VISIBLE);
                                } else {
                                    tvContent.setVisibility(View.GONE);
                                }
                                // is_good picks the like icon: any nonzero value shows the liked
                                // drawable, 0 the plain one.
                                if (bean.topic.is_good != 0) {
                                    //--已点赞
                                    tvSpotGood.setCompoundDrawablesWithIntrinsicBounds(baseAct.getResources().getDrawable(R.mipmap.icon_comment_cli), null, null, null);
                                } else {
                                    //--暂无点赞
                                    tvSpotGood.setCompoundDrawablesWithIntrinsicBounds(baseAct.getResources().getDrawable(R.mipmap.icon_comment_nor), null, null, null);
                                }

                                // A count of null or "0" shows as blank text rather than 0; for
                                // example good_num "15" shows "15" and "0" shows nothing.
                                if (bean.topic.good_num != null && !"0".equals(bean.topic.good_num)) {
                                    tvSpotGood.setText(bean.topic.good_num);
                                } else {
                                    tvSpotGood.setText("");
                                }
                                // The comment count follows the same rule, blank for null or "0".
                                if (bean.topic.comment_num != null && !"0".equals(bean.topic.comment_num)) {
                                    tvMessage.setText("" + bean.topic.comment_num);
                                } else {
                                    tvMessage.setText("");
                                }

                                // Comments are replaced in place when the response has some.
                                // With none, the list shown is emptied.
                                if (!"".equals(bean.eval) && bean.eval != null && bean.eval.size() > 0) {
                                    // The existing list is cleared and given the new comments,
                                    // then the adapter-style view is told to redraw; the view
                                    // keeps the same list object.
                                    if (eval != null && eval.size() > 0) {
                                        eval.clear();
                                    }
                                    eval.addAll(bean.eval);
                                    commentView.setList(eval);
                                    commentView.notifyDataSetChanged();
                                } else {
                                    // With no comments in the response the list is emptied and
                                    // redrawn, so comments from a previous load do not linger
                                    // after the last one is deleted.
                                    eval.clear();
                                    commentView.setList(eval);
                                    commentView.notifyDataSetChanged();
                                }


                                //---在这里对轨迹进行一次转换
                                if (!"".equals(bean.topic.trackdata) && bean.topic.trackdata != null) {
                                    // Gson round trip: trackdata is serialised back to JSON and
                                    // parsed as HomeAlldynamicTrackdata, turning whatever type the
                                    // response bean gives it into that typed object.
                                    String data = new Gson().toJson(bean.topic.trackdata);
                                    testBeanTrackdata = new Gson().fromJson(data, HomeAlldynamicTrackdata.class);
                                    // Category picks the header layout. Only 2 shows the track
                                    // row, the llTop block and the track stats. 4 shows the
                                    // ski-area name unless it is "" or "null". 0, 1, 3 and any
                                    // other value show rlTop with no location.
                                    switch (bean.topic.category) {
                                        case 0: //--普通动态
                                        case 1: //--头像动态、--背景墙动态
                                            llWeb.setVisibility(View.GONE);
                                            llTop.setVisibility(View.GONE);
                                            rlTop.setVisibility(View.VISIBLE);
                                            tvLocationInfo.setVisibility(View.GONE);
                                            break;
                                        case 2: //--个人轨迹动态
                                            llWeb.setVisibility(View.VISIBLE);
                                            llTop.setVisibility(View.VISIBLE);
                                            rlTop.setVisibility(View.GONE);
                                            // Only an empty string hides the name here; unlike
                                            // category 4, the text "null" would still be shown.
                                            if (!"".equals(testBeanTrackdata.getSkiname())) {
                                                tvLocationInfo.setVisibility(View.VISIBLE);
                                                tvLocationInfo.setText(testBeanTrackdata.getSkiname());
                                            } else {
                                                tvLocationInfo.setVisibility(View.GONE);
                                            }

                                            tvDistance.setText(testBeanTrackdata.getAlldistance()); //---距离
                                            // The value is turned into text, parsed as a float and
                                            // rounded to the nearest whole count; for example
                                            // "12.6" becomes 13. Text that is not a number makes
                                            // Float.parseFloat throw NumberFormatException inside
                                            // this callback.
                                            int slideDownTime = Math.round(Float.parseFloat(testBeanTrackdata.getFallraisetimes().toString())); //---滑雪次数
                                            // The label shows getMaxspeed followed by the km/h
                                            // unit text.
                                            tvAllTime.setText(Html.fromHtml("&#xe690") + "  " + testBeanTrackdata.getMaxspeed() + " 公里/小时");
                                            tvSlideDownTime.setText(Html.fromHtml("&#xe630") + "  " + slideDownTime + " 次");
                                            break;
                                        case 3: //--个人达人历届成绩
                                        // The default label sits before case 4, but a switch still
                                        // matches 4 exactly, so only unlisted values land here.
                                        default:
                                            llWeb.setVisibility(View.GONE);
                                            llTop.setVisibility(View.GONE);
                                            rlTop.setVisibility(View.VISIBLE);
                                            tvLocationInfo.setVisibility(View.GONE);
                                            break;
                                        case 4: //--推客分享动态
                                            llWeb.setVisibility(View.GONE);
                                            llTop.setVisibility(View.GONE);
                                            rlTop.setVisibility(View.VISIBLE);
                                            // Both "" and the literal text "null" hide the
                                            // location for shared topics.
                                            if (!"".equals(testBeanTrackdata.getSkiname()) && !"null".equals(testBeanTrackdata.getSkiname())) {
                                                tvLocationInfo.setVisibility(View.VISIBLE);
                                                tvLocationInfo.setText(testBeanTrackdata.getSkiname());
                                            } else {
                                                tvLocationInfo.setVisibility(View.GONE);
                                            }
                                            break;
                                    }
                                } else {
                                    // Without track data every category gets the plain header:
                                    // track row and llTop hidden, rlTop shown, no location.
                                    llWeb.setVisibility(View.GONE);
                                    llTop.setVisibility(View.GONE);
                                    rlTop.setVisibility(View.VISIBLE);
                                    tvLocationInfo.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<DynamicDetailBean>> call, Throwable t) {
                        // A failed detail request only logs; the screen keeps what it showed
                        // before.
                        Log.d("TAG", "onErr ");
                    }
                });
    }

    //--发布点评
    private void addEval(String eval, String toUid) {
        // Empty text gets a toast and no request; tvReleaseComment relies on this to keep reply
        // mode after an empty send.
        if (TextUtils.isEmpty(eval)) {
            showToastShort("发布评论信息不能为空");
        } else {
            // contentid is always sent empty; touid is "" for a plain comment and the target UID
            // for a reply.
            map.put("contentid", "");
            map.put("eval", eval); //---评论内容
            map.put("tid", tid); //--动态ID
            map.put("touid", toUid); //---被回复人UID

            // The comment text stays in the shared map after this request, so later requests send
            // the "eval" key as well.
            RetrofitManager.getInstance()
                    .createReq(BlogService.class)
                    .addTopicEval(map)
                    .enqueue(new RetrofitCallback<AddDynamicDetailBean>(baseAct) {
                        @Override
                        public void onRes(Call<WrapperRspEntity<AddDynamicDetailBean>> call, Response<WrapperRspEntity<AddDynamicDetailBean>> res) {
                            // On success the box is cleared and reset to plain comment mode even
                            // when data is null; on any other status the server message is shown
                            // and the text is kept.
                            if (res.body().getStatus() == RetrofitManager.CODE) {
                                if (res.body().getData() != null) {
                                    // eval_num "0" shows blank, anything else is shown as
                                    // returned.
                                    if (!"0".equals(res.body().getData().eval_num)) {
                                        tvMessage.setText("" + res.body().getData().eval_num);
                                    } else {
                                        tvMessage.setText("");
                                    }
                                    // A full reload follows so the new comment appears in the
                                    // list; the count set just above is then overwritten by the
                                    // reloaded comment_num.
                                    getDetailData();
                                }
                                // Resets both the hint and tag; touid is left as is but is not
                                // sent while tag is not "回复".
                                etComment.setText("");
                                etComment.setHint("发表评论...");
                                tag = "发表评论";
                            } else {
                                // Here the failed status shows the server message and the typed
                                // text is kept for another try.
                                showToastShort(res.body().getMsg());
                            }
                        }

                        @Override
                        public void onErr(Call<WrapperRspEntity<AddDynamicDetailBean>> call, Throwable t) {
                        }
                    });
        }
    }

    //--- 点赞
    private void updateSpotLaud() {
        // Sends only the topic id; the like state and icon change come from the reload after
        // success.
        map.put("tid", tid); //动态id
        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .SubmitSpotLaud(map)
                .enqueue(new RetrofitCallback<HomeGoodBean>(baseAct) {
                    @Override
                    public void onRes(Call<WrapperRspEntity<HomeGoodBean>> call, Response<WrapperRspEntity<HomeGoodBean>> res) {
                        // Success is checked against the literal status 1 here, not
                        // RetrofitManager.CODE as in the detail and comment requests.
                        if (res.body().getStatus() == 1) {
                            Toast.makeText(baseAct, "点赞成功", Toast.LENGTH_SHORT).show();
                            // The reload redraws the like icon from is_good and the count from
                            // good_num.
                            getDetailData();
                        }
                    }

                    @Override
                    public void onErr(Call<WrapperRspEntity<HomeGoodBean>> call, Throwable t) {

                    }
                });
    }

    //-----------------------------------分享--------------------------------------
    public void ShareDialog() {
        // The dialog is built once and reshown later. WebUrl is chosen again on every call.
        if (bean == null || bean.topic == null) {
            // Nothing is shared before a topic has loaded.
            return;
        }
        // Track topics share their track URL; others share a detail page built from tid and the
        // stored user id.
        if (bean != null && bean.topic != null && bean.topic.category == 2) {
            WebUrl = testBeanTrackdata.getTrackurl();
        } else {
            WebUrl = "https://www.snowapp.example/v13/dynamic/topicDetailH5.php?tid=" + tid + "&id=" + sharedPreferencesHelper.getString("user_id", "");
        }
        LogUtil.error("url == " + WebUrl);
        // Each share button passes a channel code, the topic introduction and WebUrl to ShareUtil
        // and closes the dialog; they read bean and WebUrl at click time, so a reload or a new
        // WebUrl is picked up.
        if (shareDialog == null) {
            //--分享
            shareDialog = new ShareDialog(baseAct, R.style.DialogTheme, view -> {
                //---分享给微信好友
                new ShareUtil(baseAct, "wx", "示例应用 - 动态", bean.topic.introduce, WebUrl).Share();
                shareDialog.dismiss();
            }, view -> {
                //---分享到微信朋友圈
                new ShareUtil(baseAct, "pyq", "示例应用 - 动态", bean.topic.introduce, WebUrl).Share();
                shareDialog.dismiss();
            }, view -> {
                //---分享给微博好友
                new ShareUtil(baseAct, "wb", "示例应用 - 动态", bean.topic.introduce, WebUrl).Share();
                shareDialog.dismiss();
            }, view -> {
                //---分享给QQ
                new ShareUtil(baseAct, "qq", "示例应用 - 动态", bean.topic.introduce, WebUrl).Share();
                shareDialog.dismiss();
            }, view -> {
                //---取消分享
                shareDialog.dismiss();
            }, view -> {//---底部空白
            });
            // The dialog is shown before its width is set, and the window is then stretched to the
            // display width; the reuse branch below keeps that width.
            shareDialog.show();
            Display d = baseAct.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = shareDialog.getWindow().getAttributes();
            layoutParams.width = d.getWidth();
            shareDialog.getWindow().setAttributes(layoutParams);
        } else {
            //--展示
            shareDialog.show();
        }
    }


    /**
     * Unlike ShareDialog, this only checks bean for null, not bean.topic.
     */
    public void ShareMoreDialog() {
        if (bean == null) {
            return;
        }
        // WebUrl is computed only when this dialog is first built; later opens use whatever WebUrl
        // holds then, which ShareDialog may have reassigned.
        if (shareMoreDialog == null) {
            // Category 2 uses testBeanTrackdata, set in the same load that set bean.
            if (bean.topic.category == 2) {
                WebUrl = testBeanTrackdata.getTrackurl();
            } else {
                WebUrl = "https://www.snowapp.example/v13/dynamic/topicDetailH5.php?tid=" + tid + "&id=" + sharedPreferencesHelper.getString("user_id", "");
            }
            LogUtil.error("url == " + WebUrl);
            // The author id and attention flag passed here are taken from the bean at first build;
            // the click handlers below read bean again, so they see later reloads.
            shareMoreDialog = new ShareMoreDialog(baseAct, String.valueOf(bean.topic.send_user.getId()), bean.topic.send_user.getAttention(), R.style.DialogTheme, v -> {
                //---分享给微信
                new ShareUtil(baseAct, "wx", "示例应用 - 动态", bean.topic.introduce, WebUrl).Share();
                shareMoreDialog.dismiss();
            }, v -> {
                //---分享到微信朋友圈
                new ShareUtil(baseAct, "pyq", "示例应用 - 动态", bean.topic.introduce, WebUrl).Share();
                shareMoreDialog.dismiss();
            }, v -> {
                //---分享给微博
                new ShareUtil(baseAct, "wb", "示例应用 - 动态", bean.topic.introduce, WebUrl).Share();
                shareMoreDialog.dismiss();
            }, v -> {
                //---分享qq
                new ShareUtil(baseAct, "qq", "示例应用 - 动态", bean.topic.introduce, WebUrl).Share();
                shareMoreDialog.dismiss();
            }, v -> {
                shareMoreDialog.dismiss();
            }, v -> {
            }, v -> {
                //---关注
                if (!BaseApplication.isUserLogin()) {
                    gotoLogin();
                } else {
                    // The tvFollow label is looked up from the clicked view and handed to the
                    // follow requests, which change its text on success.
                    TextView tvFollow = v.findViewById(R.id.tvFollow);
                    // For the author, this button deletes the topic instead of following.
                    if (sharedPreferencesHelper.getString("user_id", "").equals(bean.topic.send_user.getId())) {
                        //---谁发布 ，谁删除
                        deleteTopic();
                        shareMoreDialog.dismiss();
                    } else {
                        // Attention 0 means not yet followed and sends a follow request; any other
                        // value sends an unfollow. Either way the dialog closes right away, before
                        // the reply.
                        if (bean.topic.send_user.getAttention() == 0) {
                            //---0为 没有关注过
                            AddFollow(bean.topic.uid, tvFollow);
                            shareMoreDialog.dismiss();
                        } else {
                            //--已经关注
                            SubmitFollowState(bean.topic.uid, tvFollow);
                            shareMoreDialog.dismiss();
                        }
                    }
                }
            }, v -> {
                //--举报
                if (!BaseApplication.isUserLogin()) {
                    gotoLogin();
                } else {
                    DiaLogEdit();
                }
                // The more dialog closes in both cases; reporting continues in the edit dialog.
                shareMoreDialog.dismiss();
            }, v -> {
                //--屏蔽
                if (!BaseApplication.isUserLogin()) {
                    gotoLogin();
                } else {
                    // Passes "0" as the eid together with the block title; in isSelect that title
                    // selects the block branch.
                    isSelect("0", "屏蔽");
                }
            });
            shareMoreDialog.show();
            Display d = baseAct.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = Objects.requireNonNull(shareMoreDialog.getWindow()).getAttributes();
            layoutParams.width = d.getWidth();
            shareMoreDialog.getWindow().setAttributes(layoutParams);
        } else {
            shareMoreDialog.show();
        }
    }

    //---回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the Tencent SDK with ShareUtil's QQ listener so share
        // results reach it; other results are not handled here.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUtil().qqShareListener);
    }

    //---确认删除 or 屏蔽对话框
    public void isSelect(String eid, String title) {
        // "eid" is stored in the shared map first; delEval sends the map as it stands when confirm
        // is pressed, so a reused dialog still deletes the comment chosen last.
        map.put("eid", eid); //---评论ID
        // The dialog is built again when the title differs from the one its text and confirm
        // handler were built with.
        if (dialog == null || !title.equals(dialogTitle)) {
            // Example: a delete dialog followed by a block request has a different title, so a new
            // dialog is built whose confirm branch blocks instead of deleting.
            dialogTitle = title;
            String content = "";
            if ("删除".equals(title)) {
                content = "是否删除该评论？";
            } else {
                content = "是否屏蔽此人？";
            }
            // Cancel only dismisses. Confirm deletes the comment for "删除"; any other title blocks
            // the author and also closes the more dialog.
            dialog = new PromptDialog(baseAct, R.style.DialogTheme, content,
                    v -> {
                        dialog.dismiss();
                    },
                    v -> {
                        //--屏蔽 ---请求网络请求
                        if ("删除".equals(title)) {
                            delEval(); // --- 删除
                        } else {
                            postShieldeduser();
                            // The block path closes shareMoreDialog as well, since blocking is
                            // started from there.
                            shareMoreDialog.dismiss();
                        }
                        dialog.dismiss();
                    });
            // Newly built dialogs are stretched to the display width after showing; the reuse
            // branch just shows again.
            dialog.show();
            Display d = baseAct.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
            layoutParams.width = d.getWidth();
            dialog.getWindow().setAttributes(layoutParams);
        } else {
            //--展示
            dialog.show();
        }
    }

    //  --- 关注功能
    public void AddFollow(String toUid, TextView textView) {
        // Adds "to_uid" to the shared map and sends a follow request; a null body is ignored.
        map.put("to_uid", toUid); //---被关注人的UID

        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .AddFollow(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(@NonNull Call<WrapperRspEntity> call, @NonNull Response<WrapperRspEntity> res) {
                        if (res.body() == null) {
                            return;
                        }
                        // Status 1 and 4 both reload, relabel the button and close the dialog; 1
                        // shows a fixed success toast and 4 the server's message. Other statuses
                        // do nothing.
                        switch (res.body().getStatus()) {
                            case 1:
                                getDetailData();
                                textView.setText("不再关注");
                                shareMoreDialog.dismiss();
                                showToastShort("关注成功");
                                break;
                            case 4:
                                getDetailData();
                                textView.setText("不再关注");
                                shareMoreDialog.dismiss();
                                Toast.makeText(baseAct, res.body().getMsg(), Toast.LENGTH_SHORT).show();
                                break;
                            // Status 9 sends the user to login and clears every stored preference,
                            // the stored user_id included.
                            case 9:
                                //--重新登录
                                gotoLogin();
                                sharedPreferencesHelper.clear();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<WrapperRspEntity> call, @NonNull Throwable t) {
                    }
                });
    }

    //---取消关注
    public void SubmitFollowState(String toUid, TextView textView) {
        // Sends an unfollow for to_uid, which may already be in the map from an earlier follow.
        map.put("to_uid", toUid); //---被关注人的UID

        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .cancelFollow(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(@NonNull Call<WrapperRspEntity> call, @NonNull Response<WrapperRspEntity> res) {
                        if (res.body() == null) {
                            return;
                        }
                        switch (res.body().getStatus()) {
                            // Both 1 and 7 count as a finished unfollow: reload, relabel to follow
                            // and close the dialog. Other statuses do nothing.
                            case 1:
                            case 7:
                                getDetailData();
                                textView.setText("关注");
                                shareMoreDialog.dismiss();
                                showToastShort("关注已取消");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<WrapperRspEntity> call, @NonNull Throwable t) {
                    }
                });

    }

    //--- 删除评论
    private void delEval() {
        // Sends the map as it stands, so the comment id must have been stored as "eid" by isSelect
        // before; on success the page reloads so the comment disappears.
        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .delEval(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(@NonNull Call<WrapperRspEntity> call, @NonNull Response<WrapperRspEntity> res) {
                        if (res.body() == null) {
                            return;
                        }
                        // Any status other than 1 shows the server message and leaves the list
                        // unchanged.
                        if (res.body().getStatus() != 1) {
                            showToastShort(res.body().getMsg());
                        } else {
                            getDetailData();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<WrapperRspEntity> call, @NonNull Throwable t) {
                    }
                });
    }

    //--- 删除动态
    private void deleteTopic() {
        // Uses the topic's own id from bean, which may differ from the tid the screen was opened
        // with.
        map.put("tid", bean.topic.id);

        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .deleteTopic(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(@NonNull Call<WrapperRspEntity> call, @NonNull Response<WrapperRspEntity> res) {
                        if (res.body() == null) {
                            return;
                        }
                        switch (res.body().getStatus()) {
                            case 1:
                                //--删除成功
                                showToastShort("删除成功");
                                // On success the screen closes and the stored "refresh" flag is
                                // set to true for whatever reads it later; 2 and 4 show the server
                                // message.
                                finish();
                                sharedPreferencesHelper.putBoolean("refresh", true);
                                break;
                            case 2:
                            case 4:
                                showToastShort(res.body().getMsg());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<WrapperRspEntity> call, @NonNull Throwable t) {

                    }
                });
    }

    //---举报
    private void postAgainstTopic() {
        // topic_id is put in the map before the content check, so it stays even when nothing is
        // sent.
        map.put("topic_id", bean.topic.id);
        // The report text is read from the edit dialog at confirm time; empty text only shows a
        // toast and sends nothing.
        if (!TextUtils.isEmpty(editDialog.getContent())) {
            map.put("against_cont", editDialog.getContent());

            RetrofitManager.getInstance()
                    .createReq(BlogService.class)
                    .postAgainstTopic(map)
                    .enqueue(new Callback<WrapperRspEntity>() {
                        @Override
                        public void onResponse(@NonNull Call<WrapperRspEntity> call, @NonNull Response<WrapperRspEntity> res) {
                            if (res.body() == null) {
                                return;
                            }
                            switch (res.body().getStatus()) {
                                case 1:
                                    showToastShort("已举报成功，我们会尽快处理问题！");
                                    // A successful report closes the whole screen.
                                    finish();
                                    break;
                                case 2:
                                    showToastShort("举报失败，稍后重试");
                                    break;
                                case 4:
                                    showToastShort(res.body().getMsg());
                                    break;
                                default:
                                    break;
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<WrapperRspEntity> call, @NonNull Throwable t) {

                        }
                    });
        } else {
            showToastShort("请填写举报内容");
        }
    }

    //--举报内容弹出框
    public void DiaLogEdit() {
        // Built once and reused, so text typed earlier can still be in the box on the next open;
        // confirm sends the report and then dismisses.
        if (editDialog == null) {
            editDialog = new EditDialog(baseAct, R.style.DialogTheme, "提示"
                    , (v -> {
                        editDialog.dismiss();
                    })
                    , v -> {
                        //--确定
                        postAgainstTopic();
                        editDialog.dismiss();
                    });
            editDialog.setContentHint("请填写举报内容");
            editDialog.show();
            Display d = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = editDialog.getWindow().getAttributes();
            layoutParams.width = d.getWidth();
            editDialog.getWindow().setAttributes(layoutParams);
        } else {
            editDialog.show();
        }
    }

    //--屏蔽用户
    private void postShieldeduser() {
        // Blocks the topic's author by UID; status 1 closes the screen and 2 shows a retry toast.
        map.put("to_uid", bean.topic.uid); //动态发布人 UID

        RetrofitManager.getInstance()
                .createReq(BlogService.class)
                .postShieldeduser(map)
                .enqueue(new Callback<WrapperRspEntity>() {
                    @Override
                    public void onResponse(@NonNull Call<WrapperRspEntity> call, @NonNull Response<WrapperRspEntity> res) {
                        if (res.body() == null) {
                            return;
                        }
                        switch (res.body().getStatus()) {
                            case 1:
                                showToastShort("屏蔽成功");
                                finish();
                                break;
                            case 2:
                                showToastShort("屏蔽失败，稍后重试");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<WrapperRspEntity> call, @NonNull Throwable t) {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
