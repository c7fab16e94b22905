/*
 * Streams an OkHttp response body into a file in a given directory and reports download progress
 * along the way. parseNetworkResponse hands the response to saveFile, which copies it in 2048-byte
 * chunks. After each chunk, saveFile posts a progress update to inProgress through the client's
 * delivery executor. On any exception it prints the stack trace and returns null instead of a
 * file.
 */
package cn.dravotia.almondWallet.http.api.callback;

import cn.dravotia.almondWallet.http.api.LkhOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

  private String destFileDir;
  private String destFileName;

  public FileCallBack(String destFileDir, String destFileName) {
    this.destFileDir = destFileDir;
    this.destFileName = destFileName;
  }

  @Override
  public File parseNetworkResponse(Response response) throws Exception {
    return saveFile(response);
  }

  public abstract void inProgress(float progress, long total);

  public File saveFile(Response response) throws IOException {
    InputStream is = null;
    byte[] buf = new byte[2048];
    int len = 0;
    FileOutputStream fos = null;
    try {
      is = response.body().byteStream();
      final long total = response.body().contentLength();
      long sum = 0;

      File dir = new File(destFileDir);
      // Missing parent directories are created first; an existing file with the same name is
      // overwritten by FileOutputStream.
      if (!dir.exists()) {
        dir.mkdirs();
      }
      File file = new File(dir, destFileName);
      fos = new FileOutputStream(file);
      while ((len = is.read(buf)) != -1) {
        sum += len;
        fos.write(buf, 0, len);
        // The anonymous Runnable can only capture effectively final values, so each posted task
        // keeps the byte count reached at its own chunk.
        final long finalSum = sum;
        LkhOkHttpClient.getInstance().getDelivery().execute(new Runnable() {
          @Override
          public void run() {
            // Progress is a fraction, for example 4096 of 8192 bytes gives 0.5.
            inProgress(finalSum * 1.0f / total, total);
          }
        });
      }
      fos.flush();
      return file;

    } catch (Exception e) {
      e.printStackTrace();

    } finally {
      try {
        if (is != null) is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        if (fos != null) fos.close();
      } catch (IOException e) {
      }
    }
    return null;
  }
}
