package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The user's bank cards, with their own envelope.
 */
@Getter
@Setter
public class UserBankCardResBean {
    private String code;
    private String msg;
    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {
        /**
         * Null, not empty, when the answer has no cards key.
         */
        private List<CardsBean> cards;

        @Getter
        @Setter
        public static class CardsBean {
            private String bankheadname;
            /**
             * Field names mirror the JSON keys, so account_number keeps its underscore.
             */
            private String account_number;
        }
    }
}
