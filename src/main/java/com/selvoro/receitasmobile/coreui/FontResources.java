/*
 * Re-exposes the font ids of this package's generated R class as public int constants of the same
 * names, one per R.font entry listed, with values copied unchanged.
 */
package com.selvoro.receitasmobile.coreui;

public final class FontResources {

    /**
     * A font renamed in resources must be renamed here as well, or this line stops compiling.
     */
    public static final int globotipo_ui_black = R.font.globotipo_ui_black;
    public static final int globotipo_ui_bold = R.font.globotipo_ui_bold;
    public static final int globotipo_ui_extra_bold = R.font.globotipo_ui_extra_bold;
    public static final int globotipo_ui_light = R.font.globotipo_ui_light;
    public static final int globotipo_ui_medium = R.font.globotipo_ui_medium;
    public static final int globotipo_ui_regular = R.font.globotipo_ui_regular;
    public static final int globotipo_ui_semibold = R.font.globotipo_ui_semibold;
    public static final int globotipo_ui_thin = R.font.globotipo_ui_thin;
    public static final int gopher_display_bold = R.font.gopher_display_bold;
}
