/*
 * Pairs a one-element int array with 0, the index of its only entry.
 */
package com.selvoro.receitasmobile.player;

public final class PlayerStyleable {
    public static final int[] CustomViewPlayer = new int[]{2130968993};
    public static final int CustomViewPlayer_cvp_fragment_tag
            = 0;
}
