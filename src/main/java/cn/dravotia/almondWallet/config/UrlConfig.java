package cn.dravotia.almondWallet.config;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;

/**
 * Title: UrlConfig
 * Description:
 * ip配置类
 */
public class UrlConfig {

    public static final int Online = 0;
    public static final int Test = 1;
    public static final int UAT = 2;
    public static final int VPC = 3;

    /**
     * 切换环境
     */
    public static String env = "ENV";

    public static int changeEnvironment() {
        return (int) SharedPreferencesUtils.getParam(MainApplication.getContext(), env, Online);
    }

    /**
     * 地址配置信息
     * 阿里云OSS地址
     */
    public static String endpoint = "https://oss-cn-hzfinance.aliyuncs.com";

    /**
     * 坚果wallet接口
     */
    public static String UserHostUrl = "https://prod-api.example/Almond/"; // 正式地址(https)
    public static String RongApiDoMain = "https://prod-gateway.example:8187/almond/"; // 正式地址

    public static String AgreementUrl = "https://prod-api.example/Almond/";

    static {
        switch (changeEnvironment()) {
            case Online:
                UserHostUrl = "https://prod-api.example/Almond/";
                RongApiDoMain = "https://prod-gateway.example:8187/almond/";
                endpoint = "https://oss-cn-hzfinance.aliyuncs.com";
                AgreementUrl = UserHostUrl;
                break;
            case Test:
                UserHostUrl = "http://test-api.example/Almond/";
                RongApiDoMain = "http://203.0.113.10:8187/almond/";
                endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
                AgreementUrl = UserHostUrl;
                break;
            case UAT:
                UserHostUrl = "http://uat-api.example/Almond/";
                RongApiDoMain = "http://uat-gateway.example:8187/almond/";
                endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
                AgreementUrl = UserHostUrl;
                break;
            case VPC:
                UserHostUrl = "http://vpc-api.example/Almond/"; 
                RongApiDoMain = "http://vpc-gateway.example:8187/almond/";
                endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
                AgreementUrl = "http://vpc-api.example/Almond/";
                break;
        }
    }

    /**
     * 登入接口
     */
    public static final String USER_LOGIN = "index.php?service=User.Login";

    /**
     * 活动信息
     */
    public static final String GET_ACTIVITY_INFO = "index.php?service=Activity.getActivityInfo";

    /**
     * 获取版本信息
     */
    public static final String GET_VERSION = "index.php?service=app.checkAppVersion";

    /**
     * 获取验证码
     */
    public static final String API_SEND_SMS = "index.php?service=App.SendSMS";

    /**
     * 获取验证码限制次数的提示信息
     */
    public static final String API_USER_SENDSMSLIMITIP = "index.php?service=App.SendSmsSecret";

    /**
     * 登入与注册接口
     */
    public static final String API_USER_REGISTERLOGIN = "index.php?service=User.RegisterLogin";

    /**
     * 实名认证接口
     */
    public static final String API_REAL_NAME_AUTH = "index.php?service=user.authIdCardByUid";

    /**
     * 支付成功后传递信息接口
     */
    public static final String API_PAYMENTRESULT = "index.php?service=Loan.defray";

    /**
     * m51微信公众号获取Url
     */
    public static final String GET_WEBPATH_URL = "common/getUrl.do";

    /**
     * 协议
     */
    public static final String API_AGREEMENT = "index.php?service=Cms.agreementList";

    /**
     * 协议详情
     */
    public static final String API_AGREEMENTDETAIL = "index.php?service=Cms.getAgreementDetails";

    /**
     * 个人消息
     */
    public static final String GET_PERSONAL_MESSAGE = "index.php?service=MessageProcessing.PersonalMessage";

    /**
     * 系统消息
     */
    public static final String GET_SYSTEM_MESSAGE = "index.php?service=MessageProcessing.SystemMessage";

    /**
     * 精彩活动列表
     */
    public static final String GET_WONDERFUL_ACTIVITYS = "index.php?service=MessageProcessing.WonderfulActivities";

    /**
     * 删除个人消息
     */
    public static final String DELETE_PERSONAL_MESSAGE = "index.php?service=MessageProcessing.PersonalDelMessage";

    /**
     * 获取分享数据接口
     */
    public static final String GET_SHARE_INFO = "index.php?service=Cms.getShareInfo";

    /**
     * 获取更多Banner接口
     */
    public static final String API_GET_BANNER = "index.php?service=Activity.getList";

    /**
     * 获取省份和城市的接口
     */
    public static final String API_GET_CITY = "index.php?service=Certification.qcBankQueryCity";

    /**
     * 获取银行名称
     */
    public static final String API_GET_BANKNAME = "index.php?service=Certification.qcBankQueryBankInfo";

    /**
     * 通联获取手机验证码
     */
    public static final String API_GET_PHONE_VCODE = "index.php?service=Certification.qcBankGetBankPhoneCode";
    public static final String API_USER_GET_QCAUTHSTATUS = "index.php?service=Certification.qcState";//获取状态信息(通联)
    /**
     * 设置交易密码
     */
    public static final String API_SET_TRANSACTION_PASSWORD = "index.php?service=Mine.changeQcTradePasswd";

    /**
     * 注册 || 绑定银行卡提交数据接口(通联)
     */
    public static final String API_SUBMIT_BIND_BANKCARD_INFO_QC = "index.php?service=Certification.qcBankInfo";

    /**
     * 获取 || 修改用户的信息(通联) userId bankId
     */
    public static final String API_USER_GETUSERBANK = "index.php?service=Certification.GetUserBank";

    /**
     * 获取h5Token(通联)
     */
    public static final String GET_h5_TOKEN = "index.php?service=Certification.qcH5Token";

    /**
     * 用户更新信息
     */
    public static final String API_USER_STATE = "user/state.do";

    /**
     * 定位(通联)
     */
    public static final String API_USER_LOCATION_QC = "index.php?service=Certification.position";


    /**
     * 用户注册账户信息上传同盾接口(通联)
     */
    public static final String API_USER_TONGDUN_QC = "index.php?service=Certification.qcTdCollect2";

    /**
     * 会员订单
     */
    public static final String API_LOAN_ORDER = "index.php?service=Loan.membershipOrder";

    /**
     * 订单详情
     */
    public static final String API_ORDER_DETAIL = "order/orderDetail.do";

    /**
     * 借款确认页面提交订单接口(新版)
     */
    public static final String API_ORDER_SUBMITORDER = "order/submitOrder.do";

    /**
     * 获取商品相关信息借款账期 利息信息(新)
     */
    public static final String GET_CALINSTAMOUNTNEW = "goods/calInstAmountNew.do";

    /**
     * 借款中获取列表 和 已完成借款列表
     */
    public static final String API_ORDER_LIST = "order/orderList.do";

    /**
     * 账单列表
     */
    public static final String API_GET_BILLLIST = "order/billList.do";

    /**
     * 账单详情
     */
    public static final String API_GET_BILLDETAIL = "order/billDetail.do";

    /**
     * 获取CardId
     */
    public static final String GET_CARDID = "index.php?service=Certification.getCardId";

    /**
     * 查询用户的会员券包数量
     */
    public static final String QUERY_USER_COUPONCOUNT = "coupon/queryUserCouponCount.do";
    /**
     * 查询我的会员券包列表
     */
    public static final String QUERY_USERCOUPON_LIST = "coupon/queryUserCouponList.do";


    /**
     * 订单取消原因上传接口
     */
    public static final String API_ORDER_CANCELR = "order/cancelOrder.do";

    /**
     * 还款方式
     */
    public static final String API_PAYMENTINFO = "index.php?service=Cms.repaymentMode";


    /**
     * 获取借款账期
     */
    public static final String API_GET_RATE_TEMPLATES = "index.php?service=Loan.getRateTemplates";

    /**
     * 会员卡
     */
    public static final String GET_MEMBERSHIPCARD = "index.php?service=MemberCard.getList";

    /**
     * 老版本的获取示例定位信息
     */
    public static final String API_USER_LOCATION = "index.php?service=Certification.qcPosition";

    /**
     * 老版本获取手机验证码
     */
    public static final String API_GET_OLD_PHONE_VCODE = "index.php?service=Certification.IdentityAuthVcode";

    /**
     * 老版本获取城市信息
     */
    public static final String API_GET_OLD_CITY = "region/queryCity.do";

    /**
     * 银行 id
     */
    public static final String API_GET_OLD_BANKNAME = "bank/allBank.do";


    /**
     * 老版本银行卡设置接口
     */
    public static final String API_SUBMIT_OLD_BIND_BANKCARD_INFO_QC = "index.php?service=Certification.BindCardAndIdentify";

    /**
     * 借款是否需要判断帐套
     */
    public static final String API_CHECKNEEDACCOUNT = "index.php?service=Loan.CheckNeedAccount";

    /**
     * 获取连连银行验证码
     */
    public static final String API_CHECK_VALIDATE = "sms/validate.do";

    /**
     * 获取Bannber详情
     */
    public static final String API_BANNERACTIVITY = "index.php?service=Cms.getAdvertisement";

    /**
     * 修改密码
     */
    public static final String API_USER_CHANGEPASSWD = "index.php?service=Mine.ChangePasswd";

    /**
     * 用户设置交易密码判断资质
     */
    public static final String API_USER_SETPWDJUDGE = "index.php?service=Mine.SetPwdJudge";

    /**
     * 用户设置交易密码
     */
    public static final String API_USER_SETPWD = "index.php?service=Mine.SetPwd";

    /**
     * 同盾
     */
    public static final String API_USER_TONGDUN = "index.php?service=Certification.tdCollect2";

    /**
     * 用户是否逾期接口
     */
    public static final String API_USERCARDCHECK = "index.php?service=MemberCard.userCardCheck";

    /**
     * 是否显示小红点接口
     */
    public static final String getHasNewMsg = "index.php?service=MessageProcessing.PersonalNewMessage";

    /**
     * 发现
     */
    public static final String DISCOVER = "found/index.html";

    /**
     * 优惠券
     */
    public static final String CouponQuery = "index.php?service=Coupon.query";

}
