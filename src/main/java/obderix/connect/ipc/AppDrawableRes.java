/*
 * Gives Java and Kotlin code drawable ids that mirror R.drawable under the same field names. They
 * sit in a final class that has no instances.
 */
package obderix.connect.ipc;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class AppDrawableRes {
    private AppDrawableRes() {}

    /**
     * Each value is read from the R.drawable field of the same name, so renaming or removing a
     * drawable breaks compilation here.
     */
    public static final int ic_arrow_back = R.drawable.ic_arrow_back;
    public static final int ic_close = R.drawable.ic_close;
    public static final int ic_delete = R.drawable.ic_delete;
    public static final int ic_device_desktop = R.drawable.ic_device_desktop;
    public static final int ic_device_others = R.drawable.ic_device_others;
    public static final int ic_device_phone = R.drawable.ic_device_phone;
    public static final int ic_feedback_error = R.drawable.ic_feedback_error;
    public static final int ic_feedback_success = R.drawable.ic_feedback_success;
    public static final int ic_resend_invite = R.drawable.ic_resend_invite;
}
