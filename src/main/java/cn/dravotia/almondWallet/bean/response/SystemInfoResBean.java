package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of system messages.
 */
@Getter
@Setter
public class SystemInfoResBean {
    private int count;
    /**
     * Null when the key is absent, even if count is nonzero.
     */
    private List<SystemInfoBean> list;

    @Getter
    @Setter
    public static class SystemInfoBean {
        private String title;
        private String content;
    }
}
