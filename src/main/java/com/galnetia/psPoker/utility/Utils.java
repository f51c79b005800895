/*
 * Static helpers with no shared state of their own. Both file readers go through readAll and turn
 * any IOException into an empty string, so a caller cannot tell a missing file from an empty one.
 * Saved files live in a psPoker folder on external storage, kept apart from the app's own data
 * directory. The host lookup is an AsyncTask, so DNS resolution happens off the calling thread.
 */
package com.galnetia.psPoker.utility;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.galnetia.psPoker.DownloadUtil;
import com.galnetia.psPoker.wxapi.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.UUID;

public class Utils {

    //设备唯一标识
    public static String getPhoneSign(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // This is the fallback when ANDROID_ID is empty; devices of the same brand, model and
            // build then share one ID.
            id = Build.BRAND + Build.MODEL + Build.FINGERPRINT;
        }
        // nameUUIDFromBytes gives a name-based UUID, so the same input string always yields the
        // same result.
        return UUID.nameUUIDFromBytes(id.getBytes()).toString();
    }

    //读取assets中的文件内容，没有时返回""
    public static String getJson(String fileName, Context context) {
        try {
            // trim removes leading and trailing whitespace, such as a final newline in the asset.
            return new String(readAll(context.getAssets().open(fileName)), "UTF-8").trim();
        } catch (IOException e) {
            return "";
        }
    }

    //数据存于外部存储，清理缓存(cleanData)后仍保留
    private static File savedFile(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "psPoker");
        // The folder is made on each call, so write2Path works on first use; an existing folder is
        // left as it is.
        dir.mkdirs();
        return new File(dir, name);
    }

    public static String readFromPath(String name) {
        try {
            return new String(readAll(new FileInputStream(savedFile(name))), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static void write2Path(String name, String data) {
        // The file is overwritten rather than appended to, and try-with-resources closes it even
        // when the write fails.
        try (FileOutputStream out = new FileOutputStream(savedFile(name))) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            // read returns -1 only at end of stream, and each chunk of up to 4096 bytes is copied
            // by its real length n.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The stream is closed here, so callers that pass in a freshly opened stream need not
            // close it.
            in.close();
        }
        return out.toByteArray();
    }

    //剪贴板内容存入Constants.pasteContent
    public static void getPasteContent(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // coerceToText turns non-text items such as URIs into text; an empty or missing clip
        // stores an empty string.
        Constants.pasteContent = clip != null && clip.getItemCount() > 0
                ? String.valueOf(clip.getItemAt(0).coerceToText(context)) : "";
    }

    //递归删除文件夹
    public static void DeleteFile(File dir) {
        DownloadUtil.deleteDirWithFile(dir);
    }

    //域名解析为IP，失败时返回null
    public static class MyAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... hosts) {
            try {
                // Only hosts[0] is resolved. UnknownHostException is an IOException, so a host
                // that cannot be resolved yields null.
                return InetAddress.getByName(hosts[0]).getHostAddress();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
