package cn.dravotia.almondWallet.http.netstate;

/**
 * Network state types reported to a {@link NetChangeObserver}.
 */
public class NetUtils {
    public enum NetType {
        WIFI, MOBILE, NONE
    }
}
