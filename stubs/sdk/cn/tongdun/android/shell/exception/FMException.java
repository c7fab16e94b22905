// Stand-in for Tongdun's FMException (device-fingerprint SDK, not served): init failure.
package cn.tongdun.android.shell.exception;

public class FMException extends Exception {
    public FMException(String message) {
        super(message);
    }
}
