/*
 * Holds screen state as LiveData: a user profile built from AuthManager, a support-request flag,
 * and a flag that markNewFavorites sets to true. The same hasNewFavorites LiveData is exposed both
 * through getHasNewFavorites and as logoutRequests, so observers of either one see every
 * markNewFavorites call. readHasNewFavorites reads the stored flag from preferences on its own and
 * does not update that LiveData.
 */
package app.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.UserProfile
import com.selvoro.receitasmobile.authentication.AuthManager
import com.selvoro.receitasmobile.core.preferences.PreferenceManager
import com.google.gson.reflect.TypeToken

class FavoritesViewModel : ViewModel() {
    private var hasNewFavorites: MutableLiveData<Boolean> = MutableLiveData(false)

    val userInfo = MutableLiveData<UserProfile>()

    /** A true value asks the screen to confirm the logout (see markNewFavorites). */
    val logoutRequests: LiveData<Boolean> get() = hasNewFavorites

    /** A true value asks the screen to open the support page. */
    val supportRequests = MutableLiveData<Boolean>()

    fun getUserInfo(): LiveData<UserProfile> = userInfo

    fun onSupportClicked() {
        supportRequests.postValue(true)
    }

    fun getHasNewFavorites(): LiveData<Boolean> {
        return hasNewFavorites
    }

    /**
     * Returns false when the preferences are unavailable or the key is absent. Otherwise it parses
     * the stored string as JSON, so "true" gives true, and it returns null if no Gson instance is
     * available.
     */
    fun readHasNewFavorites(): Boolean? {
        return (PreferenceManager.sharedPreferences()?.getString(
            PreferenceManager.Key.KEY_HAS_NEW_FAVORITES_IN_BOOK.value,
            null
        ) ?: run {
            false
        }).let { preference ->
            if (preference is String) {
                PreferenceManager.gson()?.fromJson<Boolean>(
                    preference,
                    object : TypeToken<Boolean>() {}.type
                )
            } else preference
        } as Boolean?
    }

    fun markNewFavorites() {
        hasNewFavorites.postValue(true)
    }

    fun loadUserInfo() {
        AuthManager.currentUser().let { user ->
            userInfo.postValue(
                UserProfile(
                    name = user?.name,
                    email = user?.email,
                    photoUrl = user?.photoUrl
                )
            )
        }

    }
}
