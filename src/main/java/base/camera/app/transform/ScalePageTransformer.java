package base.camera.app.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the pages beside the current one, so the banner shows a full-size centre page between
 * smaller neighbours. The scale grows linearly from MIN_SCALE one page away to 1 at the centre.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages more than one away stay at MIN_SCALE. Position 0.5 gives 0.85 + 0.15 × 0.5 =
        // 0.925.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - offset);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
