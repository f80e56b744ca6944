/*
 * Declares a single Retrofit GET of /json whose response is parsed into a NetworkInfoBean.
 */
package me.brarodex.youtochat.net;

import io.reactivex.Observable;

import me.brarodex.youtochat.bean.net.res.NetworkInfoBean;

import retrofit2.http.GET;

public interface ThirdNetApi {

    @GET("/json")
    Observable<NetworkInfoBean> getNetworkInfo();

}
