/*
 * Mirrors R.styleable for three custom views. Each int[] is an attribute set to pass to
 * obtainStyledAttributes, and each int after it is an index into that set for reading from the
 * returned TypedArray.
 */
package obderix.connect.ipc;

import com.selvoro.obderix.connect.mobile.R;

/** Resource ids of the account screens, looked up under this name. */
public final class AppStyleableRes {
    private AppStyleableRes() {}

    /**
     * The array reference is copied, not the array, so this is the same object as
     * R.styleable.CircularImageView, and writing into it would change R's array too.
     */
    public static final int[] CircularImageView = R.styleable.CircularImageView;
    public static final int CircularImageView_obdeRixConnectCircularImageViewBackgroundColor = R.styleable.CircularImageView_obdeRixConnectCircularImageViewBackgroundColor;
    public static final int CircularImageView_obdeRixConnectCircularImageViewImageUrl = R.styleable.CircularImageView_obdeRixConnectCircularImageViewImageUrl;
    public static final int CircularImageView_obdeRixConnectCircularImageViewSrc = R.styleable.CircularImageView_obdeRixConnectCircularImageViewSrc;
    public static final int[] HtmlTextView = R.styleable.HtmlTextView;
    /**
     * This is an index, not an attribute id: pass it to TypedArray methods such as getText on the
     * array obtained for HtmlTextView.
     */
    public static final int HtmlTextView_android_text = R.styleable.HtmlTextView_android_text;
    public static final int[] UserAvatarImageView = R.styleable.UserAvatarImageView;
    public static final int UserAvatarImageView_android_fontFamily = R.styleable.UserAvatarImageView_android_fontFamily;
    public static final int UserAvatarImageView_android_text = R.styleable.UserAvatarImageView_android_text;
    public static final int UserAvatarImageView_android_textColor = R.styleable.UserAvatarImageView_android_textColor;
    public static final int UserAvatarImageView_android_textSize = R.styleable.UserAvatarImageView_android_textSize;
    public static final int UserAvatarImageView_obdeRixConnectUserAvatarImageViewBackgroundColor = R.styleable.UserAvatarImageView_obdeRixConnectUserAvatarImageViewBackgroundColor;
}
