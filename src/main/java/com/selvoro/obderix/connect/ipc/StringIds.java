/*
 * Re-exports string resource ids from the SDK's R class as public constants. Each value equals the
 * R.string field of the same name.
 */
package com.selvoro.obderix.connect.ipc;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class StringIds {
    /**
     * The class holds only constants and cannot be instantiated.
     */
    private StringIds() {}

    /**
     * Title and message of the error shown on the sessions screen.
     */
    public static final int account_management_sessions_feedback_error_message = R.string.account_management_sessions_feedback_error_message;
    public static final int account_management_sessions_feedback_error_title = R.string.account_management_sessions_feedback_error_title;
    public static final int family_management_family_complete = R.string.family_management_family_complete;
    public static final int family_management_text = R.string.family_management_text;
    public static final int family_management_title = R.string.family_management_title;
    public static final int family_management_without_members_title = R.string.family_management_without_members_title;
    /**
     * Labels for the cancel and retry actions of feedback messages.
     */
    public static final int feedback_message_cancel_label = R.string.feedback_message_cancel_label;
    public static final int feedback_message_retry_label = R.string.feedback_message_retry_label;
}
