/*
 * Receives the result of an enqueued download and streams the response body into the named file
 * under a config folder in the app cache directory. A transport failure and any exception while
 * copying both end in onError; a finished copy ends in onComplete.
 */
package app.download;

import androidx.annotation.NonNull;

import com.transsion.weather.common.base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

// 下载文件回调
public final class FileDownloadCallback implements HttpCallback {
    public final ConfigDownloader manager;
    public final ConfigDownloader.DownloadListener listener;
    public final String dirName;
    public final String fileName;

    public FileDownloadCallback(ConfigDownloader manager, ConfigDownloader.DownloadListener listener, String fileName) {
        this.manager = manager;
        this.listener = listener;
        this.dirName = "config";
        this.fileName = fileName;
    }

    @Override
    public void onFailure(@NonNull HttpCall call, @NonNull IOException e) {
        listener.onError();
    }

    @Override
    public final void onResponse(@NonNull HttpCall call, @NonNull HttpResponse response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        // save to local
        File dir = new File(BaseApp.instance.getCacheDir(), dirName);
        if (!dir.mkdirs()) {
            dir.createNewFile();
        }
        String fileDirPath = dir.getAbsolutePath();

        try {
            is = response.body.byteStream();
            final long total = response.body.contentLength();
            File file = new File(fileDirPath, fileName);
            fos = new FileOutputStream(file);
            long sum = 0;
            // Each chunk of up to 2048 bytes is written before progress is reported, so listeners
            // only see progress for data already written.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Progress is the share of bytes copied so far as a whole percent, truncated: with
                // total 4096, after 2048 bytes it is 50, after 4096 it is 100.
                int progress = (int) (sum * 1.0f / total * 100);
                // 下载中
                listener.onProgress(progress);
            }
            fos.flush();
            // 下载完成
            listener.onComplete();
        } catch (Exception e) {
            listener.onError();
        } finally {
            // The streams are closed in separate try blocks so a failing close of the input still
            // lets the output be closed; close errors are dropped.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
