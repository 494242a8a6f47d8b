/*
 * Auto-scrolling image banner: a ViewPager showing URL pages fills the frame, with a dot indicator
 * strip placed over its bottom. XML attributes set the interval, aspect ratio, transform mode,
 * indicator gravity and colours before init builds the pager and indicator. A weakly held
 * LoopHandler advances the pager by one page every intervalMs. The loop starts on attach and stops
 * on detach, and a touch listener pauses it while the user holds the pager. Page changes update
 * the indicator using the page position modulo count, which also maps the adapter's very large
 * page range back onto the item list.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tf.happycamera.R;

import base.camera.app.transform.ScalePageTransformer;
import app.util.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

public class RBannerView extends FrameLayout {

    public ViewPager viewPager;

    public RBannerView.BannerAdapter adapter;

    /**
     * Number of real items; paging, indicator modulo and whether the loop runs all use it, and 0
     * or 1 keeps the loop from scheduling.
     */
    public int count;
    public RIndicatorView indicatorView;

    public float aspectRatio;
    public int transformMode;
    public int indicatorDefColor;
    public int indicatorSelectColor;
    public int indicatorBgColor;
    public int intervalMs;
    public int indicatorGravity;
    public Context context;
    /**
     * Created with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that builds the view.
     */
    public RBannerView.LoopHandler handler = new RBannerView.LoopHandler(this);
    public RBannerView.LoopTouchListener loopTouchListener;
    public RBannerView.PageSelectListener pageSelectListener;

    public RBannerView(Context context) {
        this(context, null);
    }

    public RBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        // 从xml属性中获取值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RBannerView);
        // Defaults when the attribute is absent: 4000 ms interval, ratio 0.37, gravity 0
        // (centred), transform mode 0 (no transformer).
        intervalMs = a.getInteger(R.styleable.RBannerView_intervalMs, 4000);
        indicatorBgColor = a.getColor(R.styleable.RBannerView_indicator_bg_color, 0);
        indicatorGravity = a.getInt(R.styleable.RBannerView_indicatorGravity, 0);
        transformMode = a.getInt(R.styleable.RBannerView_transformMode, 0);
        aspectRatio = a.getFloat(R.styleable.RBannerView_aspectRatio, 0.37f);
        indicatorDefColor = a.getColor(R.styleable.RBannerView_indicator_def_color, Color.parseColor("#C6CCDD"));
        indicatorSelectColor = a.getColor(R.styleable.RBannerView_indicator_select_color, Color.parseColor("#485465"));
        a.recycle();

        init(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //获取自身布局高度的模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only a flexible height is replaced: with AT_MOST or UNSPECIFIED and a 1000 px width, the
        // height becomes exactly 370 px at the default 0.37; an EXACTLY height is kept.
        if (heightMode==(MeasureSpec.AT_MOST)||heightMode==(MeasureSpec.UNSPECIFIED)){
            //获取宽的数值
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            //根据比例修改高度的值
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(aspectRatio*widthSize),MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Order matters: initViewPager must add the pager before initIndicator so the indicator strip
     * is added later and drawn over it.
     */
    public final void init(Context context) {
        this.context = context;
        this.initViewPager();
        this.initIndicator();
    }

    public final void initViewPager() {
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);

        this.adapter = new BannerAdapter();
        this.viewPager.setAdapter(this.adapter);
        // The touch listener returns false, so the pager still handles swipes while the listener
        // pauses the loop.
        viewPager.setOnTouchListener(touchListener);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Only mode 1 changes anything: it keeps three pages alive on each side, scales pages
        // while scrolling and insets the pager on the left and right.
        switch (this.transformMode) {
            case 1 :
                viewPager.setOffscreenPageLimit(3);
                viewPager.setPageTransformer(true, new ScalePageTransformer());
                // With clipChildren off on both the banner and the pager, neighbouring pages can
                // draw into these side margins.
                lp.rightMargin = lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.bizwidget_124px);
        }

        this.addView(viewPager, lp);
    }

    public final void initIndicator() {
        int indicatorPadding = getResources().getDimensionPixelSize(R.dimen.indicator_padding);
        FrameLayout indicatorBg = new FrameLayout(context);
        indicatorBg.setBackgroundColor(indicatorBgColor);
        // Full-width strip pinned to the bottom whose height wraps the indicator plus padding on
        // all four sides.
        LayoutParams indicatorLpContainer = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorLpContainer.gravity = Gravity.BOTTOM;
        addView(indicatorBg, indicatorLpContainer);
        indicatorBg.setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding);


        indicatorView = new RIndicatorView(context);
        indicatorView.setColors(indicatorDefColor, indicatorSelectColor);

        LayoutParams indicatorLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 0 centres the dots and 2 right-aligns them; any other value leaves the frame layout's
        // default placement.
        switch (indicatorGravity) {
            case 0:
                indicatorLp.gravity = Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                indicatorLp.gravity = Gravity.RIGHT;
        }
        indicatorBg.addView(indicatorView, indicatorLp);
    }

    public static class LoopHandler extends Handler {

        public WeakReference<RBannerView> viewRef;

        public LoopHandler(RBannerView view) {
            this.viewRef = new WeakReference(view);
        }

        /**
         * Message 0 moves one page forward and queues the next tick, so one message keeps the loop
         * going until removeMessages(0) cancels it.
         */
        public void handleMessage(Message msg) {
            // The weak reference lets a detached banner be collected; once it is gone the message
            // is dropped and the chain ends.
            RBannerView view = this.viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    case 0:
                        view.viewPager.setCurrentItem(view.viewPager.getCurrentItem() + 1);
                        this.sendEmptyMessageDelayed(0, (long) view.intervalMs);
                    default:
                }
            }
        }
    }

    public interface LoopTouchListener {

        void onTouchHold();

        void onCancel();
    }

    public void setLoopTouchListener(RBannerView.LoopTouchListener loopTouchListener) {
        this.loopTouchListener = loopTouchListener;
    }

    public interface PageSelectListener {

        void onItemClick(int position);
    }

    /**
     * Attach and detach bracket the loop, so a banner that leaves the window does not keep
     * advancing pages.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.startLoop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopLoop();
    }

    /**
     * Removing the page listener and any pending tick before adding them again means repeated
     * calls never register twice or run two timers.
     */
    public void startLoop() {
        this.handler.removeMessages(0);
        this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        this.handler.removeMessages(0);
        // The page listener is still attached, but with zero or one item no auto-advance is
        // scheduled.
        if (count <= 1) {
            return;
        }
        this.handler.sendEmptyMessageDelayed(0, (long)this.intervalMs);
    }

    public void stopLoop() {
        this.handler.removeMessages(0);
        this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float v, int i1) {
        }

        // Maps the page position back to an item index, for example page 7 with 3 items selects
        // dot 1; count 0 returns early to avoid dividing by zero.
        public void onPageSelected(int position) {
            if (count == 0) {
                return;
            }
            RBannerView.this.indicatorView.setIndex(position%count);
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    public class BannerAdapter extends PagerAdapter {

        public List<Object> items;

        public BannerAdapter() {
        }

        /**
         * With two or more items the count is 268435455 pages, so forward swipes and auto-advance
         * run for a very long time without reaching an end.
         */
        public int getCount() {
            if (this.items == null || this.items.isEmpty()) {
                return 0;
            } else if (this.items.size() == 1) {
                return 1;
            } else {
                return 268435455;
            }
        }

        /**
         * Each page's key object is the ImageView returned by instantiateItem.
         */
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // The page position is reduced modulo count to index items, so each item appears at
            // many page positions.
            int pos = position % count;
            ImageView im = new ImageView(context);
            im.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageLoader.INSTANCE.loadCenterCrop(im, (String) this.items.get(pos), 2, 0);
            // The click listener is only attached if pageSelectListener is set when the page is
            // created, and it reports the item index rather than the page position.
            if (pageSelectListener != null) {
                im.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        pageSelectListener.onItemClick(pos);
                    }
                });
            }
            container.addView(im);
            return im;
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page when the adapter data changes.
         */
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public OnTouchListener touchListener = new OnTouchListener() {

        // Action codes follow MotionEvent: 0 down and 2 move pause the loop, while 1 up and 3
        // cancel restart the full interval.
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case 0:
                case 2:
                    if (loopTouchListener != null) {
                        loopTouchListener.onTouchHold();
                    }

                    handler.removeMessages(0);
                    break;
                case 1:
                case 3:
                    if (loopTouchListener != null) {
                        loopTouchListener.onCancel();
                    }

                    handler.removeMessages(0);
                    // The restart only happens with more than one item, matching the check in
                    // startLoop.
                    if (count > 1) {
                        handler.sendEmptyMessageDelayed(0, (long)intervalMs);
                    }
            }

            return false;
        }
    };
}
