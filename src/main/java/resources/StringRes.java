/*
 * Holds the string resource ids of the account screens as plain int constants, each copied from
 * the generated R.string class so that callers can reach them through resources.StringRes. The
 * class has no state and no behaviour beyond these fields.
 */
package resources;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class StringRes {
    /**
     * The private constructor keeps the class from being instantiated, since it only carries
     * constants.
     */
    private StringRes() {}

    /**
     * These two ids belong to the create-kid-profile screen.
     */
    public static final int create_kid_profile_submit_button_label = R.string.create_kid_profile_submit_button_label;
    public static final int create_kid_profile_title = R.string.create_kid_profile_title;
    /**
     * The family_add_member ids are grouped together, covering the error title, code, message,
     * text and retry label, the forbidden case and the success title and text.
     */
    public static final int family_add_member_custom_error_title = R.string.family_add_member_custom_error_title;
    public static final int family_add_member_error_code = R.string.family_add_member_error_code;
    public static final int family_add_member_error_message = R.string.family_add_member_error_message;
    public static final int family_add_member_error_retry_another_email_label = R.string.family_add_member_error_retry_another_email_label;
    public static final int family_add_member_error_text = R.string.family_add_member_error_text;
    public static final int family_add_member_error_title = R.string.family_add_member_error_title;
    public static final int family_add_member_forbidden_error_text = R.string.family_add_member_forbidden_error_text;
    public static final int family_add_member_success_text = R.string.family_add_member_success_text;
    public static final int family_add_member_success_title = R.string.family_add_member_success_title;
    /**
     * These three feedback message labels (cancel, close and retry) are kept next to the family
     * strings under the same holder.
     */
    public static final int feedback_message_cancel_label = R.string.feedback_message_cancel_label;
    public static final int feedback_message_close_label = R.string.feedback_message_close_label;
    public static final int feedback_message_retry_label = R.string.feedback_message_retry_label;
    /**
     * These ids serve the profiles grid, which has a button label, a kids label and a subscriber
     * label.
     */
    public static final int profiles_grid_button_label = R.string.profiles_grid_button_label;
    public static final int profiles_grid_kids_label = R.string.profiles_grid_kids_label;
    public static final int profiles_grid_subscriber_label = R.string.profiles_grid_subscriber_label;
}
