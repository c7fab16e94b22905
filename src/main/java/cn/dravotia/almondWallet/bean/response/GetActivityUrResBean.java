package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Page addresses of one activity.
 */
@Getter
@Setter
public class GetActivityUrResBean {
    private boolean success;
    private String msg;
    /**
     * data stays null when the key is absent, so check it before reading the addresses.
     */
    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {
        private String register_url;
        private String coming_soon_url;
        private String share_url;
    }
}
