package com.selvoro.obderix.connect.ipc;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class AppStringRes {
    private AppStringRes() {}

    public static final int family_invite_cancel_menu_label = R.string.family_invite_cancel_menu_label;
    public static final int family_member_removal_menu_label = R.string.family_member_removal_menu_label;
    public static final int family_resend_invite_menu_label = R.string.family_resend_invite_menu_label;
}
