package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

//TODO(issue 5): stand-in for the image picker library
public class ImagePicker {
    private static ImagePicker instance;

    public static ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public void setImageLoader(ImageLoader loader) {}
    public void setShowCamera(boolean show) {}
    public void setMultiMode(boolean multi) {}
    public void setCrop(boolean crop) {}
    public void setSaveRectangle(boolean save) {}
    public void setSelectLimit(int limit) {}
    public void setStyle(CropImageView.Style style) {}
    public void setFocusWidth(int width) {}
    public void setFocusHeight(int height) {}
    public void setOutPutX(int x) {}
    public void setOutPutY(int y) {}
}
