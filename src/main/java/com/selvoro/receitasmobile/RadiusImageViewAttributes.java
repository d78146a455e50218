/*
 * Holds a two-element int array plus constants giving each element's index, 0 and 1.
 */
package com.selvoro.receitasmobile;

public final class RadiusImageViewAttributes {

    public static final int RadiusImageView_android_src = 0;
    public static final int RadiusImageView_cornerRadius = 1;
    public static final int[] RadiusImageView = {
        16843033,
        2130968951
    };
}
