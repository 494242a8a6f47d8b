// Stand-in for the Tencent GDT ad SDK's ADSize (express ad size; -1 full width, -2 auto height).
// The placeholder ad sizes itself from its container, so the size is accepted and unused.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
