package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Payment ways offered for a bill, with their own envelope.
 */
@Getter
@Setter
public class ConfirmPaymentResBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    @Getter
    @Setter
    public static class DataBean {
        private String name;
        private String display_name;
        private String explain;
        /**
         * type is an int and defaults to 0 when missing.
         */
        private int type;
        /**
         * A primitive, so a missing is_show stays false. The accessors keep the is_show names used
         * by the wire field.
         */
        private boolean is_show;

        public boolean isIs_show() {
            return is_show;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }
    }
}
