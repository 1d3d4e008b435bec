/*
 * Animates a thunderstorm on a transparent SurfaceView: a worker thread spawns raindrops each
 * frame, then locks the surface canvas and paints a solid background, the falling drops, a top
 * background bitmap and a lightning bolt that is revealed top-down, faded and paused before the
 * next strike. The surface callbacks drive the lifecycle: surfaceCreated picks the background
 * color and calls onResume, which reloads recycled bitmaps and starts the thread, and
 * surfaceDestroyed calls onStop, which signals the thread so it recycles the bitmaps after its
 * last frame. Frame drawing and bitmap recycling both lock on the view, so bitmaps are not
 * recycled mid-frame.
 */
package com.velsatec.weathers.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import com.velsatec.weathers.R;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.color.ColorPalette;

import java.util.ArrayList;
import java.util.Random;

/**
 * Surface view on which the rain and backgrounds gets drawn.
 *
 */
public class ThunderWeatherView extends SurfaceViewBase implements
        SurfaceHolder.Callback {
    private static final String TAG = "ThunderWeatherView";
    private SurfaceHolder surfaceHolder = null;
    /**
     * Shared between the draw thread and the spawn and clear calls; every access locks on the list
     * itself.
     */
    private final ArrayList<Raindrop> raindrops = new ArrayList<Raindrop>();
    private Random random = new Random();
    Bitmap raindropBitmap1, raindropBitmap2, raindropBitmap3;
    Bitmap topBackgroundBitmap;
    private Paint paint;
    private int bgColor;
    private ThunderWeatherView.DrawThread drawThread;
    /**
     * Fade level for the drop and bolt paints, stepped by the draw thread within 0..250.
     */
    private int alpha;
    /**
     * When true, the draw loop skips the fade step and a finished thunder cycle leaves the bolt
     * transparent.
     */
    private boolean paused;

    // Thunder
    int thunderY = 0;
    int thunderType = 0;
    int thunderAlpha = 250;
    private Paint thunderPaint;
    Bitmap thunderBitmap1, thunderBitmap2, thunderBitmap3;

    /**
     * Creates a new instance with the given views dimensions.
     *
     * @param context
     * @param width   The width of the view in px.
     * @param height  The height of the view in px.
     */
    public ThunderWeatherView(Context context, int width, int height) {
        super(context, width, height);
        init();
    }

    public ThunderWeatherView(Context context) {
        // Skips init, so no holder callback is registered, no bitmaps or paints are loaded and
        // both size fields stay 0.
        super(context);
    }

    private void drawBackground(Canvas canvas) {
        // Filling the whole canvas with bgColor overwrites the previous frame before the drops are
        // drawn.
        canvas.drawColor(bgColor);
    }

    /**
     * Initializes the surface holder, the bitmaps and the view itself.
     */
    private void init() {
        // The view is transparent and takes no input; the callback is registered last, so surface
        // events arrive only after bitmaps and paints exist.
        setBackgroundColor(0);
        setEnabled(false);
        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        surfaceHolder = getHolder();
        loadBitmaps();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(this);
    }

    /**
     * Loads the bitmaps needed.
     */
    private void loadBitmaps() {
        // Runs from init and again from onResume once a stop has recycled and nulled the raindrop
        // bitmaps.
        raindropBitmap1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.raindrop_1);
        raindropBitmap2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.raindrop_2);
        raindropBitmap3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.raindrop_3);

        topBackgroundBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.thumder_top_bg);
        paint = createPaint3();
        thunderPaint = createPaint3();

        thunderBitmap1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.thunder_1);
        thunderBitmap2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.thunder_2);
        thunderBitmap3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.thunder_3);
    }

    private Paint createPaint3() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.view.SurfaceHolder.Callback#surfaceChanged(android.view.
     * SurfaceHolder, int, int, int)
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Logger.d(TAG, "surfaceChanged ");
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.
     * SurfaceHolder)
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceDestroyed ");
        // Locking on the view makes the stop wait for any frame drawFrame is still painting.
        synchronized (this) {
            onStop();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder
     * )
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceCreated ");
        bgColor = ColorPalette.getColor(6);
        onResume();
    }

    /**
     * Clears raindrops list.
     */
    private void clearRaindrops() {
        synchronized (raindrops) {
            raindrops.clear();
        }
    }

    /**
     * Spawns given number of new raindrops.
     *
     * @param boundaryId     X offset of the spawn position.
     * @param boundaryAction Y offset of the spawn position.
     * @param number         Number of raindrops.
     */
    private void spawnRaindrops(int boundaryId, int boundaryAction, int number) {
        for (int i = 0; i < number; i++) {
            addRaindrop(boundaryId, boundaryAction);
        }
    }

    /**
     * Spawns a new raindrop unless the list already holds more than 130.
     *
     * @param boundaryId     X offset of the spawn position.
     * @param boundaryAction Y offset of the spawn position.
     */
    private void addRaindrop(int boundaryId, int boundaryAction) {
        synchronized (raindrops) {
            // The check runs before adding, so the list can hold 131 drops; at 8 spawns per frame
            // it fills in about 17 frames, after which spawning only refills the drops that have
            // been retired.
            if (raindrops.size() > 130)
                return;

            int type = random.nextInt(20);
            Raindrop raindrop = createRaindrop(boundaryId, boundaryAction, type);
            raindrops.add(raindrop);
        }
    }

    /**
     * Creates a new raindrop at a random position near the given offsets.
     *
     * @param boundaryId     X offset of the spawn position.
     * @param boundaryAction Y offset of the spawn position.
     * @param type           Type of the raindrop
     */
    private Raindrop createRaindrop(float boundaryId, float boundaryAction,
                                    int type) {
        Raindrop raindrop = new Raindrop();
        raindrop.visible = true;
        // x falls up to width+200 px right of the offset and y up to 199 px above it; with offsets
        // 0 and width 1080, x lies in 0..1279 and y in -199..0, and each drop then drifts 20 px
        // left per frame.
        raindrop.x = boundaryId + random.nextInt(this.width + 200);
        raindrop.y = boundaryAction - random.nextInt(200);
        raindrop.speedX = 20;
        // Vertical speed is 70 to 99.5 px per frame in half-pixel steps; at 70, a drop starting at
        // y=-100 passes a 1000 px view plus the 50 px margin after 17 frames.
        raindrop.speedY = 70 + random.nextInt(60) * 0.5f;
        raindrop.type = random.nextInt(3);
        return raindrop;
    }

    /**
     * Draws all current raindrops to the given canvas.
     *
     * @param canvas
     */
    private void drawRaindrops(Canvas canvas) {
        synchronized (raindrops) {
            // Iterates backwards because drawRaindrop may remove the current drop, and removing
            // index i only shifts drops already drawn.
            for (int i = raindrops.size() - 1; i >= 0; i--) {
                Raindrop raindrop = raindrops.get(i);
                drawRaindrop(raindrop, canvas);
            }
        }
    }

    private void drawTopBackground(Canvas canvas) {
        canvas.drawBitmap(topBackgroundBitmap, 0, 0, paint);
    }

    private void drawThunder(Canvas canvas) {
        int speed = 350;
        // Phase one reveals the bolt 350 px per frame; with height 1000 thunderY reads 350, 700,
        // then 1050, which enters phase two in that same call.
        if (thunderY < this.height) {
            thunderY += speed;
        }
        if ((thunderY >= this.height) && (thunderY <= 2 * this.height)) {
            // Phase two fades the bolt by 30 per frame while thunderY advances 30*height/255 (117
            // for height 1000), so after nine frames it leaves this range with alpha already
            // clamped to 0.
            thunderAlpha -= 30;
            if (thunderAlpha < 0) {
                thunderAlpha = 0;
            }

            thunderY += (30 * this.height) / 255;
            thunderPaint.setAlpha(thunderAlpha);
        }
        if ((thunderY > 2 * this.height) && (thunderY <= 3 * this.height)) {
            // Phase three keeps the bolt hidden while thunderY climbs 50 px per frame, a pause of
            // roughly height/50 frames before the next strike.
            thunderAlpha = 0;
            thunderPaint.setAlpha(thunderAlpha);
            thunderY += 50;
        }

        if (thunderY > 3 * this.height) {
            thunderY = 0;

            Random random = new Random();
            // Each restart picks a random bolt for the next cycle.
            thunderType = random.nextInt(3);

            if (!paused) {
                thunderAlpha = 250;
                thunderPaint.setAlpha(250);
            }
        }

        // Drawing the bolt into an offscreen layer lets the CLEAR rectangle erase only the bolt's
        // pixels, not the drops and background already on the canvas; restore composites the layer
        // back.
        canvas.saveLayer(new RectF(0, 0, getWidth(), getHeight()), paint);
        Paint xorPaint = new Paint();
        xorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (thunderType == 0) {
            // Types 0 and 2 draw their bolt right-aligned, type 1 left-aligned.
            canvas.drawBitmap(thunderBitmap3, this.width
                    - thunderBitmap3.getWidth(), 0, thunderPaint);
        } else if (thunderType == 1) {
            canvas.drawBitmap(thunderBitmap2, 0, 0, thunderPaint);
        } else if (thunderType == 2) {
            canvas.drawBitmap(thunderBitmap1, this.width
                    - thunderBitmap1.getWidth(), 0, thunderPaint);
        }

        // Erases the bolt from thunderY down to the view bottom, so during phase one the bolt
        // appears to grow downward.
        canvas.drawRect(new Rect(0, thunderY, this.width, this.height), xorPaint);
        canvas.restore();
    }

    /**
     * Draws the given raindrop to the given canvas.
     *
     * @param raindrop
     * @param canvas
     */
    private void drawRaindrop(Raindrop raindrop, Canvas canvas) {
        // A drop marked invisible on an earlier frame is removed here, one frame after it left the
        // view; the caller already holds the list lock.
        if (!raindrop.visible) {
            raindrops.remove(raindrop);
            return;
        }

        raindrop.x -= raindrop.speedX;
        raindrop.y += raindrop.speedY;

        // A drop is retired once its top edge is more than 50 px below the view.
        if (raindrop.y > this.height + 50) {
            raindrop.visible = false;
            return;
        }

        if (raindrop.type == 0) {
            canvas.drawBitmap(raindropBitmap1, raindrop.x, raindrop.y, paint);
        } else if (raindrop.type == 1) {
            canvas.drawBitmap(raindropBitmap2, raindrop.x, raindrop.y, paint);
        } else if (raindrop.type == 2) {
            canvas.drawBitmap(raindropBitmap3, raindrop.x, raindrop.y, paint);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop drawThread=" + drawThread);
        // A running thread only has its flag cleared and recycles the bitmaps itself after its
        // current frame; nulling drawThread lets onResume start a new thread and keeps the old one
        // from releasing the holder.
        if (drawThread != null) {
            drawThread.running = false;
            drawThread = null;
        } else {
            recycleBitmaps();
        }
        setBackgroundColor(Color.parseColor("#4F3E6B"));
    }

    /**
     * Nulling each recycled bitmap lets onResume detect the stop through raindropBitmap1 and
     * reload; being synchronized on the view, this waits for an in-progress drawFrame.
     */
    private synchronized void recycleBitmaps() {
        Logger.d(TAG, "recycleResource");
        clearRaindrops();
        if (raindropBitmap1 != null && !raindropBitmap1.isRecycled()) {
            raindropBitmap1.recycle();
            raindropBitmap1 = null;
        }
        if (raindropBitmap2 != null && !raindropBitmap2.isRecycled()) {
            raindropBitmap2.recycle();
            raindropBitmap2 = null;
        }
        if (raindropBitmap3 != null && !raindropBitmap3.isRecycled()) {
            raindropBitmap3.recycle();
            raindropBitmap3 = null;
        }
        if (topBackgroundBitmap != null && !topBackgroundBitmap.isRecycled()) {
            topBackgroundBitmap.recycle();
            topBackgroundBitmap = null;
        }
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume drawThread=" + drawThread);
        setBackgroundColor(0);
        // A stop recycles the bitmaps; loadBitmaps also rebuilds the paints, so it runs before
        // resetAlpha.
        if (raindropBitmap1 == null) {
            loadBitmaps();
        }
        clearRaindrops();
        // loadBitmaps must already have run so the paints exist.
        resetAlpha();
        if (drawThread == null) {
            drawThread = new ThunderWeatherView.DrawThread();
            drawThread.start();
        }
    }

    private void resetAlpha() {
        // Both paints start fully transparent and the fade restarts from 0, while thunderAlpha is
        // primed at 250 so phase two fades from full strength.
        alpha = 0;
        paint.setAlpha(alpha);

        thunderAlpha = 250;
        thunderPaint.setAlpha(alpha);

        paused = false;
    }

    private void releaseHolder() {
        // Returns early when already released, so a second call does nothing.
        if (surfaceHolder == null) {
            return;
        }
        surfaceHolder.removeCallback(this);
        surfaceHolder = null;
    }

    class DrawThread extends Thread {
        public boolean running = true;

        public DrawThread() {
        }

        @Override
        public void run() {
            // A thread stopped before it began recycles the bitmaps at once instead of drawing.
            if (!running) {
                Logger.d(TAG, "DrawThread mIsRun = false 1");
                recycleBitmaps();
            } else {
                boolean firstFrameNotified = false;
                boolean fadeOutNotified = false;
                boolean fadingOut = false;
                while (running) {
                    if (surfaceHolder == null) {
                        Logger.w(TAG, "DrawThread holder = null");
                        break;
                    }
                    // The lock is on the thread object; the view lock is taken inside drawFrame.
                    synchronized (this) {
                        try {
                            if (!paused) {
                                // once fully faded in, keep fading out
                                if (alpha == 250) {
                                    fadingOut = true;
                                }
                                // fade in/out the background color and the
                                // bitmaps
                                if (!fadingOut) {
                                    // From 0 the alpha reaches 250 after 125 frames, which latches
                                    // fadingOut; stepping down by 3 then reaches 0 after 84
                                    // frames, and alpha stays there.
                                    alpha = stepAlphaUp(alpha);

                                } else {
                                    alpha = stepAlphaDown(alpha);

                                }

                                // The same level drives the drop and bolt paints; drawThunder
                                // overrides the bolt alpha in its fade and pause phases and when a
                                // cycle restarts.
                                paint.setAlpha(alpha);
                                thunderPaint.setAlpha(alpha);

                                // Fires the fade-out event once per thread, on the first frame
                                // alpha reaches 0 while still running.
                                if (alpha == 0 && running && !fadeOutNotified) {
                                    fadeOutNotified = true;
                                    notifyFadeOut();
                                }
                            }
                            // Drops keep spawning and drawing even while paused or fully faded
                            // out.
                            spawnRaindrops(0, 0, 8);
                            drawFrame();
                            // The 15 ms sleep paces frames; an interruption or drawing error is
                            // printed and the loop carries on.
                            Thread.sleep(15);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Recycling after the frame lets a stop requested mid-frame free the
                        // bitmaps without racing the drawing.
                        if (!running) {
                            Logger.d(TAG, "DrawThread mIsRun = false 2");
                            recycleBitmaps();
                        } else if (!firstFrameNotified) {
                            // Sent after the first completed iteration, even if no canvas was
                            // available for that frame.
                            notifyFirstFrame();
                            firstFrameNotified = true;
                        }
                    }
                }
            }

            // A thread stopped by onStop leaves the callback registered so surfaceCreated can
            // resume; a thread that ended on its own (null holder) still releases it.
            if (drawThread == this) {
                releaseHolder();
            }
        }

        private void drawFrame() {
            // Locks on the view so recycleBitmaps and surfaceDestroyed cannot run while the canvas
            // is being painted.
            synchronized (ThunderWeatherView.this) {
                Canvas canvas = null;
                try {
                    // A null canvas means the surface is not ready, and the frame is skipped.
                    canvas = surfaceHolder.lockCanvas();
                    if (canvas != null) {
                        // Paint order: background, drops, the top background bitmap over the
                        // drops, then the bolt on top.
                        drawBackground(canvas);
                        drawRaindrops(canvas);
                        drawTopBackground(canvas);
                        drawThunder(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        if (surfaceHolder != null
                                && surfaceHolder.getSurface() != null
                                && surfaceHolder.getSurface().isValid()) {
                            surfaceHolder.unlockCanvasAndPost(canvas);
                        }
                    }
                }
            }
        }
    }

}
