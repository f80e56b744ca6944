/*
 * Holds one OkHttpClient and lazily builds a Retrofit API on it for Constant.BASE_URL and another
 * for Constant.ADMIN_URL. Each getter compares the current constant with the URL its cached API
 * was built from, and rebuilds on a mismatch. A server switch therefore applies on the next getter
 * call. All getters are synchronized, so a check and rebuild cannot interleave across threads.
 */
package me.brarodex.youtochat.net;

import java.util.concurrent.TimeUnit;

import me.brarodex.youtochat.base.Constant;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ClassName:NetClient
 * Description: Retrofit 客户端，地址取自 Constant，地址改变时重建
 */
public class NetClient {
    private static NetClient instance;

    /**
     * Shared by both APIs, so they use the same 30-second timeouts, logging and connections.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new LogInterceptor())
            .build();
    private NetApi netApi;
    private String netUrl;
    private AdminNetApi adminNetApi;
    private String adminUrl;

    public static synchronized NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    public synchronized NetApi getNetApi() {
        // equals is called on the constant, so it must not be null. Retrofit also requires the
        // base URL to end with "/".
        if (netApi == null || !Constant.BASE_URL.equals(netUrl)) {
            netUrl = Constant.BASE_URL;
            netApi = create(netUrl).create(NetApi.class);
        }
        return netApi;
    }

    public synchronized AdminNetApi getAdminNetApi() {
        if (adminNetApi == null || !Constant.ADMIN_URL.equals(adminUrl)) {
            adminUrl = Constant.ADMIN_URL;
            adminNetApi = create(adminUrl).create(AdminNetApi.class);
        }
        return adminNetApi;
    }

    private Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
