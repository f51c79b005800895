/*
 * Robolectric test of the mini-game download flow against a local HTTP server.
 * NativeModule.startDownload is expected to fetch a zip, unzip it under ps/<name> on external
 * storage and load its index.html in the WebView. Progress is reported as onMiniGame('st_…')
 * calls, which count() tallies from AppRun.gameCalls(). The download service is bound in-process,
 * and then one test walks through several cases in order: a duplicate start, the first unzip,
 * reuse of an unzipped version, a non-zip body, a zip that breaks midway and a stopped server.
 */
package com.galnetia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.galnetia.psPoker.AppRun;
import com.galnetia.psPoker.DownloadUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {
    static int count(String st) {
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // always equals the number of matches. st is used inside a regex, so it must not contain
        // regex metacharacters.
        return AppRun.gameCalls().toString().split("onMiniGame\\('" + st, -1).length - 1;
    }

    // 真实时间与主线程时钟同步推进
    static void await(String st, int n) throws Exception {
        // This loops up to 500 times at 20 ms, about 10 s. It advances the paused main looper by
        // the same 20 ms, so posted callbacks and timers fire while background threads progress in
        // real time. The assertEquals after the loop also fails if the count overshoots n.
        for (int i = 0; i < 500 && count(st) < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(n, count(st));
    }

    @Test
    public void downloadsUnzipsAndOpens() throws Exception {
        // Resets static fields that may still hold state from an earlier test.
        NativeModule.webView = null;
        DownloadUtil.task = null;
        AppRun.start();
        Application app = RuntimeEnvironment.getApplication();
        // Binding to the separate-process download service returns the binder of an in-process
        // SharedMainProcessService, because Robolectric runs no second process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().get().onBind(new Intent()));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ByteArrayOutputStream cut = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip); ZipOutputStream c = new ZipOutputStream(cut)) {
            z.putNextEntry(new ZipEntry("index.html"));
            z.write("<p>".getBytes());
            c.putNextEntry(new ZipEntry("index.html"));
            c.closeEntry();
            c.putNextEntry(new ZipEntry("b"));
            c.write(new byte[99]);
        }
        // 第二个文件的数据坏了: 解压到一半出错
        byte[] bad = cut.toByteArray();
        // The offset 31 is the 30-byte fixed zip local header plus the one-byte name "b", so it
        // lands on the first deflate byte. Setting bits 1 and 2 makes the block type the reserved
        // value 3, so inflating b fails after index.html has already been written.
        bad[new String(bad, "ISO-8859-1").lastIndexOf("PK\3\4") + 31] |= 6;
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            // Only /g.zip and /c.zip return zips; any other path gets status 200 with a non-zip
            // body.
            byte[] b = x.getRequestURI().getPath().equals("/g.zip") ? zip.toByteArray() : x.getRequestURI().getPath().equals("/c.zip") ? bad : "no zip".getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        String url = "http://127.0.0.1:" + s.getAddress().getPort();
        File root = new File(Environment.getExternalStorageDirectory(), "ps");
        // g_v1 is an older version of game g, and the test expects it to be deleted once g_v2 is
        // unzipped.
        File old = new File(root, "g_v1");
        old.mkdirs();

        NativeModule.startDownload(url + "/g.zip", "g_v2", "a=1");
        // A second start while the first is still running should be rejected with a single st_busy
        // report and no second download.
        NativeModule.startDownload(url + "/g.zip", "g_v2", "");
        await("st_busy", 1);
        // Runs main-thread work until the downloader reports its service as connected.
        for (int i = 0; i < 250 && !FileDownloader.getImpl().isServiceConnected(); i++) {
            Thread.sleep(20);
            AppRun.idle();
        }
        // 解压不占主线程: 主线程不动也能完成
        for (int i = 0; i < 250 && count("st_load_complete") < 1; i++) Thread.sleep(20);
        assertEquals(1, count("st_load_complete"));
        AppRun.idle();
        String page = "file://" + root + "/g_v2/index.html";
        // The query passed to startDownload is appended to the file URL of the unzipped
        // index.html.
        assertEquals(page + "?a=1", shadowOf(NativeModule.webView).getLastLoadedUrl());
        assertTrue(count("st_load_progress@") > 0 && count("st_unzip") == 1 && !old.exists());
        // 已解压的版本直接打开
        NativeModule.startDownload(url + "/none", "g_v2", "");
        await("st_load_complete", 2);
        NativeModule.startDownload(url + "/bad", "b_v1", "");
        await("st_load_unpackError", 1);
        // A failed unzip leaves the WebView on the page it was already showing.
        assertEquals(page, shadowOf(NativeModule.webView).getLastLoadedUrl());
        NativeModule.startDownload(url + "/c.zip", "c_v1", "");
        await("st_load_unpackError", 2);
        // The partly unzipped c_v1 folder must be removed after the error.
        assertFalse(new File(root, "c_v1").exists());
        s.stop(0);
        // With the server stopped the connection fails, which should produce st_load_error.
        NativeModule.startDownload(url + "/g.zip", "e_v1", "");
        await("st_load_error", 1);
        // 不会再报超时
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, count("st_load_error"));
    }
}
