/*
 * Holds one lazily built OkHttpClient with 300-second read and write timeouts, and hands out form
 * builders.
 */
package com.evrivex.pandaski.gps;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/**
 * okhttp工具类 单例
 */
public class OkHttpUtils {

	private static OkHttpClient client;
	
	private OkHttpUtils(){}
	
	
	public static OkHttpClient getOkHttpClientInstance() {
		if(client == null) {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.readTimeout(300, TimeUnit.SECONDS);
			builder.writeTimeout(300, TimeUnit.SECONDS);
			client = builder.build();
		}
		return client;
	}
	/**
	 * Each call returns a new builder, so form fields never carry over between requests.
	 */
	static  FormBody.Builder getBuilderInstanceSession(){
		return new FormBody.Builder();
	}
}
