/*
 * Eight named int constants for the player package, read by name and copied into callers at
 * compile time.
 */
package com.selvoro.receitasmobile.player;

public final class PlayerLayouts {
    public static final int player_custom_view_cast
            = 2131558668;
    public static final int player_plugin_back_button
            = 2131558671;
    public static final int player_plugin_cast
            = 2131558672;
    public static final int player_plugin_cast_button
            = 2131558673;
    public static final int player_plugin_share_button
            = 2131558675;
    public static final int player_plugin_subscription
            = 2131558676;
    /**
     * Values rise in declaration order from 2131558668 to 2131558681 but skip numbers such as
     * 2131558669, 2131558670 and 2131558674, so no value follows from another.
     */
    public static final int plugin_block_screen_by_player_error
            = 2131558680;
    public static final int plugin_block_screen_subscription_error
            = 2131558681;
}
