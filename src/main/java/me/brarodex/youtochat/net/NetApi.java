package me.brarodex.youtochat.net;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.bean.HomeChannelListBean;
import me.brarodex.youtochat.bean.net.param.CustomerParam;
import me.brarodex.youtochat.bean.net.param.FeedbackParam;
import me.brarodex.youtochat.bean.net.param.ForgetPassParam;
import me.brarodex.youtochat.bean.net.param.IDParam;
import me.brarodex.youtochat.bean.net.param.TranslateParam;
import me.brarodex.youtochat.bean.net.param.UpdatePassParam;
import me.brarodex.youtochat.bean.net.param.UpdateWorkParam;
import me.brarodex.youtochat.bean.net.param.VisitorTransferParam;
import me.brarodex.youtochat.bean.net.param.VisitorUpdateParam;
import me.brarodex.youtochat.bean.net.param.WorkParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.ChannelPageBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FeedbackBean;
import me.brarodex.youtochat.bean.net.res.FeedbackListBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.FollowLogBean;
import me.brarodex.youtochat.bean.net.res.FollowStatusBean;
import me.brarodex.youtochat.bean.net.res.MessageListBean;
import me.brarodex.youtochat.bean.net.res.PriorityBean;
import me.brarodex.youtochat.bean.net.res.ReplyBean;
import me.brarodex.youtochat.bean.net.res.StatisticsBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.TagListBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;
import me.brarodex.youtochat.bean.net.res.TypeBean;
import me.brarodex.youtochat.bean.net.res.UserBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorInfoBean;
import me.brarodex.youtochat.bean.net.res.VisitorListBean;
import me.brarodex.youtochat.bean.net.res.VisitorLoginBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WorkBean;
import me.brarodex.youtochat.bean.net.res.WorkInfoBean;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求接口
 */
public interface NetApi {

    /****************************************** 通用 *****************************************/

    /**
     * 登录
     *
     * @param req
     * @return
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResBean<UserBean>> login(@FieldMap Map<String, String> req);

    /**
     * 退出登录
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("login_out")
    Observable<BaseResBean<EmptyBean>> logout(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 获取客服归属列表
     *
     * @param token
     * @param map
     * @return
     */
    @GET("mess/proj_kefu")
    Observable<BaseResBean<BelongListBean>> getBelong(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 切换项目.切换网站
     *
     * @param idParam
     * @return
     */
    @PUT("change_project")
    Observable<BaseResBean<EmptyBean>> changeProject(@Header("token") String token, @Body IDParam idParam);

    /**
     * 客服绑定语言
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("bind_kefu_device_language")
    Observable<BaseResBean<EmptyBean>> bindLanguage(@Header("token") String accessToken, @FieldMap Map<String, String> map);

    /**
     * 修改密码
     *
     * @param updatePassParam
     * @return
     */
    @PUT("change_pass")
    Observable<BaseResBean<EmptyBean>> changePass(@Header("token") String accessToken, @Body UpdatePassParam updatePassParam);

    /**
     * 忘记密码
     *
     * @param updatePassParam
     * @return
     */
    @PUT("forget_pass")
    Observable<BaseResBean<EmptyBean>> forgetPass(@Body ForgetPassParam updatePassParam);

    /**
     * 设置推送token状态
     *
     * @param accessToken
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("push_dt_set")
    Observable<BaseResBean<EmptyBean>> setPushTokenState(@Header("token") String accessToken, @FieldMap Map<String, String> map);

    /**
     * 获取项目列表
     *
     * @param token
     * @return
     */
    @GET("fetch_project_list")
    Observable<BaseResBean<List<UserCompanyBean>>> getProjects(@Header("token") String token);


    /************************************** 聊天相关 **************************************/

    /**
     * 游客列表
     *
     * @param token
     * @param map
     * @return
     */
    @GET("mess/visitor_list")
    Observable<BaseResBean<VisitorListBean>> visitorList(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 游客列表
     *
     * @param token
     * @param map
     * @return
     */
    @GET("mess/visitor_list_v2")
    Observable<BaseResBean<VisitorNewListBean>> visitorListV2(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 游客信息
     *
     * @param token
     * @param map
     * @return
     */
    @GET("mess/visitor_info")
    Observable<BaseResBean<VisitorInfoBean>> visitorInfo(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 游客消息列表
     *
     * @param token
     * @param map
     * @return
     */
    @GET("mess/visitor_messages")
    Observable<BaseResBean<MessageListBean>> visitorMessages(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 游客消息列表
     *
     * @param token
     * @param map
     * @return
     */
    @GET("mess/visitor_messages_v2")
    Observable<BaseResBean<MessageListBean>> visitorMessagesV2(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 点击查看游客消息
     *
     * @param visitorId
     * @return
     */
    @FormUrlEncoded
    @POST("new/visitor_login")
    Observable<BaseResBean<VisitorLoginBean>> visitorLogin(@Header("token") String token, @FieldMap Map<String, String> visitorId);

    /**
     * 会话邀评
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("evaluate/push")
    Observable<BaseResBean<EmptyBean>> invitEvaluate(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 发送消息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("mess/message")
    Observable<BaseResBean<EmptyBean>> sendMessage(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 下载文件
     *
     * @return
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);


    /**
     * 需求创建
     *
     * @param workParam
     * @return
     */
    @POST("work/order_new")
    Observable<BaseResBean<EmptyBean>> createWorkOrder(@Header("token") String token, @Body WorkParam workParam);


    /************************************** 标签与常用回复 **************************************/


    /**
     * 获取标签列表
     *
     * @param map
     * @return
     */
    @GET("mess/labels")
    Observable<BaseResBean<TagListBean>> getLabels(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 变更标签
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("mess/tag")
    Observable<BaseResBean<EmptyBean>> updateLabels(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 获取常用回复列表
     *
     * @param map
     * @return
     */
    @GET("settings/phrases")
    Observable<BaseResBean<BasePageBean<ReplyBean>>> getPhrases(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 更新常用回复
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("settings/phrases")
    Observable<BaseResBean<EmptyBean>> updatePhrases(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 删除常用回复
     *
     * @param map
     * @return
     */
    @DELETE("settings/phrases")
    Observable<BaseResBean<EmptyBean>> delPhrases(@Header("token") String token, @QueryMap Map<String, String> map);


    /************************************** 需求相关 **************************************/

    /**
     * 工单类型配置
     *
     * @return
     */
    @GET("work/order_type_config")
    Observable<BaseResBean<BasePageBean<TypeBean>>> getTypes(@Header("token") String token);

    /**
     * 工单优先级配置接口
     *
     * @return
     */
    @GET("work/order_priority_config")
    Observable<BaseResBean<List<PriorityBean>>> getPrioritys(@Header("token") String token);

    /**
     * 工单状态配置接口
     *
     * @return
     */
    @GET("work/order_status_config")
    Observable<BaseResBean<List<StatusBean>>> getStatus(@Header("token") String token);

    /**
     * 工单详情
     *
     * @param map
     * @return
     */
    @GET("work/order_detail")
    Observable<BaseResBean<WorkInfoBean>> getOrderDetail(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 工单编辑
     *
     * @param workParam
     * @return
     */
    @PUT("work/take_order")
    Observable<BaseResBean<EmptyBean>> updateWork(@Header("token") String token, @Body UpdateWorkParam workParam);

    /**
     * 工单列表
     *
     * @param map
     * @return
     */
    @GET("work/order_list")
    Observable<BaseResBean<BasePageBean<WorkBean>>> getOrderList(@Header("token") String token, @QueryMap Map<String, String> map);


    /************************************** 会话反馈 **************************************/

    /**
     * 会话反馈
     *
     * @param param
     * @return
     */
    @POST("leave/feedback")
    Observable<BaseResBean<EmptyBean>> feedback(@Header("token") String token, @Body FeedbackParam param);

    /**
     * 列表
     *
     * @return
     */
    @GET("leave/feedback")
    Observable<BaseResBean<FeedbackListBean>> getFeedbacks(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 会话反馈详情
     *
     * @param map
     * @return
     */
    @GET("leave/feedback_detail")
    Observable<BaseResBean<FeedbackBean>> feedbackInfo(@Header("token") String token, @QueryMap Map<String, String> map);


    /************************************** 管理服务 **************************************/

    /**
     * 渠道列表
     *
     * @param token
     * @return
     */
    @GET("get_channel_list")
    Observable<BaseResBean<List<HomeChannelListBean>>> getChannelList(@Header("token") String token);

    /**
     * 获取渠道列表
     *
     * @param map
     * @return
     */
    @GET("customer/widget")
    Observable<BaseResBean<ChannelPageBean>> getWidgets(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 游客id列表
     *
     * @param map
     * @return
     */
    @GET("mess/visitor_id_list")
    Observable<BaseResBean<VisitorIdBean>> getVisitorInfoById(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 游客自定义信息
     *
     * @param param
     * @return
     */
    @PUT("customer/customer")
    Observable<BaseResBean<EmptyBean>> customVisitorInfo(@Header("token") String token, @Body CustomerParam param);

    /**
     * 跟进状态
     *
     * @return
     */
    @GET("customer/follow_status")
    Observable<BaseResBean<BasePageBean<FollowStatusBean>>> getFollowStatus(@Header("token") String token);


    /************************************** 会话记录 **************************************/

    /**
     * 会话记录日志
     *
     * @param map
     * @return
     */
    @GET("customer/follow_log_list")
    Observable<BaseResBean<BasePageBean<FollowLogBean>>> getFollowLog(@Header("token") String token, @QueryMap Map<String, String> map);


    /************************************** 我的服务 **************************************/

    /**
     * 我的服务
     *
     * @param map
     * @return
     */
    @GET("statistics/statistics_info")
    Observable<BaseResBean<StatisticsBean>> getStatisticsInfo(@Header("token") String token, @QueryMap Map<String, String> map);

    /**
     * 更新请假状态
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("leave/add")
    Observable<BaseResBean<EmptyBean>> addLeave(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 检查版本
     *
     * @param params
     * @return
     */
    @GET("app/checkup_version")
    Observable<BaseResBean<VersionBean>> checkVersion(@Header("token") String token, @QueryMap Map<String, String> params);

    /**
     * 获取翻译列表
     *
     * @param token
     * @return
     */
    @GET("translate/translate_config")
    Observable<BaseResBean<TranslateListBean>> getTranslateLang(@Header("token") String token);

    /**
     * 获取翻译配置
     *
     * @param params
     * @param token
     * @return
     */
    @GET("translate/get_translate_config")
    Observable<BaseResBean<TranslateInfoBean>> getTranslateConfig(@Header("token") String token, @QueryMap Map<String, String> params);

    /**
     * 更新翻译配置
     *
     * @param token
     * @param translateParam
     * @return
     */
    @PUT("translate/translate_set")
    Observable<BaseResBean<EmptyBean>> updateTranslateConfig(@Header("token") String token, @Body TranslateParam translateParam);


    /**
     * 撤回消息
     *
     * @param token
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mess/message_withdraw")
    Observable<BaseResBean<EmptyBean>> withdrawMessage(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * 修改游客更新
     *
     * @param param
     * @return
     */
    @PUT("mess/visitor_set")
    Observable<BaseResBean<EmptyBean>> visitorUpdate(@Header("token") String token, @Body VisitorUpdateParam param);

    /**
     * 更新转移游客
     *
     * @param param
     * @return
     */
    @PUT("transfer_visitor/set")
    Observable<BaseResBean<EmptyBean>> updateVisitorTransfer(@Header("token") String token, @Body VisitorTransferParam param);

    /**
     * 注销账户
     *
     * @return
     */
    @PUT("/cancelAccount")
    Observable<BaseResBean<EmptyBean>> cancelAccount(@Header("token") String token);

    /**
     * 添加客服日志
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/kefu_log")
    Observable<BaseResBean<EmptyBean>> addServiceLog(@Header("token") String token, @FieldMap Map<String, String> param);

    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("send_sms")
    Observable<BaseResBean<EmptyBean>> sendsms(@FieldMap Map<String, String> params);

    /**
     * 上传文件
     *
     * @return
     */
    @Multipart
    @POST("upload")
    Observable<BaseResBean<FileBean>> uploadFile(@Header("token") String token, @Part MultipartBody.Part file, @Query("file_name") String fileName, @Query("up_type") String rootPath);

}
