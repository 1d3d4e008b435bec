/*
 * Animates three cloud bitmaps drifting right to left over a solid background on a transparent
 * SurfaceView, with one shared paint that fades them in and then out. The sized constructor loads
 * the bitmaps, lays out positions and registers the view as its own surface callback.
 * surfaceCreated picks the palette colour and calls onResume, which starts a NightDrawThread. That
 * thread steps the fade, locks the canvas and draws background then clouds, sleeping 15 ms after
 * each frame, until onStop clears its running flag; the thread then recycles the bitmaps itself.
 * Drawing and recycling both hold the view's monitor, so a frame and a recycle never overlap.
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

public class SunnyNightWeatherView extends SurfaceViewBase implements SurfaceHolder.Callback{

	
	/**
	 * All three clouds draw with this paint, so its alpha fades every cloud at once; the draw
	 * thread rewrites it on each unpaused frame.
	 */
	private Paint bitmapPaint;
	private Paint overlayPaint;
	
	private NightDrawThread drawThread;
	
	Bitmap cloudBitmap1,cloudBitmap2,cloudBitmap3;
	
	/**
	 * Widths decide when a cloud has fully left the screen; heights place the cloud rows.
	 */
	int cloudWidth1,cloudWidth2,cloudWidth3;
	int cloudHeight1,cloudHeight2,cloudHeight3;
	
	/**
	 * Start x of each cloud, computed from the view width by resetPositions and restored by
	 * resetState on every resume.
	 */
	int defaultX0=0,defaultX1=0,defaultX2=0,defaultX3=0;
	
	int baseWidth;
	int topOffset=0;
	int cloud1Y=0,cloud2Y=0,cloud3Y=0;
	
	int sunX=0,sunY=0;
	
	int positionX0 = defaultX0,cloudX1=defaultX1,cloudX2=defaultX2,cloudX3=defaultX3;

	private SurfaceHolder surfaceHolder = null;

	private int alpha;//渐变的alpha
	
	/**
	 * When true the draw thread still draws frames but leaves the fade alpha unchanged.
	 */
	private boolean paused;

	private int backgroundColor;
	private int overlayAlpha = 0;	
	
	public SunnyNightWeatherView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor runs init, so only a view built with a size loads bitmaps and
	 * registers for surface callbacks.
	 */
	public SunnyNightWeatherView(Context context, int width, int height) {
		super(context, width, height);
		
		init();
	}
	
	private void drawBackground(Canvas canvas){
		canvas.drawColor(backgroundColor);
	}	
	
	private void init() {
		Logger.debug("SunnyNightWeatherView","init");
		this.setBackgroundColor(0);
		setEnabled(false);
		setClickable(false);
		setFocusable(false);
		setFocusableInTouchMode(false);
		
		surfaceHolder = this.getHolder();
		
		// Bitmaps load before resetPositions because the cloud rows are computed from cloudHeight1
		// and cloudHeight3.
		loadBitmaps();
		
		resetPositions();
		
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		surfaceHolder.addCallback(this);
	}

	
	private void loadBitmaps() {
		cloudBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.sunny_cloud_1);
		cloudBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.sunny_cloud_2);
		cloudBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.sunny_cloud_3);
							
		cloudWidth1 = cloudBitmap1.getWidth();
		cloudWidth2 = cloudBitmap2.getWidth();
		cloudWidth3 = cloudBitmap3.getWidth();
			
		cloudHeight1 = cloudBitmap1.getHeight();
		cloudHeight2 = cloudBitmap2.getHeight();
		cloudHeight3 = cloudBitmap3.getHeight();

		
		bitmapPaint = createPaint5();
		overlayPaint = createPaint5();
		overlayPaint.setAlpha(overlayAlpha);
	}

	
	/**
	 * Rows are measured up from three quarters of the height: with height 800, cloudHeight3 100
	 * and cloudHeight1 80, cloud1Y is 600 - 100 - 80 = 420, cloud2Y 340 and cloud3Y 460, so cloud
	 * 2 sits highest.
	 */
	private void resetPositions()
	{
		defaultX0 = width / 3;
		
		defaultX1 = 0;
		defaultX2 = width / 3;
		defaultX3 = width / 2;
		
		topOffset = height / 8;
		cloud1Y = height * 3 / 4 - cloudHeight3 - cloudHeight1;
		cloud2Y = height * 3 / 4 - cloudHeight3 - cloudHeight1 * 2;
		cloud3Y = height *3 / 4 - cloudHeight3 - cloudHeight1 /2;
		
		sunX = - width / 10;
		sunY = 0;
		
		positionX0 = defaultX0;
		cloudX1 = defaultX1;
		cloudX2 = defaultX2;
		cloudX3 = defaultX3;
	}
	
	
	private Paint createPaint5() {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);
		return p;
	}	
	
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.debug("SunnyNightWeatherView","surfaceCreated");
		
		// Read on every surface creation, before onResume starts the thread that paints it.
		backgroundColor = ColorPalette.getColor(9);
		
		this.onResume();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Logger.debug("SunnyNightWeatherView","surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.debug("SunnyNightWeatherView","surfaceDestroyed");
		
		// drawFrame locks this same object, so onStop waits for any frame in progress.
		synchronized (this) {
			this.onStop();
		}
	}
	
	
	/**
	 * Each frame first wraps a cloud that has fully left the left edge back to x = width, then
	 * moves it 2 px left and draws it; with cloudWidth1 200, cloud 1 is drawn at -202, and the
	 * next frame resets it and draws it at width - 2.
	 */
	private void drawClouds(Canvas canvas){
		
		if(positionX0<-baseWidth){
			positionX0=width;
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
	public void onStop(){
		super.onStop();
		Logger.debug("SunnyNightWeatherView","onStop drawThread=" + drawThread);
			if (drawThread != null) {
				// the draw thread recycles the bitmaps once it sees running == false
				drawThread.running = false;
				drawThread = null;
			} else {
				// No thread will see a cleared flag, so the bitmaps are recycled here.
				recycleBitmaps();
			}
			
			// onResume sets the background back to 0 before the next thread starts drawing.
			this.setBackgroundColor(Color.parseColor("#08496D"));
	}
	
	/**
	 * Synchronized on the view like drawFrame, so no bitmap is recycled mid-frame; each field is
	 * nulled so onResume knows to reload.
	 */
	private synchronized void recycleBitmaps() {
		Logger.debug("SunnyNightWeatherView","recycleResource");
		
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

	}
	
	
	
	@Override
	public void onResume() {
		Logger.debug("SunnyNightWeatherView","onResume drawThread=" + drawThread);
		this.setBackgroundColor(0);
		// Any missing cloud triggers a full reload, which also replaces both paints before
		// resetState sets their alpha.
		if (cloudBitmap1 == null || cloudBitmap2 == null || cloudBitmap3 == null) {
			loadBitmaps();
		}
		resetState();
		
		drawThread = new NightDrawThread();
		drawThread.start(); 
	}
	
	/**
	 * Puts every cloud back at its default x and the fade at 0, so each resume replays the
	 * animation from the start.
	 */
	private void resetState() {
		alpha = 0;
		bitmapPaint.setAlpha(alpha);
		
		paused = false;
		positionX0 = defaultX0;
		cloudX1 = defaultX1;
		cloudX2 = defaultX2;
		cloudX3 = defaultX3;
		
		overlayAlpha = 0;	

		overlayPaint.setAlpha(overlayAlpha);
	}
	
    /**
     * Unregisters the callback and clears the field; the draw loop stops when it finds a null
     * holder.
     */
    private void releaseHolder()
    {
        if (surfaceHolder == null) {
            return;
        }
        surfaceHolder.removeCallback(this);
        surfaceHolder = null;
    }
    
	/**
	 * Loops until running is cleared or the holder is gone. It recycles the bitmaps itself when it
	 * stops, and unregisters the surface callback only if it is still the current draw thread.
	 */
	class NightDrawThread extends Thread{
		/**
		 * Cleared by onStop from another thread; the loop checks it at the top of each pass and
		 * again after each frame.
		 */
		public boolean running = true;

		public NightDrawThread() {
		}

		@Override
		public void run() {
			boolean fadeOut = false;			
			boolean firstFrame = false;
			boolean startNotified = false;
			
			if (running) {
				while (running) {
					if (surfaceHolder == null) {
						Logger.warn("SunnyNightWeatherView","DrawThread holder = null");
						break;
					}
	
					// This locks the thread object, not the view, so it does not block onStop; the
					// view lock is taken inside drawFrame.
					synchronized (this) {
						try {
							if (!paused) {
								// fade in until alpha reaches 250, then fade out
								if (alpha != 250 && !fadeOut)
									fadeOut = false;
								else
									fadeOut = true;
								// Once set, fadeOut stays true for the life of this thread, so
								// alpha only steps down after reaching 250; a new thread starts
								// again from false.
								if (!fadeOut) {
									alpha = stepAlphaUp(alpha);
								} else {
									alpha = stepAlphaDown(alpha);
								}
	
								bitmapPaint.setAlpha(alpha);
	
								// Fires at most once per thread, on the first unpaused step that
								// leaves alpha at 0 while still running.
								if (alpha == 0 && running && !firstFrame) {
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
							if (!startNotified) {
								notifyFirstFrame();
								startNotified = true;
							}
						} else {
							// when the surface destroy
							Logger.debug("SunnyNightWeatherView","DrawThread mIsRun = false 2");
	
							// This pass saw the flag cleared mid-frame; the loop exits right after
							// recycling.
							recycleBitmaps();
						}
					}
				}
			} else {
				Logger.debug("SunnyNightWeatherView","DrawThread mIsRun = false 1");

				recycleBitmaps();
			}
			
	        // onStop nulls drawThread before this runs, so a thread it stopped keeps the callback
	        // registered for the next surfaceCreated.
	        if (drawThread == this) {
	            releaseHolder();
	        }
		}
		
		/**
		 * A null canvas skips the frame; the canvas is posted only while the surface is still
		 * valid.
		 */
		private void drawFrame() {
			Canvas c = null;
			synchronized (SunnyNightWeatherView.this) {
				try {
					c = surfaceHolder.lockCanvas();
					if (c != null) {
						drawBackground(c);
						drawClouds(c);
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
