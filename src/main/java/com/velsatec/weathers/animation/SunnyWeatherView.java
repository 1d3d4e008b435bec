/*
 * Draws a sunny scene on a transparent SurfaceView: three drifting clouds plus a sun whose light
 * bitmap rotates about a fixed pivot, all drawn with one shared paint that fades in and then out.
 * The sized constructor records the view size, scales every bitmap to it, lays out positions and
 * registers the view as its own surface callback. surfaceCreated picks the palette colour and
 * calls onResume, which reloads bitmaps after a stop, resets state and starts a SunnyDrawThread.
 * That thread steps the fade and draws background, clouds and sun in that order, sleeping 15 ms
 * after each frame, until onStop clears its flag and the thread recycles all five bitmaps.
 */
package com.velsatec.weathers.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.SurfaceHolder;

import com.velsatec.weathers.R;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.bitmap.BitmapScaler;
import com.velsatec.weathers.util.color.ColorPalette;

public class SunnyWeatherView extends SurfaceViewBase implements
		SurfaceHolder.Callback {

	Bitmap cloudBitmap1, cloudBitmap2, cloudBitmap3;
	
	private Bitmap sunBitmap;
	
	int cloudWidth1, cloudWidth2, cloudWidth3;
	int cloudHeight1, cloudHeight2, cloudHeight3;

	int defaultX0 = 0, defaultX1 = 0, defaultX2 = 0, defaultX3 = 0;

	int baseWidth;
	int topOffset = 0;
	int cloud1Y = 0, cloud2Y = 0, cloud3Y = 0;

	int sunX = 0, sunY = 0;

	int positionX0 = defaultX0, cloudX1 = defaultX1, cloudX2 = defaultX2,
			cloudX3 = defaultX3;

	private Paint bitmapPaint;
	private Paint overlayPaint;

	private SunnyDrawThread drawThread;
	private SurfaceHolder surfaceHolder = null;
	private Bitmap sunLightBitmap;
	/**
	 * Pixel offset from a dimension resource, used as both the x and the y of the light's rotation
	 * pivot.
	 */
	private int sunRotatePosition;
	private Matrix sunMatrix;
	/**
	 * Degrees; it only grows between resumes, so every reader takes it modulo 360.
	 */
	private float sunAngle = 300;

	private boolean paused;
	private int alpha;// 渐变的alpha

	private int backgroundColor;
	private int overlayAlpha = 0;
	
	/**
	 * Passed to BitmapScaler by loadBitmaps, so the constructor sets them before calling init.
	 */
	private int viewWidth = 0;
	private int viewHeight = 0;
	
	public SunnyWeatherView(Context context) {
		super(context);
	}

	public SunnyWeatherView(Context context, int width, int height) {
		super(context, width, height);
		sunMatrix = new Matrix();

		viewHeight = height;
		viewWidth = width;
				
		init();
		
		Log.d("SunnyWeatherView", "sunny init");
	}
	
	private void drawBackground(Canvas canvas) {
		canvas.drawColor(backgroundColor);
	}

	private void init() {
		this.setBackgroundColor(0);
		setEnabled(false);
		setClickable(false);
		setFocusable(false);
		setFocusableInTouchMode(false);

		surfaceHolder = this.getHolder();

		loadBitmaps();

		resetPositions();

		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		surfaceHolder.addCallback(this);

		// Read last; it is needed only once drawSun runs on the draw thread.
		sunRotatePosition = this.getResources().getDimensionPixelOffset(R.dimen.sunlight_rotate_position);
	}

	private void loadBitmaps() {
		//先解码
		sunLightBitmap = BitmapScaler.scale(getResources(), R.drawable.sunny_light,viewWidth, viewHeight);
		sunBitmap = BitmapScaler.scale(getResources(), R.drawable.sun,viewWidth, viewHeight);
		
		cloudBitmap1 = BitmapScaler.scale(getResources(), R.drawable.sunny_cloud_1,viewWidth, viewHeight);
		cloudBitmap2 = BitmapScaler.scale(getResources(), R.drawable.sunny_cloud_2,viewWidth, viewHeight);
		cloudBitmap3 = BitmapScaler.scale(getResources(), R.drawable.sunny_cloud_3,viewWidth, viewHeight);

		cloudWidth1 = cloudBitmap1.getWidth();
		cloudWidth2 = cloudBitmap2.getWidth();
		cloudWidth3 = cloudBitmap3.getWidth();

		cloudHeight1 = cloudBitmap1.getHeight();
		cloudHeight2 = cloudBitmap2.getHeight();
		cloudHeight3 = cloudBitmap3.getHeight();

		bitmapPaint = createPaint6();
		overlayPaint = createPaint6();

		overlayPaint.setAlpha(overlayAlpha);
	}

	private void resetPositions() {
		defaultX0 = width / 3;

		defaultX1 = 0;
		defaultX2 = width / 3;
		defaultX3 = width / 2;

		topOffset = height / 8;
		// With height 1200, cloudHeight3 150 and cloudHeight1 100, the rows come out at 900 - 150
		// - 100 = 650, 550 and 700.
		cloud1Y = height * 3 / 4 - cloudHeight3 - cloudHeight1;
		cloud2Y = height * 3 / 4 - cloudHeight3 - cloudHeight1 * 2;
		cloud3Y = height * 3 / 4 - cloudHeight3 - cloudHeight1 / 2;

		// With width 1080 the sun starts at x = -108, at the top edge.
		sunX = -width / 10;
		sunY = 0;

		positionX0 = defaultX0;
		cloudX1 = defaultX1;
		cloudX2 = defaultX2;
		cloudX3 = defaultX3;
	}

	private Paint createPaint6() {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);
		return p;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("SunnyWeatherView", "surfaceCreated");

		backgroundColor = ColorPalette.getColor(1);

		this.onResume();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d("SunnyWeatherView", "surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("SunnyWeatherView", "surfaceDestroyed");

		// drawFrame locks this same object, so onStop waits for a frame in progress to finish.
		synchronized (this) {
			this.onStop();
		}
	}

	/**
	 * setRotate followed by preTranslate builds rotate times translate, so each light pixel is
	 * first shifted by (sunX, sunY) and then turned by sunAngle about (sunRotatePosition,
	 * sunRotatePosition) in canvas coordinates.
	 */
	private void drawSun(Canvas canvas) {
		canvas.drawBitmap(sunBitmap, sunX, sunY, bitmapPaint);

		sunMatrix.setRotate(sunAngle, sunRotatePosition, sunRotatePosition);
		sunMatrix.preTranslate(sunX, sunY);

		if (!paused) {
			updateOverlayAlpha();
		}

		// Returning here also skips the angle step below, so the rotation halts while the light
		// bitmap is missing.
		if (sunLightBitmap == null) {
			Log.d("SunnyWeatherView", "mSunLightBitmap is null");
			return;
		}
		// After this draw the angle advances: from the starting 300, 0.8 degree steps cover the
		// 140 degrees through 0 to 80 in about 175 frames, and 4 degree steps cover 80 to 300 in
		// 55 frames.
		canvas.drawBitmap(sunLightBitmap, sunMatrix, bitmapPaint);

		// rotate faster between 80 and 300 degrees
        if ((sunAngle % 360 > 80) && (sunAngle % 360 < 300))
            sunAngle += 4f;
        else
            sunAngle += 0.8f;
	}

	/**
	 * Adding 60 makes newSunAngle < 35 exactly when sunAngle % 360 lies in [300, 335), where alpha
	 * ramps up 7.285714 per degree (35 x 7.285714 is just under 255); 320 degrees gives 20 x
	 * 7.285714 = 145.7, truncated to 145.
	 */
	private void updateOverlayAlpha() {
		float newSunAngle = (sunAngle % 360 + 60) % 360;
		if (newSunAngle < 35) {

			overlayAlpha = (int) (newSunAngle * 7.285714f);
		} else {
			// Between 45 and 80 degrees the ramp runs back down, 50 degrees giving 30 x 7.285714 =
			// 218; outside both bands overlayAlpha keeps its last value.
			if (80 - sunAngle % 360 < 35 && 80 - sunAngle % 360 > 0) {
				overlayAlpha = (int) ((80 - sunAngle % 360) * 7.285714f);
			}
		}

		// Keeps the value inside the 0 to 255 range that setAlpha takes.
		if (overlayAlpha < 0) {
			overlayAlpha = 0;
		}
		if (overlayAlpha > 0xFF) {
			overlayAlpha = 0xFF;
		}

		overlayPaint.setAlpha(overlayAlpha);
	}

	/**
	 * Each cloud wraps to x = width once it is past its own width off the left edge, then moves 2
	 * px per frame; cloud 3 starting at width / 2 = 540 on a 1080 px view reaches the left edge
	 * after 270 frames.
	 */
	private void drawClouds(Canvas canvas) {

		if (positionX0 < -baseWidth) {
			positionX0 = width;
		}

		if (cloudX1 < -cloudWidth1) {
			cloudX1 = width;
		}

		if (cloudX2 < -cloudWidth2) {
			cloudX2 = width;
		}

		if (cloudX3 < -cloudWidth3) {
			cloudX3 = width;
		}

		positionX0 -= 3;

		cloudX1 -= 2;
		cloudX2 -= 2;
		cloudX3 -= 2;

		canvas.drawBitmap(cloudBitmap1, cloudX1, cloud1Y, bitmapPaint);
		canvas.drawBitmap(cloudBitmap2, cloudX2, cloud2Y, bitmapPaint);
		canvas.drawBitmap(cloudBitmap3, cloudX3, cloud3Y, bitmapPaint);
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.debug("SunnyWeatherView","onStop drawThread=" + drawThread);
		// A running thread recycles the bitmaps itself once it sees the cleared flag; with no
		// thread they are recycled here.
		if (drawThread != null) {
			drawThread.running = false;
			drawThread = null;
		} else {
			recycleBitmaps();
		}
		this.setBackgroundColor(Color.parseColor("#179EE2"));
	}

	/**
	 * Synchronized on the view like drawFrame, so no bitmap is recycled mid-frame; nulling the
	 * fields is what onResume checks to reload.
	 */
	private synchronized void recycleBitmaps() {
		Log.d("SunnyWeatherView","recycleResource");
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

		if (sunLightBitmap != null && !sunLightBitmap.isRecycled()) {
			sunLightBitmap.recycle();
			sunLightBitmap = null;
		}
		
		if (sunBitmap != null && !sunBitmap.isRecycled()) {
			sunBitmap.recycle();
			sunBitmap = null;
		}
	}

	@Override
	public void onResume() {

		Log.d("SunnyWeatherView", "onResume drawThread="
				+ drawThread);
		// onStop left an opaque colour that would cover the surface's frames.
		this.setBackgroundColor(0);
		// A stop recycles the bitmaps; loadBitmaps also rebuilds the paints, so it runs before
		// resetState.
		if (cloudBitmap1 == null) {
			loadBitmaps();
		}

		resetState();

		drawThread = new SunnyDrawThread();
		drawThread.start();
	}

	/**
	 * Restarting sunAngle at 300 puts the sun at the start of its slow band with the overlay at 0
	 * on every resume.
	 */
	private void resetState() {
		alpha = 0;
		bitmapPaint.setAlpha(alpha);

		paused = false;
		positionX0 = defaultX0;
		cloudX1 = defaultX1;
		cloudX2 = defaultX2;
		cloudX3 = defaultX3;

		sunAngle = 300;
		overlayAlpha = 0;

		overlayPaint.setAlpha(overlayAlpha);
	}

	/**
	 * Unregisters the callback and clears the field; the draw loop stops when it finds a null
	 * holder.
	 */
	private void releaseHolder() {
		if (surfaceHolder == null) {
			return;
		}
		surfaceHolder.removeCallback(this);
		surfaceHolder = null;
	}

	/**
	 * Draw loop for one resume; onStop clears running from another thread, and the loop checks it
	 * at the top of each pass and after each frame.
	 */
	class SunnyDrawThread extends Thread {
		public boolean running = true;

		public SunnyDrawThread() {
		}

		@Override
		public void run() {
			boolean fadeOut = false;

			boolean firstFrame = false;
			boolean startNotified = false;

			if (running) {
				while (running) {
					if (surfaceHolder == null) {
						Logger.warn("SunnyWeatherView","DrawThread holder = null");
						break;
					}

					// Locks the thread object, not the view, so onStop is not blocked here;
					// drawFrame takes the view lock.
					synchronized (this) {
						try {
							if (!paused) {
								// fade in until alpha reaches 250, then fade out
								if (alpha != 250 && !fadeOut)
									fadeOut = false;
								else
									fadeOut = true;
								// Once alpha hits exactly 250, fadeOut stays true for the life of
								// this thread and alpha only steps down afterwards.
								if (!fadeOut) {
									alpha = stepAlphaUp(alpha);
								} else {
									alpha = stepAlphaDown(alpha);
								}

								bitmapPaint.setAlpha(alpha);

								// notifyFadeOut fires at most once per thread, on the first
								// unpaused step that leaves alpha at 0.
								if (alpha == 0 && running
										&& !firstFrame) {
									firstFrame = true;
									notifyFadeOut();
									firstFrame = true;
								}
							}
							drawFrame();
							Thread.sleep(15L);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// 线程启动后 在线程循环中第一次runing为true时的事件通知
						if (running) {
							// notifyFirstFrame fires once, after the first pass that ends with
							// running still true.
							if (!startNotified) {
								notifyFirstFrame();
								startNotified = true;
							}
						} else {
							// when the surface destroy
							Logger.debug("SunnyWeatherView","DrawThread mIsRun = false 2");

							// This pass saw the flag cleared during the frame; the loop ends right
							// after recycling.
							recycleBitmaps();
						}
					}
				}
			} else {
				Logger.debug("SunnyWeatherView","DrawThread mIsRun = false 1");

				recycleBitmaps();
			}

			// A thread stopped by onStop leaves the callback registered so surfaceCreated can
			// resume; a thread that ended on its own (null holder) still releases it.
			if (drawThread == this) {
				releaseHolder();
			}
		}

		/**
		 * The sun is drawn last so it lies over the clouds; a null canvas skips the frame, and the
		 * canvas is posted only while the surface is still valid.
		 */
		private void drawFrame() {
			Canvas c = null;
			synchronized (SunnyWeatherView.this) {
				try {
					c = surfaceHolder.lockCanvas();
					if (c != null) {
						drawBackground(c);
						drawClouds(c);
						drawSun(c);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (c != null && surfaceHolder != null
							&& surfaceHolder.getSurface() != null
							&& surfaceHolder.getSurface().isValid())
						surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}

}
