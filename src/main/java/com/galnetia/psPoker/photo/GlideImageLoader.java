package com.galnetia.psPoker.photo;

import com.lzy.imagepicker.loader.ImageLoader;

//TODO(issue 5)
public class GlideImageLoader implements ImageLoader {
}
