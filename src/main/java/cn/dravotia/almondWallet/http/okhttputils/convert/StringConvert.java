/*
 * Turns an OkHttp response into its body text, handing out one shared instance created lazily by a
 * nested holder class.
 */
package cn.dravotia.almondWallet.http.okhttputils.convert;

import okhttp3.Response;

public class StringConvert implements Converter<String> {

    public static StringConvert create() {
        return ConvertHolder.convert;
    }

    @Override
    public String convertSuccess(Response value) throws Exception {
        // Reads the whole body into memory; an OkHttp body can be consumed only once.
        return value.body().string();
    }

    private static class ConvertHolder {
        private static StringConvert convert = new StringConvert();
    }

}
