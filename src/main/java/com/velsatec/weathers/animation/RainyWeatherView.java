/*
 * Animates falling rain on a transparent SurfaceView. A background thread repeatedly adds drops,
 * moves every live drop left and down, and draws the background colour, the drops and then the
 * glass and cloud overlays, all through one paint whose alpha fades in and then out.
 * surfaceCreated picks the background colour and calls onResume, which reloads recycled bitmaps,
 * clears the drops, resets the fade and starts a fresh DrawThread. surfaceDestroyed calls onStop,
 * which clears the thread's running flag so the thread recycles the bitmaps on its way out. The
 * drop list is locked on itself, while drawing and recycling both lock the view, so bitmaps are
 * not recycled in the middle of a frame.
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

public class RainyWeatherView extends SurfaceViewBase implements
		SurfaceHolder.Callback {

	private static final String TAG = "RainyWeatherView";

	private RainyWeatherView.DrawThread drawThread;
	private SurfaceHolder holder = null;
	/**
	 * Holds at most 131 drops, because addDrop checks the size before adding. Every read and write
	 * locks the list itself.
	 */
	private final ArrayList<Raindrop> drops = new ArrayList<Raindrop>();
	private Random random = new Random();

	private Bitmap dropBitmap1;
	private Bitmap dropBitmap2;
	private Bitmap dropBitmap3;
	private Bitmap glassBitmap;
	private Bitmap cloudBitmap;
	
	private Paint paint;
	private int frameCount = 0;
	private int alpha;
	/**
	 * While true the fade stops advancing, but drops keep falling and frames keep drawing.
	 */
	private boolean paused;
	private int backgroundColor;

	public RainyWeatherView(Context context, int width, int height) {
		super(context, width, height);
		// Only this constructor calls init, so only a view built this way registers the surface
		// callback and loads bitmaps.
		init();
	}

	public RainyWeatherView(Context context) {
		super(context);
	}

	private void drawBackground(Canvas canvas) {
		canvas.drawColor(backgroundColor);
	}

	private void init() {
		// A transparent view background keeps the view's own background from covering what the
		// thread draws on the surface.
		setBackgroundColor(0);
		setEnabled(false);
		setClickable(false);
		setFocusable(false);
		setFocusableInTouchMode(false);
		holder = this.getHolder();
		loadBitmaps();
		holder.setFormat(PixelFormat.TRANSPARENT);
		holder.addCallback(this);
	}

	private void loadBitmaps() {
		glassBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.rain_glass);
		cloudBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.rain_cloud);
		dropBitmap1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.raindrop_1);
		dropBitmap2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.raindrop_2);
		dropBitmap3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.raindrop_3);
		paint = createPaint();
	}

	public Paint createPaint() {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);
		return p;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d(TAG, "surfaceChanged ");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surfaceDestroyed ");
		synchronized (this) {
			onStop();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceCreated ");
		// The colour is read before onResume starts the thread, so the first frame already uses
		// it.
		backgroundColor = ColorPalette.getColor(5);
		onResume();
	}
	
	private void clearDrops() {
		synchronized (drops) {			
			drops.clear();
		}
	}

	private void addDrops(int x, int y, int count) {
		for (int i = 0; i < count; i++) {
			addDrop(x, y);
		}
	}

	private void addDrop(int x, int y) {
		synchronized (drops) {
			if(drops.size() > 130) {
				return;
			}
			Raindrop drop = createDrop(x, y, random.nextInt(20));
			drops.add(drop);
		}
	}

	private Raindrop createDrop(float x, float y, int maxFrame) {
		Raindrop newDrop = new Raindrop();
		newDrop.alive = true;
		// With x and y both 0, x falls in 0..width+199 and y in -199..0. Drops drift 20 px left
		// each frame, so those starting right of the screen slide into view.
		newDrop.x = x + random.nextInt(width + 200);
		newDrop.y = y - random.nextInt(200);
		newDrop.speedX = 20;
		// nextInt(60) gives 0..59, so the vertical speed is 70 to 99.5 px per frame.
		newDrop.speedY = 70 + random.nextInt(60) * 0.5f;
		newDrop.type = random.nextInt(3);
		return newDrop;
	}

	private void drawDrops(Canvas canvas) {
		synchronized (drops) {
			// Iterating backwards lets drawDrop remove a dead drop without skipping the next
			// element.
			for (int i = drops.size() - 1; i >= 0; i--) {
				drawDrop(drops.get(i), canvas);
			}
		}
	}

	private void drawDrop(Raindrop drop, Canvas canvas) {
		// A drop is removed one frame after it is marked dead. With height 800, a drop at y 780
		// and speed 70 reaches 850, which is not above 850, so it is drawn; next frame it reaches
		// 920 and dies.
		if (!drop.alive) {
			drops.remove(drop);
			return;
		}
		drop.x -= drop.speedX;
		drop.y += drop.speedY;
		if(drop.y > height + 50) {
			drop.alive = false;
			return;
		}
		switch (drop.type) {
		case 0:
			canvas.drawBitmap(dropBitmap1, drop.x, drop.y, paint);
			break;
		case 1:
			canvas.drawBitmap(dropBitmap2, drop.x, drop.y, paint);
			break;
		case 2:
			canvas.drawBitmap(dropBitmap3, drop.x, drop.y, paint);
			break;
		default:
			break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.debug(TAG, "onStop drawThread=" + drawThread);
		// A running thread only has its flag cleared and recycles the bitmaps itself after its
		// current frame. With no thread, the bitmaps are recycled here. Dropping the reference
		// lets onResume start a new thread.
		if (drawThread != null) {
			drawThread.running = false;
			drawThread = null;
		} else {
			recycleResources();
		}
		setBackgroundColor(Color.parseColor("#3E6A89"));
	}

	private synchronized void recycleResources() {
		Log.d(TAG, "recycleResource");
		clearDrops();
		// Nulling each field after recycling lets onResume's null check on dropBitmap1 detect that
		// the bitmaps must be reloaded.
		if (dropBitmap1 != null && !dropBitmap1.isRecycled()) {
			dropBitmap1.recycle();
			dropBitmap1 = null;
		}
		if (dropBitmap2 != null && !dropBitmap2.isRecycled()) {
			dropBitmap2.recycle();
			dropBitmap2 = null;
		}
		if (dropBitmap3 != null && !dropBitmap3.isRecycled()) {
			dropBitmap3.recycle();
			dropBitmap3 = null;
		}
		if (glassBitmap != null && !glassBitmap.isRecycled()) {
			glassBitmap.recycle();
			glassBitmap = null;
		}
		if (cloudBitmap != null && !cloudBitmap.isRecycled()) {
			cloudBitmap.recycle();
			cloudBitmap = null;
		}
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume drawThread=" + drawThread);
		// onStop left an opaque colour that would cover the surface's frames.
		setBackgroundColor(0);
		// A stop recycles the bitmaps; loadBitmaps also rebuilds the paint, so it runs before
		// resetState.
		if (dropBitmap1 == null) {
			loadBitmaps();
		}
		clearDrops();
		resetState();
		drawThread = new DrawThread();
		drawThread.start();
	}

	private void resetState() {
		// Starting at 0 makes each new thread fade in from invisible.
		alpha = 0;
		paint.setAlpha(alpha);
		frameCount = 0;
		paused = false;
	}

	class DrawThread extends Thread {
		public boolean running = true;

		@Override
		public void run() {
			// This is false only if onStop ran between start() and run().
			if (running) {
				boolean hasFirstFrame = false;
				boolean fadeOut = false;
				boolean notifiedFadeOut = false;
				while (running) {
					if (holder == null) {
						Logger.warn(TAG, "DrawThread holder = null");
						break;
					}
					// This locks the thread object, not the view, so sleeping here does not block
					// onStop or recycling.
					synchronized (this) {
						try {
							frameCount++;
							if (!paused) {
								// fade in until alpha reaches 250, then keep fading out
								if (alpha == 250) {
									// fadeOut stays set for the rest of this thread's life, so a
									// thread fades in once and then only fades out.
									fadeOut = true;
								}
								if (!fadeOut) {
									alpha = stepAlphaUp(alpha);
								} else {
									alpha = stepAlphaDown(alpha);
								}
								paint.setAlpha(alpha);
								if (alpha == 0 && running && !notifiedFadeOut) {
									// The flag limits the fade-out notification to one per thread.
									notifiedFadeOut = true;
									notifyFadeOut();
								}
							}
							addDrops(0, 0, 8);
							drawFrame();
							Thread.sleep(15);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The flag is checked after the frame, so the first-frame notice follows a
						// frame drawn while still running. A stopped thread recycles here and then
						// leaves the loop.
						if (running) {
							if (!hasFirstFrame) {
								hasFirstFrame = true;
								notifyFirstFrame();
							}
						} else {
							Logger.debug(TAG, "DrawThread mIsRun = false 2");
							recycleResources();
						}
					}
				}
			} else {
				Logger.debug(TAG, "DrawThread mIsRun = false 1");
				recycleResources();
			}
			// A thread stopped by onStop leaves the callback registered so surfaceCreated can
			// resume; a thread that ended on its own (null holder) still releases it.
			if (drawThread == this) {
				releaseHolder();
			}
		}

		private void drawFrame() {
			synchronized (RainyWeatherView.this) {
				Canvas canvas = null;
				try {
					// lockCanvas can return null when the surface is not ready, and that frame is
					// then skipped.
					canvas = holder.lockCanvas();
					if (canvas != null) {
						drawBackground(canvas);
						drawDrops(canvas);
						// The overlays are drawn last so they sit on top of the drops, and they
						// fade with the same paint alpha.
						canvas.drawBitmap(glassBitmap, 0, 0, paint);
						canvas.drawBitmap(cloudBitmap, 0, 0, paint);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The canvas is posted only while the surface is still valid.
					if (canvas != null && holder != null
							&& holder.getSurface() != null
							&& holder.getSurface().isValid()) {
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
	}

	private void releaseHolder() {
		if (holder == null) {
			return;
		}
		// Removing the callback stops further surface events from reaching this view.
		holder.removeCallback(this);
		holder = null;
	}

}
