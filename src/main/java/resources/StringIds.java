package resources;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class StringIds {
    private StringIds() {}

    public static final int family_management_invite_expires = R.string.family_management_invite_expires;
}
