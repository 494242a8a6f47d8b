/*
 * FragmentCallback extension with one hook receiving a VIP boolean flag.
 */
package app.view;

import app.base.FragmentCallback;

public interface VipStateView extends FragmentCallback {
    void onVipFlag(boolean flag);
}
