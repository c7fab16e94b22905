package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * What the share sheet shows.
 */
@Getter
@Setter
public class GetShareInfoResBean {
    private String title;
    private String subtitle;
    /**
     * Each field is null when the answer omits it.
     */
    private String link;
}
