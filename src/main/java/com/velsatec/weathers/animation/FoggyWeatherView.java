/*
 * Animates a foggy scene on a transparent SurfaceView: three cloud bitmaps and two fog bands
 * scroll over a palette background, with a fixed fog overlay drawn last, while the alpha of the
 * clouds and bands fades in and then back out. surfaceCreated runs onResume, which decodes the
 * bitmaps again if a stop recycled them, computes start positions from the view size and starts a
 * DrawThread that sleeps 15 ms between frames. surfaceDestroyed runs onStop, which flags the
 * thread to end, and the thread then recycles the bitmaps itself. drawFrame, recycleResource and
 * onStop from surfaceDestroyed all take the view lock, so bitmaps are not recycled while a frame
 * is being drawn.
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

public class FoggyWeatherView extends SurfaceViewBase implements SurfaceHolder.Callback {

    private Context mContext;

    // 绘制相关
    private Paint paint;
    private Paint cloudPaint;
    private SurfaceHolder holder;
    private DrawThread drawThread;
    private WindowManager windowManager;
    /**
     * Fade level for cloudPaint, stepped by the draw thread each frame; resetAlpha sets it to 0 so
     * every start fades in from transparent.
     */
    private int alpha = 0;


    // 云和雾
    private List<Float> cloudX;
    /**
     * Index i of the cloud position and size lists describes cloudBitmap(i+1); initPositions
     * rebuilds the position lists on every resume.
     */
    private List<Float> cloudY;
    private List<Integer> cloudWidths;
    private List<Integer> cloudHeights;
    /**
     * Index 0 of the fog lists is fogLayer1 and index 1 is fogLayer2.
     */
    private List<Float> fogLayerX;
    private List<Float> fogLayerY;
    private List<Integer> fogLayerWidths;
    Bitmap cloudBitmap1, cloudBitmap2, cloudBitmap3, fogLayer1, fogLayer2;

    // 透明雾覆盖
    Bitmap fogOverlay;
    // 背景颜色
    private int backgroundColor;
    /**
     * While true the thread still draws frames but stops stepping alpha; resetAlpha clears it.
     */
    private boolean paused;

    public FoggyWeatherView(Context context) {
        super(context);
    }

    public FoggyWeatherView(Context context, int height, int statusBarHeight) {
        super(context, height, statusBarHeight);

        Logger.debug("FoggyWeatherView", "Foggy init");

        this.mContext = context;
        holder = getHolder();
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setEnabled(false);
        this.setClickable(false);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);

        // Bitmaps are decoded here, so the first onResume finds cloudBitmap1 set and skips
        // decoding.
        loadBitmaps();

        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
    }

    /**
     * Must run after loadBitmaps, because cloudY reads cloudHeights. X offsets are constants
     * multiplied by width / screenWidth, so a 540-wide view on a 1080-wide screen starts the first
     * cloud at 0.5 * -270 = -135.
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
        cloudX = new ArrayList<>();
        cloudY = new ArrayList<>();
        fogLayerX = new ArrayList<>();
        fogLayerY = new ArrayList<>();
        cloudX.add(width / screenWidth * -270);
        cloudX.add(width / screenWidth * 73);
        cloudX.add(width / screenWidth * -528);
        // Each cloud is placed by subtracting a bitmap height, so the first cloud ends at two
        // thirds of the view height and the third at three quarters.
        cloudY.add((float) (height * 2 / 3 - cloudHeights.get(0)));
        cloudY.add((float) (height * 3 / 4 - cloudHeights.get(2) * 3 / 2));
        cloudY.add((float) (height * 3 / 4 - cloudHeights.get(2)));
        fogLayerX.add(width / screenWidth * 202);
        fogLayerX.add(width / screenWidth * -309);
        fogLayerY.add(height / screenHeight * 184);
        fogLayerY.add(height / screenHeight * 48);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.debug("FoggyWeatherView", "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.debug("FoggyWeatherView", "surfaceCreated");
        // The colour is fetched before onResume starts the thread that paints it as each frame's
        // background.
        backgroundColor = ColorPalette.getColor(3);
        // 启动绘制线程
        this.onResume();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.debug("FoggyWeatherView", "surfaceDestroyed");
        // Holding the view lock makes onStop wait until a frame in progress has finished.
        synchronized (this) {
            onStop();
        }
    }

    /**
     * Builds the size lists in cloud order 1, 2, 3 and fog order 1, 2, which is how drawFog and
     * initPositions index them. The paints are created once and kept across reloads.
     */
    private void loadBitmaps() {
        cloudWidths = new ArrayList<>();
        cloudHeights = new ArrayList<>();
        fogLayerWidths = new ArrayList<>();


        cloudBitmap1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fog_cloud_1);
        cloudBitmap2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fog_cloud_2);
        cloudBitmap3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fog_cloud_3);
        fogLayer1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fog_1);
        fogLayer2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fog_2);
        fogOverlay = BitmapFactory.decodeResource(this.getResources(), R.drawable.fog);

        cloudWidths.add(cloudBitmap1.getWidth());
        cloudWidths.add(cloudBitmap2.getWidth());
        cloudWidths.add(cloudBitmap3.getWidth());
        cloudHeights.add(cloudBitmap1.getHeight());
        cloudHeights.add(cloudBitmap2.getHeight());
        cloudHeights.add(cloudBitmap3.getHeight());
        fogLayerWidths.add(fogLayer1.getWidth());
        fogLayerWidths.add(fogLayer2.getWidth());

        if (paint == null) {
            paint = new Paint();
        }
        if (cloudPaint == null) {
            cloudPaint = new Paint();
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Moves every layer one step, then draws them back to front, so positions change once per
     * frame.
     */
    private void drawFog(Canvas canvas) {
        // 更新云朵和雾气位置
        for (int i = 0; i < cloudX.size(); i++) {
            float x = cloudX.get(i);
            // A cloud that has gone fully past the left edge restarts at the right edge.
            if (x < -cloudWidths.get(i)) {
                x = width;
            }
            // Speed falls with the index: cloud 0 moves 2.0 px per frame, cloud 1 moves 1.7 and
            // cloud 2 moves 1.4.
            cloudX.set(i, x - (float) (2.0 - (i) * 0.3));
        }

        for (int i = 0; i < fogLayerX.size(); i++) {
            float x = fogLayerX.get(i);

            // Band 0 drifts left and wraps to the right edge. Band 1 drifts right and wraps to
            // minus its width, just off the left edge, so the two bands cross in opposite
            // directions.
            if (x < -fogLayerWidths.get(i) && i == 0) {
                x = width;
            } else if (x > width && i == 1) {
                x = -fogLayerWidths.get(i);
            }
            if (i == 0) {
                fogLayerX.set(i, x - 2f);
            } else {
                fogLayerX.set(i, x + 2f);
            }
        }

        // 绘制云朵和雾气
        canvas.drawBitmap(cloudBitmap3, cloudX.get(2), cloudY.get(2), cloudPaint);
        // Cloud 3 is drawn first and sits furthest back, then clouds 2 and 1, then fog bands 2 and
        // 1 over the clouds. Only these five use cloudPaint and so follow the fade.
        canvas.drawBitmap(cloudBitmap2, cloudX.get(1), cloudY.get(1), cloudPaint);
        canvas.drawBitmap(cloudBitmap1, cloudX.get(0), cloudY.get(0), cloudPaint);
        canvas.drawBitmap(fogLayer2, fogLayerX.get(1), fogLayerY.get(1), cloudPaint);
        canvas.drawBitmap(fogLayer1, fogLayerX.get(0), fogLayerY.get(0), cloudPaint);

        // 绘制透明雾覆盖，固定位置
        canvas.drawBitmap(fogOverlay, 0, 0, createPaint()); // 透明雾覆盖在最上层，固定位置
    }


    private void drawBackground(Canvas canvas) {
        // 绘制背景色
        canvas.drawColor(backgroundColor);
    }


    /**
     * Uses the same view lock as drawFrame. Each bitmap is set to null after it is recycled, and
     * onResume tests cloudBitmap1 for null to decide whether to decode again. Every step checks
     * first, so a second call does nothing.
     */
    synchronized private void recycleResource() {
        Logger.debug("FoggyWeatherView", "recycleResource");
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
        if (fogLayer2 != null && !fogLayer2.isRecycled()) {
            fogLayer2.recycle();
            fogLayer2 = null;
        }
        if (fogLayer1 != null && !fogLayer1.isRecycled()) {
            fogLayer1.recycle();
            fogLayer1 = null;
        }
        if (fogOverlay != null && !fogOverlay.isRecycled()) {
            fogOverlay.recycle();
            fogOverlay = null;
        }
        if (cloudX != null) {
            cloudX.clear();
        }
        if (cloudY != null) {
            cloudY.clear();
        }
        if (cloudWidths != null) {
            cloudWidths.clear();
        }
    }


    /**
     * Every call starts a new DrawThread and makes it current. Positions are computed before the
     * thread starts, so its first frame has them.
     */
    @Override
    public void onResume() {
        // A stop recycles the bitmaps, so they are decoded again before the positions read them.
        if (cloudBitmap1 == null) {
            loadBitmaps();
        }
        // onStop left an opaque colour that would cover the surface's frames.
        setBackgroundColor(Color.TRANSPARENT);
        initPositions(mContext);
        //启动时从无色逐步渐变
        resetAlpha();
        drawThread = new DrawThread();
        drawThread.start();
    }

    /**
     * With a thread present, only its flag is cleared and the thread recycles the bitmaps after
     * its current pass. With none, recycling happens here. Clearing drawThread tells the ending
     * thread it is no longer current.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("FoggyWeatherView", "onStop drawThread=" + drawThread);
        if (drawThread != null) {
            drawThread.running = false;
            drawThread = null;
        } else {
            recycleResource();
        }
        setBackgroundColor(Color.parseColor("#417999"));
    }

    /**
     * paused is cleared so the new thread steps the fade from 0.
     */
    private void resetAlpha() {
        alpha = 0;
        paint.setAlpha(250);
        cloudPaint.setAlpha(alpha);
        paused = false;
    }

    /**
     * Render loop. running is written by onStop from another thread and read at the top of every
     * pass.
     */
    class DrawThread extends Thread {
        public boolean running = true;

        public DrawThread() {
        }

        @Override
        public void run() {
            // A thread flagged before run began only recycles and draws nothing.
            if (!running) {
                Logger.debug("FoggyWeatherView", "DrawThread mIsRun = false 1");
                recycleResource();
            } else {
                boolean drawUp = false, notifyFirstFrame = false, notifyFadeOut = false;
                while (running) {
                    try {
                        if (holder == null) {
                            Logger.warn("FoggyWeatherView", "DrawThread holder = null");
                            break;
                        }
                        // This locks the thread object, not the view; drawFrame takes the view
                        // lock.
                        synchronized (this) {
                            if (!paused) {
                                // Alpha rises through stepAlphaUp until it equals exactly 250.
                                // From then on drawUp stays true and it only falls through
                                // stepAlphaDown for the rest of this thread.
                                if (alpha == 250) {
                                    drawUp = true;
                                }
                                if (!drawUp) {
                                    alpha = stepAlphaUp(alpha);
                                } else {
                                    alpha = stepAlphaDown(alpha);
                                }
                                cloudPaint.setAlpha(alpha);
                                // notifyFadeOut fires the first time alpha reads 0 after a step.
                                // The finally block sets the flag even if the call throws, so the
                                // call is not repeated every frame.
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
                        // An exception during a pass is printed, and the loop goes on with the
                        // next pass.
                        e.printStackTrace();
                    }

                    // notifyFirstFrame is sent once, after the first pass that ends with running
                    // still true. Once running is false, the bitmaps are recycled here and the
                    // loop exits.
                    if (running) {
                        if (!notifyFirstFrame) {
                            notifyFirstFrame();
                            notifyFirstFrame = true;
                        }
                    } else {
                        Logger.debug("FoggyWeatherView", "DrawThread mIsRun = false 2");
                        recycleResource();
                    }
                }
            }
            // A thread stopped by onStop leaves the callback registered so surfaceCreated can
            // resume; a thread that ended on its own (null holder) still releases it.
            if (drawThread == this) {
                releaseHolder();
            }
        }

        /**
         * lockCanvas returns null while the surface is not ready, and that frame is skipped. The
         * canvas is posted only if the surface is still valid.
         */
        private void drawFrame() {
            synchronized (FoggyWeatherView.this) {
                Canvas canvas = null;
                try {
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        drawBackground(canvas);
                        drawFog(canvas);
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
     * Removes this view as the holder callback and clears holder, so later surface events no
     * longer reach the view.
     */
    private void releaseHolder() {
        if (holder == null) {
            return;
        }
        holder.removeCallback(this);
        holder = null;
    }
}
