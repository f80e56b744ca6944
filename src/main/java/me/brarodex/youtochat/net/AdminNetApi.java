package me.brarodex.youtochat.net;

import io.reactivex.Observable;

import java.util.Map;

import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.MessSettingBean;
import me.brarodex.youtochat.bean.net.res.WidgetInfoBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * ClassName:AdminNetApi
 * Description: 后台接口
 */
public interface AdminNetApi {

    /**
     * 功能：获取当前渠道信息
     */
    @GET("/admin/reception/widget_info")
    Observable<BaseResBean<WidgetInfoBean>> widgetInfo(@Header("token") String token, @QueryMap Map<String, String> map);


    /**
     * 功能：获取消息配置
     */
    @GET("/admin/mess_setting")
    Observable<BaseResBean<MessSettingBean>> messSetting(@QueryMap Map<String, String> map);

    /**
     * 功能：发送评价
     */
    @FormUrlEncoded
    @POST("/evaluate/add")
    Observable<BaseResBean<EmptyBean>> addEvaluate(@FieldMap Map<String, String> map);
}
