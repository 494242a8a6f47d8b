// Stand-in for the Umeng common SDK's OAID listener (given to UMConfigure.getOaid as a lambda).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
