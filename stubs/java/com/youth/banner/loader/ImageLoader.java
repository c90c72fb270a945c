/*
 * Stand-in for the banner library's image-loader base class: subclasses load one banner image
 * (path: any source) into the given ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
