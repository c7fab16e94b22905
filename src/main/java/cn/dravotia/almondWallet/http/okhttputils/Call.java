package cn.dravotia.almondWallet.http.okhttputils;

/**
 * A request of this client whose result is of type T; what CallAdapter turns into another form.
 */
public interface Call<T> {
}
