package res;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class StringIds {
    private StringIds() {}

    public static final int account_management_sessions_agent_label = R.string.account_management_sessions_agent_label;
    public static final int account_management_sessions_ip_address_label = R.string.account_management_sessions_ip_address_label;
    public static final int account_management_sessions_platform_fallback_label = R.string.account_management_sessions_platform_fallback_label;
}
