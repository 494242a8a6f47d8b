/*
 * Lets the user fill two slots with PlayItemInfo entries and confirm the pair. The chosen items
 * and their image paths live in the public fields firstItem/secondItem and firstPath/secondPath,
 * which onClick reads and the delete buttons clear. Tapping a slot records it in selectedSlot. An
 * empty slot or an incomplete pair reports onCancel and keeps the dialog open, while a filled slot
 * or a full pair ends in dismiss.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.PlayItemInfo;

import app.ui.adapter.PersonFaceAdapter;
import app.util.ImageLoader;

/**
 * PlayItemDialog 选择两个条目
 */
public class PlayItemDialog extends AppDialog implements View.OnClickListener {

    public ImageView firstThumb;
    public ImageView secondThumb;
    public TextView confirmButton;
    /**
     * onClick dereferences this without a null check, so it has to be assigned before the user
     * taps a slot or the confirm button.
     */
    public PlayItemListener listener;
    public PersonFaceAdapter model = new PersonFaceAdapter();
    public Context context3;
    public RecyclerView itemList;
    public FrameLayout firstSlot;
    public FrameLayout secondSlot;
    public ImageView firstAddIcon;
    public ImageView firstRemoveButton;
    public ImageView secondAddIcon;
    public ImageView secondRemoveButton;
    public String firstPath;
    public String secondPath;
    public PlayItemInfo firstItem;
    public PlayItemInfo secondItem;
    /**
     * Which slot the user last tapped: 1 for the first, 2 for the second; it starts at 1.
     */
    public int selectedSlot = 1;
    public TextView cancelButton;


    public PlayItemDialog(Context context) {
        super(context);
        this.context3 = context;
    }

    @Override
    public int getLayoutRes(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_play_select_item_layout;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState, View view) {
        firstSlot = view.findViewById(R.id.dialog_play_menu_first);
        firstThumb = view.findViewById(R.id.dialog_play_menu_first_img);
        firstAddIcon = view.findViewById(R.id.dialog_play_menu_first_img_add);
        firstRemoveButton = view.findViewById(R.id.dialog_play_menu_first_img_del);
        secondSlot = view.findViewById(R.id.dialog_play_menu_second);
        secondThumb = view.findViewById(R.id.dialog_play_menu_second_img);
        secondAddIcon = view.findViewById(R.id.dialog_play_menu_second_img_add);
        secondRemoveButton = view.findViewById(R.id.dialog_play_menu_second_img_del);
        // The id of ChoiceDialog's cancel button; onClick has no case for it, so a tap only
        // reaches dismiss through the default branch.
        cancelButton = view.findViewById(R.id.share_cancel);
        itemList = view.findViewById(R.id.dialog_play_menu_list);
        confirmButton = view.findViewById(R.id.dialog_play_menu_create);
        secondSlot.setOnClickListener(this);
        firstSlot.setOnClickListener(this);
        firstRemoveButton.setOnClickListener(this);
        secondRemoveButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An empty slot or an incomplete confirm calls onCancel and returns early, skipping
        // dismiss; a filled slot, a full confirm or any unmatched id falls through to dismiss().
        switch (v.getId()) {
            case R.id.dialog_play_menu_first:
                selectedSlot = 1;
                // Example: with firstItem null, selectedSlot becomes 1, onCancel fires and the
                // dialog stays shown; with firstItem set, the tap only sets selectedSlot and
                // closes the dialog.
                if (firstItem == null) {
                    listener.onCancel();
                    return;
                }
                break;
            case R.id.dialog_play_menu_second:
                selectedSlot = 2;
                if (secondItem == null) {
                    listener.onCancel();
                    return;
                }
                break;
            // Clears the slot and swaps the delete icon for the add icon. The thumbnail is then
            // reloaded with the now-null path. The dialog stays open after this.
            case R.id.dialog_play_menu_first_img_del:
                firstPath = null;
                firstItem = null;
                firstRemoveButton.setVisibility(View.GONE);
                firstAddIcon.setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.loadCenterCrop(firstThumb, firstPath, 4, 0);
                return;
            // Mirror of the first slot's delete branch, acting on secondPath, secondItem and the
            // second slot's icons.
            case R.id.dialog_play_menu_second_img_del:
                secondPath = null;
                secondItem = null;
                secondRemoveButton.setVisibility(View.GONE);
                secondAddIcon.setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.loadCenterCrop(secondThumb, secondPath, 4, 0);
                return;
            case R.id.dialog_play_menu_create:
                // Example: firstItem set and secondItem null calls onCancel and keeps the dialog
                // open so the second slot can still be filled; with both set,
                // onConfirmSelection(first, second) runs and then dismiss.
                if (firstItem != null && secondItem != null) {
                    listener.onConfirmSelection(firstItem, secondItem);
                    break;
                } else {
                    listener.onCancel();
                    return;
                }
            default:
                break;
        }
        dismiss();
    }

    @Override
    public int getAnimStyle() {
        return R.style.dialogWindowAnimUp;
    }

    @Override
    public float getWidthRatio() {
        return 1f;
    }

    @Override
    public float getHeightRatio() {
        return 1f;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // Stretches the window to the display height in pixels and blocks back-press and
        // outside-touch cancel, leaving the button handlers to close the dialog.
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        getWindow().getAttributes().height = screenHeight;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    /**
     * onConfirmSelection receives the two items in slot order; onCancel reports that an empty slot
     * was tapped or that confirm was pressed without both items.
     */
    public interface PlayItemListener {
        void onConfirmSelection(PlayItemInfo first, PlayItemInfo second);

        void onCancel();
    }
}
