package cn.dravotia.almondWallet.widget.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a JavaScript bridge. Once a page has loaded it has window.WebViewJavascriptBridge:
 * callHandler(name, data, callback) runs the handler registered here under name (or the default
 * handler) and passes its answer to callback; init(handler) takes the messages sent by send().
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /**
     * Injected after every page load. The early return keeps a repeat injection from replacing the
     * bridge and losing pending callbacks. Data crosses as strings: non-strings are JSON-encoded
     * and null becomes empty. Page ids start with js_ and native ids with java_.
     */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0,def=null;function reg(cb){if(!cb)return '';var id='js_'+(++n);cbs[id]=cb;return id;}"
            + "function str(d){return d==null?'':(typeof d=='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){AlmondBridge.call(name,str(data),reg(cb));},"
            + "send:function(data,cb){AlmondBridge.call('',str(data),reg(cb));},"
            + "init:function(h){def=h;},"
            + "_reply:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);},"
            + "_receive:function(data,id){if(def)def(data,function(r){if(id)AlmondBridge.reply(id,str(r));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})()";

    /**
     * JsInterface posts its work to the main thread, so page calls and replies read and change
     * these maps there.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callbackCount;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), "AlmondBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // An empty id tells the page's _receive not to answer.
        String id = "";
        if (responseCallback != null) {
            // Kept until the page replies with this id.
            id = "java_" + (++callbackCount);
            callbacks.put(id, responseCallback);
        }
        // JSONObject.quote turns both values into JavaScript string literals, so quotes and
        // newlines in data stay inside them.
        loadUrl("javascript:WebViewJavascriptBridge._receive(" + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")");
    }

    /** Runs a call from the page on the main thread and answers the page's callback, if any. */
    void dispatch(String name, String data, final String callbackId) {
        // A name registered with a null handler does not fall back to the default. Its call is
        // dropped by the null check.
        BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
        if (handler == null) return;
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String reply) {
                // Calls without a page callback carry an empty id and get no reply. A null reply
                // is sent as empty.
                if (callbackId != null && !callbackId.isEmpty()) {
                    loadUrl("javascript:WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + ","
                            + JSONObject.quote(reply == null ? "" : reply) + ")");
                }
            }
        });
    }

    public class JsInterface {
        /**
         * JavascriptInterface methods run on a WebView background thread. Posting keeps handlers,
         * the maps and loadUrl on the main thread.
         */
        @JavascriptInterface
        public void call(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(name, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void reply(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Removal makes each id answer only once, so a repeated reply is a no-op.
                    CallBackFunction function = callbacks.remove(callbackId);
                    if (function != null) function.onCallBack(data);
                }
            });
        }
    }
}
