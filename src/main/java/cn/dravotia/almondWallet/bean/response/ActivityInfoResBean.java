package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Start page, banners, notices and popup of the current activities; kept in the cache.
 */
@Getter
@Setter
public class ActivityInfoResBean implements Serializable {
    /**
     * Every nested bean must stay Serializable, or writing the object to the cache fails.
     * BannerBean and PopupBean inherit it from StartPageBean.
     */
    private StartPageBean start_page;
    private List<BannerBean> banner;
    private List<NoticeBean> notice;
    private PopupBean popup;

    @Getter
    @Setter
    public static class StartPageBean implements Serializable {
        private String img_url;
        private String url;
        private String title;
        private String type;
        /**
         * A primitive, so a missing is_share stays false.
         */
        private boolean is_share;

        public boolean isIs_share() {
            return is_share;
        }

        public void setIs_share(boolean is_share) {
            this.is_share = is_share;
        }
    }

    /** Same fields as the start page. */
    public static class BannerBean extends StartPageBean {
    }

    @Getter
    @Setter
    public static class NoticeBean implements Serializable {
        /**
         * Not a StartPageBean subclass: notices carry no image or share flag.
         */
        private String type;
        private String title;
        private String content;
        private String url;
    }

    /** Same fields as the start page. */
    public static class PopupBean extends StartPageBean {
    }
}
