/*
 * Declares the Rong API endpoints for Retrofit as POST calls on relative paths, resolved against
 * the host the interface is built with; RongRetrofit sets that host to UrlConfig.RongApiDoMain.
 * Each method takes a ready-made okhttp3 RequestBody, so form encoding happens before the call;
 * RongRetrofit does it with HttpRequestParams. Each method also carries the header "Cache-Control:
 * public, max-age=0", built from BaseNetWorkerService constants, and returns an RxJava Observable
 * of the parsed reply. Under HTTP caching rules, a request max-age of 0 does not accept a stored
 * response without checking it with the server.
 */
package cn.dravotia.almondWallet.http.api;

import cn.dravotia.almondWallet.bean.response.CalInstAmountNewResBean;
import cn.dravotia.almondWallet.bean.response.GetOldBankCityResBean;
import cn.dravotia.almondWallet.bean.response.GetOldOpeningBankResBean;
import cn.dravotia.almondWallet.bean.response.GetwenpathUrlResBean;
import cn.dravotia.almondWallet.bean.response.LoanStatusListDetailResBean;
import cn.dravotia.almondWallet.bean.response.OrderListDetailsResBean;
import cn.dravotia.almondWallet.bean.response.OrderListResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SelectMyCouponResBean;
import cn.dravotia.almondWallet.bean.response.SmsVerifiCodeResBean;
import cn.dravotia.almondWallet.bean.response.UserStateFindResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The paths order/orderList.do and order/orderDetail.do are each declared twice. OrderList and
 * OrderDetail wrap the reply in ResponseBean, with String and LoanStatusListDetailResBean.
 * getOrderList and getOrderListDetail read the reply straight into OrderListResBean and
 * OrderListDetailsResBean. A change to either server reply therefore has to be matched in both
 * declarations. Several calls return ResponseBean<String>, which leaves parsing to callers, and
 * queryCouponCount yields ResponseBean<Integer>.
 */
public interface RongService {


    /***********************************用户********************************************/
    /**
     * 用户状态查看接口
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("user/state.do")
    Observable<ResponseBean<UserStateFindResBean>> userStateFind(@Body RequestBody body);

    /**
     * 校验短信验证码接口
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("sms/validate.do")
    Observable<ResponseBean<SmsVerifiCodeResBean>> checkSmsVerifiCode(@Body RequestBody body);

    /**
     * 提交订单
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("order/submitOrder.do")
    Observable<ResponseBean<LoanStatusListDetailResBean>> OrderSubmitorder(@Body RequestBody body);

    /**
     * 取消订单
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("order/cancelOrder.do")
    Observable<ResponseBean<LoanStatusListDetailResBean>> CancelOrder(@Body RequestBody body);

    /**
     * 订单详情接口
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("order/orderDetail.do")
    Observable<ResponseBean<LoanStatusListDetailResBean>> OrderDetail(@Body RequestBody body);

    /**
     * 订单列表接口
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("order/orderList.do")
    Observable<ResponseBean<String>> OrderList(@Body RequestBody body);

    /**
     * 查询分期利率差
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("goods/calInstAmountNew.do")
    Observable<ResponseBean<CalInstAmountNewResBean>> CalInstAmountNew(@Body RequestBody body);

    /**
     * 获取账单列表
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("order/billList.do")
    Observable<ResponseBean<String>> getBillList(@Body RequestBody body);

    /**
     * 获取账单详情
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("order/billDetail.do")
    Observable<ResponseBean<String>> getBillDetail(@Body RequestBody body);

    /**
     * 获取web路径
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("common/getUrl.do")
    Observable<ResponseBean<GetwenpathUrlResBean>> getWebpathUrl(@Body RequestBody body);

    /*********************************** 优惠券 ********************************************/

    /**
     * 查询优惠券数量
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("coupon/queryUserCouponCount.do")
    Observable<ResponseBean<Integer>> queryCouponCount(@Body RequestBody body);

    /**
     * 查询我的优惠券
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("coupon/queryUserCouponList.do")
    Observable<ResponseBean<SelectMyCouponResBean>> queryUserCouponList(@Body RequestBody body);

    /***********************************开户行********************************************/
    /**
     * 获取开户行列表
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("bank/allBank.do")
    Observable<ResponseBean<GetOldOpeningBankResBean>> getOldBankNameList(@Body RequestBody body);

    /**
     * 获取开户行城市列表
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("region/queryCity.do")
    Observable<ResponseBean<GetOldBankCityResBean>> getOldCityNameList(@Body RequestBody body);


    /**
     * 订单列表接口
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("order/orderList.do")
    Observable<OrderListResBean> getOrderList(@Body RequestBody body);

    /**
     * 订单详情接口
     *
     * @param body
     * @return
     */
    @Headers({BaseNetWorkerService.CACHE_CONTROL_AGE + BaseNetWorkerService.CACHE_CONTROL_NETWORK})
    @POST("order/orderDetail.do")
    Observable<OrderListDetailsResBean> getOrderListDetail(@Body RequestBody body);
}
