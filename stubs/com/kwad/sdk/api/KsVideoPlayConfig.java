// Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig; the placeholder ads have no video.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
