/*
 * Loads ad images by URL and keeps recent results in a process-wide in-memory LruCache keyed by a
 * hash of the URL. loadImage checks the cache first and starts a BitmapRequest only on a miss. The
 * download callback decodes the bytes, or keeps the raw bytes of a GIF when ImageConfig.keepGifRaw
 * is set, and wraps the result in an AdImage. Every outcome, including cache hits and empty URLs,
 * passes through dispatchResult, which posts a runnable to ThreadUtil that stores new images and
 * calls the listener.
 */
package com.zero.common.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;

import com.transsion.core.SdkContext;
import com.transsion.tools.utils.HashUtil;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.toolbox.interfacez.ResponseListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.http.callback.RequestCallback;
import com.zero.mediation.http.request.BitmapRequest;
import com.zero.mediation.util.ThreadUtil;
import com.zero.ta.common.bean.AdImage;
import com.zero.ta.common.config.ImageConfig;
import com.zero.ta.common.util.ImageFormat;
import com.zero.ta.common.util.ImageTypeDetector;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class AdImageLoadHelper {

    /**
     * Static, so the singleton shares it. Entries hold only weak references, so an image can be
     * collected while its key is still cached.
     */
    private static LruCache<String, WeakReference<AdImage>> cache;
    private static AdImageLoadHelper loader;
    private ReferenceQueue<AdImage> queue;
    private static final int MB = 1024 * 1024;
    private static final String TAG = "AdImageLoadHelper";

    /**
     * Lazily creates the single instance with double-checked locking; its constructor also builds
     * the static cache.
     */
    public static AdImageLoadHelper with() {
        if (loader == null) {
            synchronized (AdImageLoadHelper.class) {
                if (loader == null) {
                    loader = new AdImageLoadHelper();
                }
            }
        }
        return loader;
    }

    private AdImageLoadHelper() {
        // The cache limit is maxMemory/8 clamped to the range 20 MB to 200 MB. A 512 MB heap gives
        // 64 MB, a 96 MB heap gives 12 MB raised to 20 MB, and a 2 GB heap gives 256 MB capped at
        // 200 MB.
        int available = 20 * MB;
        int max = (int) (Runtime.getRuntime().maxMemory() / 8);
        max = Math.max(available, max);
        int maxLimit = 10 * available;
        max = Math.min(max, maxLimit);
        cache = new LruCache<String, WeakReference<AdImage>>(max) {
            @Override
            protected int sizeOf(String key, WeakReference<AdImage> imageWeakReference) {
                if (imageWeakReference.get() != null) {
                    imageWeakReference.get().getByteSize();//todo 怎么下载到内存
                }
                return super.size();
            }
        };
        // Given to every WeakReference that dispatchResult creates.
        queue = new ReferenceQueue<>();
    }

    /**
     * Resolves an image for url and reports through listener by way of dispatchResult; listener
     * may be null.
     */
    public void loadImage(String url, ResponseListener listener) {
        // A null or empty url fails at once, without a cache lookup or a download.
        if (TextUtils.isEmpty(url)) {
            dispatchResult("", null, listener);
            return;
        }
        final String hashKey = HashUtil.hash(url);
        WeakReference<AdImage> adImageWeakReference = cache.get(hashKey);
        // A missing entry, a cleared reference and a recycled image all count as a miss and start
        // a new download. The stale entry stays until a successful download puts a new one under
        // the same key.
        if (adImageWeakReference == null || adImageWeakReference.get() == null
                || adImageWeakReference.get().isRecycled()) {
            downloadBitmap(hashKey, url, listener);
        } else {
            // A null key marks a cache hit, so dispatchResult does not store the same image again.
            dispatchResult(null, adImageWeakReference.get(), listener);
        }
    }

    /**
     * Each callback ends in exactly one dispatchResult call: failure on a request error or on any
     * thrown exception, otherwise an AdImage under hashKey.
     */
    private void downloadBitmap(final String hashKey, String url, final ResponseListener listener) {
        new BitmapRequest()
                .setCallback(new RequestCallback() {

                    @Override
                    protected void onRequestError(TAdErrorCode errorCode) {
                        AdLogUtil.Log().e(TAG, "download fail code:" + errorCode.toString());
                        dispatchResult(hashKey, null, listener);
                    }

                    @Override
                    public void onServerRequestSuccess(int statusCode, byte[] bytes, String url) {

                        try {
                            ImageTypeDetector detector = new ImageTypeDetector();
                            ImageFormat.Type imageType = detector.detect(ByteBuffer.wrap(bytes));
                            boolean isGif = false;
                            Bitmap bitmap = null;
                            // A bitmap is decoded for every format except a GIF with keepGifRaw
                            // enabled. For that GIF no bitmap is made and the raw bytes are kept
                            // instead.
                            if (imageType != ImageFormat.Type.GIF || !ImageConfig.keepGifRaw) {
                                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            } else {
                                isGif = true;
                                AdLogUtil.Log().d(TAG, "Image type is gif");
                            }
                            // If decodeByteArray returns null for unreadable data, the AdImage is
                            // still created, with neither a drawable nor bytes.
                            Drawable drawable = null;
                            if (bitmap != null) {
                                drawable = transform(bitmap);
                            }
                            // Raw bytes are kept only for GIFs, and for them the drawable is null.
                            AdImage adImage = new AdImage(drawable, !isGif ? null : bytes, url);
                            dispatchResult(hashKey, adImage, listener);
                        } catch (Throwable throwable) {
                            dispatchResult(hashKey, null, listener);
                        }

                    }
                })
                .setUrl(url)
                .start();
    }


    /**
     * Hands the work to ThreadUtil.post; the cache write and the listener call both happen inside
     * that posted runnable.
     */
    private void dispatchResult(final String hashKey, final AdImage adImage, final ResponseListener listener) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (adImage == null) {
                    if (listener != null) listener.onFail();
                } else {
                    // Only an image that is not recycled and has a non-empty key is cached, so
                    // cache hits (null key) and empty-url calls skip the put.
                    if (!adImage.isRecycled() && !TextUtils.isEmpty(hashKey))
                        cache.put(hashKey, new WeakReference<>(adImage, queue));
                    if (listener != null) {
                        // A recycled image is reported as a failure even though it was found or
                        // downloaded.
                        if (adImage.isRecycled()) {
                            listener.onFail();
                        } else {
                            listener.onSuccess(adImage);
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps the bitmap using the resources of SdkContext's context. Any exception yields null,
     * which leaves the AdImage without a drawable.
     */
    private Drawable transform(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            try {
                return new BitmapDrawable(SdkContext.getContext().getResources(), bitmap);
            } catch (Throwable ee) {
                AdLogUtil.Log().e(TAG, "transform bitmap to drawable exception");
            }
            return null;
        } catch (Throwable eInternal) {
            return null;
        }
    }
}
