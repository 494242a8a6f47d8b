/*
 * Sign-in dialog that shows a seven-day streak. initViews looks up and stores every view. bindData
 * then fills the status texts, day tiles and streak count from a list of SevenDays entries and a
 * status code. Because bindData writes to view fields that stay null until initViews assigns them,
 * initViews has to run first. The status code becomes signinType and the streak becomes
 * signedDays; onConfirmClick reads both back, dismisses the dialog and may call the supplied
 * callback.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.AppConfig;
import com.tf.happycamera.entity.common.SevenDays;
import com.tf.happycamera.utils.CommonInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
* 签到弹出框
* */
public final class SigninDialog extends AppDialog {
 /**
  * Confirm action code: bindData sets 0 while signing is still open and -1 once signed, and
  * onConfirmClick calls back only for 0, 1 or 2, so -1 just closes the dialog.
  */
 public int signinType;
 /**
  * Streak length computed by bindData, passed as the second argument of the sign-in callback.
  */
 public int signedDays;
 /**
  * Holds the last list given to bindData; each call replaces it rather than merging.
  */
 public ArrayList<SevenDays> signinDays = new ArrayList() ;
 public ImageView closeButton;
 public TextView dayText;
 /**
  * Tiles one to six are drawn by updateDayItem, tile seven by updateSevenDayItem.
  */
 public TextView dayOneText;
 public TextView dayTwoText;
 public TextView dayThreeText;
 public TextView dayFourText;
 public TextView dayFiveText;
 public TextView daySixText;
 public TextView daySevenText;
 public TextView statusText;
 /**
  * Clickable confirm area whose listener is set in bindData rather than initViews, because it
  * needs the callback; confirmBtn inside it only carries the label.
  */
 public LinearLayout confirmLayout;
 public TextView confirmBtn;

 public SigninDialog(Context context) {
  super(context);
 }

 @Override
 public int getLayoutRes(Bundle savedInstanceState) {
  return R.layout.dialog_signin;
 }

 @Override
 public void initViews(Bundle savedInstanceState, View view) {
  Intrinsics.checkNotNullParameter(view, "view");

  View closeView = view.findViewById(R.id.dialog_signin_close);
  Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.dialog_signin_close)");
  closeButton = (ImageView) closeView;

  View dayView = view.findViewById(R.id.dialog_signin_day);
  Intrinsics.checkNotNullExpressionValue(dayView, "view.findViewById(R.id.dialog_signin_day)");
  dayText = (TextView) dayView;

  View statusView = view.findViewById(R.id.signin_status);
  Intrinsics.checkNotNullExpressionValue(statusView, "view.findViewById(R.id.signin_status)");
  statusText = (TextView) statusView;

  View dayOneView = view.findViewById(R.id.dialog_signin_day_one);
  Intrinsics.checkNotNullExpressionValue(dayOneView, "view.findViewById(R.id.dialog_signin_day_one)");
  dayOneText = (TextView) dayOneView;

  View dayTwoView = view.findViewById(R.id.dialog_signin_day_two);
  Intrinsics.checkNotNullExpressionValue(dayTwoView, "view.findViewById(R.id.dialog_signin_day_two)");
  dayTwoText = (TextView) dayTwoView;

  View dayThreeView = view.findViewById(R.id.dialog_signin_day_three);
  Intrinsics.checkNotNullExpressionValue(dayThreeView, "view.findViewById(R.id.dialog_signin_day_three)");
  dayThreeText = (TextView) dayThreeView;

  View dayFourView = view.findViewById(R.id.dialog_signin_day_four);
  Intrinsics.checkNotNullExpressionValue(dayFourView, "view.findViewById(R.id.dialog_signin_day_four)");
  dayFourText = (TextView) dayFourView;

  View dayFiveView = view.findViewById(R.id.dialog_signin_day_five);
  Intrinsics.checkNotNullExpressionValue(dayFiveView, "view.findViewById(R.id.dialog_signin_day_five)");
  dayFiveText = (TextView) dayFiveView;

  View daySixView = view.findViewById(R.id.dialog_signin_day_six);
  Intrinsics.checkNotNullExpressionValue(daySixView, "view.findViewById(R.id.dialog_signin_day_six)");
  daySixText = (TextView) daySixView;

  View daySevenView = view.findViewById(R.id.dialog_signin_day_seven);
  Intrinsics.checkNotNullExpressionValue(daySevenView, "view.findViewById(R.id.dialog_signin_day_seven)");
  daySevenText = (TextView) daySevenView;

  View confirmView = view.findViewById(R.id.dialog_signin_confirm);
  Intrinsics.checkNotNullExpressionValue(confirmView, "view.findViewById(R.id.dialog_signin_confirm)");
  confirmLayout = (LinearLayout) confirmView;

  View confirmBtnView = view.findViewById(R.id.dialog_signin_confirm_btn);
  Intrinsics.checkNotNullExpressionValue(confirmBtnView, "view.findViewById(R.id.dialog_signin_confirm_btn)");
  confirmBtn = (TextView) confirmBtnView;

  // Only the close button gets a listener here; the confirm listener waits for bindData.
  closeButton.setOnClickListener((view_) -> onCloseClick(this, view_));

 }

 /**
  * Static target of the close lambda; dismisses without invoking any sign-in callback.
  */
 public static final void onCloseClick(SigninDialog dialog, View clickedView) {
  Intrinsics.checkNotNullParameter(dialog, "this$0");
  dialog.dismiss();
 }

 /**
  * Signed tiles get the signed background and lose their label. Unsigned tiles get the unsigned
  * background and their day number back, matched by comparing the tile with the six fields, so a
  * view that is none of them keeps its text. Restoring the number matters because bindData resets
  * every tile to unsigned on each call.
  */
 public final void updateDayItem(TextView tabItem, boolean isSignFlag) {
  Intrinsics.checkNotNullParameter(tabItem, "tabItem");
  if (isSignFlag == true) {
   tabItem.setBackgroundResource(R.drawable.signin_day_signed_bg);
   tabItem.setText("");
  } else {
   tabItem.setBackgroundResource(R.drawable.signin_day_unsigned_bg);
   if (Intrinsics.areEqual(tabItem, dayOneText)) {
    tabItem.setText("1");
   } else if (Intrinsics.areEqual(tabItem, dayTwoText)) {
    tabItem.setText("2");
   } else if (Intrinsics.areEqual(tabItem, dayThreeText)) {
    tabItem.setText("3");
   } else if (Intrinsics.areEqual(tabItem, dayFourText)) {
    tabItem.setText("4");
   } else if (Intrinsics.areEqual(tabItem, dayFiveText)) {
    tabItem.setText("5");
   } else  if (Intrinsics.areEqual(tabItem, daySixText)) {
    tabItem.setText("6");
   }
  }

 }


 /**
  * Seventh tile: sets its own background and clears its text.
  */
 public final void updateSevenDayItem(TextView tabItem, boolean isSignFlag) {
  Intrinsics.checkNotNullParameter(tabItem, "tabItem");
  if (isSignFlag) {
   tabItem.setBackgroundResource(R.drawable.signin_day_seven_bg);
   tabItem.setText("");
  } else{
   tabItem.setBackgroundResource(R.drawable.signin_day_seven_bg);
   tabItem.setText("");
  }
 }

 /**
  * Needs initViews to have run first, and throws if the shared app config is null.
  */
 public final void bindData(ArrayList<SevenDays> dataSevenDays, int status, Function2<? super Integer, ? super Integer, Unit> onSignin) {
  Intrinsics.checkNotNullParameter(dataSevenDays, "dataSevenDays");
  Intrinsics.checkNotNullParameter(onSignin, "onSignin");
  signinDays = dataSevenDays;

  AppConfig config = CommonInfo.INSTANCE.getAppConfig();
  Intrinsics.checkNotNull(config);
  config.getSignConfig();
   // Status 0 leaves signing open (signinType 0), while 1 and 2 both show the done state
   // (signinType -1). Any other value matches no case, leaving texts, background and signinType as
   // they were, which is 0 on a fresh dialog.
   switch (status) {
    case 1:
     statusText.setText("签到成功");
     signinType = -1;
     confirmLayout.setBackgroundResource(R.drawable.signin_confirm_done_bg);
     confirmBtn.setText("已签到");
     break;
    case 0:
     statusText.setText("签到有礼");
     signinType = 0;
     confirmLayout.setBackgroundResource(R.drawable.signin_confirm_bg);
     confirmBtn.setText("立即签到");
     break;
    case 2:
     statusText.setText("签到成功");
     signinType = -1;
     confirmLayout.setBackgroundResource(R.drawable.signin_confirm_done_bg);
     confirmBtn.setText("已签到");
     break;
    }


  // Reset every tile to unsigned first, so a repeated bindData does not keep marks from an earlier
  // list.
  updateDayItem(dayOneText, false);
  updateDayItem(dayTwoText, false);
  updateDayItem(dayThreeText, false);
  updateDayItem(dayFourText, false);
  updateDayItem(dayFiveText, false);
  updateDayItem(daySixText, false);
  updateSevenDayItem(daySevenText, false);

  // Only the list size and the first entry's status are read. With n entries, tiles 1 to n-1 are
  // marked signed, and tile n is marked with a streak of n only if the first status is 1;
  // otherwise the streak is n-1. Example: four entries with first status 0 give dayNum 3 and tiles
  // 1 to 3 signed, while first status 1 gives 4 with tile 4 as well. An empty list or more than
  // seven entries matches no case and leaves a streak of 0 with no tiles marked.
  int dayNum = 0;
  switch (dataSevenDays.size()) {
   case 1:
    if(dataSevenDays.get(0).status == 1) {
     dayNum = 1;
     updateDayItem(dayOneText, true);
    }
    break;
   case 2:
    if (dataSevenDays.get(0).status == 1) {
     dayNum = 2;
     updateDayItem(dayTwoText, true);
    } else {
     dayNum = 1;
    }
    updateDayItem(dayOneText, true);
    break;
   case 3:
    if (dataSevenDays.get(0).status == 1) {
     dayNum = 3;
     updateDayItem(dayThreeText, true);
    } else {
     dayNum = 2;
    }
    updateDayItem(dayTwoText, true);
    updateDayItem(dayOneText, true);
    break;
   case 4:
    if (dataSevenDays.get(0).status == 1) {
     dayNum = 4;
     updateDayItem(dayFourText, true);
    } else {
     dayNum = 3;
    }
    updateDayItem(dayThreeText, true);
    updateDayItem(dayTwoText, true);
    updateDayItem(dayOneText, true);
    break;
   case 5:
    if (dataSevenDays.get(0).status == 1) {
     dayNum = 5;
     updateDayItem(dayFiveText, true);
    } else {
     dayNum = 4;
    }
    updateDayItem(dayFourText, true);
    updateDayItem(dayThreeText, true);
    updateDayItem(dayTwoText, true);
    updateDayItem(dayOneText, true);
    break;
   case 6:
    if (dataSevenDays.get(0).status == 1) {
     dayNum = 6;
     updateDayItem(daySixText, true);
    } else {
     dayNum = 5;
    }
    updateDayItem(dayFiveText, true);
    updateDayItem(dayFourText, true);
    updateDayItem(dayThreeText, true);
    updateDayItem(dayTwoText, true);
    updateDayItem(dayOneText, true);
    break;
   case 7:
    if (dataSevenDays.get(0).status == 1) {
     dayNum = 7;
     updateSevenDayItem(daySevenText, true);
    } else {
     dayNum = 6;
    }

    updateDayItem(daySixText, true);
    updateDayItem(dayFiveText, true);
    updateDayItem(dayFourText, true);
    updateDayItem(dayThreeText, true);
    updateDayItem(dayTwoText, true);
    updateDayItem(dayOneText, true);
    break;
  }

  String dayStr = dayNum + "天";
  // Stored for onConfirmClick, which passes it to the callback.
  signedDays = dayNum;

  dayText.setText("已连续签到" + dayNum + "天");
  // Set on every bindData call, replacing the earlier listener so the newest callback is the one
  // invoked.
  confirmLayout.setOnClickListener((clickedView) -> onConfirmClick(this, onSignin, clickedView));

 }

 /**
  * Dismisses first, then routes on signinType. 0 invokes onSignin with (0, signedDays), and 1 also
  * sets the button text before calling back with 1. For -1 or any other value it only closes.
  */
 public static final void onConfirmClick(SigninDialog dialog, Function2 onSignin, View clickedView) {
  Intrinsics.checkNotNullParameter(dialog, "this$0");
  Intrinsics.checkNotNullParameter(onSignin, "$onSignin");

  dialog.dismiss();
  Log.d("HYXJ" , "立即签到按钮====>signinType=" + dialog.signinType);
  switch (dialog.signinType) {
    case 0:
      onSignin.invoke(0 , dialog.signedDays);
      break;
    case 1:
      dialog.confirmBtn.setText("已签到");
      dialog.signinType = 1 ;
      onSignin.invoke(1 , dialog.signedDays);
      break;
    case 2:
      onSignin.invoke(2 , dialog.signedDays);
      break;
    }
  }


 /**
  * Sets the window height to the full screen height in pixels when the window and its attributes
  * exist. It also blocks closing by outside touch or the back key, so the close button and the
  * confirm area are the dismissal paths in this class.
  */
 @Override
 public void onWindowReady() {
  super.onWindowReady();
  int height = this.getContext().getResources().getDisplayMetrics().heightPixels;
  WindowManager.LayoutParams attributes;
  Window window = this.getWindow();
  if (window != null) {
   attributes = window.getAttributes();
  } else {
   attributes = null;
  }

  if (attributes != null) {
   attributes.height = height;
  }

  this.setCanceledOnTouchOutside(false);
  this.setCancelable(false);
 }

 @Override
 public float getDimAmount() {
  return 0.5F;
 }

 /**
  * 宽度
  * */
 @Override
 public float getWidthRatio() {
  return 1.0F;
 }

 /**
  * 显示或者隐藏动画
  * */
 @Override
 public int getAnimStyle() {
  return R.style.BaseDialogStyle;
 }
}
