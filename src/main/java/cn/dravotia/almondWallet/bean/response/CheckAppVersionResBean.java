package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Latest app version, how to update, and the public account details.
 */
@Getter
@Setter
public class CheckAppVersionResBean {
    private String download_url;
    private String content;
    /**
     * A primitive, so it stays false when absent. renew_type is a plain string, not checked here.
     */
    private boolean pop_up;
    private String renew_type;
    private PublicNumberBean publicNumber;

    @Getter
    @Setter
    public static class PublicNumberBean {
        private String code;
        private String name;
        private String custServPhone;
    }
}
