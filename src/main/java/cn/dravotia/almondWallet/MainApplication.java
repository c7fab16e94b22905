package cn.dravotia.almondWallet;

import cn.dravotia.almondWallet.base.BaseApplication;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.UserStateReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserStateResBean;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.OkHttpManager;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.DesEncryptUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.PushUtil;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;
import cn.dravotia.almondWallet.utils.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.ViewTarget;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Application 管理应用程序全局状态
 * 只维护全局数据初始化及跨activity共享的数据,不能维护非全局数据
 */
public class MainApplication extends BaseApplication {

    /**
     * Returns the instance stored by onCreate; before onCreate has run it builds a bare
     * MainApplication with no Context attached, so callers that need a Context must not run that
     * early.
     */
    public static final MainApplication getInstance(){
        if (null == baseApplication) {
            baseApplication = new MainApplication();
        }
        return (MainApplication) baseApplication;
    }
    private static MainApplication baseApplication;
    private ReactNativeReqBean reactNativeReqBean = null;
    private UserStateResBean.DravotiaUserStateBean userStateResBean = null;
    private boolean SHUTDOWN_TOAST = true;
    private boolean SHUTDOWN_LOG = false;
    private String TAG = "";

    public MainApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // TAG is empty until onCreate runs, so anything logged before that carries an empty tag.
        TAG =  getClass().getName().toString();
        // Stores the instance the framework created, so getInstance returns the real Application
        // from here on.
        baseApplication = this;
        // 网络请求初始化
        OkHttpManager.init(MainApplication.this);
        //设置Glide的ViewTarget使用的tag id
        ViewTarget.setTagId(R.id.tag_glide);
    }
    /**
     * 通过应用程序管理,缓存数据,用于登录后昭示其他activity使用
     * 设置 获取ReactNativeReqBean
     */

    public void setReactNativeReqBean(ReactNativeReqBean mReactNativeReqBean) {
        // The in-memory copy is set before the write, so even when encoding or saving fails, this
        // process still sees the new value.
        this.reactNativeReqBean = mReactNativeReqBean;
        try {
            //保存ReactNativeReqBean到本地
            SharedPreferencesUtils.put("ReactNativeReqBeanFile","ReactNativeReqBean",
                    DesEncryptUtil.des3Encode(JSON.toJSONString(reactNativeReqBean)));

        }catch (Exception e){
            LogUtil.e(TAG,"ReactNativeReqBean保存到本地: 失败;"+e.toString());
        }
    }

    public ReactNativeReqBean getReactNativeReqBean() {
        // The disk is read only while the cached field is null, and a successful read fills the
        // cache for later calls.
        if (null==reactNativeReqBean){
            try{
                //通过应用程序管理获取本地存储,成功则获取的有数据
                String tempStr = SharedPreferencesUtils.getString("ReactNativeReqBeanFile","ReactNativeReqBean");
                if (!StringUtils.isEmpty(tempStr)){
                    // A stored value that does not decode or parse goes to the catch below and
                    // leaves the field null; the next call reads storage again.
                    reactNativeReqBean = JSON.parseObject(DesEncryptUtil.des3Decode(tempStr), ReactNativeReqBean.class);
                }
            }catch (Exception e){
                LogUtil.e(TAG,e.toString());
            }
        }
        return reactNativeReqBean;
    }

    /**
     *
     * 清空全局缓存数据
     * reactNativeReqBean
     * userStateResBean
     *
     */
    public boolean clearReactNativeReqBean() {
        boolean isClear = false ;
        try{
            reactNativeReqBean = null ;
            userStateResBean = null ;
            // The result reflects only the ReactNativeReqBean removal; whether the user state
            // entry was removed is not reported.
            isClear =SharedPreferencesUtils.remove("ReactNativeReqBeanFile","ReactNativeReqBean");
            LogUtil.e(TAG,"已移除ReactNativeReqBean");
            SharedPreferencesUtils.remove("UserStateReqBeanFile","UserStateReqBean");
        }
        catch (Exception e){
            LogUtil.e(TAG,e.toString());
        }
        return isClear;
    }
    /**
     * 通过应用程序管理,缓存数据,用于登录后昭示其他activity使用
     * 设置 获取UserStateResBean.DravotiaUserStateBean
     */
    public void setUserStateResBean(UserStateResBean.DravotiaUserStateBean userStateResBean) {
        this.userStateResBean = userStateResBean;
        try {
            //保存UserStateResBean到本地
            SharedPreferencesUtils.put("UserStateReqBeanFile","UserStateReqBean",
                   DesEncryptUtil.des3Encode(JSON.toJSONString(userStateResBean)));
            LogUtil.e(TAG,"已保存到本地setUserStateResBean");
        }catch (Exception e){
            LogUtil.e(TAG,e.toString());
        }
    }

    public UserStateResBean.DravotiaUserStateBean getUserStateResBean() {
        // Works the same way as getReactNativeReqBean: it reads the disk only on a cache miss, and
        // a bad stored value leaves the result null.
        if (null==userStateResBean){
            try{
                //通过应用程序管理获取本地存储,成功则获取的有数据
                UserStateResBean.DravotiaUserStateBean nUserStateResBean =
                        new UserStateResBean.DravotiaUserStateBean();
                String tempStr = SharedPreferencesUtils.getString("UserStateReqBeanFile","UserStateReqBean");
                if (!StringUtils.isEmpty(tempStr)){
                    userStateResBean = JSON.parseObject(DesEncryptUtil.des3Decode(tempStr), UserStateResBean.DravotiaUserStateBean.class);
                    LogUtil.e(TAG,"已从本地获取setUserStateResBean");
                }
            }catch (Exception e){
                LogUtil.e(TAG,e.toString());
            }
        }
        return userStateResBean;
    }


    /**
     *账户中心接口（1.2根据Token查询用户状态接口）通过http 请求刷新用户的状态，
     * 成功则更新"DravotiaUserStateBean：轮询间隔时间 和 用户账户状态"
     * 请走HttpApi.checkAuthState 详情请进去代码
     *
     */
    public void getUserState(){
        // Sends a request only when no user state is cached yet and a logged-in ReactNativeReqBean
        // is in memory; if not, it does nothing. It reads the field directly, so a bean that
        // exists only on disk is not used.
        if (null==userStateResBean) {
            if (null != reactNativeReqBean) {
                if (null != reactNativeReqBean.getData()) {
                    UserStateReqBean reqBean = new UserStateReqBean();
                    reqBean.setToken(reactNativeReqBean.getData().getToken());
                    reqBean.setUserId(reactNativeReqBean.getData().getUserId());
                    reqBean.setClient(1);
                    HttpApi.checkAuthState(getApplicationContext(),reqBean, new JsonCallback<ResponseBean<UserStateResBean>>(getApplicationContext()) {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                        }

                        @Override
                        public void onSuccess(ResponseBean<UserStateResBean> responseBean,
                                              Call call, Response response) {
                            //登录初始化轮询
                            if (null != responseBean && "0".equals(responseBean.getCode())) {
                                // Runs only for code "0". Storing the result also persists it, so
                                // the next getUserState call skips the request.
                                setUserStateResBean(responseBean.getData().getDravotia_user_state());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }

                    });
                }
            }
        }
    }


    /**
     * 通过应用程序管理,缓存数据,用于登录后昭示其他activity使用
     * 按key加密保存及读取字符串
     */
    public void setUserstrByKey(String key, String mcontent) {
        try {
            //加密保存到本地
            SharedPreferencesUtils.put("userstr_file",key,
                    DesEncryptUtil.des3Encode(mcontent));

        }catch (Exception e){
            LogUtil.e(TAG,e.toString());
        }
    }

    public String getUserstrByKey(String key) {
        // Returns "" both when the key is missing and when decoding fails, so callers cannot tell
        // these cases apart.
        String usertoken="";
        try{
            //通过应用程序管理获取本地存储,成功则获取的有数据
            String tempStr = SharedPreferencesUtils.getString("userstr_file",key);
            if (!StringUtils.isEmpty(tempStr)){
                usertoken="";
                usertoken= DesEncryptUtil.des3Decode(tempStr) ;
            }
        }catch (Exception e){
            LogUtil.e(TAG,e.toString());
        }
        return usertoken;
    }

    /**
     * 账户本地退出
     */
    public void LogOut() {
        try {
            //通过应用程序管理,清除数据,用于退出清除数据用
            String userId = getInstance().getUserstrByKey(AppConfig.USER_ID);
            getInstance().setReactNativeReqBean(null);
            userStateResBean = null;
            SharedPreferencesUtils.clear();
            PushUtil.removeAlias(baseApplication,userId);
        } catch (Exception e) {
            LogUtil.e(TAG,e.toString());
        }

    }
}
