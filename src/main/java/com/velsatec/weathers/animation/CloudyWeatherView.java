/*
 * Animates a cloudy scene on a transparent surface: five cloud bitmaps drift leftward at different
 * speeds over a palette colour, and an overlay bitmap is drawn over them. When the surface is
 * created, onResume decodes the bitmaps again if they were recycled, sets the start positions,
 * resets alpha and starts a DrawThread. surfaceDestroyed calls onStop, which clears the thread's
 * running flag so that the thread recycles the bitmaps itself and exits. Frame drawing and
 * recycling both lock on the view, so the bitmaps are never freed mid-frame. loadResources must
 * run before initCloudPositions, because the Y positions read cloudHeights.
 */
package com.velsatec.weathers.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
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

public class CloudyWeatherView extends SurfaceViewBase implements
		SurfaceHolder.Callback {

	/**
	 * Left x of each cloud; index i belongs to cloudBitmap(i+1), and drawClouds moves these values
	 * every frame.
	 */
	private List<Float> cloudXs;
	private List<Float> cloudYs;
	/**
	 * Widths tell when a cloud has fully left the view; heights lift each cloud above a fraction
	 * of the view height.
	 */
	private List<Integer> cloudWidths;
	private List<Integer> cloudHeights;
	private WindowManager windowManager;

	private Paint paint;
	private Bitmap backgroundBitmap;
	private Bitmap cloudBitmap1;
	private Bitmap cloudBitmap2;
	private Bitmap cloudBitmap3;
	private Bitmap cloudBitmap4;
	private Bitmap cloudBitmap5;

	/**
	 * The thread that currently draws; run compares itself with this field to decide whether to
	 * release the holder.
	 */
	private DrawThread drawThread;
	private SurfaceHolder holder;
	private int backgroundColor;
	
	private int alpha;
	/**
	 * While true, alpha is frozen but frames are still drawn.
	 */
	private boolean paused;
	private Context mContext;

	/**
	 * Does none of the surface, bitmap or paint setup that the other constructor does.
	 */
	public CloudyWeatherView(Context context) {
		super(context);
	}

	/**
	 * Bitmaps are decoded and the paint is created before the callback is registered, so
	 * surfaceCreated finds them ready.
	 */
	public CloudyWeatherView(Context context, int width, int height) {
		super(context, width, height);
		this.mContext = context;
		holder = getHolder();
		setBackgroundColor(Color.TRANSPARENT);
		setEnabled(false);
		setClickable(false);
		setFocusable(false);
		setFocusableInTouchMode(false);

		// load resources
		loadResources();

		holder.setFormat(PixelFormat.TRANSPARENT);
		holder.addCallback(this);
	}

	/**
	 * Start x values are fixed offsets scaled by view width over display width: a view 540 wide on
	 * a 1080 display puts the first cloud at 0.5 * -490 = -245. Y values put each cloud's bottom
	 * at a fraction of the height: height 1200 and cloud height 200 give 1200*3/4 - 200 = 700.
	 */
	private void initCloudPositions(Context context) {
		if (windowManager == null) {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}

		Display component = windowManager.getDefaultDisplay();
		Point point = new Point();
		component.getSize(point);
		float f1 = point.x;

		cloudXs = new ArrayList<Float>();
		cloudYs = new ArrayList<Float>();

		cloudXs.add(width / f1 * -490f);
		cloudXs.add(width / f1 * 150f);
		cloudXs.add(width / f1 * -300f);
		cloudXs.add(width / f1 * 90f);
		cloudXs.add(width / f1 * 30f);

		// The arithmetic is done in integers before the cast, so fractions are truncated.
		cloudYs.add((float) (height * 3 / 4 - cloudHeights.get(0)));
		cloudYs.add((float) (height * 3 / 4 - cloudHeights.get(0) * 3 / 2));
		cloudYs.add((float) (height * 2 / 3 - cloudHeights.get(2)));
		cloudYs.add((float) (height / 2 - cloudHeights.get(3)));
		cloudYs.add((float) (height / 3 - cloudHeights.get(4)));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Logger.d("CloudyWeatherView", "surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.d("CloudyWeatherView", "surfaceCreated");
		// The colour is read again on every surface creation.
		backgroundColor = ColorPalette.getColor(2);
		onResume();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.d("CloudyWeatherView", "surfaceDestroyed");
		// Taking the view lock makes onStop wait until any frame being drawn has finished.
		synchronized (CloudyWeatherView.this) {
			onStop();
		}
	}

	/**
	 * load resources
	 */
	private void loadResources() {
		cloudWidths = new ArrayList<Integer>();
		cloudHeights = new ArrayList<Integer>();

		backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.cloudy_cloud);

		cloudBitmap1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.cloudy_cloud_1);
		cloudBitmap2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.cloudy_cloud_2);
		cloudBitmap3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.cloudy_cloud_3);
		cloudBitmap4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.cloudy_cloud_4);
		cloudBitmap5 = BitmapFactory.decodeResource(getResources(),
				R.drawable.cloudy_cloud_5);
		// Sizes are added in bitmap order, so list index i matches cloudBitmap(i+1).
		cloudWidths.add(cloudBitmap1.getWidth());
		cloudWidths.add(cloudBitmap2.getWidth());
		cloudWidths.add(cloudBitmap3.getWidth());
		cloudWidths.add(cloudBitmap4.getWidth());
		cloudWidths.add(cloudBitmap5.getWidth());

		cloudHeights.add(cloudBitmap1.getHeight());
		cloudHeights.add(cloudBitmap2.getHeight());
		cloudHeights.add(cloudBitmap3.getHeight());
		cloudHeights.add(cloudBitmap4.getHeight());
		cloudHeights.add(cloudBitmap5.getHeight());
		// The same paint is kept across reloads, since the draw thread sets its alpha.
		if (paint == null) {
			paint = new Paint();
		}
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
	}

	/**
	 * Speed falls by 0.3 per index, from 2.0 px per frame for i=0 to 0.8 for i=4. A cloud 300 wide
	 * at x -301 jumps to the view width, then moves by its speed.
	 */
	private void drawClouds(Canvas canvas) {
		for (int i = 0; i < cloudXs.size(); i++) {
			float f2 = cloudXs.get(i);
			float f1;
			float speed = (float) (2.0 - i * 0.3);

			// a cloud that has left on the left side re-enters from the right
			if (f2 < -(float) cloudWidths.get(i)) {
				f1 = width;
			} else {
				f1 = f2;
			}
			cloudXs.set(i, f1 - speed);
		}

		// draw
		canvas.drawBitmap(cloudBitmap5, cloudXs.get(4), cloudYs.get(4), paint);
		// Clouds are drawn from the fifth to the first, so cloud 1 ends on top.
		canvas.drawBitmap(cloudBitmap4, cloudXs.get(3), cloudYs.get(3), paint);
		canvas.drawBitmap(cloudBitmap3, cloudXs.get(2), cloudYs.get(2), paint);
		canvas.drawBitmap(cloudBitmap2, cloudXs.get(1), cloudYs.get(1), paint);
		canvas.drawBitmap(cloudBitmap1, cloudXs.get(0), cloudYs.get(0), paint);
		// The overlay is drawn last at the origin, over all clouds.
		canvas.drawBitmap(backgroundBitmap, 0f, 0f, createPaint());
	}

	private void drawBackground(Canvas canvas) {
		// Filling the whole canvas first erases the previous frame.
		canvas.drawColor(backgroundColor);
	}

	/**
	 * recycle resources
	 */
	private synchronized void recycleResources() {
		Logger.i("CloudyWeatherView", "recycleResource");
		// Setting cloudBitmap1 to null is what onResume checks to decide whether to decode again;
		// cloudHeights is left untouched.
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
		if (cloudBitmap4 != null && !cloudBitmap4.isRecycled()) {
			cloudBitmap4.recycle();
			cloudBitmap4 = null;
		}
		if (cloudBitmap5 != null && !cloudBitmap5.isRecycled()) {
			cloudBitmap5.recycle();
			cloudBitmap5 = null;
		}
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}

		if (cloudXs != null) {
			cloudXs.clear();
		}

		if (cloudYs != null) {
			cloudYs.clear();
		}
		if (cloudWidths != null) {
			cloudWidths.clear();
		}
	}

	class DrawThread extends Thread {
		public boolean running;

		public DrawThread() {
			running = true;
		}

		@Override
		public void run() {
			// If onStop cleared the flag before the thread ran, it only recycles.
			if (!running) {
				Logger.d("CloudyWeatherView", "DrawThread mIsRun = false 1");
				recycleResources();
			} else {
				// 0 while fading in, 1 once alpha has reached 250
				int fadeState = 0;
				boolean fadeDownNotified = false;
				boolean firstStateNotified = false;
				// Each pass steps alpha, draws and sleeps 15 ms while holding the thread's own
				// lock, giving roughly one frame per 15 ms plus drawing time.
				while (running) {
					try {
						if (holder == null) {
							Logger.w("CloudyWeatherView", "DrawThread holder = null");
							break;
						}
						synchronized (this) {
							if (!paused) {
								// Only an exact value of 250 flips the direction, and it never
								// flips back within this thread.
								if (alpha == 250) {
									fadeState = 1;
								}
								if (fadeState == 0) {
									// fade in
									alpha = stepAlphaUp(alpha);
								} else {
									// fade out
									alpha = stepAlphaDown(alpha);
								}
								paint.setAlpha(alpha);
								// The fade-out notice fires at most once per thread.
								if (alpha == 0 && running && !fadeDownNotified) {
									fadeDownNotified = true;
									notifyFadeOut();
								}
							}
							drawFrame();
							Thread.sleep(15L);
						}
					} catch (Exception e) {
						// Exceptions, including an interrupted sleep, are printed and the loop
						// continues while running.
						e.printStackTrace();
					}
					if (running) {
						// The first-frame notice fires once, after the first full pass.
						if (!firstStateNotified) {
							firstStateNotified = true;
							notifyFirstFrame();
						}
						continue;
					} else {
						Logger.d("CloudyWeatherView", "DrawThread mIsRun = false 2");
						// Recycling happens here, on the drawing thread, after its last frame.
						recycleResources();
						break;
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
			// Holding the view lock shuts out recycleResources while drawing; the canvas is posted
			// only if the surface is still valid.
			synchronized (CloudyWeatherView.this) {
				Canvas canvas = null;
				try {
					canvas = holder.lockCanvas();
					if (canvas != null) {
						drawBackground(canvas);
						drawClouds(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (canvas != null && holder != null
							&& holder.getSurface() != null
							&& holder.getSurface().isValid()) {
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}

	}

	@Override
	public void onResume() {
		// A stop recycles the bitmaps, so they are decoded again before the positions read them.
		if (cloudBitmap1 == null) {
			// cloudBitmap1 serves as the marker that all the bitmaps were recycled.
			loadResources();
		}
		// onStop left an opaque colour that would cover the surface's frames.
		setBackgroundColor(Color.TRANSPARENT);
		initCloudPositions(mContext);
		resetAlpha();
		// Each resume starts a new thread with fresh positions and alpha 0.
		drawThread = new DrawThread();
		drawThread.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.d("CloudyWeatherView", "onStop drawThread=" + drawThread);
		if (drawThread != null) {
			// The thread ends its current pass and then recycles; with no thread running,
			// recycling is done right here.
			drawThread.running = false;
			drawThread = null;
		} else {
			recycleResources();
		}
		// This opaque colour shows in place of the frames until onResume clears it.
		setBackgroundColor(Color.parseColor("#41799A"));
	}

	private void resetAlpha() {
		// Starting at 0 makes every resume fade in from invisible.
		alpha = 0;
		paint.setAlpha(alpha);
		paused = false;
	}

	private void releaseHolder() {
		if (holder != null) {
			holder.removeCallback(this);
		}
		// Once the holder is null, any later draw loop stops at its holder check.
		holder = null;
	}
}
