/*
 * Adapts a Call of any response type R into the caller-chosen type T.
 */
package cn.dravotia.almondWallet.http.okhttputils;

public interface CallAdapter<T> {
    <R> T adapt(Call<R> call);
}
