package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Activities list, with its own envelope.
 */
@Getter
@Setter
public class WonderfulActivitiesResBean {
    private String code;
    private String msg;
    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {
        private int count;
        private List<ListBean> list;
    }

    /**
     * ListBean sits beside DataBean, not inside it; DataBean.list holds these rows.
     */
    @Getter
    @Setter
    public static class ListBean {
        private String title;
        private String url;
        /**
         * 0 when the key is absent.
         */
        private int share_type;
        private String share_title;
        private String share_content;
    }
}
