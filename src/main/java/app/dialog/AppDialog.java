/*
 * Abstract dialog base that only forwards its Context to BaseCenterDialog's constructor.
 */
package app.dialog;

import android.content.Context;

/**
* 弹窗基类
* */
public abstract class AppDialog extends BaseCenterDialog {

 public AppDialog(Context context) {
  super(context);
 }
}
