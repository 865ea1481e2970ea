/*
 * Builds one shared Retrofit instance on first use and hands out API service proxies from it,
 * alongside the fixed URLs the app opens or shares. Every call goes through LoggingInterceptor
 * and, at network level, the Stetho interceptor, with a 15 s connect timeout and 20 s read and
 * write timeouts.
 */
package com.evrivex.pandaski.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * The server root can be overridden through the pandaski.server system property; the trailing
     * "v13/" keeps the base ending in a slash, which Retrofit requires of a base URL.
     */
    public static final String BasUrl = System.getProperty("pandaski.server", "https://www.snowapp.example/") + "v13/";

    public static int CODE = 1;

    /**
     * Built from BasUrl, so it follows the property, unlike the share links below, which are fixed
     * strings.
     */
    public static final String TRACK_DETAIL = BasUrl + "newtrack/detail.php?";//足迹详情

    public static final String TRACK_DAYDETAIL = BasUrl + "track/Daydetail.php?";//足迹详情

    public static final String TRACK_SKIBACK = BasUrl + "track/skiBack.php?";//一次滑雪结束的回放

    public static final String PandaUserIntegral = "https://www.snowapp.example/v13/pandaskiH5/page6";//积分介绍

    public static final String PandaMall = "https://weidian.com/?userid=000000000";//商城

    public static final String ShareTopicUrl = "https://www.snowapp.example/v13/discuss/shareDetails.php?";//帖子/话题分享详情页

    public static final String ShareDynamicUrl = "https://www.snowapp.example/v13/dynamic/topicDetailH5.php?";//动态帖子分享

    public static final String ShareEquipmentUrl = "https://www.snowapp.example/v13/secondhand/secdetial.php?";//装备详情分享

    public static final String ShareSkiRankingUrl = "https://www.snowapp.example/v13/track/rank.php?";//滑雪排行

    public static final String PRIVACY = "https://www.snowapp.example/privacy";//隐私政策

    public static final String ShareAppUrl = "https://www.snowapp.example/v13/pandaskiH5/page10/";//APP下载


    private Retrofit retrofit;

    private static RetrofitManager retrofitManager;


    /**
     * Synchronized so that two first calls at the same time cannot build two clients; the instance
     * then lives for the rest of the process.
     */
    public synchronized static RetrofitManager  getInstance(){
        if(retrofitManager == null) {
            retrofitManager = new RetrofitManager();
        }
        return retrofitManager;
    }


    private RetrofitManager() {
        initRetrofit();
    }

    /**
     * 配置Rerofit
     * */
    private void initRetrofit() {

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // 自定义拦截器
        client.addInterceptor(new LoggingInterceptor());

        // 用于 Chrome 调试网络接口
        client.addNetworkInterceptor(new StethoInterceptor());
        client.connectTimeout(15, TimeUnit.SECONDS);//连接超时的时间
        client.readTimeout(20, TimeUnit.SECONDS);//读取超时的时间
        client.writeTimeout(20, TimeUnit.SECONDS);//写入超时的时间
        client.retryOnConnectionFailure(true);//设置请求失败是否重连

        retrofit = new Retrofit.Builder()
                .baseUrl(BasUrl) // 设置网络请求的Url地址
                .addConverterFactory(GsonConverterFactory.create()) // 设置数据解析器
                .client(client.build())
                .build();
    }

    /**
     * Returns a Retrofit proxy for the given interface; each call makes a new proxy, but all of
     * them share the one client and base URL.
     */
    public  <T> T createReq(Class<T> reqServer) {
        T req = retrofit.create(reqServer);
        return req;
    }
}
