/*
 * A Fragment that shows the profile settings screen as Compose content and routes its button
 * callbacks to navigation, dialogs, an external browser intent and logout. In onCreateView it logs
 * the screen view, starts observers on the auth and favorites view models, asks for user info, and
 * returns a ComposeView whose state is read from those view models and from stored preferences.
 * The lifecycle overrides report timings to Tracking and WelredorManager, all tied together by one
 * per-instance id. Logout runs as confirmation dialog, then logoutViewModel.logout, then the
 * logoutState observer, which opens the login activity on success.
 */
package com.selvoro.receitasmobile.profile

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import auth.AuthViewModel
import auth.LogoutState
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.core.extensions.showAlertDialog
import com.selvoro.receitasmobile.core.extensions.showToast
import com.selvoro.receitasmobile.core.preferences.PreferenceManager
import com.selvoro.receitasmobile.core.utils.GoogleAnalyticsManager
import com.selvoro.receitasmobile.login.LoginActivityCompose
import com.selvoro.receitasmobile.profile.ui.SettingsLayout
import com.selvoro.receitasmobile.tracking.WelredorManager
import com.selvoro.receitasmobile.tracking.ScreenType
import com.selvoro.receitasmobile.tracking.Tracking
import com.selvoro.receitasmobile.tracking.TrackingCategory
import com.google.gson.reflect.TypeToken
import app.favorites.FavoritesViewModel
import ad.AppShareHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R.string as AppStrings
import java.util.UUID

class SettingsCompose : Fragment() {

    /**
     * Set each time the Compose content runs, and read in onDestroy to compute how long the screen
     * was shown.
     */
    private var viewStartTime: Long = 0
    /**
     * Set in onResume and subtracted in onPause, so each pause reports only the time since the
     * last resume.
     */
    private var resumeTime: Long = 0
    /**
     * Stays null until the content first composes, so the rate callback does nothing before that.
     */
    private var activityHelper: AppShareHelper? = null

    private val logoutViewModel by viewModel<AuthViewModel>()
    private val settingsViewModel by viewModel<FavoritesViewModel>()

    /**
     * Generated once per fragment instance and passed to the view, pause and destroy tracking
     * calls so they can be matched to each other.
     */
    private var instanceId = UUID.randomUUID().toString()
    private val className = SettingsCompose::class.java.name

    private fun navigateToBookRecipes() {
        val request =
            NavDeepLinkRequest.Builder
                .fromUri(Uri.parse("receitas://settings/bookRecipes"))
                .build()
        // Navigates by deep-link URI rather than a destination id, so the target must declare this
        // URI in the nav graph.
        findNavController().navigate(request)
    }

    private fun showExcludeAccountDialog() {
        requireActivity().showAlertDialog(
            requireActivity(),
            null,
            getString(AppStrings.settings_alert_dialog_exclude_account_message),
            getString(AppStrings.settings_alert_dialog_exclude_account_positive_button),
            getString(AppStrings.settings_alert_dialog_logout_negative_button),
        ) {
            // Runs only when the positive button is pressed; the negative button just closes the
            // dialog.
            openExcludeAccountPage()
        }
    }

    private fun navigateToLogin() {
        val intent = Intent(activity, LoginActivityCompose::class.java)
        startActivity(intent)
    }

    /**
     * The view model's new-favorites flag decides when the logout confirmation appears; only a
     * value of exactly true opens it, so false and null are ignored.
     */
    private fun observeExcludeAccountClicks() {
        settingsViewModel.getHasNewFavorites().observe(
            viewLifecycleOwner,
            Observer { openLogoutConfirmation ->
                if (openLogoutConfirmation == true) {
                    showConfirmationLogoutDialog()
                }
            },
        )
    }

    /**
     * States other than success and error fall outside the when and are ignored.
     */
    private fun observeSignOut() {
        logoutViewModel.logoutState.observe(
            viewLifecycleOwner,
            Observer { result ->
                when (result) {
                    is LogoutState.LogoutSuccess -> navigateToLogin()
                    is LogoutState.LogoutError -> {
                        activity?.showToast(AppStrings.logout_error_message)
                    }
                }
            },
        )
    }

    private fun openExcludeAccountPage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://account.example/?redirect=excluir-conta"))
        val packageManager = requireActivity().packageManager
        // Checking for a matching activity first means a device with no browser gets a toast
        // instead of an ActivityNotFoundException from startActivity.
        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                activity,
                getString(AppStrings.settings_alert_dialog_exclude_account_message_error),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun showConfirmationLogoutDialog() {
        activity?.let { fragmentActivity ->
            fragmentActivity.showAlertDialog(
                fragmentActivity,
                null,
                getString(AppStrings.settings_alert_dialog_logout_message),
                getString(AppStrings.settings_alert_dialog_logout_confirm_button),
                getString(AppStrings.settings_alert_dialog_logout_negative_button),
            ) {
                // Logout starts only if the fragment is still attached when the button is pressed.
                context?.let {
                    logoutViewModel.logout(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The page is opened here and closed in onDestroy, with pause and resume in between.
        WelredorManager.getInstance().startPage(className)
        Tracking.getInstance().logEvent(
            requireContext(),
            "screen_view",
            GoogleAnalyticsManager.getInstance().buildScreenViewBundle(
                screenName = "perfil",
                isUserLogged = AuthManager.isUserLogged(),
                userId =
                    AuthManager
                        .getUserId()
                        .ifEmpty { AuthManager.getFallbackUserId() },
                screenClass = "profile",
            ),
        )
        Tracking.getInstance().trackScreenView(
            className,
            value = ScreenType.ProfileType.value,
            category = TrackingCategory.ProfileCategory.value,
            label = "perfil",
            instanceId = instanceId,
        )
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again when a new view is created.
        observeSignOut()
        settingsViewModel.loadUserInfo()
        // This observer is added only on a fresh creation, not when the fragment is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            observeExcludeAccountClicks()
        }
        return ComposeView(requireContext()).apply {
            setContent {
                // The same LiveData is observed three times, and each read recomposes when the
                // user info changes; a null value gives null for all three fields.
                val photoUrl =
                    settingsViewModel.getUserInfo().observeAsState().value
                        ?.photoUrl

                val email =
                    settingsViewModel.getUserInfo().observeAsState().value
                        ?.email

                val userName =
                    settingsViewModel.getUserInfo().observeAsState().value
                        ?.name

                // Push is on by default when no preference has been stored
                val pushPreference =
                    PreferenceManager
                        .preferences
                        ?.getString(PreferenceManager.Key.KEY_PUSH_ENABLE.value, null)
                // The preference is stored as JSON, so a stored "false" parses to false. If the
                // Gson instance is null the result is null, and the layout then gets false because
                // of the == true check.
                val pushEnabled: Boolean? =
                    if (pushPreference != null) {
                        PreferenceManager.gson?.fromJson<Boolean>(
                            pushPreference,
                            object : TypeToken<Boolean>() {}.type,
                        )
                    } else {
                        true
                    }

                val hasNewFavorites = settingsViewModel.readHasNewFavorites()

                // Callbacks are matched by the code they call, not by their parameter names: share
                // opens the account-exclusion dialog, and privacy policy opens the book-recipes
                // deep link.
                SettingsLayout(
                    appVersion = "1.10.5",
                    avatarUrl = photoUrl,
                    email = email,
                    name = userName,
                    pushEnabled = pushEnabled == true,
                    hasNewFavorites = hasNewFavorites == true,
                    onRate = {
                        activityHelper?.openPlayStoreListing()
                    },
                    onSupport = {
                        settingsViewModel.onSupportClicked()
                    },
                    onAppShare = {
                        showExcludeAccountDialog()
                    },
                    onPrivacyPolicy = {
                        navigateToBookRecipes()
                    },
                )
                // These assignments run on every composition, so the start time is taken again and
                // a new helper is created after each recomposition.
                viewStartTime = System.currentTimeMillis()
                activityHelper = AppShareHelper(requireActivity())
            }
        }
    }

    override fun onDestroy() {
        // The time is computed before super.onDestroy so it covers the whole time from the last
        // composition to destruction.
        Tracking.getInstance().trackScreenDestroy(
            className,
            System.currentTimeMillis() - viewStartTime,
            instanceId,
        )
        super.onDestroy()
        WelredorManager.getInstance().closePage()
    }

    override fun onResume() {
        super.onResume()
        WelredorManager.getInstance().resumePage()
        resumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        WelredorManager.getInstance().pausePage()
        // The pause duration is measured from the last onResume, and a fragment that resumes and
        // pauses several times sends one event per pause.
        Tracking.getInstance().trackScreenPause(
            className,
            System.currentTimeMillis() - resumeTime,
            instanceId,
        )
    }

    companion object
}
