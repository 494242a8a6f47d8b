/*
 * Egg-smashing dialog that binds its views and sets up its window; it sets no listeners and starts
 * no animations itself. initViews looks up the pre-smash row, which holds three Lottie eggs with
 * gesture labels. It also binds the smashed-egg layout with its own animation and the discount
 * area with its list and image, storing each in a public field. onWindowReady makes the window
 * full screen height, paints its background from a color resource and disables outside-touch and
 * back-key cancellation. Every view field is null until initViews has run.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tf.happycamera.R;

import app.intro.AppConstants;
import app.ui.adapter.EggAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 砸金蛋动画展示
 * */
public final class SkinFireDialog extends AppDialog {

  /**
   * Outer row holding the pre-smash eggs; assigned in initViews, null before that.
   */
  public  LinearLayout eggParLayout;
  public  LinearLayout preEggLayout;
  /**
   * Left, middle and right eggs are Lottie views, each paired with a gesture TextView below it in
   * this field list.
   */
  public  LottieAnimationView leftEggAnimation;
  public  TextView leftGestureText;
  public  LottieAnimationView middleEggAnimation;
  public  TextView middleGestureText;
  public  LottieAnimationView rightEggAnimation;
  public  TextView rightGestureText;
  public final AppConstants discountHelper = new AppConstants();
  public final int preEggCount = 4;
  public final int smashedEggCount = 5;
  /**
   * Post-smash container, bound separately from the pre-smash row together with its own Lottie
   * view.
   */
  public  ConstraintLayout smashedEggLayout;
  public  LottieAnimationView smashedEggAnimation;
  public  LinearLayout afterFiveDiscountLayout;
  public  LinearLayout discountLayout;
  /**
   * Discount list view; initViews only looks it up and sets no adapter or layout manager on it.
   */
  public  RecyclerView discountList;
  public  ImageView discountUserNowImage;
  public  FrameLayout hitView ;
  public EggAdapter adapter = new EggAdapter();

  public SkinFireDialog(Context context) {
    super(context);
  }

  @Override
  public int getLayoutRes(Bundle savedInstanceState) {
    return R.layout.dialog_skin_fire;
  }

  @Override
  public void initViews(Bundle savedInstanceState, View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    View eggParView = view.findViewById(R.id.dialog_three_egg_par);
    Intrinsics.checkNotNullExpressionValue(eggParView, "view.findViewById(R.id.dialog_three_egg_par)");
    eggParLayout = (LinearLayout) eggParView;

    View preEggView = view.findViewById(R.id.skin_fire_preegg_layout);
    Intrinsics.checkNotNullExpressionValue(preEggView, "view.findViewById(R.id.skin_fire_preegg_layout)");
    preEggLayout = (LinearLayout) preEggView;

    View leftEggView = view.findViewById(R.id.skin_fire_preegg_left);
    Intrinsics.checkNotNullExpressionValue(leftEggView, "view.findViewById(R.id.skin_fire_preegg_left)");
    leftEggAnimation = (LottieAnimationView) leftEggView;

    View leftGestureView = view.findViewById(R.id.skin_fire_preegg_left_gesture);
    Intrinsics.checkNotNullExpressionValue(leftGestureView, "view.findViewById(R.id.s…fire_preegg_left_gesture)");
    leftGestureText = (TextView) leftGestureView;

    View middleEggView = view.findViewById(R.id.skin_fire_preegg_middle);
    Intrinsics.checkNotNullExpressionValue(middleEggView, "view.findViewById(R.id.skin_fire_preegg_middle)");
    middleEggAnimation = (LottieAnimationView) middleEggView;

    View middleGestureView = view.findViewById(R.id.skin_fire_preegg_middle_gesture);
    Intrinsics.checkNotNullExpressionValue(middleGestureView, "view.findViewById(R.id.s…re_preegg_middle_gesture)");
    middleGestureText = (TextView) middleGestureView;

    View rightEggView = view.findViewById(R.id.skin_fire_preegg_right);
    Intrinsics.checkNotNullExpressionValue(rightEggView, "view.findViewById(R.id.skin_fire_preegg_right)");
    rightEggAnimation = (LottieAnimationView) rightEggView;

    View rightGestureView = view.findViewById(R.id.skin_fire_preegg_right_gesture);
    Intrinsics.checkNotNullExpressionValue(rightGestureView, "view.findViewById(R.id.s…ire_preegg_right_gesture)");
    rightGestureText = (TextView) rightGestureView;

    View smashedLayoutView = view.findViewById(R.id.dialog_smashed_egg_par);
    Intrinsics.checkNotNullExpressionValue(smashedLayoutView, "view.findViewById(R.id.dialog_smashed_egg_par)");
    smashedEggLayout = (ConstraintLayout) smashedLayoutView;

    View smashedEggView = view.findViewById(R.id.dialog_smashed_egg_lottieAnimationView);
    Intrinsics.checkNotNullExpressionValue(smashedEggView, "view.findViewById(R.id.d…_egg_lottieAnimationView)");
    smashedEggAnimation = (LottieAnimationView) smashedEggView;

    View afterFiveView = view.findViewById(R.id.dialog_smashed_egg_after_five_discount_par);
    Intrinsics.checkNotNullExpressionValue(afterFiveView, "view.findViewById(R.id.d…_after_five_discount_par)");
    afterFiveDiscountLayout = (LinearLayout) afterFiveView;

    View discountLayoutView = view.findViewById(R.id.dialog_discount_par);
    Intrinsics.checkNotNullExpressionValue(discountLayoutView, "view.findViewById(R.id.dialog_discount_par)");
    discountLayout = (LinearLayout) discountLayoutView;

    View discountListView = view.findViewById(R.id.dialog_discount_rv);
    Intrinsics.checkNotNullExpressionValue(discountListView, "view.findViewById(R.id.dialog_discount_rv)");
    discountList = (RecyclerView) discountListView;

    View userNowView = view.findViewById(R.id.dialog_discount_user_now_img);
    Intrinsics.checkNotNullExpressionValue(userNowView, "view.findViewById(R.id.d…og_discount_user_now_img)");
    discountUserNowImage = (ImageView) userNowView;

    View hitFrameView = view.findViewById(R.id.skin_fire_hit_view);
    Intrinsics.checkNotNullExpressionValue(hitFrameView, "view.findViewById(R.id.skin_fire_hit_view)");
    hitView = (FrameLayout) hitFrameView;

  }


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

    Window backgroundWindow = this.getWindow();
    Intrinsics.checkNotNull(backgroundWindow);
    // Background comes from the dialog_window_bg color resource, replacing whatever background the
    // window had.
    backgroundWindow.setBackgroundDrawableResource(R.color.dialog_window_bg);
    // Neither an outside touch nor the back key can close this dialog, and no code in this class
    // calls dismiss.
    this.setCanceledOnTouchOutside(false);
    this.setCancelable(false);

  }

  @Override
  public float getDimAmount() {
    return 0.5F;
  }

  @Override
  public float getWidthRatio() {
    return 1.0F;
  }

  @Override
  public int getAnimStyle() {
    return R.style.BaseDialogStyle;
  }


}
