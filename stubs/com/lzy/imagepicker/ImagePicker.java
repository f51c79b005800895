/*
 * Keeps the picker settings in one shared instance, created on first use; the setters only store
 * values, and only crop, focus size and output size can be read back.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

// Stand-in for the image picker library (com.lzy.imagepicker): keeps the settings it is given for the app's ImageGridActivity
public class ImagePicker {
    private static ImagePicker instance;
    private ImageLoader imageLoader;
    private boolean showCamera, multiMode, crop = true, saveRectangle;
    private int selectLimit, focusWidth = 280, focusHeight = 280, outPutX = 800, outPutY = 800;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    public static ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public void setImageLoader(ImageLoader loader) { imageLoader = loader; }
    public void setShowCamera(boolean show) { showCamera = show; }
    public void setMultiMode(boolean multi) { multiMode = multi; }
    public void setCrop(boolean crop) { this.crop = crop; }
    public void setSaveRectangle(boolean save) { saveRectangle = save; }
    public void setSelectLimit(int limit) { selectLimit = limit; }
    public void setStyle(CropImageView.Style style) { this.style = style; }
    public void setFocusWidth(int width) { focusWidth = width; }
    public void setFocusHeight(int height) { focusHeight = height; }
    public void setOutPutX(int x) { outPutX = x; }
    public void setOutPutY(int y) { outPutY = y; }

    public boolean isCrop() { return crop; }
    public int getFocusWidth() { return focusWidth; }
    public int getFocusHeight() { return focusHeight; }
    public int getOutPutX() { return outPutX; }
    public int getOutPutY() { return outPutY; }
}
