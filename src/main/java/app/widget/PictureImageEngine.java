package app.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import app.util.ImageLoader;

/**
 * PictureSelector's image engine: the album, grid and preview pictures load through Glide with the
 * app's ImageLoader options. Each load is skipped once the picker's activity is finishing.
 */
public class PictureImageEngine implements ImageEngine {

    /**
     * Glide.with throws for a destroyed activity, so every entry point checks the context first
     * and drops the request.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes to the size the picker asks for, not the ImageView's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers are small squares with rounded corners.
        ImageLoader.INSTANCE.loadCenterCrop(imageView, url, 8, R.drawable.ps_image_placeholder);
    }

    /**
     * The fixed 200x200 decode keeps each cell's bitmap the same size however many cells scroll
     * by.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells are square; 200 px is enough for a thumbnail.
        Glide.with(context)
                .load(url)
                .apply(ImageLoader.INSTANCE.placeholderOptions(R.drawable.ps_image_placeholder))
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Paused requests do not start until resumeRequests is called for the same context.
     */
    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    /**
     * The same check applies: a resume for a finished activity is skipped.
     */
    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
