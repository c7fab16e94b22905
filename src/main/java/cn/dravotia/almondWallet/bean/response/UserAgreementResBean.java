package cn.dravotia.almondWallet.bean.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Agreements shown at login and at borrowing, with their own envelope.
 */
@Getter
@Setter
public class UserAgreementResBean {
    private String code;
    private String msg;
    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {
        private List<RegistrationBean> registration;
        /**
         * Must match the JSON key withdraw_confirmation; either list is null when its key is
         * absent.
         */
        private List<WithdrawConfirmationBean> withdraw_confirmation;

        @Getter
        @Setter
        public static class RegistrationBean {
            private String code;
            private String name;
        }

        @Getter
        @Setter
        public static class WithdrawConfirmationBean {
            private String code;
            private String name;
        }
    }
}
