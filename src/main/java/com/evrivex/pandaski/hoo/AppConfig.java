/*
 * Holds app-wide constants: share-link prefixes and texts, the Weibo scope and key, and server
 * endpoint paths. HttpContact holds a versioned base path and relative endpoint paths; getUrl
 * joins them, and HttpConfig.Post calls it for every request, so callers pass only relative paths.
 * HttpContactUrl holds a few URLs already joined to the base. SetContact holds storage roots and
 * local file names, and its external storage root is resolved once through Environment when that
 * interface is first used.
 */
package com.evrivex.pandaski.hoo;

import android.os.Environment;

/**
 * 请求接口
 */

public class AppConfig {
    /**
     * These link fields are public, static and not final, so a reassignment at runtime changes the
     * value for every later reader.
     */
    public static String REC = "https://www.maker.example/";
    /**
     * Points to a DER file on the test host; code that reads it gets the file as stored there.
     */
    public static String APP_CER_MANAGER = "https://test.snowtrail.example/ca/ClientPublicKey.der";
    /**
     * Ends in "id=", so callers append the discussion id directly to form the share link.
     */
    public static String APP_DISCUSSION = "https://www.snowtrail.example/v13/discuss/shareDetails.php?id=";
    public static String SHARE_APP_URL = "https://www.snowtrail.example/app/";
    /**
     * Ends in "?", so callers append the full query string themselves.
     */
    public static String SHARE_CLUB = "https://www.snowtrail.example/html_v7/panda_club.html?";
    /**
     * Ends in "sid=", like SHARE_SECOND below, so the share id is appended directly.
     */
    public static String SHARE_PINCHE = "https://www.snowtrail.example/html_v6/carpool.html?sid=";
    public static String SHARE_SECOND = "https://www.snowtrail.example/html_v6/share.html?sid=";

    //分享
    public static String SHARE_TITLE = "买雪票、找教练就用雪途";
    /**
     * The share texts are plain mutable statics like the links above; SHARE_TITLE and SHARE_DESC
     * supply the share card's wording.
     */
    public static String SHARE_DESC = "约滑雪，找教练，抢雪票，来雪途，帮您搞定。";
    public static String SHARE_ICON = "https://www.snowtrail.example/app/icon/icon_100.png";
    /**
     * Text shown for an invite reward; the amounts are part of the literal and nothing computes
     * them.
     */
    public static String SHARE_INVITE = "可得500积分，抵5元。";

    /**
     * 微博授权范围
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    /**
     * Read as is, with no check or loading step.
     */
    public static String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

    /**
     * 完整请求地址
     */
    public interface HttpContactUrl {
        /**
         * Each value is the base path plus a relative path, joined once when this interface is
         * initialized; they are already absolute, so passing one to getUrl would prepend the base
         * a second time.
         */
        String LOGIN_URL = HttpContact.HTTP_BASE_PATH + HttpContact.USER_LOGIN;
        String REGIST_URL = HttpContact.HTTP_BASE_PATH + HttpContact.USER_REGISTER;
        String UPBACK_URL = HttpContact.HTTP_BASE_PATH + HttpContact.USER_UPLOAD_BACK;
        /**
         * Uses the verification-code path for registration, not the register path itself.
         */
        String REGIST_GETCODE = HttpContact.HTTP_BASE_PATH + HttpContact.USER_REGIST_PWD;
        /**
         * USER_FIND_PWD holds the same path as HttpContact.FIND_PSW, so both reach one endpoint.
         */
        String GETPWD_GETCODE = HttpContact.HTTP_BASE_PATH + HttpContact.USER_FIND_PWD;
        String GETPWD_URL = HttpContact.HTTP_BASE_PATH + HttpContact.USER_RESET_PWD;
    }

    /**
     * 接口拼接
     */
    public static String getUrl(String url) {
        // Joins with no slash handling: getUrl("index/ski_list.php") gives the base path followed
        // by "index/ski_list.php", a leading "/" would give "v13//index/ski_list.php", and null
        // gives a path ending in "null".
        return HttpContact.HTTP_BASE_PATH + url;
    }

    /**
     * 接口管理类
     */
    public interface HttpContact {
        /**
         * The pandaski.server system property is read once, when HttpContact is initialized, so
         * set it before any URL is built. Its value must end in "/" because "v13/" is appended
         * directly. HTTP_PAY_BASE reads the same property with no version segment. The weather and
         * place constants further down are absolute URLs ending in "?", so they must not go
         * through getUrl, and callers add the query.
         */
        String HTTP_BASE_PATH = System.getProperty("pandaski.server", "https://www.snowtrail.example/") + "v13/";
        /*支付服务地址*/
        String HTTP_PAY_BASE = System.getProperty("pandaski.server", "http://www.snowtrail.example/");

        /*雪场列表*/
        String SKI_LIST = "index/ski_list.php";
        /*雪票列表*/
        String SKI_TICKET_LIST = "index/ski_ticket_list.php";
        /*雪场和雪票的id，type: 0、雪场；1、雪票*/
        String MAIN_INDEX = "index/index.php";
        /*雪场TAB*/
        String SKI_INFO = "index/ski_info.php";
        /*雪票购买*/
        String STICKET = "index/sticket.php";
        /*雪场地图*/
        String MAIN_MAP = "index/ski_map.php";
        /*查询*/
        String MAIN_SEARCH = "index/ski_search.php";
        /*动态列表*/
        String MAIN_TOP_LIST = "dynamic/list_topic.php";
        /*最热动态排行榜*/
        String MAIN_TOP_HOT = "dynamic/hot_topic.php";
        /*最新动态排行榜*/
        String MAIN_TOP_NOR = "dynamic/nor_topic.php";

        /**
         * 雪圈
         */
        /*俱乐部列表*/
        String CLUB_INDEX_CLUB = "club/list_club.php";
        /*添加删除我喜欢的俱乐部*/
        String CLUB_CLUB_LEVEL = "club/club_level.php";
        /*查询俱乐部用户列表*/
        String CLUB_SEARVIEW = "club/searview.php";
        /*查询俱乐部*/
        String CLUB_SEARCHCLUB = "club/searchclub.php";
        /*查询俱乐部某城市其他俱乐部*/
        String CLUB_SEARCH_CITY = "club/search_city.php";
        /*获取加入俱乐部话题的列表*/
        String CLUB_CLUB_TOPIC = "club/club_topic.php";
        /*用户退出俱乐部*/
        String CLUB_EXITCLUB = "club/exitclub.php";
        /*加入俱乐部*/
        String CLUB_ADDCLUB = "club/addclub.php";
        /*管理俱乐部加入列表*/
        String CLUB_MANGERCLUB = "club/mangerclub.php";
        /*获取俱乐部话题列*/
        String CLUB_TOPICLIST = "club/topiclist.php";
        /*审核用户加入俱乐部*/
        String CLUB_CLUB_EXAMINE = "club/club_examine.php";
        /*设置俱乐部管理员*/
        String CLUB_ADDMANAGER = "club/addmanager.php";
        /*拉黑一个用户*/
        String CLUB_ADDBLACKLIST = "club/addblacklist.php";
        /*删除管理员*/
        String CLUB_DELMANAGER = "club/delmanager.php";
        /*把入会申请人移除黑名单*/
        String CLUB_BLACK_RECOVERY = "club/black_recovery.php";
        /*移除黑名单*/
        String CLUB_BLACK_DEL = "club/black_del.php";
        /*查询黑名单*/
        String CLUB_BLACK_LIST = "club/black_list.php";
        /*删除会员*/
        String CLUB_DELETE_USER = "club/exitclub.php";
        /*移除话题*/
        String CLUB_TOPICST = "club/topicst.php";
        /*俱乐部解散并退出*/
        String CLUB_INS_CLUB = "club/ins_club.php";
        /**
         * A relative club path, resolved through getUrl like the other club entries.
         */
        String CLUB_CHANG_CLUB = "club/chang_club.php";
        /*俱乐部解散时, 需要设置新创建者*/
        String CLUB_NEW_CREATOR = "club/new_creator.php";
        /*删除俱乐部创建者*/
        String CLUB_DEL_CREATOR = "club/del_creator.php";

        /**
         *二手物品
         */

        /*二手物品列表*/
        String SECONDHAND_LIST = "secondhand/list.php";
        /*二手物品标签*/
        String SECONDHAND_GETTAGS = "secondhand/gettags.php";
        /*修改二手物品状态*/
        String SECONDHAND_CHANGESAVE = "secondhand/changesave.php";
        /*二手物品点赞*/
        String SECONDHAND_GOODS = "secondhand/good.php";
        /*删除二手物品评论*/
        String SECONDHAND_DELCOMMENT = "secondhand/delcomment.php";
        /*二手物品评论*/
        String SECONDHAND_COMMENT = "secondhand/comment.php";
        /*修改和添加二手物品信息*/
        String SECONDHAND_INSSAVE = "secondhand/inssave.php";


        /*拼车列表*/
        String CARPOOL_LIST = "carpool/list.php";
        /*拼车添加评论*/
        String CARPOOL_COMMENT = "carpool/comment.php";
        /*拼车提车状态*/
        String CARPOOL_CHANGE_SAVE = "carpool/change_save.php";
        /*修改拼车信息*/
        String CARPOOL_EDIT = "carpool/edit.php";
        /*删除拼车申请*/
        String CARPOOL_DEL = "carpool/del.php";
        /*添加拼车申请*/
        String CARPOOL_INS = "carpool/ins.php";
        /*删除拼车评论*/
        String CARPOOL_DELCOMMENT = "carpool/delcomment.php";
        /*获取消息列表 */
        String GET_MSG = "user/get_msg.php";
        /* 提交订单及应付金额*/
        String SUBMIT_ORDER = "order/submit_order.php";
        /* 提交订单及应付金额*/
        String PAY_ORDER = "order/pay_order.php";
        /* 雪票介绍 */
        String INTR_SKI = "index/intr_ski.php";
        /* 订单支付状态接口 */
        String PAY_STATUS = "order/pay_status.php";
        /* 获取我的雪票列表*/
        String ORDERS_LIST = "order/orders_list.php";
        /* 删除雪票的历史订单*/
        String DEL_ORDER = "order/del_order.php";
        /* 获取雪票信息以及雪票包含的活动*/
        String TICKET_INFO = "index/ticket_info.php";
        /* 订单详情*/
        String ORDER_INFO = "order/order_info.php";

        /**
         * Has no folder prefix, so it resolves directly under "v13/", as do USER_FEEDBACK,
         * USER_TOPICLIST and COACH_INFO.
         */
        String ORDER_BACK = "order_back.php";

        //@@@后台
        /*首页广告*/
        String AD_ENTRANCE = "ad/entrance.php";
        /*全平台的广告门票分类信息列表*/
        String AD_PANDA_AD = "ad/panda_ad.php";
        /*全平台的广告教育分类信息的列表*/
        String AD_PANDA_EDU = "ad/panda_edu.php";

        //@@@天气接口
        /*实时天气*/
        String WEATHER_CURR = "http://api.openweathermap.org/data/2.5/weather?";
        /*个城市*/
        String WEATHER_CITY = "http://api.geonames.org/findNearbyPlaceNameJSON?";
        /*5天/3小时预测*/
        String WEATHER_FORECAST = "http://api.openweathermap.org/data/2.5/forecast?";
        /*天天预测*/
        String WEATHER_FORECAST_DAILY = "http://api.openweathermap.org/data/2.5/forecast/daily?";
        /*城市*/
        String AREA_LIST = "index/area_list.php";

        //@@@滑雪日记
        String test = "track/detailsWeb.php?id=802";
        /**
         * The lower-case constants are relative paths too and go through getUrl like the
         * upper-case ones.
         */
        String skiAround = "brand/skiAround.php";   //附近雪场及场地（包含魔法线）
        String brandList = "brand/brandList.php";   //品牌及板List
        /**
         * Sits in the "index/" folder, unlike the "brand/" and "track/" paths around it.
         */
        String set = "index/set.php";
        String remark = "brand/remark.php";
        /**
         * The track paths in this group share the "track/" folder under the versioned base.
         */
        String addTrack = "track/addTrack.php";
        String skiHistory = "track/skiHistory.php";
        String dayDetails = "track/dayDetails.php";

        /**
         * 话题相关
         */
        /* 话题列表*/
        String SHOW_SIATYOPE = "discuss/themelist.php";
        /* 话题列表*/
        String discussList = "discuss/discussList.php";
        /*话题详情*/
        String details = "discuss/details.php";
        /*发布话题*/
        String ADD_DISCUSS = "discuss/discuss_ad.php";

        /**
         * 新版本的动态列表
         */

        /*添加点赞 */
        String addGood = "discuss/addGood.php";
        /* 添加点赞*/
        String goodEval = "discuss/goodEval.php";
        /* 删除话题*/
        String delDiscuss = "discuss/delDiscuss.php";
        /* 添加评论*/
        String addEval = "discuss/addEval.php";
        /* 回复评论*/
        String evalToEval = "discuss/evalToEval.php";
        /*删除点赞*/
        String delEval = "discuss/delEval.php";

        /**
         * 注册相关
         */
        /** 获取用户绑定的用户信息 */
        String BINDING = "user/binding.php";
        /** 个人资料设置 */
        String USER_INFO = "user/user_info.php";
        /** 保存个人资料 */
        String USER_SAVE = "user/user_save.php";
        /** 发布动态 */
        String SEND_TOPIC = "topic/send_topic.php";
        /** 他人主页–动态 加关注 点赞  评论*/
        String OTHER_DYNAMIC = "dynamic/other_dynamic.php";
        /** 他人主页 */
        String USER_CENTER = "user/user_center.php";
        //个人中心
        String RELEASE = "user/release.php";
        //话题详情
        String TOPIC_DETAIL = "dynamic/topic_detail.php";
        //提交意见反馈
        String USER_FEEDBACK = "user_feedback.php";
        //绿板纠错 & 求板预约
        String CORRECTION_SKI = "topic/correction_ski.php";
        //删除自己动态
        String TOPIC_DELETE = "topic/topic_delete.php";
        //添加点赞
        String ADD_GOOD = "topic/add_good.php";
        //添加评论
        String ADD_EVAL = "topic/add_eval.php";
        //删除点赞
        String DEL_EVAL = "topic/del_eval.php";
        //约滑雪
        String MEETR_SKI = "topic/meet_ski.php";
        //附近雪场
        String NEAR_SKI = "topic/near_ski.php";
        //@@@用户相关接口
        /*新版用户登录*/
        String USER_LOGIN = "log_reg/login.php";
        /*第三方登录、验证手机号绑定验证号*/
        String CHECK_PSW = "log_reg/check_verify.php";
        /*发送验证码*/
        String USER_REGIST_PWD = "log_reg/reg_msg.php";
        /*新版用户注册*/
        String USER_REGISTER = "log_reg/register.php";
        /*重置密码*/
        String USER_RESET_PWD = "log_reg/reset_psw.php";
        /*修改密码*/
        String CHANGE_PSW = "user/change_psw.php";
        /*绑定微信*/
        String REGIST_WEIXIN = "log_reg/weixin.php";
        /*绑定微博*/
        String REGIST_WEIBO = "log_reg/weibo.php";
        /*绑定QQ*/
        String REGIST_QQ = "log_reg/qq.php";
        /*关联账号，发送手机验证码*/
        String RELEVANCE = "log_reg/relevance.php";
        /*重置密码，发送手机验证码*/
        String USER_FIND_PWD = "log_reg/find_psw.php";
        /*重置密码，发送手机验证码*/
        String FIND_PSW = "log_reg/find_psw.php";
        /*绑定账号*/
        String MERGE = "log_reg/merge.php";
        /*获取邀请码*/
        String GET_INVITE = "user/get_invite.php";
        /*安卓版本信息*/
        String VERSION = "vertion/get_android_vertion.php";
        /*推送用户配置*/
        String PUSH_USER_CONFIG = "user/user_config.php";
        /*修改推送用户配置*/
        String PUSH_USER_CHANGE = "user/change_config.php";
        /*获取置顶动态*/
        String USER_TOPICLIST_TOP = "dynamic/user_topiclist_top.php";
        /*用户动态*/
        String USER_TOPICLIST_NEW = "dynamic/user_topiclist_new.php";
        /*用户动态*/
        String DYNAMIC_USER_LIST = "index/user_list.php";
        /*个人推荐动态*/
        String SELF_DYNAMIC = "topic/self_dynamic.php";
        /*查询用户个人动态 这个是第一次登录时获取的动态分页查询方法*/
        String USER_TOPICLIST = "user_topiclist.php";
        /*我的积分*/
        String USER_INTEGRAL = "user/user_integral.php";
        /*订单返佣*/
        String USER_MONEY = "user/user_money.php";
        /*我的消息*/
        String USER_NEWS = "user/user_news.php";
        /*新评论*/
        String NEW_EVAL = "user/new_eval.php";
        /*新点赞*/
        String NEW_GOOD = "user/new_good.php";
        /*上传背景图*/
        String USER_UPLOAD_BACK = "user/upload_back.php";
        /*上传图片*/
        String USER_UPLOAD_PIC = "user/upload_pic.php";
        /*雪友助力*/
        String SUPP_INVITE = "user/supp_invite.php";
        /*推荐帖子*/
        String CHOICE_CARPOOL = "choice/carpool_remark.php";
        /*获取热帖*/
        String GET_HOTTOPIC = "topic/get_hottopic.php";
        /*教练详情*/
        String COACH_INFO = "coach_info.php";
    }

    /**
     * 设置Contact
     */
    public interface SetContact {
        /**
         * SD卡根目录
         */
        String EXT_STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
        /**
         * 数据目录
         */
        String DATA_ROOT = "data/data/com.evrivex.pandaski";
        /**
         * 本地广告文件名
         */
        String LOCAL_AD_FILENAME = "splash_ad";
        /**
         * 添加头像
         */
        String SD_PHOTO_NAME = "pandaskiPhoto.png";
    }
}
