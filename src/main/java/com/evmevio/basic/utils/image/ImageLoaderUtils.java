/*
 * Loads an image from a URL into an ImageView through Glide in one of three styles: plain,
 * circle-cropped, or rounded corners at a fixed size. Each call starts its own request, tied by
 * Glide.with to the lifecycle of the given context. Only the plain style sets placeholder and
 * error images and a disk cache strategy; the other two use Glide's defaults for those.
 */
package com.evmevio.basic.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.evmevio.basic.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtils {
    public static void DownLoadPic(Context ctx, String url, ImageView img) {
        Glide.with(ctx) //上下文内容
                .load(url)
                .placeholder(R.mipmap.noshow)   //占位图
                .error(R.mipmap.noshow) // 异常占位图
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//DiskCacheStrategy.NONE 表示不缓存任何内容。//DiskCacheStrategy.DATA 表示只缓存原始图片。 //DiskCacheStrategy.RESOURCE 表示只缓存转换过后的图片。 //DiskCacheStrategy.ALL 表示既缓存原始图片，也缓存转换过后的图片。 //DiskCacheStrategy.AUTOMATIC 表示让Glide根据图片资源智能地选择使用哪一种缓存策略（默认选项）
                .into(img);   //图片填充到哪一个空间
    }

    /**
     * No placeholder or error image is set, so a failed load shows no fallback picture.
     */
    public static void DownLoadCirclePic(Context ctx, String url, ImageView img) {
        Glide.with(ctx) //上下文内容
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))   //圆形裁剪
                .into(img);   //图片填充到哪一个空间
    }

    /**
     * 下载圆角图片
     */
    public static void DownLoadRoundPic(Context ctx, String url, ImageView img,int dp) {
        // RoundedCorners takes its radius in pixels, so the dp argument is used as a pixel count
        // unless the caller converts it first.
        RoundedCorners roundedCorners= new RoundedCorners(dp);//圆角大小
        // The image is decoded at 300x300 pixels before rounding, so the visible corner radius
        // changes if the ImageView scales it to another size.
        RequestOptions options=RequestOptions.bitmapTransform(roundedCorners).override(300, 300);//圆角大小，图片大小

        Glide.with(ctx) //上下文内容
                .load(url)
                .apply(options)
                .into(img);   //图片填充到哪一个空间
    }
}
