// Stand-in for Qiniu PLDroidPlayer's AVOptions (player settings by key). The stand-in player plays
// through android.media.MediaPlayer, which has no equivalent for these keys, so they are only kept.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Object> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public void setHashMap(String key, Map<String, String> value) {
        values.put(key, value);
    }
}
