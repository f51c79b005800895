/*
 * Robolectric tests of the photo picker. picker() asks NativeModule for a 300,300 picker and
 * builds ImageGridActivity from the intent that MainActivity started. The grid then starts another
 * activity for a result, and the tests feed that result back. They check that a chosen image
 * reaches the game as a base64 JPEG data URL, that a cancel sends nothing, and that the grid
 * finishes in both cases.
 */
package com.galnetia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;

import com.galnetia.psPoker.AppRun;
import com.galnetia.psPoker.photo.ImageGridActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    Activity picker() {
        Activity main = AppRun.start();
        NativeModule.showPhotoPickerWithSize("300,300");
        AppRun.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
    }

    @Test
    public void picksCroppedPhoto() throws Exception {
        // 600x200: red sides, green centre square
        Bitmap picture = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Only the centre 200x200 square is green, so a centred square crop shows green at its
        // edges, while a crop starting at x=0 would show red.
        for (int x = 200; x < 400; x++) for (int y = 0; y < 200; y++) picture.setPixel(x, y, Color.GREEN);
        File file = tmp.newFile("p.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity grid = picker();
        shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        String prefix = "NativeModule.showPhotoPickerWithSize(data:image/jpeg;base64,";
        String call = AppRun.gameCalls().get(AppRun.gameCalls().size() - 1);
        assertTrue(call, call.startsWith(prefix));
        // Strips the prefix and the closing parenthesis before decoding.
        byte[] jpeg = Base64.decode(call.substring(prefix.length(), call.length() - 1), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Although 300,300 was requested, the test expects 200x200, the short side of the 600x200
        // source.
        assertEquals(200, sent.getWidth());
        assertEquals(200, sent.getHeight());
        // Pixel x=3 is near the left edge; green there shows that the crop started at x=200, not
        // at 0.
        assertTrue(Color.green(sent.getPixel(3, 100)) > 200 && Color.red(sent.getPixel(3, 100)) < 60);
        assertTrue(grid.isFinishing());
    }

    @Test
    public void cancelSendsNothing() {
        Activity grid = picker();
        shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(AppRun.gameCalls().toString().contains("showPhotoPickerWithSize("));
        assertTrue(grid.isFinishing());
    }
}
