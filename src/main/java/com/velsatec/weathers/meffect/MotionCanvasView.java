/*
 * A View that paints an optional background bitmap and then a list of layers on each draw pass,
 * and re-prepares every layer when the view's size changes. addLayer sets the layer's host,
 * initialises it, and prepares it at once if a draw has already happened. clearLayers releases the
 * resource of each ResourceLayer through CityDbUtils before emptying the list. When a DrawListener
 * is set, each draw calls it and posts another invalidate, so the view redraws frame after frame.
 */
package com.velsatec.weathers.meffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velsatec.weathers.utils.CityDbUtils;

import java.util.ArrayList;

public class MotionCanvasView extends View {
    ArrayList<com.velsatec.weathers.meffect.layer.Layer> layers;
    public boolean surfaceReady;
    public int viewWidth;
    public int viewHeight;
    private Bitmap bgBitmap;
    private Paint bgPaint;
    private SizeListener sizeListener;
    private DrawListener drawListener;

    public MotionCanvasView(Context context) {
        this(context, null);
    }

    public MotionCanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotionCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.layers = new ArrayList<>();
        this.surfaceReady = false;
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.bgPaint = createBgPaint();
    }

    public void setBgBitmap(Bitmap bitmap) {
        bgBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set on the first draw so that addLayer knows layers added from now on can be prepared
        // immediately.
        surfaceReady = true;
        if (bgBitmap != null) {
            canvas.drawBitmap(bgBitmap, 0, 0, bgPaint);
        }
        final int width = getWidth();
        final int height = getHeight();
        // viewWidth and viewHeight start at 0, so the first draw at a real size, e.g. 1080x1920,
        // always counts as a change and prepares each layer.
        if (width != viewWidth || height != viewHeight) {
            viewWidth = width;
            viewHeight = height;
            surfaceReady = true;
            if (sizeListener != null) {
                sizeListener.onSizeChanged(viewWidth, viewHeight);
            }
            for (com.velsatec.weathers.meffect.layer.Layer layer : layers) {
                layer.prepare();
            }
        }
        for (com.velsatec.weathers.meffect.layer.Layer layer : layers) {
            // A layer that returns true from consume skips its own draw for this frame.
            boolean consumed = layer.consume(canvas);
            if (consumed) {
                continue;
            }
            layer.draw(canvas);
        }
        if (drawListener != null) {
            drawListener.draw(canvas);
            // Schedules the next frame only while a draw listener is set; without one the view
            // redraws only when invalidated from elsewhere.
            postInvalidate();
        }
    }

    public void addLayer(com.velsatec.weathers.meffect.layer.Layer layer) {
        if (layer == null) {
            return;
        }
        layer.host = this;
        layer.init();
        layers.add(layer);
        // Layers added before the first draw are prepared instead by the size-change branch in
        // onDraw.
        if (this.surfaceReady) {
            layer.prepare();
        }
    }

    public void clearLayers() {
        if (layers != null) {
            for (final com.velsatec.weathers.meffect.layer.Layer layer : layers) {
                if (layer instanceof com.velsatec.weathers.meffect.layer.ResourceLayer) {
                    CityDbUtils.release(((com.velsatec.weathers.meffect.layer.ResourceLayer) layer).resource);
                }
            }
            layers.clear();
        }
    }

    private Paint createBgPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public void setOnDrawListener(DrawListener listener) {
        drawListener = listener;
    }

    /**
     * Gives the background bitmap's pixel height, or 0 while no bitmap is set.
     */
    public int getNewHeight() {
        if (bgBitmap != null) {
            return bgBitmap.getHeight();
        }
        return 0;
    }

    public interface SizeListener {
        void onSizeChanged(int width, int height);
    }

    public interface DrawListener {
        void draw(Canvas canvas);
    }
}
