/*
 * Adapts the banner library's ImageLoader to Glide, so each banner slot's path object is loaded by
 * Glide into its ImageView.
 */
package com.braritia.birthday.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // 这里我们使用Glide来加载图片,你也可以使用其他图片加载工具
        Glide.with(context).load(path).into(imageView);
    }
}
