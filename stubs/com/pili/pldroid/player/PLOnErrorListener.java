// Stand-in for Qiniu PLDroidPlayer's PLOnErrorListener; errorCode is android.media.MediaPlayer's
// error code, or -1 when the video could not be opened.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode, Object extraData);
}
