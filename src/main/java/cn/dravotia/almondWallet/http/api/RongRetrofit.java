/*
 * Provides one shared client for the Rong API host. builder() creates a RongRetrofit on first use,
 * and the private constructor hands UrlConfig.RongApiDoMain and RongService.class to
 * BaseNetWorkerRetrofit. Each public method takes a request bean and turns it into a form body
 * with HttpRequestParams.converRequestBeanToFormBody. It then passes that body to the RongService
 * method of the same name through the inherited service field. The Observable from that call is
 * returned unchanged, so callers see RongService's response types as declared, including the
 * String payloads and the order beans that are not wrapped.
 */
package cn.dravotia.almondWallet.http.api;

import cn.dravotia.almondWallet.bean.request.CalInstAmountNewReqBean;
import cn.dravotia.almondWallet.bean.request.GetOldBankCityReqBean;
import cn.dravotia.almondWallet.bean.request.GetOpeningBankReqBean;
import cn.dravotia.almondWallet.bean.request.LoanStatusListDetailReqBean;
import cn.dravotia.almondWallet.bean.request.MyCouponReqBean;
import cn.dravotia.almondWallet.bean.request.OrderListDetailsReqBean;
import cn.dravotia.almondWallet.bean.request.OrderListReqBean;
import cn.dravotia.almondWallet.bean.request.QueryUserCouponListReqBean;
import cn.dravotia.almondWallet.bean.request.UserBillDeatilReqBean;
import cn.dravotia.almondWallet.bean.request.UserBillListReqBean;
import cn.dravotia.almondWallet.bean.request.UserStateFindReqBean;
import cn.dravotia.almondWallet.bean.response.CalInstAmountNewResBean;
import cn.dravotia.almondWallet.bean.response.GetOldBankCityResBean;
import cn.dravotia.almondWallet.bean.response.GetOldOpeningBankResBean;
import cn.dravotia.almondWallet.bean.response.LoanStatusListDetailResBean;
import cn.dravotia.almondWallet.bean.response.OrderListDetailsResBean;
import cn.dravotia.almondWallet.bean.response.OrderListResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SelectMyCouponResBean;
import cn.dravotia.almondWallet.bean.response.UserStateFindResBean;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.httpapi.HttpRequestParams;

import io.reactivex.Observable;

public final class RongRetrofit extends BaseNetWorkerRetrofit<RongService> {

    /**
     * Written only by builder(), and only when it finds this still null.
     */
    private static RongRetrofit retrofit;

    /**
     * 获得请求服务
     *
     * @return
     */
    public static RongRetrofit builder() {
        // Only a call that finds no instance builds one; later calls return the stored instance
        // without taking the lock.
        if (retrofit == null) {
            synchronized (RongRetrofit.class) {
                // The host is read once here, so changing UrlConfig.RongApiDoMain afterwards does
                // not affect a client that is already built.
                retrofit = new RongRetrofit(UrlConfig.RongApiDoMain);
            }
        }
        return retrofit;
    }

    /**
     * 构造函数
     */
    private RongRetrofit(String hostUrl) {
        // Passes the host and RongService.class up to BaseNetWorkerRetrofit; every wrapper below
        // reaches its endpoint only through the inherited service field.
        super(hostUrl, RongService.class);
    }


    /**
     * 查询分期利率差
     *
     * @param reqBean
     * @return
     */
    public Observable<ResponseBean<CalInstAmountNewResBean>> CalInstAmountNew(CalInstAmountNewReqBean reqBean) {
        // Posts the bean as a form body to goods/calInstAmountNew.do and keeps the ResponseBean
        // wrapper around the result.
        return service.CalInstAmountNew(HttpRequestParams.converRequestBeanToFormBody(reqBean));
    }

    /**
     * 查询订单详情
     *
     * @param reqBean
     * @return
     */
    public Observable<ResponseBean<LoanStatusListDetailResBean>> OrderDetail(LoanStatusListDetailReqBean reqBean) {
        // Calls order/orderDetail.do and expects a ResponseBean holding a
        // LoanStatusListDetailResBean; getOrderListDetail below hits the same path but reads the
        // reply directly as OrderListDetailsResBean.
        return service.OrderDetail(HttpRequestParams.converRequestBeanToFormBody(reqBean));
    }

    /**
     * 获取账单列表
     *
     * @return
     */
    public Observable<ResponseBean<String>> getBillList(UserBillListReqBean bean) {
        // The bill list arrives as a raw String inside ResponseBean, so turning it into objects is
        // left to the caller.
        return service.getBillList(HttpRequestParams.converRequestBeanToFormBody(bean));
    }

    /**
     * 获取账单详情
     *
     * @return
     */
    public Observable<ResponseBean<String>> getBillDetail(UserBillDeatilReqBean bean) {
        // Same String payload shape as getBillList, for order/billDetail.do.
        return service.getBillDetail(HttpRequestParams.converRequestBeanToFormBody(bean));
    }

    /**
     * 查看用户状态
     *
     * @return
     */

    public Observable<ResponseBean<UserStateFindResBean>> userStateFind(UserStateFindReqBean userStateFindReqBean) {
        // Posts to user/state.do; like every wrapper here, the request carries max-age=0 from the
        // RongService header.
        return service.userStateFind(HttpRequestParams.converRequestBeanToFormBody(userStateFindReqBean));
    }

    /**
     * 查询优惠券数量
     *
     * @param bean
     * @return
     */
    public Observable<ResponseBean<Integer>> queryCouponCount(MyCouponReqBean bean) {
        // The count comes back as ResponseBean<Integer> from coupon/queryUserCouponCount.do, a
        // different bean type from the list request below.
        return service.queryCouponCount(HttpRequestParams.converRequestBeanToFormBody(bean));
    }

    /**
     * 查询用户优惠券列表
     *
     * @param bean
     * @return
     */
    public Observable<ResponseBean<SelectMyCouponResBean>> queryUserCouponList(QueryUserCouponListReqBean bean) {
        // Posts to coupon/queryUserCouponList.do with the QueryUserCouponListReqBean fields as
        // form data.
        return service.queryUserCouponList(HttpRequestParams.converRequestBeanToFormBody(bean));
    }

    /**
     * 获取开户行列表
     *
     * @return
     */
    public Observable<ResponseBean<GetOldOpeningBankResBean>> getOldBankNameList(GetOpeningBankReqBean bean) {
        // Posts to bank/allBank.do.
        return service.getOldBankNameList(HttpRequestParams.converRequestBeanToFormBody(bean));
    }

    /**
     * 获取开户行城市列表
     *
     * @return
     */
    public Observable<ResponseBean<GetOldBankCityResBean>> getOldCityNameList(GetOldBankCityReqBean bean) {
        // Posts to region/queryCity.do.
        return service.getOldCityNameList(HttpRequestParams.converRequestBeanToFormBody(bean));
    }

    /**
     * 订单列表接口
     *
     * @return
     */
    public Observable<OrderListResBean> getOrderList(OrderListReqBean bean) {
        // Unlike most wrappers, returns OrderListResBean without a ResponseBean around it;
        // RongService also declares OrderList on the same order/orderList.do path with a String
        // payload.
        return service.getOrderList(HttpRequestParams.converRequestBeanToFormBody(bean));
    }

    /**
     * 订单详情接口
     *
     * @return
     */
    public Observable<OrderListDetailsResBean> getOrderListDetail(OrderListDetailsReqBean bean) {
        // Returns OrderListDetailsResBean unwrapped from order/orderDetail.do, the same path that
        // OrderDetail reads as a ResponseBean.
        return service.getOrderListDetail(HttpRequestParams.converRequestBeanToFormBody(bean));
    }

}
