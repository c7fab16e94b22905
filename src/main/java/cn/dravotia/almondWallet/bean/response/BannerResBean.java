package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Banners shown on result pages, with their own envelope.
 */
@Getter
@Setter
public class BannerResBean {
    private String code;
    private String msg;
    /**
     * data may be null when a response carries none; check code first.
     */
    private List<DataBean> data;

    @Getter
    @Setter
    public static class DataBean {
        private String img;
        private String title;
        private String link;
    }
}
