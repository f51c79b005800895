package com.lzy.imagepicker.view;

// Stand-in for the image picker library's crop view: only the focus frame's style
public class CropImageView {
    /**
     * Only RECTANGLE; the library also has CIRCLE.
     */
    public enum Style {RECTANGLE}
}
