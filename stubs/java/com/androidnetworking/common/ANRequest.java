// Stand-in for the Fast Android Networking library (not served by the registry): a request done through OkHttp, callbacks on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;

public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Builder b;
    private DownloadProgressListener progressListener;

    private ANRequest(Builder b) { this.b = b; }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        new Thread(() -> {
            try (Response r = execute()) {
                File dir = new File(b.dirPath);
                dir.mkdirs();
                final long total = r.body().contentLength();
                long done = 0;
                try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(new File(dir, b.fileName))) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        final long d = done;
                        if (progressListener != null) onMain(() -> progressListener.onProgress(d, total));
                    }
                }
                onMain(listener::onDownloadComplete);
            } catch (Exception e) {
                final ANError err = toError(e);
                onMain(() -> listener.onError(err));
            }
        }).start();
    }

    public Observable<String> getStringObservable() {
        return Observable.fromCallable(() -> {
            try (Response r = execute()) {
                return r.body().string();
            } catch (IOException e) {
                throw new ANError(e);
            }
        });
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        new Thread(() -> {
            try (Response r = execute()) {
                final JSONArray answer = new JSONArray(r.body().string());
                onMain(() -> listener.onResponse(answer));
            } catch (Exception e) {
                final ANError err = toError(e);
                onMain(() -> listener.onError(err));
            }
        }).start();
    }

    private Response execute() throws ANError {
        Request.Builder rb = new Request.Builder().url(b.url);
        if (b.method.equals("POST")) rb.post(RequestBody.create(b.jsonArray.toString(), JSON));
        Response r;
        try {
            r = CLIENT.newCall(rb.build()).execute();
        } catch (IOException e) {
            throw new ANError(e);
        }
        if (!r.isSuccessful()) {
            r.close();
            throw new ANError("HTTP " + r.code() + " from " + b.url);
        }
        return r;
    }

    private static ANError toError(Exception e) {
        return e instanceof ANError ? (ANError) e : new ANError(e);
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Builder {
        private final String method, url, dirPath, fileName;
        private JSONArray jsonArray;

        public Builder(String method, String url, String dirPath, String fileName) {
            this.method = method;
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Builder addJSONArrayBody(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            return this;
        }

        /**
         * The tag is dropped, so requests in this stub cannot be cancelled by tag as they can in
         * Fast Android Networking.
         */
        public Builder setTag(Object tag) { return this; }

        /**
         * Priority is ignored here and each request runs on its own new thread, whereas the
         * library schedules queued requests by priority.
         */
        public Builder setPriority(Priority priority) { return this; }

        public ANRequest build() { return new ANRequest(this); }
    }
}
