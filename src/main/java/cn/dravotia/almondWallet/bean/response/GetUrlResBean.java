/*
 * Wraps one UrlInfo object holding four URL strings under the keys urlorder, urlip, urlmt and
 * urlback. Both classes are plain holders with no validation or parsing. Each string comes back
 * exactly as stored and is null until set. toString on the outer bean nests UrlInfo's toString,
 * producing one line with all four values, or urls=null when nothing was set.
 */
package cn.dravotia.almondWallet.bean.response;

public class GetUrlResBean {

    private UrlInfo urls;

    public UrlInfo getUrls() {
        return urls;
    }

    public void setUrls(UrlInfo urls) {
        this.urls = urls;
    }

    @Override
    public String toString() {
        return "GetUrlResBean{" +
                "urls=" + urls +
                '}';
    }

    /**
     * Static nested class, so it can be created and filled without an enclosing GetUrlResBean.
     */
    public static class UrlInfo {

        private String urlorder;
        private String urlip;
        private String urlmt;
        private String urlback;

        public String getUrlorder() {
            return urlorder;
        }

        public void setUrlorder(String urlorder) {
            this.urlorder = urlorder;
        }

        public String getUrlip() {
            return urlip;
        }

        public void setUrlip(String urlip) {
            this.urlip = urlip;
        }

        public String getUrlmt() {
            return urlmt;
        }

        public void setUrlmt(String urlmt) {
            this.urlmt = urlmt;
        }

        public String getUrlback() {
            return urlback;
        }

        public void setUrlback(String urlback) {
            this.urlback = urlback;
        }

        @Override
        public String toString() {
            return "UrlInfo{" +
                    "urlorder='" + urlorder + '\'' +
                    ", urlip='" + urlip + '\'' +
                    ", urlmt='" + urlmt + '\'' +
                    ", urlback='" + urlback + '\'' +
                    '}';
        }
    }
}
