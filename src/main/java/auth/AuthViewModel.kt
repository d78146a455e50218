/*
 * Turns AuthManager.logout into a LogoutState that observers read through logoutState.
 */
package auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selvoro.receitasmobile.authentication.AuthManager

class AuthViewModel : ViewModel() {

    private val logout = MutableLiveData<LogoutState>()
    val logoutState: LiveData<LogoutState> get() = logout

    fun logout(context: Context) {
        // runCatching maps any throw to LogoutError; setting value needs the main thread, so
        // logout must be called there.
        logout.value = runCatching { AuthManager.logout(context) }
            .fold({ LogoutState.LogoutSuccess }, { LogoutState.LogoutError(it) })
    }
}
