// Stand-in for MobSDK (the Mob platform behind ShareSDK): the privacy-consent report is accepted.
package com.mob;

public class MobSDK {
    /**
     * The body is empty, so the consent answer goes nowhere; the real MobSDK passes it on to the
     * Mob platform.
     */
    public static void submitPolicyGrantResult(boolean granted) {
    }
}
