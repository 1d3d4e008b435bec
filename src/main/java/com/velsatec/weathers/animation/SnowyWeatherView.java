/*
 * Animates falling snow on a transparent SurfaceView using a background drawing thread. The
 * three-argument constructor loads the bitmaps and registers the view as its surface callback.
 * surfaceCreated then calls onResume, which reloads recycled bitmaps, resets the fade state and
 * starts a DrawThread. Each thread iteration steps a shared alpha up to 250 and then back down,
 * adds five flakes every tenth frame, and paints the background, flakes, ice corners and top band
 * in that order. onStop tells the thread to finish, and the thread recycles the bitmaps on its way
 * out. Frame drawing, recycling and surfaceDestroyed's stop all lock the view itself.
 */
package com.velsatec.weathers.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.velsatec.weathers.R;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.color.ColorPalette;

import java.util.ArrayList;
import java.util.Random;

public class SnowyWeatherView extends SurfaceViewBase implements
		SurfaceHolder.Callback {

	
	/**
	 * Assigned only in init and set to null by releaseHolder; the draw loop exits as soon as it
	 * sees null.
	 */
	private SurfaceHolder holder = null;
	
	/**
	 * The thread currently drawing; onStop sets it to null so a finishing thread can tell it was
	 * stopped rather than replaced.
	 */
	private DrawThread drawThread;

	/**
	 * Guarded by its own monitor, separately from the view lock that drawFrame holds.
	 */
	private final ArrayList<Snowflake> snowflakes = new ArrayList<Snowflake>();

	private Paint bgPaint;

	private Paint flakePaint;

	Bitmap snowBitmap1;
	Bitmap snowBitmap2;
	Bitmap snowBitmap3;
	Bitmap snowBitmap4;

	Bitmap snowflakeBitmap1;
	Bitmap snowflakeBitmap2;
	Bitmap iceBitmap1;
	Bitmap iceBitmap2;
	Bitmap iceBitmap3;
	Bitmap iceBitmap4;
	Bitmap topBgBitmap;

	
	private Random random = new Random();

	private int backgroundColor;

	/**
	 * Cached sizes stay valid after the ice bitmaps are recycled and nulled, and drawIceBlocks
	 * uses them to place each corner.
	 */
	private int iceBitmap2Width;

	private int iceBitmap3Height;

	private int iceBitmap4Height;

	private int iceBitmap4Width;

	/**
	 * Counts loop iterations since resetState and spawns flakes on every tenth one.
	 */
	private int frameCounter = 0;

	/**
	 * Fade level shared by both paints, rising to 250 and then falling back toward 0.
	 */
	private int alpha = 0;

	private boolean paused;

	/**
	 * Skips init, so no bitmaps are loaded, no holder is kept and no surface callback is
	 * registered.
	 */
	public SnowyWeatherView(Context context) {
		super(context);
	}

	public SnowyWeatherView(Context context, int width, int height) {
		super(context, width, height);
		init();
	}
	
	private void drawBackground(Canvas canvas) {
		canvas.drawColor(this.backgroundColor);
	}

	private void init() {
		// The view stays transparent and ignores input, so only the surface's frames are visible.
		setBackgroundColor(Color.TRANSPARENT);
		setEnabled(false);
		setClickable(false);
		setFocusable(false);
		setFocusableInTouchMode(false);

		this.holder = getHolder();

		loadBitmaps();

		this.holder.setFormat(PixelFormat.TRANSPARENT);
		this.holder.addCallback(this);
	}

	private void loadBitmaps() {
		snowBitmap1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_1);
		snowBitmap2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_2);
		snowBitmap3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_3);
		snowBitmap4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_4);
		snowflakeBitmap1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snowflake_1);
		snowflakeBitmap2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snowflake_2);

		iceBitmap1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_ice_1);
		iceBitmap2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_ice_2);
		iceBitmap3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_ice_3);
		iceBitmap4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_ice_4);

		topBgBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.snow_top_bg);
		// Scales to this.width while keeping the source height, so this.width must already be set,
		// as it is after the three-argument super constructor.
		topBgBitmap = Bitmap.createScaledBitmap(topBgBitmap,
				this.width, topBgBitmap.getHeight(), true);

		iceBitmap2Width = iceBitmap2.getWidth();
		iceBitmap3Height = iceBitmap3.getHeight();
		iceBitmap4Height = iceBitmap4.getHeight();
		iceBitmap4Width = iceBitmap4.getWidth();

		// Two separate paints let resetState give the background and flakes different alpha
		// values.
		flakePaint = createPaint4();
		bgPaint = createPaint4();
	}

	private Paint createPaint4() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		return paint;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		Logger.d("SnowyWeatherView", "surfaceChanged ");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.d("SnowyWeatherView", "surfaceDestroyed ");
		// Locks the same monitor as drawFrame and recycleBitmaps, so the stop cannot run in the
		// middle of a frame.
		synchronized (SnowyWeatherView.this) {
			onStop();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.d("SnowyWeatherView", "surfaceCreated ");
		// Refreshed on every surface creation, before the new draw thread paints with it.
		this.backgroundColor = ColorPalette.getColor(8);
		onResume();
	}

	private void clearSnowflakes() {
		synchronized (this.snowflakes) {
			this.snowflakes.clear();
		}
	}

	private void spawnSnowflakes(int ax, int ay, int maxCount) {
		for (int i = 0; i < maxCount; i++) {
			addSnowflake(ax, ay);
		}
	}

	private void addSnowflake(int ax, int ay) {
		synchronized (this.snowflakes) {
			// The check runs before adding, so the list can reach 101 flakes: a list of 100 still
			// accepts one more.
			if (this.snowflakes.size() > 100) {
				return;
			}

			Snowflake flake = createSnowflake(ax, ay,
					random.nextInt(20));
			this.snowflakes.add(flake);
		}
	}

	private Snowflake createSnowflake(float ax, float ay, int sprite) {
		Snowflake flake = new Snowflake();
		flake.active = true;
		// x falls in ax to ax plus width plus 199, so flakes that start past the right edge drift
		// left into view.
		flake.x = ax + random.nextInt(this.width + 200);
		flake.y = ay + random.nextInt(10);
		// Per frame a flake moves left by windSpeed plus drift, 0.1 to 1.9 px, and down by
		// fallSpeed plus fallAccel, 3.1 to 12.9 px.
		flake.windSpeed = 0f + random.nextInt(15) * 0.1f;
		flake.drift = 0.5f - random.nextInt(5) * 0.1f;
		flake.fallSpeed = 3f + random.nextInt(50) * 0.1f;
		flake.fallAccel = 5f - random.nextInt(50) * 0.1f;
		flake.type = (int) (System.currentTimeMillis() % 9L);
		// Picks a value from 0 to 49 that draw maps to a bitmap.
		flake.sprite = random.nextInt(50);

		return flake;
	}

	private void drawSnowflakes(Canvas canvas) {
		// 画雪花
		synchronized (this.snowflakes) {
			int n = this.snowflakes.size();
			// Walks backward because draw may remove the current flake, and removing at index i
			// leaves the lower indices unchanged.
			for (int i = n - 1; i >= 0; --i) {
				Snowflake flake = this.snowflakes.get(i);
				draw(flake, canvas);
			}
		}
	}

	private void drawTopBackground(Canvas canvas) {
		canvas.drawBitmap(topBgBitmap, 0, 0, bgPaint);
	}

	private void drawIceBlocks(Canvas canvas) {

		canvas.drawBitmap(iceBitmap1, 0, 0, bgPaint);
		canvas.drawBitmap(iceBitmap2, this.width - iceBitmap2Width, 0, bgPaint);
		canvas.drawBitmap(iceBitmap3, 0, this.height - iceBitmap3Height,
				bgPaint);
		// Drops the bottom-right block a further height/6, so part of it hangs below the view:
		// with height 1200 it moves down another 200 px.
		canvas.drawBitmap(iceBitmap4, this.width - iceBitmap4Width,
				this.height - iceBitmap4Height + this.height / 6, bgPaint);
	}

	private void draw(Snowflake snowflake, Canvas canvas) {
		if (!snowflake.active) {
			// A flake is removed on the frame after it goes inactive, so the caller must already
			// hold the snowflakes lock.
			this.snowflakes.remove(snowflake);
			return;
		}
		snowflake.x -= snowflake.windSpeed + snowflake.drift;
		snowflake.y += snowflake.fallSpeed + snowflake.fallAccel;
		// y is the bitmap's top edge, so the flake has to be more than 50 px below the view before
		// it is retired.
		if (snowflake.y > this.height + 50) {
			snowflake.active = false;
			return;
		}
		// Out of 50 sprite values, 22 map to snowBitmap3 and 22 to snowBitmap2, and six map to the
		// rarer bitmaps. Value 49 matches no branch, so that flake moves but is never drawn.
		if (snowflake.sprite < 22) {
			canvas.drawBitmap(snowBitmap3, snowflake.x, snowflake.y, flakePaint);
		} else if (snowflake.sprite < 44) {
			canvas.drawBitmap(snowBitmap2, snowflake.x, snowflake.y, flakePaint);
		} else if (snowflake.sprite < 45) {
			canvas.drawBitmap(snowBitmap1, snowflake.x, snowflake.y, flakePaint);
		} else if (snowflake.sprite < 47) {
			canvas.drawBitmap(snowBitmap4, snowflake.x, snowflake.y, flakePaint);
		} else if (snowflake.sprite < 48) {
			canvas.drawBitmap(snowflakeBitmap1, snowflake.x, snowflake.y,
					flakePaint);
		} else if (snowflake.sprite < 49) {
			canvas.drawBitmap(snowflakeBitmap2, snowflake.x, snowflake.y,
					flakePaint);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.d("SnowyWeatherView", "onStop drawThread=" + drawThread);
        // A running thread recycles the bitmaps itself when its loop ends, so they are recycled
        // directly only when no thread exists.
        if (null != drawThread){
        	drawThread.running = false;
        	// Cleared so the stopped thread leaves the surface callback registered for a resume.
        	drawThread = null;
        }
        else {
        	recycleBitmaps();
        }
		setBackgroundColor(Color.parseColor("#207bb3"));
	}

	/**
	 * The null and isRecycled checks make repeat calls do nothing. Nulling snowBitmap1 is what
	 * makes onResume reload all the bitmaps.
	 */
	synchronized private void recycleBitmaps() {
		Logger.d("SnowyWeatherView", "recycleResource");
		clearSnowflakes();
		if (snowBitmap1 != null && !snowBitmap1.isRecycled()) {
			snowBitmap1.recycle();
			snowBitmap1 = null;
		}
		if (snowBitmap2 != null && !snowBitmap2.isRecycled()) {
			snowBitmap2.recycle();
			snowBitmap2 = null;
		}
		if (snowBitmap3 != null && !snowBitmap3.isRecycled()) {
			snowBitmap3.recycle();
			snowBitmap3 = null;
		}
		if (snowBitmap4 != null && !snowBitmap4.isRecycled()) {
			snowBitmap4.recycle();
			snowBitmap4 = null;
		}
		if (snowflakeBitmap1 != null && !snowflakeBitmap1.isRecycled()) {
			snowflakeBitmap1.recycle();
			snowflakeBitmap1 = null;
		}
		if (snowflakeBitmap2 != null && !snowflakeBitmap2.isRecycled()) {
			snowflakeBitmap2.recycle();
			snowflakeBitmap2 = null;
		}
		if (iceBitmap1 != null && !iceBitmap1.isRecycled()) {
			iceBitmap1.recycle();
			iceBitmap1 = null;
		}
		if (iceBitmap2 != null && !iceBitmap2.isRecycled()) {
			iceBitmap2.recycle();
			iceBitmap2 = null;
		}
		if (iceBitmap3 != null && !iceBitmap3.isRecycled()) {
			iceBitmap3.recycle();
			iceBitmap3 = null;
		}
		if (iceBitmap4 != null && !iceBitmap4.isRecycled()) {
			iceBitmap4.recycle();
			iceBitmap4 = null;
		}
		if (topBgBitmap != null && !topBgBitmap.isRecycled()) {
			topBgBitmap.recycle();
			topBgBitmap = null;
		}
	}

	@Override
	public void onResume() {
		Logger.d("SnowyWeatherView", "onResume drawThread=" + drawThread);
		// onStop left an opaque colour that would cover the surface's frames.
		setBackgroundColor(Color.TRANSPARENT);
		// A stop recycles the bitmaps; loadBitmaps also rebuilds the paints, so it runs before
		// resetState.
		if (snowBitmap1 == null) {
			loadBitmaps();
		}
		clearSnowflakes();
		resetState();
		// A fresh thread is started on each resume, because a thread that has finished cannot be
		// restarted.
		this.drawThread = new DrawThread();
		this.drawThread.start();

	}

	class DrawThread extends Thread {

		public boolean running = true;

		@Override
		public void run() {
			// running is false here if onStop ran before the thread started, so it recycles at
			// once and draws nothing.
			if (this.running) {
				boolean isFadingOut = false;
				boolean hasNotifiedFadeOut = false;
				boolean hasNotifiedFirstFrame = false;
				while (this.running) {
					if (SnowyWeatherView.this.holder == null) {
						Logger.w("SnowyWeatherView", "DrawThread holder = null");
						break;
					}

					// Locks the thread object, not the view, so surfaceDestroyed's stop is held
					// off only by drawFrame's own view lock.
					synchronized (this) {
						try {

							SnowyWeatherView.this.frameCounter++;
							if (!SnowyWeatherView.this.paused) {
								// once full alpha is reached, keep fading out
								if (SnowyWeatherView.this.alpha == 250) {
									isFadingOut = true;
								}
								if (!isFadingOut) {
									SnowyWeatherView.this.alpha = stepAlphaUp(SnowyWeatherView.this.alpha);
								} else {
									SnowyWeatherView.this.alpha = stepAlphaDown(SnowyWeatherView.this.alpha);
								}

								SnowyWeatherView.this.bgPaint
										.setAlpha(SnowyWeatherView.this.alpha);
								SnowyWeatherView.this.flakePaint
										.setAlpha(SnowyWeatherView.this.alpha);

								// Reports the fade-out once, and only while the thread is still
								// meant to run.
								if (SnowyWeatherView.this.alpha == 0
										&& this.running
										&& !hasNotifiedFadeOut) {
									hasNotifiedFadeOut = true;
									notifyFadeOut();
								}
							}

							// frameCounter is incremented first, so the first flakes arrive on
							// frame 10, then 5 more every 10 frames.
							if (SnowyWeatherView.this.frameCounter % 10 == 0) {
								spawnSnowflakes(0, 0, 5);
							}
							drawFrame();
							// The 15 ms sleep sets the frame pace. Any exception, including an
							// interrupt, is printed and the loop carries on.
							Thread.sleep(15L);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (this.running) {
							if (!hasNotifiedFirstFrame) {
								notifyFirstFrame();
								hasNotifiedFirstFrame = true;
							}
						} else {
							Logger.d("SnowyWeatherView",
									"DrawThread mIsRun = false 2");
							// The stop is noticed at the end of an iteration, so the bitmaps are
							// recycled only after the last frame has been posted.
							recycleBitmaps();
						}
					}
				}
			} else {
				Logger.d("SnowyWeatherView", "DrawThread mIsRun = false 1");
				recycleBitmaps();
			}
			// A thread stopped by onStop leaves the callback registered so surfaceCreated can
			// resume; a thread that ended on its own (null holder) still releases it.
			if (drawThread == this) {
				releaseHolder();
			}
		}

		private void drawFrame() {

			synchronized (SnowyWeatherView.this) {

				Canvas canvas = null;
				try {
					// lockCanvas can return null while the surface is not ready, and then the
					// frame is skipped.
					canvas = SnowyWeatherView.this.holder.lockCanvas();
					if (canvas != null) {
						SnowyWeatherView.this.drawBackground(canvas);
						SnowyWeatherView.this.drawSnowflakes(canvas);
						SnowyWeatherView.this.drawIceBlocks(canvas);
						// The draw order makes the ice corners and top band cover any flakes that
						// pass beneath them.
						SnowyWeatherView.this.drawTopBackground(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				finally {
					// Posts only a canvas that was actually locked, and only while the surface is
					// still valid.
					if (canvas != null && SnowyWeatherView.this.holder != null
							&& SnowyWeatherView.this.holder.getSurface() != null
							&& SnowyWeatherView.this.holder.getSurface()
									.isValid()) {
						SnowyWeatherView.this.holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
	}

	private void resetState() {
		alpha = 0;
		this.bgPaint.setAlpha(this.alpha);
		// The draw loop sets both paints to the stepped alpha on its first unpaused frame, so
		// these values last only until then.
		this.flakePaint.setAlpha(250);
		this.frameCounter = 0;
		this.paused = false;
	}

	private void releaseHolder() {
		if (this.holder == null) {
			return;
		}
		// Nothing assigns holder again except init, so any later DrawThread leaves its loop on its
		// first check.
		this.holder.removeCallback(this);
		this.holder = null;
	}

}
