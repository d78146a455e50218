/*
 * Three named int constants for the home package, each copied by Java into the code that reads it.
 */
package com.selvoro.receitasmobile.home;

public final class HomeLayouts {
    public static final int fragment_home
            = 2131558523;
    public static final int home_ana_maria
            = 2131558539;
    public static final int home_content_type_banner_ad
            = 2131558542;
}
