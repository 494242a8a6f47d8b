/*
 * Base for dialogs whose window is set up from overridable hooks while the constructor runs.
 * setupWindow removes the title bar, makes the background transparent, inflates and binds the
 * content view, and sizes the window as fractions of the screen. It then calls onWindowReady and
 * finally applies the dim amount, gravity and animation. Because all of this happens inside the
 * constructor, subclass hooks run before the subclass constructor body and before its field
 * initializers.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseCenterDialog extends Dialog {

    public Context context;
    public View contentView;
    /**
     * 构造方法
     *
     * @param context  上下文
     */
    public BaseCenterDialog(@NonNull Context context) {
        this(context, null /* savedInstanceState */);
    }

    public BaseCenterDialog(@NonNull Context context, @Nullable Bundle savedInstanceState) {
        super(context);
        this.context = context;
        // Configuring here means any subclass field that has an initializer still holds its
        // default value while the hooks run.
        setupWindow(savedInstanceState);
    }

    public void setupWindow(@Nullable Bundle savedInstanceState) {
        // With no window nothing is configured, and contentView stays null.
        if (getWindow() == null) {
            return;
        }
        // Requesting a window feature has to happen before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        contentView = createContentView(savedInstanceState);
        // A null view means getLayoutRes returned 0 and createContentView was not overridden; in
        // that case initViews is skipped and no content is set.
        if (contentView != null) {
            // initViews sees the view before it is attached, so listeners and lookups are in place
            // when the content is shown.
            initViews(savedInstanceState, contentView);
            setContentView(contentView);
        }
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // A ratio of 0 leaves the window width as it was. For example, 0.8 on a 1080 px screen
        // gives (int)(1080 * 0.8) = 864.
        if (getWidthRatio() != 0) {
            this.getWindow().getAttributes().width = (int) (screenWidth * getWidthRatio());
        }
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // The default ratio of 1 makes the window as tall as the screen.
        if (getHeightRatio() != 0) {
            this.getWindow().getAttributes().height = (int) (screenHeight * getHeightRatio());
        }
        // Runs after the size is set, so overrides can change it, and before dim, gravity and
        // animation, so those values are still applied afterwards.
        onWindowReady();
        this.getWindow().getAttributes().dimAmount = getDimAmount();
        this.getWindow().getAttributes().gravity = getGravity();
        int animStyleId = getAnimStyle();
        // An id of 0 keeps the default window animation.
        if (animStyleId != 0) {
            this.getWindow().setWindowAnimations(animStyleId);
        }
    }

    /**
     * Window初始化完毕,子类可根据自身需求在此自定义窗体属性
     */
    public void onWindowReady() {

    }

    /**
     * 获取显示位置
     *
     * @return
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    /***
     * 获取高度比,默认为1,表示占满父容器
     *
     * @return
     */
    public float getHeightRatio() {
        // getHeightRatio is read in setupWindow, where 0 means the height is left alone.
        return 1;
    }

    /***
     * 获取宽度比
     *
     * @return
     */
    public abstract float getWidthRatio();

    /***
     * 设置window背景范围，0-1
     *
     * @return
     */
    public float getDimAmount() {
        return 0.3f;
    }

    /**
     * 创建内容视图
     *
     * @param savedInstanceState
     * @return
     */
    public View createContentView(@Nullable Bundle savedInstanceState) {
        return inflateView(getLayoutRes(savedInstanceState));
    }

    /**
     * 初始化布局
     *
     * @param layoutRes
     * @return
     */
    public final View inflateView(int layoutRes) {
        // A resource id of 0 is the no-layout case and yields a null view.
        if (layoutRes == 0) {
            return null;
        }
        // Inflating with a null parent means the root element's layout_ attributes from the XML
        // are not applied.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /**
     *
     * 初始化视图,此处可做初始化view和事器操作
     *
     * @param savedInstanceState
     * @param contentView
     */
    public abstract void initViews(@Nullable Bundle savedInstanceState, View contentView);
    /**
     * 获取布局资源id
     *
     * @param savedInstanceState
     * @return
     */
    @LayoutRes public int getLayoutRes(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    /**
     * 获取动画样式
     *
     * @return
     */
    public abstract int getAnimStyle();
}
