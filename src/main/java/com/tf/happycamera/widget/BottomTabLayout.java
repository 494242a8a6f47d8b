/*
 * Builds a horizontal bottom navigation bar with one equal-width tab per title or icon, placed
 * inside an inner container, and tracks which tab is selected. Tabs come either from styled XML
 * attributes in the three-argument constructor or from a later setupTabs call. setupTabs fills the
 * icon and title arrays, then has setTabs rebuild every tab view through createTabItem. A click
 * travels onClick → onTabClicked → selectTab, and the menu, intercept, reselect and tab-selected
 * listeners are consulted in that order. selectTab relies on selectedIndex to restore the previous
 * tab's icon and layout before styling the new one.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tf.happycamera.R;

import base.common.app.listener.OnTabSelectedListener;
import app.util.ToastUtils;

/**
 * A layout used to select a menu
 */
public class BottomTabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * xml中的属性
     */
    public int  tabTextSize;
    public int  normalTextColor;
    public int  selectedTextColor;
    public int backgroundResId;
    /**
     * 图片选中非选中样式数组
     */
    public Drawable[] stateDrawables;


    public String[]     tabTitles;
    public LinearLayout tabContainer;
    public View[]       tabViews;
    /**
     * -1 means no tab is selected. setTabs resets it to -1 on every rebuild, and selectTab uses it
     * to find the tab it must restyle.
     */
    public int          selectedIndex = -1;
    public Context      context;

    /**
     * 向外提供的监听
     */
    public OnSelectListener  selectListener;
    public OnTabSelectedListener    tabListener;
    public OnInterceptListener  interceptListener;//是否由外部处理标签选中会后的继续处理
    public OnMenuClickListener menuClickListener;

    public int[] iconResIds;
    public int[] selectedIconResIds;


    public BottomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read by raw index into the BottomTabLayout styleable array, so each index
        // has to match the position of its attribute in that declaration.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.BottomTabLayout, defStyleAttr, 0);
        tabTextSize = t.getDimensionPixelSize(12, 32);
        normalTextColor = t.getColor(10, Color.WHITE);
        selectedTextColor = t.getColor(8, -27136);
        backgroundResId = t.getResourceId(0, 0);
        int tabTitlesRes = t.getResourceId(9, 0);
        int selectedIconsRes = t.getResourceId(7, 0);
        int normalIconsRes = t.getResourceId(5, 0);
        if (tabTitlesRes != 0) {
            tabTitles = getResources().getStringArray(tabTitlesRes);
        }
        t.recycle();
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));


        // tabContainer fills this layout and holds the tab views. setTabs removes it and adds it
        // back, so it is created once here and reused for every rebuild.
        tabContainer = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (backgroundResId != 0) {
            tabContainer.setBackgroundResource(backgroundResId);
        }
        tabContainer.setLayoutParams(params);

        // Tabs are only built when both icon arrays are given; a titles-only XML setup creates no
        // tabs here. They are built once tabContainer exists, since setTabs adds them to it.
        if (normalIconsRes != 0 && selectedIconsRes != 0) {
            int[] normalIcons = getIconResIds(context, normalIconsRes);
            int[] selectedIcons = getIconResIds(context, selectedIconsRes);
            setupTabs(tabTitles, normalIcons, selectedIcons);
        }
    }

    public BottomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    public BottomTabLayout(@NonNull Context context) {
        this(context, null);
        this.context = context;
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * 通过id数组来换取id
     */
    public final int[] getIconResIds(Context context, int typedArrayResId) {
        // Entries that are not resource references come back as 0, so the returned array always
        // has the same length as the XML array.
        TypedArray array = context.getResources().obtainTypedArray(typedArrayResId);
        int len = array.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return resIds;
    }

    /**
     * 设置标题与图标，并创建标签
     */
    public final void setupTabs(String[] tabTitles, int[] normalIconResIds, int[] selectedIconResIds) {
        this.tabTitles = tabTitles;
        // The icon arrays and drawables are replaced only when both arrays are non-null and of
        // equal length. Otherwise the earlier values, which may be null, stay in place, and tabs
        // are built from titles alone or with the earlier icons.
        if (normalIconResIds != null && selectedIconResIds != null && normalIconResIds.length == selectedIconResIds.length) {
            int len = normalIconResIds.length;

            this.stateDrawables = new Drawable[len];
            this.selectedIconResIds = selectedIconResIds;
            this.iconResIds = normalIconResIds;
            for (int i = 0; i < len; i++) {
                StateListDrawable stateListDrawable = new StateListDrawable();
                // Each StateListDrawable shows the selected icon when the view is selected.
                // EMPTY_STATE_SET is added last and matches any state, so it serves as the
                // fallback to the normal icon.
                stateListDrawable.addState(SELECTED_STATE_SET, getResources().getDrawable(selectedIconResIds[i]));
                stateListDrawable.addState(EMPTY_STATE_SET, getResources().getDrawable(normalIconResIds[i]));
                this.stateDrawables[i] = stateListDrawable;
            }
        }
        // Titles decide the tab count when present: 4 titles with 4 icon pairs give 4 tabs, and no
        // titles with 3 icon pairs give 3. When titles are given, each icon array needs at least
        // as many entries, because createTabItem indexes iconResIds by tab position.
        int count;
        if (tabTitles != null) {
            count = tabTitles.length;
        } else {
            count = stateDrawables != null ? stateDrawables.length : 0;
        }
        setTabs(count);
    }

    /**
     * 完成存于内部var的tab标签的创建
     */
    private void setTabs(int count) {
        // Every child is removed, including tabContainer itself, so the container is added back
        // exactly once at the end. After this no tab is selected until selectTab is called.
        this.removeAllViews();
        tabContainer.removeAllViews();
        selectedIndex = -1;
        tabViews = new View[count];
        for (int i = 0; i < count; i++) {
            createTabItem(i);
        }

        addView(tabContainer);
        setClipChildren(false);
    }

    public final void createTabItem(int position) {
        // The tab item layout must contain tab_icon, tab_textView and cl_logo.
        FrameLayout convertView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_tab_item, null);
        convertView.setClipChildren(false);
        //要控制充满并且所有按钮间的宽度相同，得添加这句
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        params.weight = 1;
        // stateDrawables only decides here whether a tab gets an icon. The image itself is the
        // plain resource from iconResIds, and selectTab later swaps it for the selected one.
        if (stateDrawables != null) {
            ImageView iconView = (ImageView) convertView.findViewById(R.id.tab_icon);
            iconView.setImageResource(iconResIds[position]);
        }
        if (tabTitles != null && tabTextSize > 0) {
            TextView titleTv = (TextView) convertView.findViewById(R.id.tab_textView);
            // The title colour follows the tab item's selected state, because setSelected on the
            // FrameLayout is passed down to its children. A tabTextSize of 0 or less skips titles
            // entirely.
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    SELECTED_STATE_SET,
                    EMPTY_STATE_SET
            }, new int[]{selectedTextColor, normalTextColor});
            titleTv.setTextColor(colorStateList);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            titleTv.setText(tabTitles[position]);
        }
        convertView.setLayoutParams(params);
        tabContainer.addView(convertView, position);
        tabContainer.setClipChildren(false);
        tabViews[position] = convertView;
        // The tag holds the tab's index so onClick can recover it without searching tabViews.
        convertView.setTag(position);
        convertView.setOnClickListener(this);
    }

    public void onTabClicked(int position) {
        // Out-of-range positions are ignored before any listener runs.
        if (position < 0 || position >= tabViews.length) {
            return;
        }
        // The menu listener hears every valid click, even clicks the intercept listener then
        // stops.
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(position);
        }
        if (interceptListener != null && interceptListener.onIntercept(position)) {
            return;
        }
        //如果再次点击之前选的，则说明想刷新之前的，那就回调回该点击了
        if (selectedIndex == position && selectListener != null) {
            selectListener.onSelect(position);
        } else {
            selectTab(position);
        }
    }

    public void selectTab(int position) {
        Log.i("DDDDDDD","isMainADFlag::BTL::"+position);
        // position is not bounds-checked here, so callers other than onTabClicked must pass an
        // index below tabViews.length. When position equals selectedIndex, the old-tab styling
        // runs first and is then overwritten by the new-tab styling, so the tab ends up selected.
        if (selectedIndex != -1) {
            tabViews[selectedIndex].setSelected(false);
        }
        tabViews[position].setSelected(true);

        //logo所在布局处理
        if (selectedIndex != -1) {
            // The previously selected tab gets its normal icon back, with a bottom margin of
            // bottom_tab_icon_margin_bottom under the icon. The newly selected tab further down
            // gets a margin of 0 and its selected icon.
            ConstraintLayout cl = (ConstraintLayout) tabViews[selectedIndex].findViewById(R.id.cl_logo);
            cl.setClipChildren(false);
            cl.setBackgroundColor(Color.parseColor("#00000000"));
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params1.height = ToastUtils.getDimensionPixelSize(getContext(), R.dimen.bottom_tab_logo_height);
            params1.gravity = Gravity.BOTTOM;
            cl.setLayoutParams(params1);
            //ImageView 大小
            ConstraintLayout.LayoutParams CLparams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ToastUtils.getDimensionPixelSize(getContext(), R.dimen.bottom_tab_icon_size));
            //和父布局靠的规则
            CLparams.leftToLeft = R.id.cl_logo;
            // Both icons are centred between the logo container's left and right edges and sit
            // directly on top of the title text view.
            CLparams.rightToRight = R.id.cl_logo;
            CLparams.bottomToTop = R.id.tab_textView;
            ImageView iv = (ImageView) tabViews[selectedIndex].findViewById(R.id.tab_icon);
            CLparams.bottomMargin = ToastUtils.getDimensionPixelSize(getContext(), R.dimen.bottom_tab_icon_margin_bottom);
            if (iconResIds != null) {
                iv.setImageResource(iconResIds[selectedIndex]);
            }
            CLparams.width = ToastUtils.getDimensionPixelSize(getContext(), R.dimen.bottom_tab_icon_size);
            CLparams.height = ToastUtils.getDimensionPixelSize(getContext(), R.dimen.bottom_tab_icon_size);
            iv.setLayoutParams(CLparams);
        }
        //logo所在布局处理
        ConstraintLayout cl = (ConstraintLayout) tabViews[position].findViewById(R.id.cl_logo);
        cl.setClipChildren(false);
        cl.setBackgroundColor(Color.parseColor("#00000000"));
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.BOTTOM;
        params1.height = ToastUtils.getDimensionPixelSize(getContext(), R.dimen.bottom_tab_logo_height);
        cl.setLayoutParams(params1);
        //ImageView 大小
        ConstraintLayout.LayoutParams CLparams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ToastUtils.getDimensionPixelSize(getContext(), R.dimen.bottom_tab_icon_size));
        //和父布局靠的规则
        CLparams.leftToLeft = R.id.cl_logo;
        CLparams.rightToRight = R.id.cl_logo;
        CLparams.bottomToTop = R.id.tab_textView;
        CLparams.width = ToastUtils.getDimensionPixelSize(getContext(), R.dimen.bottom_tab_icon_size);
        CLparams.height = ToastUtils.getDimensionPixelSize(getContext(), R.dimen.bottom_tab_icon_size);
        CLparams.bottomMargin = 0;
        ImageView iv = (ImageView) tabViews[position].findViewById(R.id.tab_icon);
        iv.setLayoutParams(CLparams);
        if (selectedIconResIds != null) {
            iv.setImageResource(selectedIconResIds[position]);
        }
        // selectedIndex is updated before the tab listener runs, so the listener already sees the
        // new selection.
        selectedIndex = position;
        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tab items register this class as their click listener, so the tag is always the
        // Integer set in createTabItem.
        int position = (int) v.getTag();
        onTabClicked(position);
    }

    public void setOnInterceptListener(OnInterceptListener onInterceptListener) {
        this.interceptListener = onInterceptListener;
    }

    /**
     * 如果要进行标签切换则要加标签切换处理
     */
    public void setISelectedListener(OnSelectListener select) {
        selectListener = select;
    }

    public void setIClickItemMenuListener(OnMenuClickListener select) {
        menuClickListener = select;
    }

    public interface OnInterceptListener {
        boolean onIntercept(int position);
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }
}
