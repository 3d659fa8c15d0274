/*
 * Stand-in for the ad network SDK's image loader: it copies the image at a URL (file: and http:
 * alike) into a cache file off the main thread and reports to the callback on the main thread.
 */
package com.qq.e.comm.plugin.v;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class a {
    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    public void a(final String url, final b callback) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                File file = File.createTempFile("img", ".cache");
                file.deleteOnExit();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                post(() -> callback.a(url, null, new f(file)));
            } catch (Exception e) {
                post(() -> callback.a(url, -1, e));
            }
        }).start();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
