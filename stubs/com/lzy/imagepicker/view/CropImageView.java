package com.lzy.imagepicker.view;

//TODO(issue 5)
public class CropImageView {
    public enum Style {RECTANGLE, CIRCLE}
}
