/*
 * A translucent SurfaceView overlaid on media that draws accent-colored corner brackets around a
 * crop rectangle on a background thread. Surface callbacks drive the drawing object:
 * surfaceCreated builds it if absent and starts it, and surfaceDestroyed clears its run flag. The
 * rectangle comes from SurfaceBitmapUtil as left, top, width and height. setCount swaps in a fresh
 * drawing object, which surfaceCreated then reuses.
 */
package cn.dravotia.almondWallet.widget.surfaceview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.utils.LogUtil;

public class CanvasSurface extends SurfaceView implements SurfaceHolder.Callback{

    private Context context;
    private MyThread myThread;
    private String TAG = "";
    public  CanvasSurface(Context context)
    {
        super(context);
        this.context = context;
        this.TAG = getClass().toString();
        // Registers for surface lifecycle callbacks; the overlay and translucency settings are
        // skipped in the layout editor.
        getHolder().addCallback(this);
        if (!isInEditMode()) {
           this.setZOrderMediaOverlay(true);
           getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    public CanvasSurface(Context context, AttributeSet attrs){

        super(context,attrs);
        this.context = context;
        this.TAG = getClass().toString();
        getHolder().addCallback(this);
        if (!isInEditMode()) {
            this.setZOrderMediaOverlay(true);
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e(TAG,"start");
        // An object created earlier by setCount is reused, so its count survives.
        if(myThread == null) {
            myThread = new MyThread(holder);
            Log.e(TAG,"new");
        }
        try {
            myThread.start();
        }catch (Exception e){
            Log.e(TAG,"错误:"+e.getMessage());
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e(TAG,"change");

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e(TAG,"finish");
        // This only clears the flag; the worker exits after its current pass.
        myThread.finish();
    }

    class MyThread implements  Runnable{
        /**
         * Read when the object is constructed, before the constructor body, which reassigns the
         * same values.
         */
        float [] dh = SurfaceBitmapUtil.getCropWidthAndHeight(context);
        int x = (int)dh[0];//相对左值
        int y = (int)dh[1];//相对上值
        int mWidth = (int)dh[2];//矩形截图宽度
        int mHeight = (int)dh[3];//矩形截图高度
        /*编辑Paint，开始画图*/
        Paint paint;
        Canvas canvas = null;

        private boolean isRun;
        private SurfaceHolder holder;
        private int count = 0;

        Resources resources = context.getResources();
        int colorAccent = resources.getColor(R.color.colorAccent);

        public MyThread(SurfaceHolder holder){
            this.holder = holder;
            x = (int)dh[0];
            y = (int)dh[1];
            mWidth = (int)dh[2];
            mHeight = (int)dh[3];
            Log.e(TAG,"mWidth+mHeight："+mWidth+":"+mHeight);
            paint = new Paint();
            paint.setStrokeWidth(5);
            paint.setColor(colorAccent);
            paint.setTextSize(32);
        }

        @Override
        public void run() {
            Log.e(TAG,"线程开始了");
            while (isRun) {
                try {
                    // Locks the whole surface (null dirty rect); the result is null when the
                    // surface is unavailable, and then nothing is drawn.
                    canvas = holder.lockCanvas(null);
                    // Each pair of lines forms one corner of the rectangle from (x,y) to
                    // (x+mWidth, y+mHeight), with horizontal arms x long and vertical arms y long.
                    // For example, x=100, y=200, mWidth=500 gives top arms spanning 100–200 and
                    // 500–600 at height 200.
                    if (canvas != null ) {
                        //从左上到右上
                        canvas.drawLine(x, y, 2 * x, y, paint);
                        //从左上到左下
                        canvas.drawLine(x, y, x, 2 * y, paint);
                        //从右上到左上
                        canvas.drawLine(mWidth + x, y, mWidth, y, paint);
                        //从右上到右下
                        canvas.drawLine(mWidth + x, y, mWidth + x, 2 * y, paint);
                        //从左下到左上
                        canvas.drawLine(x, mHeight + y, x, mHeight, paint);
                        //从左下到右下
                        canvas.drawLine(x, mHeight + y, 2 * x, mHeight + y, paint);
                        //从右下到右上
                        canvas.drawLine(mWidth + x, mHeight + y, mWidth + x, mHeight, paint);
                        //从右下到左下
                        canvas.drawLine(mWidth + x, mHeight + y, mWidth, mHeight + y, paint);
                        // The sleep runs while the canvas is still locked, before it is posted.
                        Thread.sleep(200);
                        LogUtil.e("MyThread(SurfaceHolder holder)", "画页面");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // Posting in finally releases the lock even when drawing or the sleep throws.
                    if(holder!=null && canvas!=null)
                        holder.unlockCanvasAndPost(canvas);
                    // Clears the run flag of the view's current MyThread; when that is this
                    // instance, the loop ends after this pass.
                    myThread.finish();
                }
            }
        }
        public void start(){
            // The flag is set before the thread starts, so the loop's first check sees it.
            isRun = true;
            new Thread(this).start();
        }

        public void finish(){
            isRun = false;
        }

        public void setCount(int count){
            this.count = count;
        }

        public int getCount(){
            return count;
        }
    }

    public void setCount(int count){
        // Replaces the current drawing object with a fresh one on the present holder, so the count
        // lives only on the newest instance.
        myThread = new MyThread(getHolder());
        myThread.setCount(count);

    }

    public int getCount(){
       // Requires setCount or surfaceCreated to have created myThread first.
       return myThread.getCount();
    }
}
