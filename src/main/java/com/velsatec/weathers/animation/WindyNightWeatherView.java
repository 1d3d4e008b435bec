/*
 * Animates a windy night scene on a SurfaceView: a background thread repeatedly draws a solid
 * background, a capped set of dandelion particles blown leftward, and three clouds drifting left
 * on top of them. Everything is drawn through one shared Paint whose alpha fades in and then out.
 * Surface callbacks drive the lifecycle: surfaceCreated calls onResume, which reloads bitmaps if
 * they were recycled, resets positions and starts a fresh DrawThread. surfaceDestroyed runs onStop
 * under the view monitor, the same lock drawFrame and recycleBitmaps take, and onStop clears the
 * thread's running flag so the loop frees the bitmaps itself.
 */
package com.velsatec.weathers.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import com.velsatec.weathers.R;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.color.ColorPalette;

import java.util.ArrayList;
import java.util.Random;

public class WindyNightWeatherView extends SurfaceViewBase implements
        SurfaceHolder.Callback {

    /**
     * Render loop for one resume cycle; onResume creates a new one each time, and onStop ends it
     * only by clearing running, which the loop checks between frames.
     */
    class DrawThread extends Thread {
        /**
         * Written by onStop from another thread and read each iteration, so the loop finishes its
         * current frame before it sees false.
         */
        public boolean running;

        public DrawThread() {
            running = true;
        }

        /**
         * Locks the view so recycleBitmaps and an onStop from surfaceDestroyed cannot run
         * mid-frame. Clouds are drawn last so they cover the dandelions; when lockCanvas returns
         * null the frame is skipped.
         */
        private void drawFrame() {
            synchronized (WindyNightWeatherView.this) {
                Canvas canvas = null;
                try {
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        drawBackground(canvas);
                        drawParticles(canvas);
                        drawClouds(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posts only while the surface is still valid, since it may be destroyed
                    // between lock and unlock.
                    if (canvas != null && holder != null
                            && holder.getSurface() != null
                            && holder.getSurface().isValid())
                        holder.unlockCanvasAndPost(canvas);

                }
            }
        }

        @Override
        public void run() {
            // A thread stopped before it begins frees the bitmaps at once and draws nothing.
            if (running) {
                // These flags are local, so each thread reports its first frame once, reports
                // fade-out once and fades only a single time.
                boolean firstFrameHasPlayed = false;
                boolean outfrozenHasFlaged = false;
                boolean released = false;
                while (running) {
                    // A null holder means releaseHolder ran or the one-argument constructor was
                    // used; the loop breaks without recycling.
                    if (holder == null) {
                        Logger.w(TAG, "DrawThread holder = null");
                        break;
                    }
                    // Locks the DrawThread object, not the view; the view lock is taken inside
                    // drawFrame.
                    synchronized (this) {
                        try {
                            frameCount++;
                            if (!frozen) {
                                // Fade in until fully opaque, then fade back out
                                if (alpha == 250)
                                    released = true;
                                // released latches: once alpha equals 250 it stays true, so the
                                // fade never restarts within this thread.
                                if (!released)
                                    alpha = stepAlphaUp(alpha);
                                else
                                    alpha = stepAlphaDown(alpha);
                                paint.setAlpha(alpha);
                                // Fade-out is reported once per thread, and not at all if the
                                // thread is already being stopped.
                                if (alpha == 0 && !outfrozenHasFlaged && running) {
                                    outfrozenHasFlaged = true;
                                    notifyFadeOut();
                                }
                            }
                            // With frameCount starting at 0, two particles are requested on frames
                            // 1, 11, 21 and so on, from x = width and y = 600, each then offset by
                            // up to 299 in createParticle.
                            if (frameCount % 10 == 1)
                                spawnParticles(width, 600, 2);
                            drawFrame();
                            // Every per-frame step, such as 2 px for clouds and the particle
                            // speed, is tied to this pause plus drawing time.
                            Thread.sleep(15L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Checked after the frame, so the first-frame notice fires only after one
                        // full pass of drawing and sleeping.
                        if (running) {
                            if (!firstFrameHasPlayed) {
                                notifyFirstFrame();
                                firstFrameHasPlayed = true;
                            }
                        } else {
                            Logger.d(TAG, "DrawThread mIsRun = false 2");
                            // Recycling here, after drawFrame has released the view lock, keeps
                            // frees on the draw thread; the while condition then ends the loop.
                            recycleBitmaps();
                        }
                    }
                }
            } else {
                Logger.d(TAG, "DrawThread mIsRun = false 1");
                recycleBitmaps();
            }
            // A thread stopped by onStop leaves the callback registered so surfaceCreated can
            // resume; a thread that ended on its own (null holder) still releases it.
            if (drawThread == this)
                releaseHolder();
        }
    }

    private static final String TAG = "WindyNightWeatherView";
    private SurfaceHolder holder;
    /**
     * Mutated by the draw thread and by clearParticles from lifecycle calls, each time under its
     * own monitor.
     */
    private final ArrayList<Particle> particles;
    private Random random;
    private DrawThread drawThread;
    /**
     * While true the fade pauses and alpha keeps its value; resetState clears it.
     */
    private boolean frozen;
    private Paint paint;
    private int backgroundColor;
    /**
     * Current fade level, copied into paint so every bitmap drawn through paint fades together.
     */
    private int alpha;
    /**
     * Cloud x values are pixel offsets restored by resetState; the y values are replaced in init
     * from the view height.
     */
    int cloudUpX = 420;
    int cloud1X = 1170;
    int cloud2X = 320;
    int cloudUpWidth;
    int cloud1Width;
    int cloud2Width;
    int cloudUpHeight;
    int cloud1Height;
    int cloud2Height;
    int cloudUpY = 220;
    int cloud1Y = 620;
    int cloud2Y;
    Bitmap dandelionBitmap1;
    Bitmap dandelionBitmap2;
    Bitmap dandelionBitmap3;
    Bitmap dandelionBitmap4;
    Bitmap dandelionBitmap5;
    Bitmap cloudUpBitmap;
    Bitmap cloud1Bitmap;
    Bitmap cloud2Bitmap;
    private int frameCount;

    private void clearParticles() {
        synchronized (particles) {
            particles.clear();
        }
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(backgroundColor);
    }

    /**
     * Each frame moves every cloud 2 px left. For example, a 400 px wide cloud at x = -401 jumps
     * to x = width and is then drawn at width - 2.
     */
    private void drawClouds(Canvas canvas) {
        // Clouds drift left and wrap around to the right edge
        if (cloudUpX < -cloudUpWidth)
            cloudUpX = width;
        if (cloud1X < -cloud1Width)
            cloud1X = width;
        if (cloud2X < -cloud2Width)
            cloud2X = width;
        cloudUpX -= 2;
        cloud1X -= 2;
        cloud2X -= 2;
        canvas.drawBitmap(cloudUpBitmap, cloudUpX, cloudUpY, paint);
        canvas.drawBitmap(cloud1Bitmap, cloud1X, cloud1Y, paint);
        canvas.drawBitmap(cloud2Bitmap, cloud2X, cloud2Y, paint);
    }

    /**
     * A particle marked dead returns early and is removed on the next frame, so it is drawn only
     * until it first passes x = -50.
     */
    private void drawParticle(Particle p, Canvas canvas) {
        if (!p.alive) {
            particles.remove(p);
            return;
        }
        // speed ranges from 7.0 to 9.7 and drift from 0.1 to 2.0, e.g. 7.9 + 1.5 = 9.4 px left per
        // frame. Types 5 to 8 sink 2 px per frame, while types 0, 3 and 4 rise.
        float speed = p.speed + p.drift;
        p.x -= speed;
        // Types 1 and 2 sway along a sine wave, the rest drift straight up or down
        if (p.type == 1)
            p.y += (float) (5D * Math.sin(p.x * 0.008726646259971648D));
        else if (p.type == 2)
            p.y -= (float) (5D * Math.sin(p.x * 0.008726646259971648D));
        else if (p.type >= 5)
            p.y += 2F;
        else
            p.y -= 2F;
        if (p.x < -50F) {
            p.alive = false;
            return;
        }
        // variant, from 0 to 4, picks one of the five dandelion bitmaps.
        switch (p.variant) {
        case 0:
            canvas.drawBitmap(dandelionBitmap1, p.x, p.y, paint);
            break;

        case 1:
            canvas.drawBitmap(dandelionBitmap2, p.x, p.y, paint);
            break;

        case 2:
            canvas.drawBitmap(dandelionBitmap3, p.x, p.y, paint);
            break;

        case 3:
            canvas.drawBitmap(dandelionBitmap4, p.x, p.y, paint);
            break;

        case 4:
            canvas.drawBitmap(dandelionBitmap5, p.x, p.y, paint);
            break;
        }
    }

    /**
     * Walks backwards so drawParticle's removal of the current element does not shift any element
     * still to be visited; holding the lock keeps clearParticles from emptying the list mid-walk.
     */
    private void drawParticles(Canvas canvas) {
        synchronized (particles) {
            for (int i = particles.size() - 1; i >= 0; i--)
                drawParticle(particles.get(i), canvas);

        }
    }

    /**
     * Leaves holder null and loads no bitmaps or paint; only the sized constructor calls init.
     */
    public WindyNightWeatherView(Context context) {
        super(context);
        particles = new ArrayList<>();
        random = new Random();
        holder = null;
        frameCount = 0;
    }

    public WindyNightWeatherView(Context context, int w, int h) {
        super(context, w, h);
        particles = new ArrayList<>();
        random = new Random();
        holder = null;
        frameCount = 0;
        init();
    }

    private void init() {
        setBackgroundColor(0);
        setEnabled(false);
        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        holder = getHolder();
        // Bitmaps must load before the cloud y values, which use their heights, and addCallback
        // comes last so surfaceCreated finds paint and bitmaps ready.
        loadBitmaps();
        cloudUpY = height / 8;
        // With height 1920, cloud2 200 px and cloud1 300 px tall: cloud2Y = 1440 - 200 = 1240 and
        // cloud1Y = 1240 - 150 = 1090, so cloud1's middle lines up with cloud2's top.
        cloud1Y = (height * 3) / 4 - cloud2Height - cloud1Height / 2;
        cloud2Y = (height * 3) / 4 - cloud2Height;
        holder.setFormat(-2);
        holder.addCallback(this);
    }

    /**
     * Creates a fresh Paint on every call, so after a reload onResume's resetState reapplies the
     * alpha.
     */
    private void loadBitmaps() {
        dandelionBitmap1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.dandelion_1);
        dandelionBitmap2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.dandelion_2);
        dandelionBitmap3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.dandelion_3);
        dandelionBitmap4 = BitmapFactory.decodeResource(getResources(),
                R.drawable.dandelion_4);
        dandelionBitmap5 = BitmapFactory.decodeResource(getResources(),
                R.drawable.dandelion_5);
        cloudUpBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.windy_cloud_up);
        cloud1Bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.windy_cloud_1);
        cloud2Bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.windy_cloud_2);
        cloudUpWidth = cloudUpBitmap.getWidth();
        cloud1Width = cloud1Bitmap.getWidth();
        cloud2Width = cloud2Bitmap.getWidth();
        cloudUpHeight = cloudUpBitmap.getHeight();
        cloud1Height = cloud1Bitmap.getHeight();
        cloud2Height = cloud2Bitmap.getHeight();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(android.graphics.Paint.Style.FILL);
    }

    /**
     * type is taken from the clock as a value from 0 to 8, so particles spawned in the same
     * millisecond share a motion pattern.
     */
    private Particle createParticle(float x, float y, int type) {
        Particle p = new Particle();
        p.alive = true;
        p.x = x + (float) random.nextInt(300);
        p.y = y + (float) random.nextInt(300);
        p.speed = 7F + (float) random.nextInt(10) * 0.3F;
        p.drift = 2.0F - random.nextInt(20) * .1F;
        p.type = (int) (System.currentTimeMillis() % 9L);
        p.variant = random.nextInt(5);
        return p;
    }

    private void spawnParticle(int x, int y) {
        synchronized (particles) {
            // Checked before adding, so the list can reach 51 entries: at 50 one more is added,
            // and at 51 spawning stops.
            if (particles.size() > 50) {
                return;
            }
            Particle p = createParticle(x, y, random.nextInt(20));
            particles.add(p);
        }
    }

    private void spawnParticles(int x, int y, int cnt) {
        for (int i = 0; i < cnt; i++)
            spawnParticle(x, y);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder2, int i, int j, int k) {
        Logger.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder2) {
        Logger.d(TAG, "surfaceCreated");
        // Fetched before onResume starts the thread, so the first frame already uses this colour.
        backgroundColor = ColorPalette.getColor(11);
        onResume();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder2) {
        Logger.d(TAG, "surfaceDestroyed");
        // Takes the view lock so onStop cannot interleave with a frame being drawn.
        synchronized (this) {
            onStop();
        }
    }

    /**
     * Null checks make a repeat call do nothing, and nulling the fields is how onResume detects
     * that it must reload.
     */
    private synchronized void recycleBitmaps() {
        Logger.d(TAG, "recycleResource");
        clearParticles();
        if (dandelionBitmap1 != null && !dandelionBitmap1.isRecycled()) {
            dandelionBitmap1.recycle();
            dandelionBitmap1 = null;
        }
        if (dandelionBitmap2 != null && !dandelionBitmap2.isRecycled()) {
            dandelionBitmap2.recycle();
            dandelionBitmap2 = null;
        }
        if (dandelionBitmap3 != null && !dandelionBitmap3.isRecycled()) {
            dandelionBitmap3.recycle();
            dandelionBitmap3 = null;
        }
        if (dandelionBitmap4 != null && !dandelionBitmap4.isRecycled()) {
            dandelionBitmap4.recycle();
            dandelionBitmap4 = null;
        }
        if (dandelionBitmap5 != null && !dandelionBitmap5.isRecycled()) {
            dandelionBitmap5.recycle();
            dandelionBitmap5 = null;
        }
        if (cloudUpBitmap != null && !cloudUpBitmap.isRecycled()) {
            cloudUpBitmap.recycle();
            cloudUpBitmap = null;
        }
        if (cloud1Bitmap != null && !cloud1Bitmap.isRecycled()) {
            cloud1Bitmap.recycle();
            cloud1Bitmap = null;
        }
        if (cloud2Bitmap != null && !cloud2Bitmap.isRecycled()) {
            cloud2Bitmap.recycle();
            cloud2Bitmap = null;
        }
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume drawThread = " + drawThread);
        // onStop left an opaque colour that would cover the surface's frames.
        setBackgroundColor(0);
        clearParticles();
        // A recycled set shows as null fields; loadBitmaps then reloads all eight bitmaps and the
        // paint.
        if (dandelionBitmap1 == null || cloud2Bitmap == null)
            loadBitmaps();
        // Resets fade, frame count and cloud x positions so each resume starts the animation from
        // the beginning.
        resetState();
        drawThread = new DrawThread();
        drawThread.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop drawThread=" + drawThread);
        // With no running thread the bitmaps are freed here; otherwise the thread frees them when
        // its loop next checks running.
        if (drawThread == null) {
            recycleBitmaps();
        } else {
            drawThread.running = false;
            drawThread = null;
        }
        setBackgroundColor(Color.parseColor("#085677"));
    }

    /**
     * The cloud x values match the field initialisers, so a resumed scene starts like a fresh one.
     */
    private void resetState() {
        alpha = 0;
        paint.setAlpha(alpha);
        frameCount = 0;
        frozen = false;
        cloudUpX = 420;
        cloud1X = 1170;
        cloud2X = 320;
    }

    /**
     * Afterwards the view gets no more surface callbacks, and a draw thread still looping exits on
     * its null-holder check.
     */
    private void releaseHolder() {
        if (holder != null)
            holder.removeCallback(this);
        holder = null;
    }

}
