/*
 * Shows one full-screen step of an onboarding guide, using views inflated from guide_layout into
 * this layout once XML inflation finishes. After inflation the root relativelayout is stretched to
 * the screen height. bindStep then fills the background, animated and caption images for steps 0
 * to 5 and wires the skip and next buttons to the caller's callbacks. Every child lookup goes
 * through findCachedView, which remembers each view it finds in viewCache, so bindStep depends on
 * onFinishInflate having already added the inflated views.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tf.happycamera.R;

import app.util.ImageLoader;
import app.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 *UI层。
 *该模块关于UI需要实现添加布局的功能，需要在不同情况显示不同的图片
 *参数方面需要传递下一步跳转以及跳过跳转接口
 */

public final class GuideView extends RelativeLayout {
    /**
     * Maps a view id to the child view found for it, so repeated bindStep calls skip findViewById.
     * Each constructor creates this map.
     */
    public Map<Integer,View> viewCache;

    public GuideView(Context context) {
        super(context);
        this.viewCache = new LinkedHashMap();
    }

    public GuideView(Context context, AttributeSet attr) {
        super(context, attr);
        this.viewCache = new LinkedHashMap();
    }

    public GuideView(Context context, AttributeSet attr, int a) {
        super(context, attr, a);
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Passing this as parent with attachToRoot false lets the inflated root get layout params
        // for a RelativeLayout parent; addView then attaches it.
        View bindView = LayoutInflater.from(getContext()).inflate(R.layout.guide_layout, this,false);
        addView(bindView);

        // findViewById searches descendants, so the relativelayout inside the just-added view can
        // be found here; it must exist or the cast result is dereferenced as null.
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout)findCachedView(R.id.relativelayout)).getLayoutParams();
        // Height is forced to the value from ToastUtils.getScreenHeight so the guide fills the
        // screen whatever size the XML gives.
        layoutParams.height = ToastUtils.getScreenHeight(getContext());
        ((RelativeLayout)findCachedView(R.id.relativelayout)).setLayoutParams(layoutParams);
    }

    /**
     * The skip image triggers jump and the next image triggers nextStep; the step value s picks
     * which drawable set to show, and values outside 0 to 5 only rewire the two listeners.
     */
    public final void bindStep(int s, Function0<Unit> nextStep , Function0<Unit> jump) {
        ((ImageView)findCachedView(R.id.view_guide_jump_img)).setOnClickListener((view)->onJumpClick(jump,view));
        ((ImageView)findCachedView(R.id.view_guide_next_step_img)).setOnClickListener((view)->onNextClick(nextStep,view));
        // Each case sets three image views, the background, the animated image and the caption
        // image, from drawables named after the step.
        switch (s){
            case 0:{
                ((ImageView)findCachedView(R.id.view_guide_bg_img)).setImageResource(R.drawable.guide_one_bg);
                ImageView guide_gif_image_view = (ImageView)findCachedView(R.id.view_guide_gif_img);
                // The animated view is loaded through ImageLoader.loadWebpResource with the same
                // drawable id used for the background.
                ImageLoader.INSTANCE.loadWebpResource(guide_gif_image_view,R.drawable.guide_one_bg);
                ((ImageView)findCachedView(R.id.view_guide_type_img)).setImageResource(R.drawable.guide_one_type);
                break;
            }
            case 1:{
                ((ImageView)findCachedView(R.id.view_guide_bg_img)).setImageResource(R.drawable.guide_two_bg);
                ImageView guide_gif_image_view = (ImageView)findCachedView(R.id.view_guide_gif_img);
                ImageLoader.INSTANCE.loadWebpResource(guide_gif_image_view,R.drawable.guide_two_bg);
                ((ImageView)findCachedView(R.id.view_guide_type_img)).setImageResource(R.drawable.guide_two_type);
                break;
            }
            case 2:{
                ((ImageView)findCachedView(R.id.view_guide_bg_img)).setImageResource(R.drawable.guide_three_bg);
                ImageView guide_gif_image_view = (ImageView)findCachedView(R.id.view_guide_gif_img);
                ImageLoader.INSTANCE.loadWebpResource(guide_gif_image_view,R.drawable.guide_three_bg);
                ((ImageView)findCachedView(R.id.view_guide_type_img)).setImageResource(R.drawable.guide_three_type);
                break;
            }
            case 3:{
                ((ImageView)findCachedView(R.id.view_guide_bg_img)).setImageResource(R.drawable.guide_four_bg);
                ImageView guide_gif_image_view = (ImageView)findCachedView(R.id.view_guide_gif_img);
                ImageLoader.INSTANCE.loadWebpResource(guide_gif_image_view,R.drawable.guide_four_bg);
                ((ImageView)findCachedView(R.id.view_guide_type_img)).setImageResource(R.drawable.guide_four_type);
                break;
            }
            case 4:{
                ((ImageView)findCachedView(R.id.view_guide_bg_img)).setImageResource(R.drawable.guide_five_bg);
                ImageView guide_gif_image_view = (ImageView)findCachedView(R.id.view_guide_gif_img);
                ImageLoader.INSTANCE.loadWebpResource(guide_gif_image_view,R.drawable.guide_five_bg);
                ((ImageView)findCachedView(R.id.view_guide_type_img)).setImageResource(R.drawable.guide_five_type);
                break;
            }
            // Only this last step replaces the next button's image with to_home; the other cases
            // leave that button's image as it already is.
            case 5:{
                ((ImageView)findCachedView(R.id.view_guide_bg_img)).setImageResource(R.drawable.guide_six_bg);
                ImageView guide_gif_image_view = (ImageView)findCachedView(R.id.view_guide_gif_img);
                ImageLoader.INSTANCE.loadWebpResource(guide_gif_image_view,R.drawable.guide_six_bg);
                ((ImageView)findCachedView(R.id.view_guide_type_img)).setImageResource(R.drawable.guide_six_type);
                ((ImageView)findCachedView(R.id.view_guide_next_step_img)).setImageResource(R.drawable.to_home);
                break;
            }
        }
    }

    /**
     * Static click bridge: ignores the clicked view and runs the callback passed to bindStep.
     */
    public static final void onJumpClick(Function0 jump, View it) {
        jump.invoke();
    }

    /**
     * Same pattern as onJumpClick, for the next-step callback.
     */
    public static final void onNextClick(Function0 nextStep, View it) {
        nextStep.invoke();
    }

    // 按id查找子View，并缓存查找结果
    public View findCachedView(int id){
        // Works on the shared viewCache, so a view found once is returned from the map on later
        // calls.
        Map<Integer, View> viewMap = this.viewCache;
        View view = viewMap.get(id);
        // Only non-null results are stored, so an id that is not in the hierarchy is searched
        // again on every call and returns null.
        if(view == null){
            view = this.findViewById(id);
            if(view != null){
                viewMap.put(id,view);
            }else{
                view = null;
            }
        }
        return view;
    }
}
