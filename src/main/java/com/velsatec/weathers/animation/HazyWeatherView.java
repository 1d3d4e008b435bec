/*
 * Animates a hazy scene on a transparent SurfaceView: a sun bitmap and two haze bands over a
 * palette background, with a fixed haze overlay drawn on top, while the alpha of the sun and bands
 * fades in and back out. surfaceCreated fetches the background colour and runs onResume, which
 * decodes missing bitmaps, computes start positions and starts a DrawThread. surfaceDestroyed runs
 * onStop, which flags the thread to end so the thread recycles the bitmaps itself. drawFrame,
 * recycleResource and onStop from surfaceDestroyed share the view lock, which keeps recycling out
 * of a frame in progress.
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

public class HazyWeatherView extends SurfaceViewBase implements SurfaceHolder.Callback {

    private Context mContext;

    private Paint paint;
    private SurfaceHolder holder;
    private DrawThread drawThread;

    private WindowManager windowManager;

    /**
     * Holds the fade alpha for the sun and both haze bands; the overlay is drawn with createPaint
     * instead.
     */
    private Paint hazePaint;


    // 层和位置、宽度
    private List<Float> hazeLayerX;
    /**
     * Index 0 of the position and width lists is hazeLayer1, and index 1 is hazeLayer2.
     */
    private List<Float> hazeLayerY;
    private List<Integer> hazeLayerWidths;
    private float scrollOffset;

    Bitmap hazeLayer1, hazeLayer2, hazeOverlay, hazeSun; // 雾霾层和太阳图片

    private int alpha = 0; // 透明度
    private int backgroundColor; // 背景颜色

    private boolean paused; // 控制是否暂停透明度渐变

    public HazyWeatherView(Context context) {
        super(context);
    }

    // 构造函数
    public HazyWeatherView(Context context, int height, int statusBarHeight) {
        super(context, height, statusBarHeight);

        this.mContext = context;
        holder = getHolder();
        holder.addCallback(this);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setEnabled(false); // 禁用 SurfaceView 使其不处理输入事件
        this.setClickable(false); // 禁用 SurfaceView 使其不响应点击事件
        this.setFocusable(false); // 禁用 SurfaceView 使其不响应焦点
        this.setFocusableInTouchMode(false); // 禁用 SurfaceView 使其不响应触摸模式下的输入事件

        // Decoding here means the first onResume finds all four bitmaps present and skips
        // decoding.
        loadBitmaps();

        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * Constants are multiplied by width / screenWidth for X and by height / screenHeight for Y.
     * For a view as wide as the screen, band 0 starts at -243, with its left part off screen, and
     * band 1 starts at 60.
     */
    private void initPositions(Context context) {
        // 初始化背景图片的位置和尺寸
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        float screenWidth = point.x;
        float screenHeight = point.y;
        hazeLayerX = new ArrayList<>();
        hazeLayerY = new ArrayList<>();
        scrollOffset = width / screenWidth * 60;
        hazeLayerX.add(width / screenWidth * -243);
        hazeLayerX.add(width / screenWidth * 60);
        hazeLayerY.add(height / screenHeight * 123);
        hazeLayerY.add(height / screenHeight * 296);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.debug("HazyWeatherView", "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.debug("HazyWeatherView", "surfaceCreated");
        // Fetched before onResume starts the thread that paints it behind every frame.
        backgroundColor = ColorPalette.getColor(4);

        // 启动绘制线程
        this.onResume();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.debug("HazyWeatherView", "surfaceDestroyed");
        // The view lock makes onStop wait for a frame in progress.
        synchronized (this) {
            onStop();
        }
    }

    // 加载图片资源
    private void loadBitmaps() {
        // Only the bands need widths, because the sun and the overlay are drawn at fixed
        // coordinates. The paints are created once and survive reloads.
        hazeLayerWidths = new ArrayList<>();

        hazeLayer1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.haze_1);
        hazeLayer2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.haze_2);
        hazeOverlay = BitmapFactory.decodeResource(this.getResources(), R.drawable.haze);
        hazeSun = BitmapFactory.decodeResource(this.getResources(), R.drawable.haze_sun);

        hazeLayerWidths.add(hazeLayer1.getWidth());
        hazeLayerWidths.add(hazeLayer2.getWidth());

        if (paint == null) {
            paint = new Paint();
        }
        if (hazePaint == null) {
            hazePaint = new Paint();
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    // 绘制雾霾
    private void drawHaze(Canvas canvas) {
        if (scrollOffset < 0) {
            scrollOffset = width;
        }
        scrollOffset -= 1;

        // 更新雾气位置
        for (int i = 0; i < hazeLayerX.size(); i++) {
            float x = hazeLayerX.get(i);
            float minX = -hazeLayerWidths.get(i);
            // compareResult works like a float compare. A band sitting exactly at minus its width
            // still moves once more before it wraps.
            int compareResult = x < minX ? -1 : x == minX ? 0 : 1;
            // Each haze layer moves left 2 px per frame and wraps back to the view width once it
            // has fully left the screen.
            if (compareResult < 0) {
                hazeLayerX.set(i, (float) width);
            } else {
                hazeLayerX.set(i, x - 2f);
            }
        }

        // The sun overhangs the right edge by width / 10 and is cut at the top. With width 1080, a
        // 400-wide sun and height 1800, it is drawn at (788, -300).
        canvas.drawBitmap(hazeSun, (width - hazeSun.getWidth())+(width/10), -height / 6, hazePaint);
        // 绘制雾气
        canvas.drawBitmap(hazeLayer2, hazeLayerX.get(1), hazeLayerY.get(1), hazePaint);
        // Band 2 is drawn first, so band 1 lies over it.
        canvas.drawBitmap(hazeLayer1, hazeLayerX.get(0), hazeLayerY.get(0), hazePaint);

        // 绘制透明雾霾覆盖
        canvas.drawBitmap(hazeOverlay, 0, 0, createPaint());
    }

    // 绘制背景
    private void drawBackground(Canvas canvas) {

        canvas.drawColor(backgroundColor); // 绘制背景色
    }

    /**
     * Each bitmap is set to null after recycling, which is what onResume tests before decoding
     * again. The band lists are left as they are; loadBitmaps and initPositions replace them.
     */
    private synchronized void recycleResource() {
        Logger.debug("HazyWeatherView", "recycleResource");
        if (hazeLayer2 != null && !hazeLayer2.isRecycled()) {
            hazeLayer2.recycle();
            hazeLayer2 = null;
        }
        if (hazeLayer1 != null && !hazeLayer1.isRecycled()) {
            hazeLayer1.recycle();
            hazeLayer1 = null;
        }
        if (hazeOverlay != null && !hazeOverlay.isRecycled()) {
            hazeOverlay.recycle();
            hazeOverlay = null;
        }
        if (hazeSun != null && !hazeSun.isRecycled()) {
            hazeSun.recycle();
            hazeSun = null;
        }
    }

    @Override
    public void onResume() {
        // A single missing bitmap reloads all four, because loadBitmaps decodes them together.
        if (hazeLayer1 == null || hazeLayer2 == null || hazeOverlay == null || hazeSun == null) {
            loadBitmaps();
        }
        // Removes the opaque colour that onStop sets, which would hide the surface's frames.
        setBackgroundColor(Color.TRANSPARENT);
        initPositions(mContext);
        //启动时从无色逐步渐变
        resetAlpha();
        drawThread = new DrawThread();
        drawThread.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("HazyWeatherView", "onStop drawThread=" + drawThread);
        // A running thread is only flagged, and it recycles after its current pass. With no
        // thread, recycling happens here directly.
        if (drawThread != null) {
            drawThread.running = false;
            drawThread = null;
        } else {
            recycleResource();
        }
        setBackgroundColor(Color.parseColor("#A3733D"));
    }

    /**
     * Restarts the fade from a transparent sun and bands, and unpauses stepping.
     */
    private void resetAlpha() {
        alpha = 0;
        paint.setAlpha(250);
        hazePaint.setAlpha(alpha);
        paused = false;
    }

    // 绘制线程
    class DrawThread extends Thread {
        public boolean running = true; // 是否继续运行

        public DrawThread() {
        }

        /**
         * Same loop as the foggy view: each pass steps hazePaint's alpha, draws one frame and
         * sleeps 15 ms.
         */
        public void run() {
            if (!running) { // 如果线程不继续运行，则回收资源
                Logger.debug("HazyWeatherView", "DrawThread mIsRun = false 1");
                recycleResource();
            } else {
                boolean drawUp = false, notifyFirstFrame = false, notifyFadeOut = false;
                while (running) {
                    try {
                        if (holder == null) {
                            Logger.warn("HazyWeatherView", "DrawThread holder = null");
                            break;
                        }
                        // Locks the thread object; the view lock is taken inside drawFrame.
                        synchronized (this) {
                            if (!paused) {
                                // After alpha reaches exactly 250, drawUp stays true and the fade
                                // only falls from then on.
                                if (alpha == 250) {
                                    drawUp = true;
                                }
                                if (!drawUp) {
                                    alpha = stepAlphaUp(alpha);
                                } else {
                                    alpha = stepAlphaDown(alpha);
                                }
                                hazePaint.setAlpha(alpha);
                                // The fade-out notice is sent once; the flag is set even if the
                                // call throws.
                                if (alpha == 0 && running && !notifyFadeOut) {
                                    try {
                                        notifyFadeOut();
                                    } finally {
                                        notifyFadeOut = true;
                                    }
                                }
                            }

                            drawFrame();
                            Thread.sleep(15L);
                        }
                    } catch (Exception e) {
                        // A failed pass is printed, and the loop continues.
                        e.printStackTrace();
                    }

                    // The first-frame notice follows the first pass completed while running. After
                    // a stop, the bitmaps are recycled and the loop ends.
                    if (running) {
                        if (!notifyFirstFrame) {
                            notifyFirstFrame();
                            notifyFirstFrame = true;
                        }
                    } else {
                        Logger.debug("HazyWeatherView", "DrawThread mIsRun = false 2");
                        recycleResource();
                    }
                }
            }
            // A thread stopped by onStop leaves the callback registered so surfaceCreated can resume.
            if (drawThread == this) {
                releaseHolder();
            }
        }

        // 绘制帧
        private void drawFrame() {
            // A null canvas means the surface is not ready, so the frame is skipped. It is posted
            // only while the surface is still valid.
            synchronized (HazyWeatherView.this) {
                Canvas canvas = null;
                try {
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        drawBackground(canvas);
                        drawHaze(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null && holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    /**
     * Detaches the view from surface events and clears holder; any loop that checks holder then
     * exits.
     */
    private void releaseHolder() {
        if (holder != null) {
            holder.removeCallback(this);
        }
        holder = null;
    }

}
