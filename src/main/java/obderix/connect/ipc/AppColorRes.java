package obderix.connect.ipc;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class AppColorRes {
    private AppColorRes() {}

    public static final int avatar_default_text_color = R.color.avatar_default_text_color;
}
