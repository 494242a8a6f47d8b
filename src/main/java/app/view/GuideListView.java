/*
 * Callback extending FragmentCallback that receives a list of guide videos.
 */
package app.view;

import com.tf.happycamera.entity.common.GuideVideo;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface GuideListView extends FragmentCallback {
    void onGuideList(ArrayList<GuideVideo> vipCont);
}
