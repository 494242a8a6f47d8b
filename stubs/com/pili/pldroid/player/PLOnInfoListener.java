// Stand-in for Qiniu PLDroidPlayer's PLOnInfoListener; what and extra are android.media.MediaPlayer's
// info codes (3: the first video frame is rendered).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra, Object extraData);
}
