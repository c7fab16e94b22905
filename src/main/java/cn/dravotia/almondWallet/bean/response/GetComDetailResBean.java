/*
 * Models a detail response nested three levels deep. detailData holds data, which holds isTrue, a
 * single string whose sample content is itself a JSON object. IsTrueBean describes two fields of
 * that inner object. Nothing in this class turns the isTrue string into an IsTrueBean, so a caller
 * has to parse that text separately. toString walks down the nesting, printing each level through
 * the next level's own toString.
 */
package cn.dravotia.almondWallet.bean.response;

public class GetComDetailResBean {

    private DetailDataBean detailData;

    String info = "isTrue:\n" +
            "{\"address\":\"海淀区五道口\",\"nation\":\"汉\",\"validityEnd\":\"20200308\",\"idcard\":\"135628198801012568\",\"validityStart\":\"20010309\",\"certificatePhoto\":\"[{\\\"0\\\":\\\"ef7f890d-7522-429a-acc4-a5b0261f753e\\\",\\\"1\\\":\\\"a34d1fbf-3db5-4a55-97d2-b8fe9e8352c4\\\"}]\",\"username\":\"张三\"}";

    public DetailDataBean getDetailData() {
        return detailData;
    }

    public void setDetailData(DetailDataBean detailData) {
        this.detailData = detailData;
    }

    @Override
    public String toString() {
        return "GetComDetailResBean{" +
                "detailData=" + detailData +
                '}';
    }

    /**
     * Non-static, so each instance is bound to an enclosing GetComDetailResBean. The other two
     * nested classes are static and can be created on their own.
     */
    public class DetailDataBean {


        private DetailDataBeanData data;

        public DetailDataBeanData getData() {
            return data;
        }

        public void setData(DetailDataBeanData data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "DetailDataBean{" +
                    "data=" + data +
                    '}';
        }
    }

    /**
     * Despite its name, isTrue holds raw text, not a boolean. Its sample is a JSON object with
     * seven keys, and one of them, certificatePhoto, is itself an escaped JSON array string.
     */
    public static class DetailDataBeanData {
        /**
         * isTrue : {"address":"海淀区五道口","nation":"汉","validityEnd":"20200308","idcard":"135628198801012568","validityStart":"20010309","certificatePhoto":"[{\"0\":\"ef7f890d-7522-429a-acc4-a5b0261f753e\",\"1\":\"a34d1fbf-3db5-4a55-97d2-b8fe9e8352c4\"}]","username":"张三"}
         */

        private String isTrue;

        public String getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(String isTrue) {
            this.isTrue = isTrue;
        }

        @Override
        public String toString() {
            return "DetailDataBeanData{" +
                    "isTrue='" + isTrue + '\'' +
                    '}';
        }
    }

    /**
     * Declares only idcard and username out of the seven sample keys. Parsing the isTrue text into
     * this class drops the other five.
     */
    public static class IsTrueBean {
        /**
         * address : 海淀区五道口
         * nation : 汉
         * validityEnd : 20200308
         * idcard : 135628198801012568
         * validityStart : 20010309
         * certificatePhoto : [{"0":"ef7f890d-7522-429a-acc4-a5b0261f753e","1":"a34d1fbf-3db5-4a55-97d2-b8fe9e8352c4"}]
         * username : 张三
         */

        private String idcard;
        private String username;

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            return "IsTrueBean{" +
                    "idcard='" + idcard + '\'' +
                    ", username='" + username + '\'' +
                    '}';
        }
    }
}
