package res;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class AppLayoutIds {
    private AppLayoutIds() {}

    public static final int fragment_associated_providers = R.layout.fragment_associated_providers;
}
