/*
 * Animates a windy scene on a SurfaceView: a worker DrawThread repeatedly fills the background,
 * moves and draws a capped list of dandelion bitmaps, then scrolls three cloud bitmaps left with
 * wrap-around, sleeping 15 ms between frames. Surface callbacks drive the lifecycle:
 * surfaceCreated calls onResume, which reloads recycled bitmaps, resets state and starts the
 * thread, while surfaceDestroyed calls onStop, which clears the thread's running flag so the
 * thread recycles the bitmaps after its last pass. The shared paint's alpha fades up and then down
 * across frames, and drawing and recycling both lock the view, so bitmaps are not recycled
 * mid-frame.
 */
package com.velsatec.weathers.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.SurfaceHolder;

import com.velsatec.weathers.R;
import com.velsatec.weathers.util.Logger;
import com.velsatec.weathers.util.color.ColorPalette;

import java.util.ArrayList;
import java.util.Random;

public class WindyWeatherView extends SurfaceViewBase implements
		SurfaceHolder.Callback {
	private Paint paint;
	private WindyWeatherView.DrawThread drawThread;
	Bitmap dandelionBitmap1, dandelionBitmap2, dandelionBitmap3,
			dandelionBitmap4, dandelionBitmap5;
	Bitmap cloudUpBitmap, cloudOneBitmap, cloudTwoBitmap;
	int cloudUpWidth;
	int cloudOneWidth;
	int cloudTwoWidth;
	/**
	 * These starting positions are replaced: init derives the Y values from the view height and
	 * cloud bitmap heights, and resetState restores the X values on each resume.
	 */
	int cloudUpY = 220, cloudOneY = 620, cloudTwoY = width;
	int cloudUpX = 420, cloudOneX = 1170, cloudTwoX = 320;
	int cloudUpHeight;
	int cloudOneHeight;
	int cloudTwoHeight;

	private int alpha;
	private boolean paused;
	private int backgroundColor;
	private SurfaceHolder surfaceHolder = null;
	private final ArrayList<Particle> particles = new ArrayList<Particle>();
	private Random random = new Random();
	private int frameCount = 0;

	public WindyWeatherView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor runs init, which loads the bitmaps, places the clouds vertically and
	 * registers this view as the surface callback.
	 */
	public WindyWeatherView(Context context, int width, int height) {
		super(context, width, height);
		init();
	}

	private void drawBackground(Canvas canvas) {
		canvas.drawColor(backgroundColor);
	}

	private void init() {
		setBackgroundColor(Color.TRANSPARENT);
		setEnabled(false);
		setClickable(false);
		setFocusable(false);
		setFocusableInTouchMode(false);
		surfaceHolder = this.getHolder();
		loadBitmaps();
		cloudUpY = height/8;
		// Cloud two ends at three quarters of the height, and cloud one sits above it, overlapping
		// it by half its own height. With height 1600 and cloud heights 200 (two) and 100 (one),
		// cloudTwoY = 1200 - 200 = 1000 and cloudOneY = 1200 - 200 - 50 = 950.
		cloudOneY = height*3/4 - cloudTwoHeight-cloudOneHeight/2;
		cloudTwoY = height*3/4 - cloudTwoHeight;
		
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		surfaceHolder.addCallback(this);
	}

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
		cloudOneBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.windy_cloud_1);
		cloudTwoBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.windy_cloud_2);
		
		cloudUpWidth = cloudUpBitmap.getWidth();
		cloudOneWidth = cloudOneBitmap.getWidth();
		cloudTwoWidth = cloudTwoBitmap.getWidth();
		
		cloudUpHeight = cloudUpBitmap.getHeight();
		cloudOneHeight = cloudOneBitmap.getHeight();
		cloudTwoHeight = cloudTwoBitmap.getHeight();
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d("WindyWeatherView", "surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("WindyWeatherView", "surfaceDestroyed");

		// Takes the same view lock as drawFrame, so stopping cannot interleave with a frame being
		// drawn.
		synchronized (this) {
			onStop();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("WindyWeatherView", "surfaceCreated");
		backgroundColor = ColorPalette.getColor(7);
		onResume();
	}

	private void clearParticles() {
		synchronized (particles) {
			particles.clear();
		}
	}

	private void spawnParticles(int startX, int startY, int count) {
		for (int i = 0; i < count; i++) {
			spawnParticle(startX, startY);
		}
	}

	private void spawnParticle(int startX, int startY) {
		synchronized (particles) {
			// The size check runs before adding, so the list can reach 51 entries; further spawns
			// are dropped.
			if (particles.size() > 50) {
				return;
			}
			Particle p = createParticle(startX, startY, random.nextInt(20));
			particles.add(p);
		}
	}

	private Particle createParticle(float startX, float startY, int x) {
		Particle p = new Particle();
		p.alive = true;
		p.x = startX + random.nextInt(300);
		p.y = startY + random.nextInt(300);
		// Speed ranges from 7.0 to 9.7 in steps of 0.3 and drift from 2.0 down to 0.1, so each
		// frame a particle moves 7.1 to 11.7 pixels left.
		p.speed = random.nextInt(10) * 0.3f + 7;
		p.drift = 2 - random.nextInt(20) * 0.1f;
		// The clock modulo 9 gives types 0 to 8; particles spawned in the same millisecond share a
		// type.
		p.type = (int) (System.currentTimeMillis() % 9);
		p.bitmapIndex = random.nextInt(5);

		return p;
	}

	private void drawParticles(Canvas canvas) {
		synchronized (particles) {
			// Walks backwards because drawParticle may remove the current element, which a forward
			// walk would answer by skipping the next one.
			for (int i = particles.size() - 1; i >= 0; i--) {
				Particle p = particles.get(i);
				drawParticle(p, canvas);
			}
		}
	}
	
	private void drawClouds(Canvas canvas ) {
		// A cloud wraps to the right edge only once it is wholly off the left edge.
		if (cloudUpX < -cloudUpWidth) {
			cloudUpX = width;
		}
		if (cloudOneX < -cloudOneWidth) {
			cloudOneX = width;
		}
		if (cloudTwoX < -cloudTwoWidth) {
			cloudTwoX = width;
		}
		cloudUpX -= 2;
		cloudOneX -= 2;
		cloudTwoX -= 2;
		canvas.drawBitmap(cloudUpBitmap, cloudUpX, cloudUpY, paint);
		canvas.drawBitmap(cloudOneBitmap, cloudOneX, cloudOneY, paint);
		canvas.drawBitmap(cloudTwoBitmap, cloudTwoX, cloudTwoY, paint);
	}

	private void drawParticle(Particle p, Canvas canvas) {
		// A particle flagged dead on an earlier frame is removed here, while the caller holds the
		// particles lock.
		if (!p.alive) {
			particles.remove(p);
			return;
		}
		float gravity = p.speed + 0;
		float wind = p.drift + 0;
		float yy = gravity + wind;
		p.x -= yy;
		
		// Types 1 and 2 shift y each frame by 5 times the sine of x, which repeats every 720
		// pixels of x, in opposite directions; types 5 to 8 sink 2 pixels per frame and 0, 3 and 4
		// rise 2.
		if (p.type == 1) {
			p.y += (float) (5 * Math.sin(p.x * Math.PI / 360));
		} else if (p.type == 2) {
			p.y -= (float) (5 * Math.sin(p.x * Math.PI / 360));
		} else {
			if (p.type >= 5) {
				p.y += 2;
			} else {
				p.y -= 2;
			}
		}
		
		// Beyond 50 pixels past the left edge the particle is flagged and not drawn; removal waits
		// for the next frame.
		if (p.x < -50) {
			p.alive = false;
			return;
		}
		switch (p.bitmapIndex) {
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

	@Override
	public void onStop() {
		super.onStop();
		Logger.d("WindyWeatherView", "onStop drawThread=" + this.drawThread);
		// With a thread running, recycling is left to that thread after its current pass; without
		// one the bitmaps are recycled at once.
		if (this.drawThread != null) {
			this.drawThread.running = false;
			this.drawThread = null;
		} else {
			recycleResources();
		}
		setBackgroundColor(Color.parseColor("#0784C6"));
	}

	private synchronized void recycleResources() {
		Log.d("WindyWeatherView", "recycleResource");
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
		if (cloudOneBitmap != null && !cloudOneBitmap.isRecycled()) {
			cloudOneBitmap.recycle();
			cloudOneBitmap = null;
		}
		if (cloudTwoBitmap != null && !cloudTwoBitmap.isRecycled()) {
			cloudTwoBitmap.recycle();
			cloudTwoBitmap = null;
		}
	}

	@Override
	public void onResume() {
		Log.d("WindyWeatherView", "onResume drawThread=" + this.drawThread);
		// onStop left an opaque colour that would cover the surface's frames.
		setBackgroundColor(Color.TRANSPARENT);
		clearParticles();
		// recycleResources nulls every bitmap, so two null references mark that the set must be
		// decoded again.
		if (dandelionBitmap1 == null || cloudUpBitmap == null) {
			loadBitmaps();
		}
		resetState();
		if (this.drawThread == null) {
			this.drawThread = new WindyWeatherView.DrawThread();
			this.drawThread.start();
		}
	}

	private void resetState() {
		// Starting at alpha 0 makes each resume fade in again from invisible.
		alpha = 0;
		paint.setAlpha(alpha);

		frameCount = 0;
		paused = false;
		cloudUpX = 420;
		cloudOneX = 1170;
		cloudTwoX = 320;
	}

	private void releaseHolder() {
		if (this.surfaceHolder != null) {
			this.surfaceHolder.removeCallback(this);
		}
		this.surfaceHolder = null;
	}

	class DrawThread extends Thread {
		public boolean running;

		public DrawThread() {
			this.running = true;
		}

		@Override
		public void run() {
			// A thread whose flag was cleared before it ran draws nothing and only recycles.
			if (!this.running) {
				Logger.d("WindyWeatherView", "DrawThread mIsRun = false 1");
				WindyWeatherView.this.recycleResources();
			} else {
				boolean notifyFadingOut = false;
				boolean invokeFirstFrame = false;
				boolean isFadingOut = false;
				while (this.running) {
					if (surfaceHolder == null) {
						Logger.w("WindyWeatherView",
								"DrawThread holder = null");
						break;
					}
					// This locks the thread object, not the view; the view lock is taken inside
					// drawFrame.
					synchronized (this) {

						try {
							frameCount++;
							// The fade only runs while not paused; particles and clouds are drawn either way
							if (!paused) {

								// The switch needs alpha to equal 250 exactly, and isFadingOut is
								// never cleared within this thread.
								if (alpha == 250) {
									isFadingOut = true;
								}
								if (!isFadingOut) {
									alpha = stepAlphaUp(alpha);
								} else {
									alpha = stepAlphaDown(alpha);
								}
								paint.setAlpha(alpha);

								// notifyFadeOut fires at most once per thread, the first time a
								// step leaves alpha at 0 while running.
								if (alpha == 0 && this.running
										&& !notifyFadingOut) {
									notifyFadingOut = true;
									notifyFadeOut();
								}
							}

							// frameCount is raised before this test, so spawns happen on frames 1,
							// 11, 21 and so on: two particles every ten frames, placed up to 300
							// pixels right of the right edge and up to 300 below y 600.
							if (frameCount % 10 == 1) {
								spawnParticles(width, 600, 2);
							}


							drawFrame();
							Thread.sleep(15);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Checked after the sleep, so a stop during the frame still recycles from
						// this thread on the loop's last pass.
						if (this.running) {
							if (!invokeFirstFrame) {
								notifyFirstFrame();
								invokeFirstFrame = true;
							}
						} else {
							Logger.d("WindyWeatherView",
									"DrawThread mIsRun = false 2");
							WindyWeatherView.this.recycleResources();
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
			synchronized (WindyWeatherView.this) {
				Canvas canvas = null;
				try {
					// When lockCanvas returns null the frame is skipped and nothing is posted.
					canvas = WindyWeatherView.this.surfaceHolder.lockCanvas();
					if (canvas != null) {
						// Drawing order sets the layering: background, then dandelions, then
						// clouds over them.
						WindyWeatherView.this.drawBackground(canvas);
						WindyWeatherView.this.drawParticles(canvas);
						WindyWeatherView.this.drawClouds(canvas);
					}
				} catch (java.lang.Exception ex) {
					ex.printStackTrace();
				} finally {
					// Posts only while the surface is still valid.
					if (canvas != null && surfaceHolder != null
							&& surfaceHolder.getSurface() != null
							&& surfaceHolder.getSurface().isValid()) {
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
	}
}
