/*
 * Starts an asynchronous download: download builds a request for the URL, creates a call on the
 * shared client and enqueues it with a FileDownloadCallback, which saves the body and reports
 * through DownloadListener.
 */
package app.download;

import app.http.HttpCall;
import app.http.HttpClient;
import app.http.HttpRequest;

import app.http.engine.QueuedCall;

public final class ConfigDownloader {

    public static ConfigDownloader instance;

    public final HttpClient client = new HttpClient();

    public void download(String url, String fileName, DownloadListener listener) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url(url);
        HttpRequest request = builder.build();
        HttpCall call = client.newCall(request);
        ((QueuedCall) call).enqueue(new FileDownloadCallback(this, listener, fileName));
    }

    public interface DownloadListener {
        void onComplete();

        /**
         * @param progress : 下载进度 0-100
         */
        void onProgress(int progress);

        /**
         * 下载错误
         */
        void onError();
    }
}
