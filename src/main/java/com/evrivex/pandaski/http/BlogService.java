/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one server path
 * relative to the client's base URL and returns an unstarted Call. Most calls parse their body
 * into a WrapperRspEntity (one uses WrapperRspEntity_List) around the named bean, and two parse
 * straight into WXUser. Most calls are form POSTs whose fields come from a map the caller builds;
 * uploads send lists of multipart parts, and a few take one query parameter or no arguments. When
 * the client uses LoggingInterceptor, only form bodies get its common device, user, timestamp and
 * session fields, so multipart, query-only and bodiless calls carry none of them.
 */
package com.evrivex.pandaski.http;

import com.evrivex.pandaski.bean.Data;
import com.evrivex.pandaski.bean.SloginListBean;
import com.evrivex.pandaski.bean.WXUser;
import com.evrivex.pandaski.bean.actdatabean.ACTDataBean;
import com.evrivex.pandaski.bean.advertisementbean.AdvertisementBean;
import com.evrivex.pandaski.bean.advertisementbean.VertionBean;
import com.evrivex.pandaski.bean.brandbean.BrandListBean;
import com.evrivex.pandaski.bean.discussbean.DiscussBean;
import com.evrivex.pandaski.bean.dynamicbean.AlldynamicBean;
import com.evrivex.pandaski.bean.dynamicdetailbean.AddDynamicDetailBean;
import com.evrivex.pandaski.bean.dynamicdetailbean.DynamicDetailBean;
import com.evrivex.pandaski.bean.headlinnbean.HeadLineListBean;
import com.evrivex.pandaski.bean.homebean.HomeBean;
import com.evrivex.pandaski.bean.homebean.HomeGoodBean;
import com.evrivex.pandaski.bean.orderbean.OrderInfo;
import com.evrivex.pandaski.bean.sendCommentbean.SendCommentBean;
import com.evrivex.pandaski.bean.skibean.SkiBean;
import com.evrivex.pandaski.bean.skibean.SkiWhereBean;
import com.evrivex.pandaski.bean.skiinfobean.SkiInfoDataBean;
import com.evrivex.pandaski.bean.themedetailbean.ThemeDetailsBean;
import com.evrivex.pandaski.bean.ticketinfo.TicketInfoBean;
import com.evrivex.pandaski.bean.totaevalbean.TotaEvalBean;
import com.evrivex.pandaski.bean.useralldynamicbean.UserAlldynamicBean;
import com.evrivex.pandaski.bean.userbean.SaveUserBean;
import com.evrivex.pandaski.bean.userbean.UserBean;
import com.evrivex.pandaski.bean.userbean.UserCenter;
import com.evrivex.pandaski.bean.userbean.UserIntegralBean;
import com.evrivex.pandaski.bean.userbean.UserOrdersListBean;
import com.evrivex.pandaski.bean.userfansbean.UserAttentionsBean;
import com.evrivex.pandaski.bean.userfansbean.UserFansBean;
import com.evrivex.pandaski.bean.userfansbean.UserSellBean;
import com.evrivex.pandaski.bean.usermessagebean.UserNewsBean;
import com.evrivex.pandaski.skitrack.track_bean.TrackHistoryBean;
import com.evrivex.pandaski.skitrack.track_bean.TrackWeatherBean;
import com.evrivex.pandaski.skitrack.track_ui.trackHome.service.data.TrackData;
import com.evrivex.pandaski.ui.activity_certification.bean.AnswerBean;
import com.evrivex.pandaski.ui.activity_certification.bean.CollectlistBean;
import com.evrivex.pandaski.ui.activity_certification.bean.ExamBean;
import com.evrivex.pandaski.ui.activity_certification.bean.GradeBean;
import com.evrivex.pandaski.ui.activity_certification.bean.HomeIndexBean;
import com.evrivex.pandaski.ui.activity_certification.bean.MedalBean;
import com.evrivex.pandaski.ui.activity_certification.bean.RankBean;
import com.evrivex.pandaski.ui.activity_certification.bean.TypeListBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, and each method needs
 * exactly one HTTP-method annotation with a path. A returned Call can be executed or enqueued only
 * once, so a retry needs clone().
 */
public interface BlogService {
    /**
     * With no parameters, Retrofit sends an empty body that is not a FormBody, so the interceptor
     * adds none of its common fields. The raw WrapperRspEntity leaves the payload untyped, so
     * callers must cast or re-parse it.
     */
    @POST("index/hot_ski.php")
    Call<WrapperRspEntity> getHotSki();

    @FormUrlEncoded
    @POST("index/where.php")
    Call<WrapperRspEntity<SkiWhereBean>> getSkiWhere(@FieldMap Map<String, Object> params);

    /**
     * Same form pattern, parsed into SkiBean; nothing here adds fields, so whatever filters or
     * paging the server reads must already be in the caller's map.
     */
    @FormUrlEncoded
    @POST("index/ski_list.php")
    Call<WrapperRspEntity<SkiBean>> getSkiList(@FieldMap Map<String, Object> params);

    /**
     * Form POST parsed into SkiInfoDataBean; the map must carry whatever identifies the requested
     * item, since no field is fixed here.
     */
    @FormUrlEncoded
    @POST("index/ski_info.php")
    Call<WrapperRspEntity<SkiInfoDataBean>> getSkiInfo(@FieldMap Map<String, Object> params);

    /**
     * Form POST parsed into TicketInfoBean, built the same way as the calls above.
     */
    @FormUrlEncoded
    @POST("index/ticket_info.php")
    Call<WrapperRspEntity<TicketInfoBean>> getTicketInfo(@FieldMap Map<String, Object> params);

    /**
     * Login and the registration and password calls below all post to paths under log_reg/.
     * Credentials travel only in the caller's map; this interface adds none.
     */
    @FormUrlEncoded
    @POST("log_reg/login.php")
    Call<WrapperRspEntity<UserBean>> login(@FieldMap Map<String, Object> params);
    //获取版本信息
    @FormUrlEncoded
    @POST("vertion/get_android_vertion.php")
    Call<WrapperRspEntity<VertionBean>> get_Android_vertion(@FieldMap Map<String, Object> params);
    //广告
    @POST("ad/entrance.php")
    Call<WrapperRspEntity<AdvertisementBean>> AddAdvertisement();

    /**
     * Registration returns the same UserBean shape as login, so one parsing path can handle either
     * result.
     */
    @FormUrlEncoded
    @POST("log_reg/register.php")
    Call<WrapperRspEntity<UserBean>> register(@FieldMap Map<String, Object> params);

    /**
     * Posts to log_reg/reg_msg.php. reg_msg at the end posts to user/reg_msg.php; the two names
     * differ only in case and underscore, so choose by path.
     */
    @FormUrlEncoded
    @POST("log_reg/reg_msg.php")
    Call<WrapperRspEntity> regMsg(@FieldMap Map<String, Object> params);

    /**
     * Returns an untyped wrapper, so the caller reads any verification result from the raw data
     * field.
     */
    @FormUrlEncoded
    @POST("log_reg/register_verify.php")
    Call<WrapperRspEntity> registerVerify(@FieldMap Map<String, Object> params);

    /**
     * Targets log_reg/check_verify.php, while check_verify further down targets
     * user/check_verify.php.
     */
    @FormUrlEncoded
    @POST("log_reg/check_verify.php")
    Call<WrapperRspEntity> CheckVerify(@FieldMap Map<String, Object> params);

    /**
     * findPsw and resetPsw both return an untyped wrapper; any order between the two steps is kept
     * by the callers, not here.
     */
    @FormUrlEncoded
    @POST("log_reg/find_psw.php")
    Call<WrapperRspEntity> findPsw(@FieldMap Map<String, Object> params);

    /**
     * Form POST for the reset step; the fields it needs come only from the caller's map.
     */
    @FormUrlEncoded
    @POST("log_reg/reset_psw.php")
    Call<WrapperRspEntity> resetPsw(@FieldMap Map<String, Object> params);


    /**
     * getHomeTag and getHomePage both parse into HomeBean, so that one bean type must hold the
     * fields of both responses.
     */
    @FormUrlEncoded
    @POST("index/tag.php")
    Call<WrapperRspEntity<HomeBean>> getHomeTag(@FieldMap Map<String, Object> params);

    /**
     * Same HomeBean result as getHomeTag, fetched from a different path.
     */
    @FormUrlEncoded
    @POST("index/homepage.php")
    Call<WrapperRspEntity<HomeBean>> getHomePage(@FieldMap Map<String, Object> params);

    /**
     * Order submission parses into OrderInfo; what makes up the order is set entirely by the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("order/submit_order.php")
    Call<WrapperRspEntity<OrderInfo>> SubmitOrder(@FieldMap Map<String, Object> params);

    //微信登录，获取access_token
    @FormUrlEncoded
    @POST("sns/oauth2/access_token")
    Call<WXUser> getWxaccess_token(@Field("appid") String appid, @Field("secret") String secret,
                                   @Field("code") String code, @Field("grant_type") String grant_type);

    // 微信授权登录，获取用户信息
    @FormUrlEncoded

    @POST("sns/userinfo")
    Call<WXUser> getWxaccess_UserInfo(@Field("access_token") String access_token, @Field("openid") String openid);


    //第三方登录
    @FormUrlEncoded
    @POST("log_reg/weibo.php")
    Call<WrapperRspEntity<UserBean>> LoginWB(@FieldMap Map<String, Object> params);

    /**
     * Same shape as LoginWB: a form POST that returns UserBean, differing only in its path.
     */
    @FormUrlEncoded
    @POST("log_reg/weixin.php")
    Call<WrapperRspEntity<UserBean>> LoginWX(@FieldMap Map<String, Object> params);

    /**
     * Same shape as LoginWB and LoginWX, posting to its own path.
     */
    @FormUrlEncoded
    @POST("log_reg/qq.php")
    Call<WrapperRspEntity<UserBean>> LoginQQ(@FieldMap Map<String, Object> params);

    /**
     * UserCenter is also the result type of getTrackinfo and postLotterytel, so the bean's fields
     * must cover all three responses.
     */
    @FormUrlEncoded
    @POST("user/user_center.php")
    Call<WrapperRspEntity<UserCenter>> getUserCenter(@FieldMap Map<String, Object> params);

    /**
     * Posts to user/check_verify.php, which is different from the log_reg/check_verify.php used by
     * CheckVerify.
     */
    @FormUrlEncoded
    @POST("user/check_verify.php")
    Call<WrapperRspEntity> check_verify(@FieldMap Map<String, Object> params);

    /**
     * Form POST parsed into UserOrdersListBean; any paging lives in the caller's map.
     */
    @FormUrlEncoded
    @POST("order/orders_list.php")
    Call<WrapperRspEntity<UserOrdersListBean>> getUserOrdersList(@FieldMap Map<String, Object> params);

    /**
     * Form POST parsed into UserSellBean.
     */
    @FormUrlEncoded
    @POST("secondhand/list.php")
    Call<WrapperRspEntity<UserSellBean>> getUserSellList(@FieldMap Map<String, Object> params);

    /**
     * The type argument is itself a WrapperRspEntity, so the data field is parsed as a nested
     * wrapper. EditChangesave posts to the same path as multipart; only this form variant gets the
     * interceptor's common fields.
     */
    @FormUrlEncoded
    @POST("secondhand/changesave.php")
    Call<WrapperRspEntity<WrapperRspEntity>> SubmitChangesave(@FieldMap Map<String, Object> params);

    /**
     * Each MultipartBody.Part is sent as given. The interceptor appends nothing to multipart
     * bodies, so any user or session fields the server needs must be among the parts.
     */
    @Multipart
    @POST("secondhand/changesave.php")
    Call<WrapperRspEntity<Data>> EditChangesave(@Part List<MultipartBody.Part> file);

    /**
     * Multipart like EditChangesave; the caller builds the complete part list, including any
     * identifying fields.
     */
    @Multipart
    @POST("secondhand/inssave.php")
    Call<WrapperRspEntity<Data>> SubmitInssave(@Part List<MultipartBody.Part> file);

    /**
     * Bodiless POST, so no common fields are appended; the result is parsed into the generic Data
     * bean.
     */
    @POST("secondhand/gettags.php")
    Call<WrapperRspEntity<Data>> gettags();

    /**
     * Untyped result; success can only be judged from the wrapper's own fields.
     */
    @FormUrlEncoded
    @POST("user/supp_invite.php")
    Call<WrapperRspEntity> AddSuppInvite(@FieldMap Map<String, Object> params);

    /**
     * Untyped result, sent as a form POST with the caller's fields.
     */
    @FormUrlEncoded
    @POST("user/privacy.php")
    Call<WrapperRspEntity> PostPrivacy(@FieldMap Map<String, Object> params);

    /**
     * Unlike the other order calls under order/, this path has no directory prefix, so it resolves
     * directly under the base URL.
     */
    @FormUrlEncoded
    @POST("order_back.php")
    Call<WrapperRspEntity> SubmitUserOrdersBack(@FieldMap Map<String, Object> params);

    /**
     * The data field is a JSON array parsed into List<SloginListBean>; an empty array gives an
     * empty list.
     */
    @FormUrlEncoded
    @POST("log_reg/slogin.php")
    Call<WrapperRspEntity<List<SloginListBean>>> slogin(@FieldMap Map<String, Object> params);

    //发现
    @FormUrlEncoded
    @POST("headline/list.php")
    Call<WrapperRspEntity<HeadLineListBean>> getHeadLineList(@FieldMap Map<String, Object> params);

    //增加浏览数
    @FormUrlEncoded
    @POST("headline/addview.php")
    Call<WrapperRspEntity> Addview(@FieldMap Map<String, Object> params);


    //论坛
    @FormUrlEncoded
    @POST("discuss/discussList.php")
    Call<WrapperRspEntity<DiscussBean>> getDiscussList(@FieldMap Map<String, Object> params);

    //添加论坛评论
    @FormUrlEncoded
    @POST("discuss/addEval.php")
    Call<WrapperRspEntity<Object>> addEval(@FieldMap Map<String, Object> params);

    //获取题目列表
    @FormUrlEncoded
    @POST("question/list.php")
    Call<WrapperRspEntity<AnswerBean>> getAnswerList(@FieldMap Map<String, Object> params);

    //删除帖子
    @FormUrlEncoded
    @POST("discuss/delDiscuss.php")
    Call<WrapperRspEntity> delDiscuss(@FieldMap Map<String, Object> params);

    //获取用户发布的动态
    @FormUrlEncoded
    @POST("dynamic/user_topiclist_new.php")
    Call<WrapperRspEntity<AlldynamicBean>> getDynamic(@FieldMap Map<String, Object> params);

    //获取答题首页信息
    @FormUrlEncoded
    @POST("question/index.php")
    Call<WrapperRspEntity<HomeIndexBean>> getHomeIndex(@FieldMap Map<String, Object> params);

    //发送评论
    @FormUrlEncoded
    @POST("topic/send_comment.php")
    Call<WrapperRspEntity<SendCommentBean>> SendComment(@FieldMap Map<String, Object> params);

    //动态列表
    @FormUrlEncoded
    @POST("dynamic/list_topic.php")
    Call<WrapperRspEntity<ACTDataBean>> getListACT(@FieldMap Map<String, Object> params);

    //获取评论数据
    @FormUrlEncoded
    @POST("choice/tota_eval.php")
    Call<WrapperRspEntity<TotaEvalBean>> getTotaEval(@FieldMap Map<String, Object> params);

    //提交认证信息
    @FormUrlEncoded
    @POST("approve/info.php")
    Call<WrapperRspEntity> postInfo(@FieldMap Map<String, Object> params);

    //获取勋章
    @FormUrlEncoded
    @POST("approve/medal.php")
    Call<WrapperRspEntity<MedalBean>> getMedal(@FieldMap Map<String, Object> params);

    //获取我的排名
    @FormUrlEncoded
    @POST("question/rank.php")
    Call<WrapperRspEntity<RankBean>> getRank(@FieldMap Map<String, Object> params);

    //获取我的成绩
    @FormUrlEncoded
    @POST("question/grade.php")
    Call<WrapperRspEntity<GradeBean>> getGrade(@FieldMap Map<String, Object> params);

    //获取题目类型列表
    @FormUrlEncoded
    @POST("question/typelist.php")
    Call<WrapperRspEntity_List<TypeListBean>> getTypeList(@FieldMap Map<String, Object> params);

    //开始考试
    @FormUrlEncoded
    @POST("question/exam.php")
    Call<WrapperRspEntity<ExamBean>> postExam(@FieldMap Map<String, Object> params);

    //提交答题结果
    @FormUrlEncoded
    @POST("question/submit.php")
    Call<WrapperRspEntity<ExamBean>> postSubmit(@FieldMap Map<String, Object> params);

    //获取题目收藏列表
    @FormUrlEncoded
    @POST("question/collectlist.php")
    Call<WrapperRspEntity<CollectlistBean>> getCollectlist(@FieldMap Map<String, Object> params);

    //收藏或取消收藏
    @FormUrlEncoded
    @POST("question/collect.php")
    Call<WrapperRspEntity> postCollect(@FieldMap Map<String, Object> params);

    //获取所有城市列表
    @POST("approve/citylist.php")
    Call<WrapperRspEntity> getCitylist();

    /**
     * The track's id is sent as a query string. There is no form body, so the interceptor adds
     * nothing.
     */
    @POST("track/detailsWeb.php")
    Call<WrapperRspEntity> detailsWeb(@Query("id") String id);
    //获取足迹 信息
    @GET("newtrack/trackinfo.php")
    Call<WrapperRspEntity<UserCenter>> getTrackinfo(@Query("user_id") String user_id);

    //获取历史轨迹
    @FormUrlEncoded
    @POST("track/skiHistory.php")
    Call<WrapperRspEntity<UserBean>> getSkiHistory(@FieldMap Map<String, Object> params);

    //绑定第三方账号
    @FormUrlEncoded
    @POST("user/binding.php")
    Call<WrapperRspEntity<UserBean>> ThirdBinding(@FieldMap Map<String, Object> params);
    //脱离第三方账号
    @FormUrlEncoded
    @POST("user/release.php")
    Call<WrapperRspEntity<UserBean>> ThirdRelease(@FieldMap Map<String, Object> params);

    //获取用户动态新版本
    @FormUrlEncoded
    @POST("secondhand/alldynamic.php")
    Call<WrapperRspEntity<UserAlldynamicBean>> getUserAlldynamic(@FieldMap Map<String, Object> params);

    //获取用户积分
    @FormUrlEncoded
    @POST("user/user_integral.php")
    Call<WrapperRspEntity<UserIntegralBean>> getUserIntegral(@FieldMap Map<String, Object> params);

    //获取用户消息
    @FormUrlEncoded
    @POST("user/user_news.php")
    Call<WrapperRspEntity<UserNewsBean>> getUserNews(@FieldMap Map<String, Object> params);
    //获取用户消息的点赞
    @FormUrlEncoded
    @POST("user/new_good.php")
    Call<WrapperRspEntity<UserNewsBean>> getUserNewGood(@FieldMap Map<String, Object> params);
    //获取用户消息的评论
    @FormUrlEncoded
    @POST("user/new_eval.php")
    Call<WrapperRspEntity<UserNewsBean>> getUserNewEval(@FieldMap Map<String, Object> params);

    //获取我的关注
    @FormUrlEncoded
    @POST("user/attention.php")
    Call<WrapperRspEntity<UserAttentionsBean>> getAttentionList(@FieldMap Map<String, Object> params);

    //获取屏蔽列表
    @FormUrlEncoded
    @POST("user/shielded.php")
    Call<WrapperRspEntity<UserAttentionsBean>> getShieldedList(@FieldMap Map<String, Object> params);

    //移除屏蔽
    @FormUrlEncoded
    @POST("user/delshielded.php")
    Call<WrapperRspEntity> postDelshielded(@FieldMap Map<String, Object> params);

    //屏蔽用户
    @FormUrlEncoded
    @POST("user/shieldeduser.php")
    Call<WrapperRspEntity> postShieldeduser(@FieldMap Map<String, Object> params);

    //实时滑雪数据查询
    @POST("track/detailsWeb.php")
    Call<WrapperRspEntity<TrackData>> getDetailsWeb(@Query("id") String id);

    //添加关注
    @FormUrlEncoded
    @POST("user/fans.php")
    Call<WrapperRspEntity> AddFollow(@FieldMap Map<String, Object> params);

    //取消关注
    @FormUrlEncoded
    @POST("user/delfans.php")
    Call<WrapperRspEntity> cancelFollow(@FieldMap Map<String, Object> params);

    //获取我的粉丝列表
    @FormUrlEncoded
    @POST("user/fanslist.php")
    Call<WrapperRspEntity<UserFansBean>> getFansList(@FieldMap Map<String, Object> params);

    //删除订单
    @FormUrlEncoded
    @POST("order/del_order.php")
    Call<WrapperRspEntity> SubmitUserDelOrder(@FieldMap Map<String, Object> params);

    //添加点赞
    @FormUrlEncoded
    @POST("topic/add_good.php")
    Call<WrapperRspEntity<HomeGoodBean>> SubmitSpotLaud(@FieldMap Map<String, Object> params);

    //分享轨迹
    @Multipart
    @POST("newtrack/trackshare.php")
    Call<WrapperRspEntity<Data>> SubmitTrackshare(@Part List<MultipartBody.Part> file);

    //发布话题
    @Multipart
    @POST("topic/send_topic.php")
    Call<WrapperRspEntity<Data>> SubmitSendTopic(@Part List<MultipartBody.Part> file);

    //发布延展话题
    @Multipart
    @POST("discuss/discuss_ad.php")
    Call<WrapperRspEntity<Data>> SubmitDiscussAd(@Part List<MultipartBody.Part> file);

    //话题详情
    @FormUrlEncoded
    @POST("dynamic/topic_detail.php")
    Call<WrapperRspEntity<DynamicDetailBean>> getTopicDetail(@FieldMap Map<String, Object> params);

    //主题详情
    @FormUrlEncoded
    @POST("discuss/details.php")
    Call<WrapperRspEntity<ThemeDetailsBean>> getThemeDetails(@FieldMap Map<String, Object> params);

    //删除话题
    @FormUrlEncoded
    @POST("topic/topic_delete.php")
    Call<WrapperRspEntity> deleteTopic(@FieldMap Map<String, Object> params);

    //踩话题
    @FormUrlEncoded
    @POST("topic/against_topic.php")
    Call<WrapperRspEntity> postAgainstTopic(@FieldMap Map<String, Object> params);

    //回复主题下的评论
    @FormUrlEncoded
    @POST("discuss/evalToEval.php")
    Call<WrapperRspEntity<Object>> addThemeEval(@FieldMap Map<String, Object> params);

    //获取天数统计
    @FormUrlEncoded
    @POST("newtrack/chartDay.php?")
    Call<WrapperRspEntity<TrackHistoryBean>> getChartDay(@FieldMap Map<String, Object> params);
    //获取周统计
    @FormUrlEncoded
    @POST("newtrack/chartWeek.php?")
    Call<WrapperRspEntity<TrackHistoryBean>> getChartWeek(@FieldMap Map<String, Object> params);
    //获取月统计
    @FormUrlEncoded
    @POST("newtrack/chartMonth.php?")
    Call<WrapperRspEntity<TrackHistoryBean>> getChartMonth(@FieldMap Map<String, Object> params);
    //获取天气
    @FormUrlEncoded
    @POST("newtrack/weather.php?")
    Call<WrapperRspEntity<TrackWeatherBean>> getWeather(@FieldMap Map<String, Object> params);
    //获取雪季情况
    @POST("newtrack/snowseason.php?")
    Call<WrapperRspEntity<TrackHistoryBean>> getSnowseason();
    //获取轨迹图片列表
    @FormUrlEncoded
    @POST("newtrack/trackimglist.php?")
    Call<WrapperRspEntity<String[]>> getTrackimglist(@FieldMap Map<String, Object> params);

    //提交积分兑换时的电话号码
    @FormUrlEncoded
    @POST("user/lotterytel.php")
    Call<WrapperRspEntity<UserCenter>> postLotterytel(@FieldMap Map<String, Object> params);
    //删除评论
    @FormUrlEncoded
    @POST("topic/del_eval.php")
    Call<WrapperRspEntity> delEval(@FieldMap Map<String, Object> params);
    //添加评论
    @FormUrlEncoded
    @POST("topic/add_eval.php")
    Call<WrapperRspEntity<AddDynamicDetailBean>> addTopicEval(@FieldMap Map<String, Object> params);


    //获取所有品牌列表
    @FormUrlEncoded
    @POST("brand/list.php")
    Call<WrapperRspEntity<List<BrandListBean>>> getBrandList(@FieldMap Map<String, Object> params);
    //保存用户信息
    @Multipart
    @POST("user/user_save.php")
    Call<WrapperRspEntity<SaveUserBean>> updateUserSave(@Part List<MultipartBody.Part> file);

    //技能上传照片
    @Multipart
    @POST("approve/uploadImg.php")
    Call<WrapperRspEntity>postUpLoadImg(@Part List<MultipartBody.Part> file);

    /**
     * Form POST to user/reg_msg.php, separate from regMsg, which posts to log_reg/reg_msg.php.
     */
    @FormUrlEncoded
    @POST("user/reg_msg.php")
    Call<WrapperRspEntity>reg_msg(@FieldMap Map<String, Object> params);




}
