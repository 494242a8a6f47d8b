package app.ad.listener;

/**
 * An ad failed to load or show. type says which ad: 1 feed, 2 splash, 4 reward video, 7 and 9
 * native, 8 interstitial (the codes the managers pass). The ad listeners all extend this, so a
 * manager can report a failure whatever kind of listener it holds.
 */
public interface AdErrorListener {

    /**
     * Empty by default, so a listener that ignores failures need not override it.
     */
    default void onAdLoadError(int type) {
    }
}
