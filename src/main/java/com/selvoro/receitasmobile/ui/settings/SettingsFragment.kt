/*
 * Drives the settings screen: it shows the signed-in user's name, email and photo, keeps the
 * push-notification switch in step with the stored preference, and handles the rate, logout and
 * delete-account rows. The binding lives from onCreateView to onDestroyView, and the LiveData
 * observers are tied to the view's lifecycle, so they stop before the binding is cleared. Logout
 * takes three steps: the row calls the favorites view model, its logoutRequests value opens a
 * confirmation dialog, and the auth view model's logoutState then leads to the login screen or a
 * toast. Screen time and pause time are reported with one session id per fragment instance.
 */
package com.selvoro.receitasmobile.ui.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.extensions.loadImage
import com.selvoro.receitasmobile.core.extensions.showAlertDialog
import com.selvoro.receitasmobile.core.extensions.showSnackbar
import com.selvoro.receitasmobile.core.extensions.showToast
import com.selvoro.receitasmobile.core.preferences.PreferenceManager
import com.selvoro.receitasmobile.login.LoginActivityCompose
import com.selvoro.receitasmobile.tracking.WelredorManager
import com.selvoro.receitasmobile.tracking.Tracking
import auth.AuthViewModel
import auth.LogoutState
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import ad.AppShareHelper
import app.favorites.FavoritesViewModel
import app.push.PushSetup
import app.recipedetails.binding.SettingsBinding
import java.util.UUID

class SettingsFragment : Fragment() {

    private val tag: String = SettingsFragment::class.java.name
    /**
     * Not null only between onCreateView and onDestroyView; outside that window getBinding throws
     * a NullPointerException.
     */
    private var binding: SettingsBinding? = null
    /**
     * Both view models come from Koin's activity scope, so they are shared with the host activity
     * and any other fragment in it.
     */
    private val settingsViewModel: FavoritesViewModel by sharedViewModel()
    private val logoutViewModel: AuthViewModel by sharedViewModel()
    private var loadingDialog: AppShareHelper? = null
    private var viewCreatedAt = 0L
    /**
     * Created once per fragment instance, so every pause and close report from the same instance
     * carries the same id.
     */
    private var sessionId = UUID.randomUUID().toString()
    private var resumedAt = 0L

    private fun getBinding(): SettingsBinding {
        return binding!!
    }

    /**
     * Runs on every resume, but each setter replaces the earlier listener instead of adding one,
     * so listeners don't pile up.
     */
    private fun setupClickListeners() {
        getBinding().run {
            settingsLayoutRateApp.setOnClickListener {
                onDialogClick(
                    it
                )
            }
            settingsLayoutLogout.setOnClickListener { onLogoutClick(it) }
            settingsLayoutNotifications.setOnClickListener { onNotificationRowClick(it) }
            settingsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onNotificationSwitchChanged(
                    buttonView, isChecked
                )
            }
            settingsLayoutDelete.setOnClickListener { onExcludeAccountClick(it) }
        }
    }

    private fun onDialogClick(view: View) {
        loadingDialog?.openPlayStoreListing()
    }

    private fun onLogoutClick(view: View) {
        // This only signals the view model; the confirmation dialog appears only when
        // logoutRequests later emits true.
        settingsViewModel.markNewFavorites()
    }

    private fun onNotificationRowClick(view: View) {
        // Toggles the switch as if it had been tapped, so the check-change listener below stores
        // and announces the new state.
        getBinding().settingsSwitch.performClick()
    }

    private fun onNotificationSwitchChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Stores the choice first, then shows a snackbar whose message matches the new state.
        PushSetup.setPushEnabled(requireContext(), isChecked)
        when (isChecked) {
            true -> buttonView.showSnackbar(
                requireContext().getString(R.string.settings_notification_switch_on_msg),
                duration = 0
            )
            false -> buttonView.showSnackbar(
                requireContext().getString(R.string.settings_notification_switch_off_msg),
                duration = 0
            )
        }
    }

    private fun onExcludeAccountClick(view: View) {
        showExcludeAccountDialog()
    }

    private fun showExcludeAccountDialog() {
        // Reuses the logout dialog's negative label; the trailing lambda opens the delete-account
        // web page.
        requireActivity().showAlertDialog(
            requireActivity(),
            null,
            getString(R.string.settings_alert_dialog_exclude_account_message),
            getString(R.string.settings_alert_dialog_exclude_account_positive_button),
            getString(R.string.settings_alert_dialog_logout_negative_button)
        ) {
            openExcludeAccountWeb()
        }
    }

    private fun navigateToLogin() {
        startActivity(Intent(activity, LoginActivityCompose::class.java))
    }

    private fun observeLogoutRequests() {
        settingsViewModel.logoutRequests.observe(this.viewLifecycleOwner) { requested ->
            if (requested) {
                showLogoutConfirmationDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        WelredorManager.instance.startPage(tag)
        binding = SettingsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // Reports the time since onViewCreated as the screen's open duration.
        Tracking.instance.trackScreenClose(this.tag, System.currentTimeMillis() - viewCreatedAt, sessionId)
        super.onDestroyView()
        WelredorManager.instance.closePage()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        WelredorManager.instance.pausePage()
        // Reports the time since the last onResume, so each pause covers just one visible stretch.
        Tracking.instance.trackScreenPause(this.tag, System.currentTimeMillis() - resumedAt, sessionId)
    }

    override fun onResume() {
        super.onResume()
        WelredorManager.instance.resumePage()
        resumedAt = System.currentTimeMillis()
        setupClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreatedAt = System.currentTimeMillis()
        loadingDialog = AppShareHelper(requireActivity())
        // The version label is a fixed string set here, not read from the package.
        getBinding().settingsTxtAppVersionNumber.text = "1.10.5"

        settingsViewModel.loadUserInfo()

        observeLogoutRequests()

        observeSignOut()
        observeUserData()

        // Notification Settings Switch Button State
        getBinding().settingsSwitch.isChecked = PreferenceManager
            .get<Boolean>(PreferenceManager.Key.KEY_PUSH_ENABLE, true) == true
    }

    private fun observeUserData() {
        settingsViewModel.userInfo.observe(this.viewLifecycleOwner) { userInfo ->
            getBinding().run {
                // A null userInfo blanks both text fields instead of leaving old values in place.
                settingsTxtUserName.text = userInfo?.name ?: ""
                settingsTxtUserEmail.text = userInfo?.email ?: ""
                // Passes the account icon for both drawable arguments, together with the photo
                // URL, which may be null.
                settingsImgUserPicture.loadImage(
                    R.drawable.ic_account, R.drawable.ic_account, userInfo?.photoUrl
                )
            }
        }
    }

    private fun observeSignOut() {
        logoutViewModel.logoutState.observe(this.viewLifecycleOwner) { logoutEvent ->
            when (logoutEvent) {
                is LogoutState.LogoutSuccess -> {
                    navigateToLogin()
                }

                is LogoutState.LogoutError -> {
                    // activity can be null if the fragment has been detached, and then no toast is
                    // shown.
                    activity?.let {
                        it.showToast(R.string.logout_error_message)
                    }
                }
            }
        }
    }

    private fun openExcludeAccountWeb() {
        val url = "https://account.example/?redirect=excluir-conta"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Checks that some app can handle the VIEW intent; without this check startActivity would
        // throw ActivityNotFoundException, so the user gets an error toast instead.
        if (requireActivity().packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            ) != null
        ) {
            startActivity(intent)
        } else {
            Toast.makeText(
                activity,
                getString(
                    R.string.settings_alert_dialog_exclude_account_message_error
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showLogoutConfirmationDialog() {
        activity?.let { activity ->
            activity.showAlertDialog(
                activity,
                null,
                getString(R.string.settings_alert_dialog_logout_message),
                getString(R.string.settings_alert_dialog_logout_confirm_button),
                getString(R.string.settings_alert_dialog_logout_negative_button)
            ) {
              // If the fragment has lost its context by the time the action runs, logout is
              // skipped without notice.
              context?.let { c -> logoutViewModel.logout(c) }
            }
        }
    }

    companion object
}
