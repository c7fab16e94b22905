/*
 * Gives the app one shared client for user, card, payment and message calls, bound to the user
 * host URL. Callers get the single instance from builder() and call a method here. Most methods
 * turn their request bean into a form body with HttpRequestParams.converRequestBeanToFormBody and
 * pass it to the service method of the same name, returning that Observable unchanged. A few pass
 * plain arguments or fields read from the bean instead. Several return an unwrapped response type
 * rather than ResponseBean, so callers must check each return type before they read a result.
 */
package cn.dravotia.almondWallet.http.api;

import cn.dravotia.almondWallet.bean.request.BaseReqBean;
import cn.dravotia.almondWallet.bean.request.CalInstAmountNewReqBean;
import cn.dravotia.almondWallet.bean.request.DeleteMsgReqBean;
import cn.dravotia.almondWallet.bean.request.GetBankCityReqBean;
import cn.dravotia.almondWallet.bean.request.GetCardIdReqBean;
import cn.dravotia.almondWallet.bean.request.GetH5TokenReqBean;
import cn.dravotia.almondWallet.bean.request.GetLocationReqBean;
import cn.dravotia.almondWallet.bean.request.GetNewBindBankPhoneCodeReqBean;
import cn.dravotia.almondWallet.bean.request.GetOldBindBankPhoneCodeReqBean;
import cn.dravotia.almondWallet.bean.request.GetOpeningBankReqBean;
import cn.dravotia.almondWallet.bean.request.GetRateTemplatesReqBean;
import cn.dravotia.almondWallet.bean.request.GetTDReqBean;
import cn.dravotia.almondWallet.bean.request.GetqcAuthStatusReqBean;
import cn.dravotia.almondWallet.bean.request.LoanOrderReqBean;
import cn.dravotia.almondWallet.bean.request.MembershipReqReqBean;
import cn.dravotia.almondWallet.bean.request.MyCouponReqBean;
import cn.dravotia.almondWallet.bean.request.PayBillReqBean;
import cn.dravotia.almondWallet.bean.request.PersonalMessageReqBean;
import cn.dravotia.almondWallet.bean.request.RealNameAuthReqBean;
import cn.dravotia.almondWallet.bean.request.SendCodeReqBean;
import cn.dravotia.almondWallet.bean.request.SendSmsReqBean;
import cn.dravotia.almondWallet.bean.request.SetTranReqPassword;
import cn.dravotia.almondWallet.bean.request.SubmitNewBindBankCardReqBean;
import cn.dravotia.almondWallet.bean.request.SubmitOldNewBindBankCardReqBean;
import cn.dravotia.almondWallet.bean.request.UserCardCheckReqBean;
import cn.dravotia.almondWallet.bean.request.UserJudgeSetPwdReqBean;
import cn.dravotia.almondWallet.bean.request.UserLoginByVerifyReqBean;
import cn.dravotia.almondWallet.bean.request.UserLoginReqBean;
import cn.dravotia.almondWallet.bean.request.UserSetLoginPwdReqBean;
import cn.dravotia.almondWallet.bean.request.UserUpdateLoginPwdReqBean;
import cn.dravotia.almondWallet.bean.response.ActivityInfoResBean;
import cn.dravotia.almondWallet.bean.response.BannerResBean;
import cn.dravotia.almondWallet.bean.response.CalInstAmountNewResBean;
import cn.dravotia.almondWallet.bean.response.CheckAppVersionResBean;
import cn.dravotia.almondWallet.bean.response.CheckNeedAccountResBean;
import cn.dravotia.almondWallet.bean.response.ConfirmPaymentResBean;
import cn.dravotia.almondWallet.bean.response.DeleteMsgResBean;
import cn.dravotia.almondWallet.bean.response.GetBankCityResBean;
import cn.dravotia.almondWallet.bean.response.GetBannerResBean;
import cn.dravotia.almondWallet.bean.response.GetCardIdResBean;
import cn.dravotia.almondWallet.bean.response.GetH5TokenResBean;
import cn.dravotia.almondWallet.bean.response.GetLocationResBean;
import cn.dravotia.almondWallet.bean.response.GetNewBindBankPhoneCodeResBean;
import cn.dravotia.almondWallet.bean.response.GetOpeningBankResBean;
import cn.dravotia.almondWallet.bean.response.GetRateTemplatesResBean;
import cn.dravotia.almondWallet.bean.response.GetShareInfoResBean;
import cn.dravotia.almondWallet.bean.response.GetTDResBean;
import cn.dravotia.almondWallet.bean.response.GetqcAuthStatusResBean;
import cn.dravotia.almondWallet.bean.response.HasNewMsgResBean;
import cn.dravotia.almondWallet.bean.response.LoanOrderResBean;
import cn.dravotia.almondWallet.bean.response.MembershipCardResBean;
import cn.dravotia.almondWallet.bean.response.MyCouponResBean;
import cn.dravotia.almondWallet.bean.response.PayBillResBean;
import cn.dravotia.almondWallet.bean.response.PersonalInfoResBean;
import cn.dravotia.almondWallet.bean.response.RealNameAuthResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SendCodeResBean;
import cn.dravotia.almondWallet.bean.response.SendSmsResBean;
import cn.dravotia.almondWallet.bean.response.SetTranResPassword;
import cn.dravotia.almondWallet.bean.response.SubmitNewBindBankCardResBean;
import cn.dravotia.almondWallet.bean.response.SystemInfoResBean;
import cn.dravotia.almondWallet.bean.response.UserAgreementResBean;
import cn.dravotia.almondWallet.bean.response.UserBankCardResBean;
import cn.dravotia.almondWallet.bean.response.UserCardCheckResBean;
import cn.dravotia.almondWallet.bean.response.UserJudgeSetPwdResBean;
import cn.dravotia.almondWallet.bean.response.UserLoginByVerifyResBean;
import cn.dravotia.almondWallet.bean.response.UserLoginResBean;
import cn.dravotia.almondWallet.bean.response.UserSetLoginPwdResBean;
import cn.dravotia.almondWallet.bean.response.UserUpdateLoginPwdResBean;
import cn.dravotia.almondWallet.bean.response.WonderfulActivitiesResBean;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.httpapi.HttpRequestParams;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Final, with a private constructor, so builder() is the only way to get an instance. The service
 * field that every method forwards to is not declared here; it comes from BaseNetWorkerRetrofit,
 * which receives the host URL and the UserService type.
 */
public final    class UserRetrofit  extends BaseNetWorkerRetrofit<UserService> {

    /**
     * Holds the lazily created single instance. volatile is what makes the double-checked locking
     * in builder() correct: without it, another thread could see a non-null reference to an object
     * whose construction it does not yet see as finished.
     */
    private static volatile UserRetrofit retrofit;

    /**
     * The outer null check keeps calls after the first free of locking. The second check inside
     * the lock stops two threads that both saw null from each building a client.
     * UrlConfig.UserHostUrl is read only when the instance is created, so changing it later has no
     * effect on the instance already returned.
     */
    public static UserRetrofit builder(){
        if(retrofit==null){
            synchronized (UserRetrofit.class){
                if(retrofit==null){
                    retrofit = new UserRetrofit(UrlConfig.UserHostUrl);
                }
            }
        }
        return retrofit;
    }

    /**
     * Only builder() calls this, so one instance exists per process. It passes the host URL and
     * the UserService interface type up to the base class.
     */
    private UserRetrofit(String hostUrl) {
        super(hostUrl, UserService.class);
    }

    /**
     * Every bean-taking method below has the same shape: convert, then delegate. No retry,
     * caching, scheduling or error mapping is added here, so subscribers choose threads and handle
     * failures themselves.
     */
    public Observable<ResponseBean<UserLoginResBean>> login(UserLoginReqBean userLoginReqBean) {
        return service.login(HttpRequestParams.converRequestBeanToFormBody(userLoginReqBean));
    }
    /**
     * Unlike login, this returns UserLoginByVerifyResBean directly rather than inside
     * ResponseBean, so its result cannot be read through the same wrapper handling.
     */
    public Observable<UserLoginByVerifyResBean>loginByVerify(UserLoginByVerifyReqBean userLoginReqBean) {
        return service.loginByVerify(HttpRequestParams.converRequestBeanToFormBody(userLoginReqBean));
    }
    public Observable<ResponseBean<SendCodeResBean>>sendCode(SendCodeReqBean sendCodeReqBean) {
        return service.sendCode(HttpRequestParams.converRequestBeanToFormBody(sendCodeReqBean));
    }
    /**
     * Needs only the base request bean. Like loginByVerify, it returns its result type unwrapped.
     */
    public Observable<UserBankCardResBean> getUserBankCard(BaseReqBean baseReqBean) {
        return service.getUserBankCard(HttpRequestParams.converRequestBeanToFormBody(baseReqBean));
    }
    public Observable<ResponseBean<GetqcAuthStatusResBean>> getQCAuthstatus(GetqcAuthStatusReqBean getqcAuthStatusReqBean) {
        return service.getQCAuthstatus(HttpRequestParams.converRequestBeanToFormBody(getqcAuthStatusReqBean));
    }
    public Observable<ResponseBean<UserJudgeSetPwdResBean>> judgeSetPwd(UserJudgeSetPwdReqBean userJudgeSetPwdReqBean) {
        return service.judgeSetPwd(HttpRequestParams.converRequestBeanToFormBody(userJudgeSetPwdReqBean));
    }
    public Observable<ResponseBean<UserUpdateLoginPwdResBean>> updateLoginPwd(UserUpdateLoginPwdReqBean updateLoginPwdReqBean) {
        return service.updateLoginPwd(HttpRequestParams.converRequestBeanToFormBody(updateLoginPwdReqBean));

    }
    /**
     * getTDCollect2 and getTDCollect2QC take and return the same types but call different service
     * methods. Swapping them still compiles but sends the form body to the other method.
     */
    public Observable<ResponseBean<GetTDResBean>> getTDCollect2(GetTDReqBean getTDReqBean) {
        return service.getTDCollect2(HttpRequestParams.converRequestBeanToFormBody(getTDReqBean));
    }
    public Observable<ResponseBean<GetTDResBean>> getTDCollect2QC(GetTDReqBean getTDReqBean) {
        return service.getTDCollect2QC(HttpRequestParams.converRequestBeanToFormBody(getTDReqBean));
    }
    /**
     * Same pairing as the TD calls: getLocation and getLocationQC share request and response types
     * and differ only in the service method they reach.
     */
    public Observable<ResponseBean<GetLocationResBean>> getLocation(GetLocationReqBean getLocationReqBean) {
        return service.getLocation(HttpRequestParams.converRequestBeanToFormBody(getLocationReqBean));
    }
    public Observable<ResponseBean<GetLocationResBean>> getLocationQC(GetLocationReqBean getLocationReqBean) {
        return service.getLocationQC(HttpRequestParams.converRequestBeanToFormBody(getLocationReqBean));
    }
    /**
     * The ResponseBean payload here is a List, as it is for getCityNameList and GetBanner, so an
     * empty result arrives as a list rather than a single bean.
     */
    public Observable<ResponseBean<List<GetOpeningBankResBean>>> getBankNameList(GetOpeningBankReqBean getOpeningBank) {
        return service.getBankNameList(HttpRequestParams.converRequestBeanToFormBody(getOpeningBank));
    }
    public Observable<ResponseBean<List<GetBankCityResBean>>> getCityNameList(GetBankCityReqBean getBankCity) {
        return service.getCityNameList(HttpRequestParams.converRequestBeanToFormBody(getBankCity));
    }
    /**
     * getOldBankPhoneVCode returns this same GetNewBindBankPhoneCodeResBean type, so one response
     * handler can serve both the new-card and old-card code flows.
     */
    public Observable<ResponseBean<GetNewBindBankPhoneCodeResBean>> getBankPhoneVCode(GetNewBindBankPhoneCodeReqBean getBindBankPhoneVCode) {
        return service.getBankPhoneVCode(HttpRequestParams.converRequestBeanToFormBody(getBindBankPhoneVCode));
    }
    /**
     * Returns SubmitNewBindBankCardResBean, the same type SubmitOldBankCardInfoQC returns for the
     * old-card request bean.
     */
    public Observable<ResponseBean<SubmitNewBindBankCardResBean>> SubmitBankCardInfoQC(SubmitNewBindBankCardReqBean submitBankInfoReq) {
        return service.SubmitBankCardInfoQC(HttpRequestParams.converRequestBeanToFormBody(submitBankInfoReq));
    }
    public Observable<ResponseBean<GetH5TokenResBean>> getH5Token(GetH5TokenReqBean getH5TokenReqBean) {
        return service.getH5Token(HttpRequestParams.converRequestBeanToFormBody(getH5TokenReqBean));
    }
    public Observable<ResponseBean<UserSetLoginPwdResBean>> setLoginPwd(UserSetLoginPwdReqBean userSetLoginPwdReqBean) {
        return service.setLoginPwd(HttpRequestParams.converRequestBeanToFormBody(userSetLoginPwdReqBean));
    }
    public Observable<ResponseBean<MyCouponResBean>> CouponQuery(MyCouponReqBean myCouponReqBean) {
        return service.CouponQuery(HttpRequestParams.converRequestBeanToFormBody(myCouponReqBean));
    }
    public Observable<ResponseBean<RealNameAuthResBean>> realNameAuth(RealNameAuthReqBean realNameAuthResBean ){
        return service.realNameAuth(HttpRequestParams.converRequestBeanToFormBody(realNameAuthResBean));
    }

    public Observable<ResponseBean<SendSmsResBean>> sendSms(SendSmsReqBean sendSmsReqBean){
        return service.sendSms(HttpRequestParams.converRequestBeanToFormBody(sendSmsReqBean));
    }
    public Observable<ResponseBean<SetTranResPassword>> setTransactionPassword(SetTranReqPassword setTranReqPassword){
        return service.setTransactionPassword(HttpRequestParams.converRequestBeanToFormBody(setTranReqPassword));
    }
    public Observable<ResponseBean<CalInstAmountNewResBean>> CalInstAmountNew(CalInstAmountNewReqBean calInstAmountReqBean){
        return service.CalInstAmountNew(HttpRequestParams.converRequestBeanToFormBody(calInstAmountReqBean));
    }

    /**
     * Takes only the base request bean and yields a list of GetBannerResBean. This differs from
     * getBannerActivity, which takes a name and returns a single unwrapped BannerResBean.
     */
    public Observable<ResponseBean<List<GetBannerResBean>>> GetBanner(BaseReqBean baseReqBean) {
        return service.GetBanner(HttpRequestParams.converRequestBeanToFormBody(baseReqBean));
    }

    public Observable<ResponseBean<GetRateTemplatesResBean>>getRateTemplatesResBean (GetRateTemplatesReqBean getRateTemplatesReqBean) {
        return service.getRateTemplatesResBean(HttpRequestParams.converRequestBeanToFormBody(getRateTemplatesReqBean));
    }
    public Observable<ResponseBean<LoanOrderResBean>>loanOrder (LoanOrderReqBean loanOrderReqBean) {
        return service.loanOrder(HttpRequestParams.converRequestBeanToFormBody(loanOrderReqBean));
    }
    public Observable<ResponseBean<GetCardIdResBean>>GetCardId (GetCardIdReqBean getCardIdReqBean) {
        return service.GetCardId(HttpRequestParams.converRequestBeanToFormBody(getCardIdReqBean));
    }
    /**
     * Differs from getBankPhoneVCode only in its request bean type and target service method. The
     * response type is shared.
     */
    public Observable<ResponseBean<GetNewBindBankPhoneCodeResBean>> getOldBankPhoneVCode(GetOldBindBankPhoneCodeReqBean getOldBindBankPhoneVCodeReq) {
        return service.getOldBankPhoneVCode(HttpRequestParams.converRequestBeanToFormBody(getOldBindBankPhoneVCodeReq));
    }
    public Observable<ResponseBean<SubmitNewBindBankCardResBean>> SubmitOldBankCardInfoQC(SubmitOldNewBindBankCardReqBean submitOldBankInfoReq){
        return service.SubmitOldBankCardInfoQC(HttpRequestParams.converRequestBeanToFormBody(submitOldBankInfoReq));
    }
    /**
     * The map is passed straight through with no form-body conversion, so its keys and values
     * reach the service exactly as the caller built them.
     */
    public Observable<ResponseBean<CheckAppVersionResBean>>getVersion(Map<String,String> params) {
        return service.getVersion(params);
    }

    public Observable<ResponseBean<ActivityInfoResBean>>getActivityInfo(BaseReqBean baseReqBean){
        return service.getActivityInfo(HttpRequestParams.converRequestBeanToFormBody(baseReqBean));
    }

    /**
     * page and pageSize are forwarded with no range check, so zero or negative values go to the
     * service unchanged. The result is not wrapped in ResponseBean.
     */
    public Observable<WonderfulActivitiesResBean>getWonderfulActivities(int page,int pageSize){
        return service.getWonderfulActivities(page,pageSize);
    }

    /**
     * Takes the same paging arguments as getWonderfulActivities, but this result is wrapped in
     * ResponseBean.
     */
    public Observable<ResponseBean<SystemInfoResBean>>getSystemMessage(int page,int pageSize){
        return service.getSystemMessage(page,pageSize);
    }

    /**
     * userid and token are forwarded as separate strings rather than as a converted bean.
     */
    public Observable<ResponseBean<HasNewMsgResBean>>getHasNewMsg(String userid,String token) {
        return service.getHasNewMsg(userid,token);
    }

    /**
     * The bean is unpacked into four arguments in the order userId, token, page, pageSize. Because
     * its getters are called directly, a null bean throws NullPointerException here, before the
     * service is reached.
     */
    public Observable<ResponseBean<PersonalInfoResBean>> getPersonalMessage(PersonalMessageReqBean personalMessageReqBean) {
        return service.getPersonalMessage(personalMessageReqBean.getUserId(),personalMessageReqBean.getToken(),personalMessageReqBean.getPage(),personalMessageReqBean.getPageSize());
    }

    /**
     * Only the bean's id and token are sent. Any other field it carries is ignored, and a null
     * bean throws NullPointerException here as in getPersonalMessage.
     */
    public Observable<ResponseBean<DeleteMsgResBean>>deletePersonalMessage(DeleteMsgReqBean deleteMsgReqBean) {
        return service.deletePersonalMessage(deleteMsgReqBean.getId(),deleteMsgReqBean.getToken());
    }
    public Observable<ResponseBean<MembershipCardResBean>> getUserMembershipCard(MembershipReqReqBean membershipReq) {
        return service.getUserMembershipCard(HttpRequestParams.converRequestBeanToFormBody(membershipReq));
    }
    public Observable<ResponseBean<UserCardCheckResBean>> getUserCardCheck(UserCardCheckReqBean getUserCardCheckReqBean) {
        return service.getUserCardCheck(HttpRequestParams.converRequestBeanToFormBody(getUserCardCheckReqBean));
    }
    /**
     * Sends no request data and returns UserAgreementResBean unwrapped.
     */
    public Observable<UserAgreementResBean>getAgreement(){
        return service.getAgreement();
    }

    /**
     * The name string is forwarded as is, and the result comes back as a bare BannerResBean.
     */
    public Observable<BannerResBean>getBannerActivity(String name){
       return service.getBannerActivity(name);
    }


    /**
     * Accepts any BaseReqBean and returns ConfirmPaymentResBean without ResponseBean, while
     * getPayResult just below wraps its result.
     */
    public Observable<ConfirmPaymentResBean> getPaymentInfo(BaseReqBean paymentReqBean){
        return service.getPaymentInfo(HttpRequestParams.converRequestBeanToFormBody(paymentReqBean));
    }
    public Observable<ResponseBean<PayBillResBean>> getPayResult(PayBillReqBean payBillReqBean){
        return service.getPayResult(HttpRequestParams.converRequestBeanToFormBody(payBillReqBean));
    }
    /**
     * Sends no request data. Unlike getAgreement, it still returns its result inside ResponseBean.
     */
    public Observable<ResponseBean<GetShareInfoResBean>>getShareInfo(){
        return service.getShareInfo();
    }
    /**
     * Uses the plain base request bean, as getUserBankCard, GetBanner, getActivityInfo and
     * getPaymentInfo do, so only the fields BaseReqBean carries go into the form body.
     */
    public Observable<ResponseBean<CheckNeedAccountResBean>>checkNeedAccount(BaseReqBean baseReqBean){
        return service.checkNeedAccount(HttpRequestParams.converRequestBeanToFormBody(baseReqBean));
    }
}
