/*
 * Downloads a zipped HTML bundle into a "ps" folder on external storage, unpacks it, opens its
 * index.html through NativeModule.runLocalHtml, and reports each stage to the JavaScript side as a
 * status string. startDownload is the entry point. The static task field blocks a second download
 * while one is running, and a main-looper handler posts a runnable that gives up if no connection
 * is made within 5 seconds. Listener callbacks run on the download thread, so unzipping happens
 * off the main thread. Completion, error and timeout each reset task so that a later call can
 * start again.
 */
package com.galnetia.psPoker;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galnetia.NativeModule;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;

import layaair.game.browser.ConchJNI;

public class DownloadUtil {
    static public boolean isDebug = true;

    public static String St_LoadProgress = "st_load_progress";
    public static String St_LoadError = "st_load_error";
    public static String St_LoadComplete = "st_load_complete";
    public static String St_UnZip = "st_unzip";
    public static String St_LoadUnpackError = "st_load_unpackError";
    public static String St_Busy = "st_busy";


    private static void postMessage(String st) {
        // Builds a JavaScript call with the status wrapped in single quotes and runs it in the
        // engine.
        ConchJNI.RunJS("hi.HoldemPoker.NativeModule.onMiniGame('"+ st +"')");
    }

    // 判断文件夹内是否存在zip文件，文件夹不存在时创建
    // @param dirPath 文件夹路径
    // @param zipFileName zip文件名
    private static boolean containsZipFile(String dirPath, String zipFileName) {
        boolean isContainsZipFile = false ;
        File dir=new File(dirPath);
        if(dir.exists()) {
            File file = new File( dirPath +"/"+ zipFileName);
            if (file.exists()) {
                isContainsZipFile = true;
            }
        }else{
            dir.mkdir();
        }
        return isContainsZipFile ;
    }

    private static boolean isFileExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    private static void delFile(String path) {
        File file = new File(path);
        if( file.exists() )
            file.delete();
    }

    /**
     * Empties each subdirectory before deleting it, since File.delete only removes empty
     * directories. It returns quietly for null, missing or non-directory input.
     */
    public static void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWithFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * Removes only subdirectories whose names start with preStr; plain files with that prefix are
     * kept. For example, filename "slots_v3" gives the prefix "slots_v", so a leftover "slots_v2"
     * folder is deleted.
     */
    private static void delFilebyPreStr(String path, String preStr){
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()){
            for (File file: dir.listFiles()){
                if(file.isDirectory() && file.getName().startsWith(preStr)){
                    deleteDirWithFile(file);
                }
            }
        }
    }

    /**
     * A non-null task means a download is in flight. It is set back to null in completed, in
     * error, and in the timeout runnable.
     */
    public static BaseDownloadTask task = null;
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * On timeout, this clears all downloader task data, pauses and drops the current task, then
     * reports St_LoadError.
     */
    static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            FileDownloader.getImpl().clearAllTaskData();

            if (task != null) {
                task.pause();
                task = null;
            }

            Log.i("1234", "startDownload timeout");
            postMessage(St_LoadError);
        }
    };

    public static void startDownload(String url, String filename, String arg) {
        if (task != null) {
            postMessage(St_Busy);
            return;
        }

        Log.i("1234", "startDownload");

        String root = Environment.getExternalStorageDirectory().getPath() + "/ps";
        final String saveZip = root + "/" + filename + ".zip";
        final String saveTargetDir = root + "/" + filename;

        String htmlPath = "file://" + saveTargetDir + "/index.html";
        if( arg != null && !arg.equals("") )
            htmlPath += "?" + arg;
        final String htmlPathF = htmlPath;
        //检测手机上是否存在相应文件

        if (!isFileExist(root)) {
            File dir = new File(root);
            dir.mkdir();
        }


        // An existing extracted directory is treated as already installed, so it is opened at once
        // with no download.
        if (isFileExist(saveTargetDir)) {
            NativeModule.runLocalHtml(htmlPath);
            postMessage(St_LoadComplete);
            return;
        }

        // If filename has no "_v", pre is the whole name, and the prefix passed on is still pre +
        // "_v".
        String[] parts = filename.split("_v");
        String pre = parts[0];

        // delete old directory
        delFilebyPreStr(root, pre + "_v");

        // delete old zip
        delFile(saveZip);

        // 5秒内未连接则视为超时
        handler.postDelayed(runnable, 5000);

        task = FileDownloader.getImpl().create(url)
                .setPath(saveZip)
                .setForceReDownload(false)
                .setSyncCallback(true) // 回调在下载线程, 解压不占主线程
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask baseDownloadTask, String etag, boolean b, int i, int i1) {
                        Log.i("1234", "connected");

                        // A connection was made, so the 5-second timeout is cancelled.
                        handler.removeCallbacks(runnable);
                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, int currentBytes, int totalBytes) {
                        // The percentage uses integer arithmetic, so 512 of 2048 bytes logs 25%.
                        Log.i("1234", "progress: " + currentBytes + "/" + totalBytes + "->" + (currentBytes * 100) / totalBytes + "%");
                        postMessage(St_LoadProgress + "@" + currentBytes + "_" + totalBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask baseDownloadTask) {

                    }

                    @Override
                    protected void retry(BaseDownloadTask baseDownloadTask, Throwable throwable, int i, int i1) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask baseDownloadTask) {
                        try {
                            // task is cleared before unzipping, so a new request is accepted even
                            // while this bundle is being unpacked.
                            task = null;
                            postMessage(St_UnZip);
                            //解压文件
                            ZipArchive zipArchive = new ZipArchive();
                            zipArchive.unzip(saveZip, saveTargetDir, "");

                            // delete downloaded zip
                            delFile(saveZip);

                            NativeModule.runLocalHtml(htmlPathF);
                            postMessage(St_LoadComplete);
                        } catch (Exception e) {
                            // Both the zip and the partly extracted folder are removed, because
                            // the folder's existence alone would otherwise make the next call skip
                            // the download.
                            task = null;
                            // delete downloaded zip
                            delFile(saveZip);
                            // 删除解压了一半的目录, 下次重新下载
                            deleteDirWithFile(new File(saveTargetDir));
                            postMessage(St_LoadUnpackError);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }

                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                        // The timeout is cancelled here too, so it cannot post a second error
                        // after this one.
                        handler.removeCallbacks(runnable);
                        task = null;
                        postMessage(St_LoadError);

                        Log.i("1234", "St_LoadError");
                    }

                    @Override
                    protected void warn(BaseDownloadTask baseDownloadTask) {

                    }
                });
        task.start();
    }


    public static void UnZipFolder(String srcFileName, String filePath) throws Exception {

    }
}
