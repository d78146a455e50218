/*
 * Named int constants for the home package, copied by Java into every caller at compile time, so
 * changes need callers recompiled.
 */
package com.selvoro.receitasmobile.home;

public final class HomeDrawables {
    public static final int ic_button_back
            = 2131231095;
    public static final int ic_button_base
            = 2131231096;
    public static final int ic_button_brand
            = 2131231097;
    public static final int ic_cancel
            = 2131231104;
    public static final int ic_check
            = 2131231105;
}
