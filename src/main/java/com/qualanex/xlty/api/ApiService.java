/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one relative path
 * and returns a cold RxJava Observable that sends nothing until it is subscribed, with the reply
 * wrapped in BaseResultBean. Most calls are form-encoded POSTs whose arguments become named fields
 * or a whole @FieldMap; a few are GETs with query parameters, and one is a multipart upload. The
 * endpoints that take a map and return ResultListBean match the request signature
 * PagedResultPresenter subclasses implement, so the paging keys that presenter builds reach the
 * server as form fields.
 */
package com.qualanex.xlty.api;

import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;
import com.qualanex.xlty.bean.AgreementNoticeBean;
import com.qualanex.xlty.bean.ArticleDetailBean;
import com.qualanex.xlty.bean.BDMapDistanceBean;
import com.qualanex.xlty.bean.BankCardBean;
import com.qualanex.xlty.bean.BannerBean;
import com.qualanex.xlty.bean.CheckRegisterBean;
import com.qualanex.xlty.bean.CouponBean;
import com.qualanex.xlty.bean.DepositInfoBean;
import com.qualanex.xlty.bean.DriverLatLngBean;
import com.qualanex.xlty.bean.FriendListBean;
import com.qualanex.xlty.bean.InviteBean;
import com.qualanex.xlty.bean.InviteRewardBean;
import com.qualanex.xlty.bean.LoginBean;
import com.qualanex.xlty.bean.OrderDetailBean;
import com.qualanex.xlty.bean.OrderItemBean;
import com.qualanex.xlty.bean.OrderParamsBean;
import com.qualanex.xlty.bean.PayResultBean;
import com.qualanex.xlty.bean.PrePlaceOrderBean;
import com.qualanex.xlty.bean.RechargeItemBean;
import com.qualanex.xlty.bean.RegionsBean;
import com.qualanex.xlty.bean.RegisterBean;
import com.qualanex.xlty.bean.SetOrderBean;
import com.qualanex.xlty.bean.SystemMsgItemBean;
import com.qualanex.xlty.bean.UploadPicBean;
import com.qualanex.xlty.bean.UserInfoBean;
import com.qualanex.xlty.bean.VerifyTokenBean;
import com.qualanex.xlty.bean.VersionBean;
import com.qualanex.xlty.bean.WalletDetailBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation from the annotations alone. The path and field names in
 * the annotations decide what goes on the wire, so renaming a Java method or parameter changes
 * nothing, while editing an annotation string changes the request.
 */
public interface ApiService {
    
    /**
     * Sends the order number as "no", the same key the other user_order calls use, together with a
     * pay_type string. The reply is a PayResultBean, the same type that payOrder, anotherPay,
     * recharge and saveAccount return, so one payment handler can consume all of them.
     */
    @FormUrlEncoded
    @POST("user_order/payRemaining")
    Observable<BaseResultBean<PayResultBean>> payRemaining(@Field("no") String no, @Field("pay_type") String type);
    
    /**
     * 设置订单置顶状态
     */
    @FormUrlEncoded
    @POST("user_order/setTop")
    Observable<BaseResultBean> setTop(@Field("id") String id);
    
    /**
     * Sends a single "pic" string field, not a file; any upload must happen first, for example
     * through uploadPic. The reply is a VerifyTokenBean, the same type getAliAuthToken returns.
     */
    @FormUrlEncoded
    @POST("user/applyCompanyAuth")
    Observable<BaseResultBean<VerifyTokenBean>> applyCompanyAuth(@Field("pic") String pic);
    
    /**
     * 用户信息
     */
    @GET("user/index")
    Observable<BaseResultBean<UserInfoBean>> getUserInfo();
    
    /**
     * 获取下单表单参数
     */
    @GET("user_order/params")
    Observable<BaseResultBean<OrderParamsBean>> getOrderParams();
    
    /**
     * The keys are camelCase (oldPassword, newPassword), unlike resetPassword, which sends
     * "newpassword" in lower case; copying one call's keys into the other would send a field the
     * server does not read.
     */
    @FormUrlEncoded
    @POST("user/changePwd")
    Observable<BaseResultBean> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);
    
    /**
     * Takes only the mobile string; the CheckRegisterBean reply carries the result, so the HTTP
     * call itself succeeds whatever the answer is.
     */
    @FormUrlEncoded
    @POST("user/checkMobile")
    Observable<BaseResultBean<CheckRegisterBean>> checkMobile(@Field("mobile") String mobile);
    
    /**
     * 计算两点的运输距离
     * 参数
     * first_lat 起点纬度
     * first_lng 起点经度
     * last_lat 终点纬度
     * last_lng 终点经度
     */
    @FormUrlEncoded
    @POST("common/getDistance")
    Observable<BaseResultBean<BDMapDistanceBean>> getDistance(@Field("first_lat") String firstLat,
                                                              @Field("first_lng") String firstLng,
                                                              @Field("last_lat") String lastLat,
                                                              @Field("last_lng") String lastLng);
    
    
    /**
     * 确认
     * 参数
     * no 订单No
     */
    @FormUrlEncoded
    @POST("user_order/confirm")
    Observable<BaseResultBean> confirmOrder(@Field("no") String no);
    
    /**
     * 校验短信验证码
     */
    @GET("sms/check")
    Observable<BaseResultBean> checkSmsCode(@Query("mobile") String mobile, @Query("event") String event,
                                            @Query("captcha") String captcha, @Query("type") String type);
    
    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST("user_order/list")
    Observable<BaseResultBean<ResultListBean<OrderItemBean>>> getOrderList(@FieldMap Map<String, String> params);
    
    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResultBean<RegisterBean>> register(@FieldMap Map<String, String> params);
    
    /**
     * 获取司机当前坐标
     */
    @FormUrlEncoded
    @POST("user_order/driverAddress")
    Observable<BaseResultBean<DriverLatLngBean>> getDriverAddress(@Field("no") String no);
    
    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("finance/recharge")
    Observable<BaseResultBean<PayResultBean>> recharge(@Field("money") String money, @Field("pay_type") String payType);
    
    /**
     * Every map entry becomes a form field. Retrofit rejects a null map, a null key or a null
     * value with an IllegalArgumentException before any request is sent, so callers must leave
     * optional keys out rather than map them to null.
     */
    @FormUrlEncoded
    @POST("user/depositInfo")
    Observable<BaseResultBean<DepositInfoBean>> getDepositInfo(@FieldMap Map<String, String> params);
    
    /**
     * 完善信息
     */
    @FormUrlEncoded
    @POST("user/profile")
    Observable<BaseResultBean> updateProfile(@Field("avatar") String avatar,
                                             @Field("username") String username,
                                             @Field("nickname") String nickname,
                                             @Field("bio") String bio);
    
    /**
     * Identifies the order only by its "no" value, as cancelOrder and confirmOrder do; the reply
     * carries no payload, so success is read from the BaseResultBean wrapper alone.
     */
    @FormUrlEncoded
    @POST("user_order/del")
    Observable<BaseResultBean> deleteOrder(@Field("no") String no);
    
    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("user/Opinion")
    Observable<BaseResultBean> submitOpinion(@Field("content") String content);
    
    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("user_order/cancel")
    Observable<BaseResultBean> cancelOrder(@Field("no") String no);
    
    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("user_order/prepare")
    Observable<BaseResultBean<PrePlaceOrderBean>> prepareOrder(@FieldMap Map<String, String> params);
    
    /**
     * 钱包首页
     */
    @GET("finance/index")
    Observable<BaseResultBean> getFinanceIndex();
    
    /**
     * 海报信息
     */
    @GET("user/poster")
    Observable<BaseResultBean<InviteBean>> getPoster();
    
    /**
     * 详情
     */
    @FormUrlEncoded
    @POST("article/getArticleInfo")
    Observable<BaseResultBean<ArticleDetailBean>> getArticleInfo(@Field("id") String id);
    
    /**
     * The withdrawal details travel as a free-form map, so the interface does not fix the key
     * names. The untyped BaseResultBean reply leaves any returned data unparsed.
     */
    @FormUrlEncoded
    @POST("user/withdraw")
    Observable<BaseResultBean> withdraw(@FieldMap Map<String, String> params);
    
    /**
     * Returns a paged ResultListBean, so it fits PagedResultPresenter.request; that presenter
     * supplies the paging entries in the map.
     */
    @FormUrlEncoded
    @POST("article/getArticleList")
    Observable<BaseResultBean<ResultListBean<SystemMsgItemBean>>> getArticleList(@FieldMap Map<String, String> map);
    
    /**
     * Posts name, idCard and metaInfo as form fields and returns a VerifyTokenBean. getAuthResult,
     * on the same ali_auth path, looks up a result by biz_id.
     */
    @FormUrlEncoded
    @POST("ali_auth/alibabaToken")
    Observable<BaseResultBean<VerifyTokenBean>> getAliAuthToken(@Field("name") String name,
                                                                @Field("idCard") String idCard,
                                                                @Field("metaInfo") String metaInfo);
    
    /**
     * 获取可用优惠券
     */
    @FormUrlEncoded
    @POST("coupon/couponList")
    Observable<BaseResultBean<List<CouponBean>>> getCouponList(@Field("money") String money);
    
    /**
     * is_company travels as a string.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResultBean<LoginBean>> login(@Field("account") String account,
                                                @Field("password") String password, @Field("is_company") String isCompany);
    
    /**
     * checkSmsCode sends the same mobile/event/type keys as query parameters.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseResultBean> sendSms(@Field("mobile") String mobile,
                                       @Field("event") String event, @Field("type") String type);
    
    /**
     * A GET with no parameters, so the server must work out whose friends to return without any
     * argument from this call.
     */
    @GET("user/friendList")
    Observable<BaseResultBean<FriendListBean>> getFriendList();
    
    /**
     * Looks up by a "name" string, not an id, and the reply is parsed as an AgreementNoticeBean.
     */
    @FormUrlEncoded
    @POST("article/getArtisanDetailByName")
    Observable<BaseResultBean<AgreementNoticeBean>> getArtisanDetail(@Field("name") String name);
    
    /**
     * Only biz_id is sent, and the untyped reply means any returned fields are left unparsed.
     */
    @FormUrlEncoded
    @POST("ali_auth/resultOfAuth")
    Observable<BaseResultBean> getAuthResult(@Field("biz_id") String bizId);
    
    /**
     * Returns a paged ResultListBean of RegionsBean; which level or parent of regions comes back
     * depends only on the entries the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("common/getaddress")
    Observable<BaseResultBean<ResultListBean<RegionsBean>>> getAddressList(@FieldMap Map<String, String> params);
    
    /**
     * 轮播广告
     */
    @FormUrlEncoded
    @POST("article/getAdList")
    Observable<BaseResultBean<List<BannerBean>>> getAdList(@Field("position") String position);
    
    
    /**
     * Shares the finance/logList path with getWalletDetailLog. Only the map contents can make the
     * two requests differ, and each parses the same reply into its own bean type.
     */
    @FormUrlEncoded
    @POST("finance/logList")
    Observable<BaseResultBean<ResultListBean<InviteRewardBean>>> getInviteRewardLog(@FieldMap Map<String, String> params);
    
    /**
     * Uses the same is_company string field as login, with an SMS captcha in place of the
     * password; both return a LoginBean.
     */
    @FormUrlEncoded
    @POST("user/mobilelogin")
    Observable<BaseResultBean<LoginBean>> mobileLogin(@Field("mobile") String mobile,
                                                      @Field("captcha") String captcha, @Field("is_company") String isCompany);
    
    /**
     * The same endpoint as getInviteRewardLog, parsed as WalletDetailBean rows instead.
     */
    @FormUrlEncoded
    @POST("finance/logList")
    Observable<BaseResultBean<ResultListBean<WalletDetailBean>>> getWalletDetailLog(@FieldMap Map<String, String> map);
    
    /**
     * Takes only the order "no" and returns no payload, like confirmOrder, which posts to
     * user_order/confirm.
     */
    @FormUrlEncoded
    @POST("user_order/confirmLoading")
    Observable<BaseResultBean> confirmLoading(@Field("no") String no);
    
    /**
     * Returns a plain List rather than a ResultListBean, so no page counters come back and the
     * whole list arrives in one reply.
     */
    @GET("finance/rechargeList")
    Observable<BaseResultBean<List<RechargeItemBean>>> getRechargeList();
    
    
    /**
     * Sends the caller's version, from and platform strings and parses the reply as a VersionBean.
     */
    @FormUrlEncoded
    @POST("common/init")
    Observable<BaseResultBean<VersionBean>> initCommon(@Field("version") String version,
                                                       @Field("from") String from,
                                                       @Field("platform") String platform);
    
    /**
     * Sends the order form as a map, in the same way as prepareOrder. The SetOrderBean reply is
     * the only typed result this service gives for submitting an order.
     */
    @FormUrlEncoded
    @POST("user_order/submit")
    Observable<BaseResultBean<SetOrderBean>> submitOrder(@FieldMap Map<String, String> params);
    
    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("user_order/pay")
    Observable<BaseResultBean<PayResultBean>> payOrder(@Field("no") String no,
                                                       @Field("pay_type") String type,
                                                       @Field("payment_type") String paymentType);
    
    /**
     * 获取用户订单详情
     */
    @FormUrlEncoded
    @POST("user_order/detail")
    Observable<BaseResultBean<OrderDetailBean>> getOrderDetail(@Field("no") String no);
    
    @Multipart
    @POST("common/upload")
    Observable<BaseResultBean<UploadPicBean>> uploadPic(@Part MultipartBody.Part part);
    
    /**
     * 代付
     */
    @FormUrlEncoded
    @POST("user_order/anotherPay")
    Observable<BaseResultBean<PayResultBean>> anotherPay(@Field("no") String no,
                                                         @Field("money") String money,
                                                         @Field("pay_type") String type);
    
    /**
     * 获取用户银行卡信息
     */
    @GET("user/myBank")
    Observable<BaseResultBean<BankCardBean>> getMyBank();
    
    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("user/resetpwd")
    Observable<BaseResultBean> resetPassword(@Field("mobile") String mobile,
                                             @Field("newpassword") String newPassword,
                                             @Field("captcha") String captcha);
    
    /**
     * A GET with no arguments and an untyped reply; any data inside it is left unparsed.
     */
    @GET("user/service")
    Observable<BaseResultBean> getServiceInfo();
    
    /**
     * The account details travel as a map, and the reply is parsed as a PayResultBean, not an
     * account type.
     */
    @FormUrlEncoded
    @POST("user/saveAccount")
    Observable<BaseResultBean<PayResultBean>> saveAccount(@FieldMap Map<String, String> params);
    
}
