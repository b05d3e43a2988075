/*
 * Holds one int constant, DEFAULT_VALUE, set to 0 at class initialization.
 */
package app.main;

public final class HomeConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
