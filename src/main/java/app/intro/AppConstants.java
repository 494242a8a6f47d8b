/*
 * Holds a single empty Companion instance, reachable through the static Companion field.
 */
package app.intro;

public class AppConstants {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
