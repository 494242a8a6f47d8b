/*
 * Loads images into views with Glide and Fresco, adding placeholders, rounded corners and animated
 * WebP handling. The option builders stack up: placeholderOptions sets the placeholder and error
 * image, the rounded option builders add crop or fit plus corner rounding and cache settings, and
 * the load methods apply them to a request. The two WebP loaders attach listeners that size the
 * target view from the shared imageWidth and layoutParams fields. Callers must set those fields
 * before a load completes.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.common.ResizeOptions

object ImageLoader {
    
    /**
     * The same resource serves as both placeholder and error image, and dontAnimate turns off
     * Glide's crossfade.
     */
    fun placeholderOptions(defaultImg: Int): RequestOptions {
        return RequestOptions()
                .placeholder(defaultImg)
                .error(defaultImg)
                .dontAnimate()
    }


    fun roundedCenterCropOptions(radius: Int, defaultImg: Int): RequestOptions {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped bitmap;
        // the radius is in pixels.
        return placeholderOptions(defaultImg)
                .transform(CenterCrop(), RoundedCorners(radius))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    /**
     * imageView must not be null even though the type allows it, because the force-unwrap throws
     * before any request starts.
     */
    fun loadCenterCrop(imageView: ImageView?, url: Any?, radius: Int, defaultImg: Int = 0) {
        Glide.with(imageView!!.context)
                .load(url)
                .apply(roundedCenterCropOptions(radius, defaultImg))
                .into(imageView)
    }




    fun roundedFitCenterOptions(radius: Int, defaultImg: Int): RequestOptions {
        // FitCenter keeps the whole image visible inside the bounds, and the corners are rounded
        // on that scaled bitmap.
        return placeholderOptions(defaultImg)
                .transform(FitCenter(), RoundedCorners(radius))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    fun loadFitCenter(imageView: ImageView?, url: Any?, radius: Int, defaultImg: Int = 0) {
        Glide.with(imageView!!.context)
                .load(url)
                .apply(roundedFitCenterOptions(radius, defaultImg))
                .into(imageView)
    }

    fun loadDraweeUrl(draweeView: SimpleDraweeView, imageUrl: String) {
        // Both dimensions come from ToastUtils.dpToPx and are used only as the decode resize
        // limits on the request below.
        val imageWidth = ToastUtils.dpToPx(draweeView.context, 162f)
        val imageHeight = ToastUtils.dpToPx(draweeView.context, 288f)
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setResizeOptions(ResizeOptions(imageWidth, imageHeight))
                .build()
       // Passing the view's current controller lets Fresco reuse it, and auto-play starts animated
       // images as soon as they are shown.
       val controller = Fresco.newDraweeControllerBuilder().setUri(imageUrl)
                .setAutoPlayAnimations(true)
                .setControllerListener(BaseControllerListener<Any>())
                .setOldController(draweeView.controller)
                .build()
        draweeView.controller = controller
    }

    
    fun loadWebpUrl(draweeView: ImageView, imageUrl: String, radius: Int, defaultImg: Int = 0) {
        // The same FitCenter instance is used for static bitmaps and for each frame of an animated
        // WebP, so both scale the same way.
        var transformation: Transformation<Bitmap> = FitCenter()
        Glide.with(draweeView)
                .load(imageUrl)
                .optionalTransform(transformation)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
                .listener(UrlWebpListener(draweeView))
                .apply(roundedFitCenterOptions(radius, defaultImg))
                .into(draweeView)
    }
    
    /**
     * This is the same as loadWebpUrl but takes a drawable resource id and fixes the radius at 4
     * and the placeholder at 0.
     */
    fun loadWebpResource(draweeView: ImageView, resourceId: Int) {
        var transformation: Transformation<Bitmap> = FitCenter()
        Glide.with(draweeView)
            .load(resourceId)
            .optionalTransform(transformation)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
            .listener(ResourceWebpListener(draweeView))
            .apply(roundedFitCenterOptions(4, 0))
            .into(draweeView)
    }

    /**
     * This width and the params below are read by both WebP listeners when a resource becomes
     * ready.
     */
    var imageWidth: Int = 0
    var layoutParams: FrameLayout.LayoutParams? = null

    class UrlWebpAnimationCallback(private val webpDrawable: WebpDrawable) :
        Animatable2Compat.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable) {
            super.onAnimationStart(drawable)
        }

        /**
         * The callback removes itself once the animation finishes, so it runs at most once per
         * registration.
         */
        override fun onAnimationEnd(drawable: Drawable) {
            super.onAnimationEnd(drawable)
            webpDrawable.unregisterAnimationCallback(this)
        }
    }

    class UrlWebpListener(private val draweeView: ImageView) : RequestListener<Drawable> {
        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide go on to show the error image on the target.
            return false
        }

        override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
        ): Boolean {
            try {
                // A resource that is not an animated WebP throws ClassCastException here, and the
                // catch below skips all the resizing.
                val webpDrawable = (resource as WebpDrawable)
                // If layoutParams is still null, the force-unwrap throws and the catch leaves the
                // view's size and loop count unchanged.
                layoutParams!!.width = imageWidth
                // The height is taken from the first frame's bitmap, so a 300-pixel-tall frame
                // gives the view a 300-pixel height at imageWidth wide.
                layoutParams!!.height = webpDrawable.firstFrame.height
                draweeView.layoutParams = layoutParams
                // The animation repeats 10000 times before it ends and fires the callback
                // registered next.
                webpDrawable.setLoopCount(10000)
                webpDrawable.registerAnimationCallback(UrlWebpAnimationCallback(webpDrawable))

            }catch (e: Exception){
                
            }
            // Returning false lets Glide still set the drawable on the target after these changes.
            return false
        }
    }

    class ResourceWebpAnimationCallback(private val webpDrawable: WebpDrawable) :
        Animatable2Compat.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable) {
            super.onAnimationStart(drawable)
        }

        override fun onAnimationEnd(drawable: Drawable) {
            super.onAnimationEnd(drawable)
            // Like the URL callback, this detaches itself from the drawable once the loop count
            // runs out.
            webpDrawable.unregisterAnimationCallback(this)
        }
    }

    class ResourceWebpListener(private val draweeView: ImageView) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            try {
                // This follows the same steps as UrlWebpListener: the cast, the sizing from the
                // shared fields and the loop count, with every exception swallowed.
                val webpDrawable = (resource as WebpDrawable)
                layoutParams!!.width = imageWidth
                layoutParams!!.height = webpDrawable.firstFrame.height
                draweeView.layoutParams = layoutParams
                webpDrawable.setLoopCount(10000)
                webpDrawable.registerAnimationCallback(ResourceWebpAnimationCallback(webpDrawable))

            }catch (e: Exception){
                
            }
            // Returning false leaves Glide to deliver the drawable to the view as usual.
            return false
        }
    }

}
