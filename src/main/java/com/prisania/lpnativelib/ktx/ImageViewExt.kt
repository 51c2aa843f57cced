/*
 * Loads an image through Glide for an ImageView. It first builds RequestOptions from the
 * parameters: placeholder and error drawables, crop or rounding transforms, and a size override.
 * It then applies them to a request and adds an optional cross-fade and a listener that forwards
 * results to the callbacks. Finally it either displays the result in this view or only preloads
 * it.
 */
package com.prisania.lpnativelib.ktx

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.prisania.lpnativelib.R

/**
 * ImageView 扩展函数，Kotlin 调用此方法可以完美支持默认参数，不像 Java 不能传默认参数只能通过构造者使用
 */
fun ImageView.load(
    url: Any?,
    placeholder: Int = R.drawable.default_place_holder,
    error: Int = 0x0,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = false,
    roundRadius: Int = 0,
    isCrossFade: Boolean = false,
    isForceOriginalSize: Boolean = false,
    targetWidth: Int = 0,
    targetHeight: Int = 0,
    onlyLoadImage: Boolean = false,
    onImageLoad: ((Drawable) -> Unit)? = null,
    onImageFail: (() -> Unit)? = null
) {
    val options = RequestOptions()
        .placeholder(placeholder)  // 加载中图片
        .error(error)              // 加载失败图片

    // The scale type is changed on the view itself, so it stays CENTER_CROP after this call.
    if (isCenterCrop && scaleType != ImageView.ScaleType.CENTER_CROP) {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    // isCircle wins: when it is true, roundRadius and the center-crop transform are ignored.
    if (isCircle) {
        options.transform(CircleCrop())
    } else if (roundRadius != 0) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // bitmap.
        if (isCenterCrop) {
            // 如果设置居中裁剪，需要加上居中裁剪让图片填满控件
            options.transforms(CenterCrop(), RoundedCorners(roundRadius))
        } else {
            options.transform(RoundedCorners(roundRadius))
        }
    }

    if (isForceOriginalSize) {
        options.override(Target.SIZE_ORIGINAL)
    }
    // This runs after the SIZE_ORIGINAL override, so it replaces that override. With
    // isForceOriginalSize true and 200×100 given, the request decodes at 200×100. Both dimensions
    // must be nonzero.
    if (targetWidth != 0 && targetHeight != 0) {
        options.override(targetWidth, targetHeight)
    }

    val builder = Glide.with(context)
        .load(url)
        .apply(options)

    // 淡入效果
    if (isCrossFade) {
        builder.transition(DrawableTransitionOptions.withCrossFade())
    }

    // The listener is attached only when onImageLoad or onImageFail is given.
    if (onImageLoad != null || onImageFail != null) {
        builder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // 图片加载失败回调
                onImageFail?.invoke()
                // Returning false lets Glide continue its normal failure handling, such as showing
                // the error drawable.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // 图片加载完成回调
                onImageLoad?.invoke(resource)
                // Returning true (when onImageLoad is given) tells Glide the result is consumed, so
                // Glide does not set the drawable on the ImageView target itself.
                return onImageLoad != null
            }
        })
    }

    // With onlyLoadImage, the image is only fetched into Glide's cache and this view is not
    // touched. onImageLoad, when given, still receives the drawable.
    if (!onlyLoadImage) {
        builder.into(this)
    } else {
        builder.preload()
    }
}
