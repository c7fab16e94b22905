/*
 * Holds Cache-Control header pieces; RongService joins CACHE_CONTROL_AGE and CACHE_CONTROL_NETWORK
 * into "Cache-Control: public, max-age=0" on every endpoint.
 */
package cn.dravotia.almondWallet.http.api;

public interface BaseNetWorkerService {
    static final String CACHE_CONTROL_AGE = "Cache-Control: public, max-age=";//自定义头
    static final int CACHE_STALE_SHORT = 60 * 10;//秒为单位，缓存的时间
    static final int CACHE_STALE_LONG = 60 * 60;//秒为单位，大缓存的时间
    static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_LONG;
    static final String CACHE_CONTROL_NETWORK = "0";
}
