/*
 * Binds the fragment_settings layout, whose root is a NestedScrollView, and exposes each view in
 * it as a non-null final field. bind checks the IDs in a fixed order and stops at the first miss,
 * throwing a NullPointerException that names that resource. So either every lookup succeeds and an
 * object is built, or no object is created. inflate creates the tree and routes it through bind,
 * and getRoot hands back the scroll view root.
 */
package app.recipedetails.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.selvoro.receitasmobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingsBinding {
  /**
   * The same object as settingsScrollView: both fields point at the layout root.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final View settingsAlignmentView;

  @NonNull
  public final ImageView settingsArrowDelete;

  @NonNull
  public final ImageView settingsArrowLogout;

  @NonNull
  public final ImageView settingsArrowRate;

  @NonNull
  public final ConstraintLayout settingsDivisorVersion;

  @NonNull
  public final ImageView settingsImgAppVersion;

  @NonNull
  public final ImageView settingsImgDeleteIcon;

  @NonNull
  public final ImageView settingsImgLogoutIcon;

  @NonNull
  public final ImageView settingsImgNotificationsIcon;

  @NonNull
  public final ImageView settingsImgRateAppLogo;

  @NonNull
  public final CircleImageView settingsImgUserPicture;

  @NonNull
  public final ConstraintLayout settingsLayoutAppVersion;

  @NonNull
  public final ConstraintLayout settingsLayoutContainerCustomCellNotification;

  @NonNull
  public final ConstraintLayout settingsLayoutDelete;

  @NonNull
  public final ConstraintLayout settingsLayoutLogout;

  @NonNull
  public final ConstraintLayout settingsLayoutNotifications;

  @NonNull
  public final ConstraintLayout settingsLayoutProfile;

  @NonNull
  public final ConstraintLayout settingsLayoutRateApp;

  /**
   * Not filled by a child lookup. bind fills this by casting the root, so it always equals
   * rootView.
   */
  @NonNull
  public final NestedScrollView settingsScrollView;

  @NonNull
  public final SwitchCompat settingsSwitch;

  @NonNull
  public final TextView settingsTxtAppVersion;

  @NonNull
  public final TextView settingsTxtAppVersionNumber;

  @NonNull
  public final TextView settingsTxtDelete;

  @NonNull
  public final TextView settingsTxtLogout;

  @NonNull
  public final TextView settingsTxtNotifications;

  @NonNull
  public final TextView settingsTxtRateApp;

  @NonNull
  public final TextView settingsTxtUserEmail;

  @NonNull
  public final TextView settingsTxtUserName;

  public SettingsBinding(@NonNull NestedScrollView rootView, @NonNull View settingsAlignmentView,
      @NonNull ImageView settingsArrowDelete, @NonNull ImageView settingsArrowLogout,
      @NonNull ImageView settingsArrowRate, @NonNull ConstraintLayout settingsDivisorVersion,
      @NonNull ImageView settingsImgAppVersion, @NonNull ImageView settingsImgDeleteIcon,
      @NonNull ImageView settingsImgLogoutIcon, @NonNull ImageView settingsImgNotificationsIcon,
      @NonNull ImageView settingsImgRateAppLogo, @NonNull CircleImageView settingsImgUserPicture,
      @NonNull ConstraintLayout settingsLayoutAppVersion,
      @NonNull ConstraintLayout settingsLayoutContainerCustomCellNotification,
      @NonNull ConstraintLayout settingsLayoutDelete,
      @NonNull ConstraintLayout settingsLayoutLogout,
      @NonNull ConstraintLayout settingsLayoutNotifications,
      @NonNull ConstraintLayout settingsLayoutProfile,
      @NonNull ConstraintLayout settingsLayoutRateApp, @NonNull NestedScrollView settingsScrollView,
      @NonNull SwitchCompat settingsSwitch, @NonNull TextView settingsTxtAppVersion,
      @NonNull TextView settingsTxtAppVersionNumber, @NonNull TextView settingsTxtDelete,
      @NonNull TextView settingsTxtLogout, @NonNull TextView settingsTxtNotifications,
      @NonNull TextView settingsTxtRateApp, @NonNull TextView settingsTxtUserEmail,
      @NonNull TextView settingsTxtUserName) {
    this.rootView = rootView;
    this.settingsAlignmentView = settingsAlignmentView;
    this.settingsArrowDelete = settingsArrowDelete;
    this.settingsArrowLogout = settingsArrowLogout;
    this.settingsArrowRate = settingsArrowRate;
    this.settingsDivisorVersion = settingsDivisorVersion;
    this.settingsImgAppVersion = settingsImgAppVersion;
    this.settingsImgDeleteIcon = settingsImgDeleteIcon;
    this.settingsImgLogoutIcon = settingsImgLogoutIcon;
    this.settingsImgNotificationsIcon = settingsImgNotificationsIcon;
    this.settingsImgRateAppLogo = settingsImgRateAppLogo;
    this.settingsImgUserPicture = settingsImgUserPicture;
    this.settingsLayoutAppVersion = settingsLayoutAppVersion;
    this.settingsLayoutContainerCustomCellNotification = settingsLayoutContainerCustomCellNotification;
    this.settingsLayoutDelete = settingsLayoutDelete;
    this.settingsLayoutLogout = settingsLayoutLogout;
    this.settingsLayoutNotifications = settingsLayoutNotifications;
    this.settingsLayoutProfile = settingsLayoutProfile;
    this.settingsLayoutRateApp = settingsLayoutRateApp;
    this.settingsScrollView = settingsScrollView;
    this.settingsSwitch = settingsSwitch;
    this.settingsTxtAppVersion = settingsTxtAppVersion;
    this.settingsTxtAppVersionNumber = settingsTxtAppVersionNumber;
    this.settingsTxtDelete = settingsTxtDelete;
    this.settingsTxtLogout = settingsTxtLogout;
    this.settingsTxtNotifications = settingsTxtNotifications;
    this.settingsTxtRateApp = settingsTxtRateApp;
    this.settingsTxtUserEmail = settingsTxtUserEmail;
    this.settingsTxtUserName = settingsTxtUserName;
  }

  /**
   * Returns the scroll view root, typed as NestedScrollView so callers need no cast.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a NestedScrollView. It is cast twice below, once for settingsScrollView and
   * once for the constructor.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every child here is required. Each failed lookup breaks out of this block with id naming the
    // absent view, and the throw after the block reports it.
    missingId: {
      // findChildViewById's result is cast to the local's declared type on assignment. An ID held
      // by a view of another class therefore throws ClassCastException instead of breaking out.
      id = R.id.settings_alignment_view;
      View settingsAlignmentView = ViewBindings.findChildViewById(rootView, id);
      if (settingsAlignmentView == null) {
        break missingId;
      }

      id = R.id.settings_arrow_delete;
      ImageView settingsArrowDelete = ViewBindings.findChildViewById(rootView, id);
      if (settingsArrowDelete == null) {
        break missingId;
      }

      id = R.id.settings_arrow_logout;
      ImageView settingsArrowLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsArrowLogout == null) {
        break missingId;
      }

      id = R.id.settings_arrow_rate;
      ImageView settingsArrowRate = ViewBindings.findChildViewById(rootView, id);
      if (settingsArrowRate == null) {
        break missingId;
      }

      id = R.id.settings_divisor_version;
      ConstraintLayout settingsDivisorVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsDivisorVersion == null) {
        break missingId;
      }

      id = R.id.settings_img_app_version;
      ImageView settingsImgAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsImgAppVersion == null) {
        break missingId;
      }

      id = R.id.settings_img_delete_icon;
      ImageView settingsImgDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsImgDeleteIcon == null) {
        break missingId;
      }

      id = R.id.settings_img_logout_icon;
      ImageView settingsImgLogoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsImgLogoutIcon == null) {
        break missingId;
      }

      id = R.id.settings_img_notifications_icon;
      ImageView settingsImgNotificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsImgNotificationsIcon == null) {
        break missingId;
      }

      id = R.id.settings_img_rate_app_logo;
      ImageView settingsImgRateAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (settingsImgRateAppLogo == null) {
        break missingId;
      }

      id = R.id.settings_img_user_picture;
      // The declared type is CircleImageView, so a plain ImageView under this ID fails the cast
      // here rather than being reported as missing.
      CircleImageView settingsImgUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (settingsImgUserPicture == null) {
        break missingId;
      }

      id = R.id.settings_layout_app_version;
      ConstraintLayout settingsLayoutAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutAppVersion == null) {
        break missingId;
      }

      id = R.id.settings_layout_container_custom_cell_notification;
      ConstraintLayout settingsLayoutContainerCustomCellNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutContainerCustomCellNotification == null) {
        break missingId;
      }

      id = R.id.settings_layout_delete;
      ConstraintLayout settingsLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutDelete == null) {
        break missingId;
      }

      // This ID has a capital L, settings_Layout_logout, while the field is settingsLayoutLogout.
      // Resource IDs are case-sensitive, so match this exact spelling in the layout.
      id = R.id.settings_Layout_logout;
      ConstraintLayout settingsLayoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutLogout == null) {
        break missingId;
      }

      id = R.id.settings_layout_notifications;
      ConstraintLayout settingsLayoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutNotifications == null) {
        break missingId;
      }

      id = R.id.settings_layout_profile;
      ConstraintLayout settingsLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutProfile == null) {
        break missingId;
      }

      id = R.id.settings_layout_rate_app;
      ConstraintLayout settingsLayoutRateApp = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutRateApp == null) {
        break missingId;
      }

      // The root fills the scroll view field itself, so it is cast instead of looked up. id is not
      // changed by this step, and a root of another type throws ClassCastException rather than the
      // missing-view error.
      NestedScrollView settingsScrollView = (NestedScrollView) rootView;

      // Lookups resume after the cast, and id again names the next required view.
      id = R.id.settings_switch;
      SwitchCompat settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      id = R.id.settings_txt_app_version;
      TextView settingsTxtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsTxtAppVersion == null) {
        break missingId;
      }

      id = R.id.settings_txt_app_version_number;
      TextView settingsTxtAppVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (settingsTxtAppVersionNumber == null) {
        break missingId;
      }

      id = R.id.settings_txt_delete;
      TextView settingsTxtDelete = ViewBindings.findChildViewById(rootView, id);
      if (settingsTxtDelete == null) {
        break missingId;
      }

      id = R.id.settings_txt_logout;
      TextView settingsTxtLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTxtLogout == null) {
        break missingId;
      }

      id = R.id.settings_txt_notifications;
      TextView settingsTxtNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingsTxtNotifications == null) {
        break missingId;
      }

      id = R.id.settings_txt_rate_app;
      TextView settingsTxtRateApp = ViewBindings.findChildViewById(rootView, id);
      if (settingsTxtRateApp == null) {
        break missingId;
      }

      id = R.id.settings_txt_user_email;
      TextView settingsTxtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingsTxtUserEmail == null) {
        break missingId;
      }

      id = R.id.settings_txt_user_name;
      TextView settingsTxtUserName = ViewBindings.findChildViewById(rootView, id);
      if (settingsTxtUserName == null) {
        break missingId;
      }

      // Argument order must follow the constructor. Many neighbours are ImageView, TextView or
      // ConstraintLayout, so a swapped pair would compile and bind the wrong view.
      return new SettingsBinding((NestedScrollView) rootView, settingsAlignmentView,
          settingsArrowDelete, settingsArrowLogout, settingsArrowRate, settingsDivisorVersion,
          settingsImgAppVersion, settingsImgDeleteIcon, settingsImgLogoutIcon,
          settingsImgNotificationsIcon, settingsImgRateAppLogo, settingsImgUserPicture,
          settingsLayoutAppVersion, settingsLayoutContainerCustomCellNotification,
          settingsLayoutDelete, settingsLayoutLogout, settingsLayoutNotifications,
          settingsLayoutProfile, settingsLayoutRateApp, settingsScrollView, settingsSwitch,
          settingsTxtAppVersion, settingsTxtAppVersionNumber, settingsTxtDelete, settingsTxtLogout,
          settingsTxtNotifications, settingsTxtRateApp, settingsTxtUserEmail, settingsTxtUserName);
    }
    // Reached only via a break, with id holding the first absent ID in lookup order. For example,
    // if both settings_switch and settings_txt_logout are absent, the message names
    // settings_switch, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and adding is done separately below. parent must be
    // non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases and either returns a complete binding or throws.
    return bind(root);
  }
}
