/*
 * Draws an animated foggy night scene on a transparent surface from a background thread: three
 * cloud bitmaps drift left at slightly different speeds, two fog strips drift in opposite
 * directions, and a full fog image is drawn over them on a solid background colour. The surface
 * callbacks drive the lifecycle: surfaceCreated calls onResume, which reloads recycled bitmaps,
 * lays out start positions from the screen size, resets the fade and starts a new DrawThread. Each
 * loop pass steps the shared alpha up to 250 and then back down, draws one frame and sleeps 15 ms.
 * onStop only clears the thread's running flag, so the thread recycles the bitmaps after its last
 * frame; drawFrame and recycleBitmaps both lock the view, so the two never overlap.
 */
package com.velsatec.weathers.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.velsatec.weathers.R;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.color.ColorPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own SurfaceHolder callback, so the surface's lifetime decides when drawing starts
 * and stops.
 */
public class FoggyNightWeatherView extends SurfaceViewBase implements SurfaceHolder.Callback {
    private static final String TAG = "FoggyNightWeatherView";

    private Context mContext;
    private SurfaceHolder holder;
    private DrawThread drawThread;
    private WindowManager windowManager;

    /**
     * Each cloudBitmapN matches index N-1 in cloudXs, cloudYs, cloudWidths and cloudHeights, and
     * fogBitmap1/fogBitmap2 match indexes 0/1 of the fog lists.
     */
    Bitmap cloudBitmap1;
    Bitmap cloudBitmap2;
    Bitmap cloudBitmap3;
    Bitmap fogBitmap1;
    Bitmap fogBitmap2;
    /**
     * Has no position list: it is drawn at the origin over all other layers, with the paint from
     * createPaint rather than bitmapPaint.
     */
    Bitmap fogBitmap;


    /**
     * Fade level applied to bitmapPaint; written by resetAlpha and by the draw thread each frame.
     */
    private int alpha = 0;

    private int backgroundColor;

    /**
     * initLayout rebuilds the positions on every resume, and drawLayers advances them in place
     * each frame.
     */
    private List<Float> cloudXs, cloudYs, fogXs, fogYs;//云x，y坐标
    private List<Integer> cloudWidths, cloudHeights, fogWidths;//云宽度

    private Paint cloudPaint;
    private Paint bitmapPaint;

    /**
     * While true, the draw thread keeps drawing frames but leaves alpha unchanged; resetAlpha
     * clears it.
     */
    private boolean alphaPaused;

    public FoggyNightWeatherView(Context context) {
        super(context);
    }

    public FoggyNightWeatherView(Context context, int w, int h) {
        // width and height used by the layout code are inherited fields, not declared here.
        super(context, w, h);
        mContext = context;
        holder = this.getHolder();
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setEnabled(false);
        this.setClickable(false);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        // Bitmaps and their sizes load before the callback is registered, so they exist by the
        // time surfaceCreated leads to initLayout.
        loadBitmaps();
        // A transparent pixel format lets content behind the surface show wherever a frame leaves
        // it transparent.
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
    }

    /**
     * 初始化位置，随着屏幕进行适配
     */
    private void initLayout(Context context) {
        //获取屏幕宽高
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // The design offsets below are multiplied by width / screen width, e.g. a view 540 wide on
        // a 1080-wide screen turns 73 into 36.5.
        float scaleWidth = outPoint.x;
        float scaleHeight = outPoint.y;
        cloudXs = new ArrayList<>();
        cloudYs = new ArrayList<>();
        fogXs = new ArrayList<>();
        fogYs = new ArrayList<>();

        //云X坐标
        cloudXs.add(width / scaleWidth * -270);
        cloudXs.add(width / scaleWidth * 73);
        cloudXs.add(width / scaleWidth * -528);
        //云Y坐标
        cloudYs.add((float) (height * 2 / 3 - cloudHeights.get(0)));
        cloudYs.add((float) (height * 3 / 4 - cloudHeights.get(2) * 3 / 2));
        cloudYs.add((float) (height * 3 / 4 - cloudHeights.get(2)));
        //雾X，Y坐标
        fogXs.add(width / scaleWidth * 202);
        fogXs.add(width / scaleWidth * -309);
        // Fog rows scale by height / screen height instead of the width ratio used for the X
        // values.
        fogYs.add(height / scaleHeight * 184);
        fogYs.add(height / scaleHeight * 48);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Logger.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.d(TAG, "surfaceCreated");
        // Taken again on each surface creation; drawBackground paints it at the start of every
        // frame.
        backgroundColor = ColorPalette.getColor(10);
        onResume();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.d(TAG, "surfaceDestroyed");
        // Holds the view monitor that drawFrame and recycleBitmaps also take, so stopping waits
        // for a frame in progress.
        synchronized (this) {
            onStop();
        }
    }

    /**
     * 加载资源
     */
    private void loadBitmaps() {
        cloudWidths = new ArrayList<>();
        cloudHeights = new ArrayList<>();
        fogWidths = new ArrayList<>();

        cloudBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.fog_cloud_1);
        cloudBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.fog_cloud_2);
        cloudBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.fog_cloud_3);
        fogBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.fog_1);
        fogBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.fog_2);
        fogBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fog);

        // drawLayers uses these widths to decide when a layer has gone fully off screen, and
        // initLayout uses the heights for placement.
        cloudWidths.add(cloudBitmap1.getWidth());
        cloudWidths.add(cloudBitmap2.getWidth());
        cloudWidths.add(cloudBitmap3.getWidth());
        cloudHeights.add(cloudBitmap1.getHeight());
        cloudHeights.add(cloudBitmap2.getHeight());
        cloudHeights.add(cloudBitmap3.getHeight());

        fogWidths.add(fogBitmap1.getWidth());
        fogWidths.add(fogBitmap2.getWidth());
        // The Paints survive reloads; only the bitmaps and lists are rebuilt.
        if (cloudPaint == null) {
            cloudPaint = new Paint();
        }
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }
        cloudPaint.setAntiAlias(true);
        cloudPaint.setStyle(Paint.Style.FILL);
    }

    private void drawLayers(Canvas canvas) {
        // Cloud i moves 2.0 - 0.3*i px per frame (2.0, 1.7, 1.4). Once fully past the left edge it
        // restarts at width, e.g. a 400-wide cloud at -401 becomes width - 2 after the step.
        for (int i = 0; i < cloudXs.size(); i++) {
            float x = cloudXs.get(i);
            //云从右到左
            if (x < -cloudWidths.get(i)) {
                x = width;
            }
            cloudXs.set(i, x - (float) (2.0 - i * 0.3));
        }

        // Fog 0 moves 2 px left and wraps to the right edge; fog 1 moves 2 px right and restarts
        // at minus its width once it passes width plus its width.
        for (int i = 0; i < fogXs.size(); i++) {
            float x = fogXs.get(i);
            if (x < -fogWidths.get(i) && i == 0) {
                x = width;
            } else if (x > (width + fogWidths.get(i)) && i == 1) {
                x = -fogWidths.get(i);
            }
            if (i == 0) {
                fogXs.set(i, x - 2);
            } else {
                fogXs.set(i, x + 2);
            }
        }
        // Drawn back to front; the moving layers share bitmapPaint, so they fade in and out
        // together.
        canvas.drawBitmap(cloudBitmap3, cloudXs.get(2), cloudYs.get(2), bitmapPaint);
        canvas.drawBitmap(cloudBitmap2, cloudXs.get(1), cloudYs.get(1), bitmapPaint);
        canvas.drawBitmap(cloudBitmap1, cloudXs.get(0), cloudYs.get(0), bitmapPaint);
        canvas.drawBitmap(fogBitmap2, fogXs.get(1), fogYs.get(1), bitmapPaint);
        canvas.drawBitmap(fogBitmap1, fogXs.get(0), fogYs.get(0), bitmapPaint);
        canvas.drawBitmap(fogBitmap, 0, 0, createPaint());
    }

    private void drawBackground(Canvas canvas) {
        // Fills the whole canvas, wiping the previous frame before the layers are drawn.
        canvas.drawColor(backgroundColor);
    }

    /**
     * 回收Bitmap防止内存泄露
     */
    private synchronized void recycleBitmaps() {
        Logger.d(TAG, "recycleResource");
        //释放云层
        if (cloudBitmap1 != null && !cloudBitmap1.isRecycled()) {
            cloudBitmap1.recycle();
            cloudBitmap1 = null;
        }

        if (cloudBitmap2 != null && !cloudBitmap2.isRecycled()) {
            cloudBitmap2.recycle();
            cloudBitmap2 = null;
        }

        if (cloudBitmap3 != null && !cloudBitmap3.isRecycled()) {
            cloudBitmap3.recycle();
            cloudBitmap3 = null;
        }

        //释放雾
        if (fogBitmap2 != null && !fogBitmap2.isRecycled()) {
            fogBitmap2.recycle();
            fogBitmap2 = null;
        }

        if (fogBitmap1 != null && !fogBitmap1.isRecycled()) {
            fogBitmap1.recycle();
            fogBitmap1 = null;
        }

        if (fogBitmap != null && !fogBitmap.isRecycled()) {
            fogBitmap.recycle();
            fogBitmap = null;
        }

        if (cloudXs != null)
            cloudXs.clear();
        if (cloudYs != null)
            cloudYs.clear();
        if (cloudWidths != null)
            cloudWidths.clear();
    }

    private void releaseHolder() {
        if (holder == null) {
            return;
        }
        // After removal no surface callbacks reach this view, and any later draw loop stops at its
        // null-holder check.
        holder.removeCallback(this);
        holder = null;
    }

    @Override
    public void onResume() {
        // A null cloudBitmap1 means recycleBitmaps has run; reloading must come before initLayout,
        // which reads cloudHeights.
        if (cloudBitmap1 == null) {
            loadBitmaps();
        }
        // onStop left an opaque colour that would cover the surface's frames.
        this.setBackgroundColor(Color.TRANSPARENT);
        initLayout(mContext);
        resetAlpha();
        // A fresh Thread each time, since a Java Thread cannot be started twice.
        drawThread = new DrawThread();
        drawThread.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop drawThread=" + drawThread);
        // While a draw thread exists, clearing running hands the bitmap recycling to that thread,
        // which does it after its current frame. Recycling here would free bitmaps that a frame
        // may still be drawing. Without a thread, the bitmaps are recycled directly.
        if (drawThread != null) {
            drawThread.running = false;
            drawThread = null;
        } else {
            recycleBitmaps();
        }
        this.setBackgroundColor(Color.parseColor("#234457"));
    }

    private void resetAlpha() {
        alpha = 0;
        // Each resume fades in again from fully transparent layers.
        cloudPaint.setAlpha(250);
        bitmapPaint.setAlpha(alpha);
        alphaPaused = false;
    }

    /**
     * 画板线程
     */
    class DrawThread extends Thread {
        /**
         * Cleared from another thread by onStop; the loop checks it once per pass, then recycles
         * and exits.
         */
        public boolean running = true;

        @Override
        public void run() {
            // If the thread is stopped before its first loop, it still recycles the bitmaps, so
            // stopping early leaks nothing. onStop has cleared drawThread, so the callback stays
            // registered and the next surfaceCreated can resume.
            if (!running) {
                Logger.d(TAG, "DrawThread mIsRun = false 1");
                recycleBitmaps();
                if (drawThread == this) {
                    releaseHolder();
                }
                return;
            }
            boolean alphaEnd = false;
            boolean fadeOutNotified = false;
            boolean firstFrameNotified = false;
            while (running) {
                try {
                    if (holder == null) {
                        Logger.w(TAG, "DrawThread holder = null");
                        break;
                    }

                    // Locks the thread object, not the view; the view lock is taken inside
                    // drawFrame.
                    synchronized (this) {
                        if (!alphaPaused) {
                            // once the peak is reached the alpha only fades down
                            if (alpha == 250) {
                                alphaEnd = true;
                            }
                            if (!alphaEnd) {
                                alpha = stepAlphaUp(alpha);
                            } else {
                                alpha = stepAlphaDown(alpha);
                            }

                            bitmapPaint.setAlpha(alpha);
                            // Fade-out is reported at most once per thread and only while running;
                            // the finally marks it even if the listener throws, so it is not
                            // retried each frame.
                            if (alpha == 0 && running && !fadeOutNotified) {
                                try {
                                    notifyFadeOut();
                                } finally {
                                    fadeOutNotified = true;
                                }
                            }
                        }
                        drawFrame();
                        // The 15 ms sleep sets the pace, so a frame comes at most about every 15
                        // ms plus drawing time.
                        Thread.sleep(15L);

                    }
                } catch (Exception ex) {
                    // Any failure in a pass is printed and the loop goes on to the next pass.
                    ex.printStackTrace();
                }

                if (running) {
                    if (!firstFrameNotified) {
                        // Reported once, after the first pass of the loop.
                        notifyFirstFrame();
                        firstFrameNotified = true;
                    }
                } else {
                    Logger.d(TAG, "DrawThread mIsRun = false 2");
                    // Recycling happens here, after the final frame, because frames and recycling
                    // share the view lock.
                    recycleBitmaps();
                    break;
                }
            }

            // A thread stopped by onStop leaves the callback registered so surfaceCreated can
            // resume; a thread that ended on its own (null holder) still releases it.
            if (drawThread == this) {
                releaseHolder();
            }
        }

        private void drawFrame() {
            synchronized (FoggyNightWeatherView.this) {
                Canvas canvas = null;
                try {
                    // lockCanvas gives null when the surface is not ready, and that frame is then
                    // skipped.
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        drawBackground(canvas);
                        drawLayers(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posts the frame only while the holder and its surface are still valid.
                    if (canvas != null && holder != null && holder.getSurface() != null && holder.getSurface().isValid())
                        holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
