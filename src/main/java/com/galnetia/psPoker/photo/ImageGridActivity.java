/*
 * Lets the user pick one image from the system picker, optionally center-crops it to the focus
 * frame's aspect ratio, scales it to the ImagePicker output size, and saves it as a JPEG in the
 * cache. The file path is then passed to the game as a single-item list. The activity finishes
 * whether or not a picture was chosen.
 */
package com.galnetia.psPoker.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.galnetia.NativeModule;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

// 从系统相册选一张图片, 按 ImagePicker 的设置裁剪, 存成 JPEG 交给 NativeModule.callBackForPhotoPick
public class ImageGridActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only launches the picker on first creation, so a recreated activity does not open a
        // second picker.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // If the stream is not a decodable image, bitmap is null, the next use throws, and
                // the catch below logs it without any callback.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                ImagePicker picker = ImagePicker.getInstance();
                if (picker.isCrop()) {
                    // 按对焦框的宽高比居中裁剪, 再缩放到输出大小
                    int w = bitmap.getWidth(), h = bitmap.getHeight();
                    // For a 4000x3000 image and an 800x800 focus frame, cw = min(4000, 3000) =
                    // 3000 and ch = min(3000, 4000) = 3000, so the crop starts at (500, 0).
                    // Integer division can round the ratio down by a pixel.
                    int cw = Math.min(w, h * picker.getFocusWidth() / picker.getFocusHeight());
                    int ch = Math.min(h, w * picker.getFocusHeight() / picker.getFocusWidth());
                    bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
                    bitmap = Bitmap.createScaledBitmap(bitmap, picker.getOutPutX(), picker.getOutPutY(), true);
                }
                // The same file name is reused, so each pick overwrites the last one.
                File file = new File(getCacheDir(), "pick.jpg");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                ImageItem item = new ImageItem();
                item.path = file.getPath();
                ArrayList<ImageItem> images = new ArrayList<>();
                images.add(item);
                NativeModule.callBackForPhotoPick(images);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A cancelled pick just closes without any callback to the game.
        finish();
    }
}
