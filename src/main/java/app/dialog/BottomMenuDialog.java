/*
 * Builds a bottom menu entirely in code from a Builder: a container of equal-height text items
 * separated by 1 px divider views, plus an optional cancel item below the container.
 * createContentView runs inside the superclass constructor and creates both layouts. Only after
 * that does this constructor read dimensions and colors and add the items, so the layouts already
 * exist when items are added. Each item carries its index as its view tag; onClick passes that
 * index to the Builder's listener and then cancels the dialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.happycamera.R;

public class BottomMenuDialog extends BottomDialog implements View.OnClickListener {

    public LinearLayout rootLayout;
    public LinearLayout menuContainer;

    public int itemHeight;
    /**
     * This field is static, so it is shared by every instance and the last constructor to run sets
     * it for all of them. createMenuItem uses it as the item text size in pixels.
     */
    public static int dividerHeight = 20;
    public int dividerColor;

    public int textColor;
    public int cancelColor;
    public Builder builder;

    public BottomMenuDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        // These lines run after the superclass constructor has already sized the window, so
        // getHeightRatio was evaluated while itemHeight was still 0.
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.v2_dialog_item_height);
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.v2_line);
        textColor = Builder.getTextColor(builder);
        cancelColor = Builder.getCancelColor(builder);
        // Menu items go into menuContainer first; the cancel item is then appended to rootLayout,
        // which places it below the container.
        addMenuItems(Builder.getMenus(builder));
        addCancelButton();
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));

        // dividerColor is assigned here, during the superclass constructor, and it has no
        // initializer that could reset it, so addMenuItems can read it later.
        dividerColor = Color.parseColor("#d1d1d1");

        menuContainer = new LinearLayout(context);
        menuContainer.setBackgroundResource(R.drawable.custom_dialog_while_bg);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        containerParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        menuContainer.setLayoutParams(containerParams);
        rootLayout.addView(menuContainer );
        return rootLayout;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View contentView) {

    }

    @Override
    public float getHeightRatio() {
        // During setupWindow itemHeight is still 0, so this returns 0 and the window height is
        // left unchanged. With itemHeight 150, a later call would return 450.
        return (float) ((itemHeight * 3.0));
    }

    public final void addMenuItems(String[] menus) {
        // A null or empty array adds nothing, which leaves menuContainer empty.
        if (menus == null || menus.length == 0) {
            return;
        }

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        textParams.gravity = Gravity.CENTER;

        // Each divider is exactly 1 px tall and spans the full width.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

        for (int i = 0 ; i < menus.length ; i++) {
            TextView textView = createMenuItem(Color.parseColor("#0179FF"), menus[i], i);
            menuContainer.addView(textView, textParams);

            // No divider follows the last item. For example, three menus produce item, divider,
            // item, divider, item.
            if (i == menus.length - 1) {
                continue;
            }

            View view = new View(context);
            view.setBackgroundColor(dividerColor);
            menuContainer.addView(view, dividerParams);
        }
    }

    public final void addCancelButton() {
        if (!Builder.isShowCancel(builder)) {
            return;
        }

        // The tag -1 marks the cancel item, so onClick skips the listener for it.
        TextView textView = createMenuItem(Color.parseColor("#0179FF") , "取消", -1);
        textView.setBackgroundResource(R.drawable.custom_dialog_while_bg);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        textParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        textParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        textParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        textParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4);

        // This item is added to rootLayout with its own background and margins on all four sides,
        // so it appears as a separate block under the menu.
        rootLayout.addView(textView, textParams);
    }

    public final TextView createMenuItem(int textColor, String text, int index) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dividerHeight);
        textView.setTextColor(textColor);
        textView.setText(text);
        // The index is stored as a boxed Integer; onClick unboxes it, so every view wired to this
        // listener must carry an int tag.
        textView.setTag(index);
        textView.setOnClickListener(this);
        textView.setBackgroundResource(R.drawable.item_bg_selector);
        return textView;
    }

    /**
     * 对话框构造器
     */
    public static class Builder {
        public Context context;

        public String[] menus;

        public OnMenuItemClickListener listener;

        /**
         * showCancel starts true and has no setter, so the cancel item is shown unless the field
         * is assigned directly.
         */
        public boolean showCancel = true;

        public int textColor;
        public int cancelColor;

        public Builder(Context context) {
            this.context = context;
            // Both colors start from the same parsed value. The dialog copies them into its own
            // fields in its constructor.
            textColor = Color.parseColor("#8A2BE2");
            cancelColor = Color.parseColor("#8A2BE2");
        }

        public Builder setMenus(String[] menus) {
            this.menus = menus;
            return this;
        }

        public Builder setListener(OnMenuItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creates a new dialog from this builder's current settings; menus should be set before
         * this call because items are added during construction.
         */
        public BottomMenuDialog build() {
            return new BottomMenuDialog(context, this);
        }

        public static int getTextColor(Builder builder) {
            return builder.textColor;
        }

        public static int getCancelColor(Builder builder) {
            return builder.cancelColor;
        }

        public static String[] getMenus(Builder builder) {
            return builder.menus;
        }

        public static boolean isShowCancel(Builder builder) {
            return builder.showCancel;
        }

        public static OnMenuItemClickListener getListener(Builder builder) {
            return builder.listener;
        }
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // The listener is called only when one is set and the clicked item is not cancel.
        if (Builder.getListener(builder) != null && index != -1) {
            Builder.getListener(builder).onItemClick(this, index);
        }
        // Every click, cancel included, closes the dialog, and it does so after the listener has
        // run.
        this.cancel();
    }

    /**
     * 菜单点击事件监听器
     */
    public interface OnMenuItemClickListener {
        public void onItemClick(BottomMenuDialog dialog, int item);
    }
}
