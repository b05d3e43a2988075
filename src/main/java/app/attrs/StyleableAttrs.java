/*
 * Attribute ids that SettingButtonView reads its background and icon styling through.
 */
package app.attrs;

public final class StyleableAttrs {
    public static final int[] attrs = new int[]{2130772063, 2130772891};
}
