package cn.dravotia.almondWallet.http.okhttputils.cache;

/**
 * How a request uses a cache. The client keeps no cache, so every request goes to the network.
 */
public enum CacheMode {
    NO_CACHE
}
