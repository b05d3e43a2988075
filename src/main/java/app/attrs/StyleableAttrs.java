package app.attrs;

public final class StyleableAttrs {
    public static final int[] attrs = new int[]{2130968671, 2130969499};
}
