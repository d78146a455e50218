/*
 * Mirrors R.string ids under their resource names so callers can pass them to Context.getString or
 * Resources.getText. Each value is read from the R.string field of the same name.
 */
package res;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class AppStringRes {
    private AppStringRes() {}

    /**
     * The value is an id, not text: resolve it against a Context so the device's locale picks the
     * translation.
     */
    public static final int account_management_sessions_feedback_error_message = R.string.account_management_sessions_feedback_error_message;
    public static final int account_management_sessions_feedback_error_title = R.string.account_management_sessions_feedback_error_title;
    public static final int family_invite_resend_error_text = R.string.family_invite_resend_error_text;
    public static final int family_invite_resend_error_title = R.string.family_invite_resend_error_title;
    public static final int family_invite_resend_success_text = R.string.family_invite_resend_success_text;
    public static final int family_invite_resend_success_title = R.string.family_invite_resend_success_title;
    public static final int feedback_message_cancel_label = R.string.feedback_message_cancel_label;
    public static final int feedback_message_close_label = R.string.feedback_message_close_label;
    public static final int feedback_message_retry_label = R.string.feedback_message_retry_label;
}
