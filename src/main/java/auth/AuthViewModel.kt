package auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selvoro.receitasmobile.authentication.AuthManager

/** Logs the user out for the settings screens and tells them how it ended. */
class AuthViewModel : ViewModel() {
    private val _logoutState = MutableLiveData<LogoutState>()
    val logoutState: LiveData<LogoutState> = _logoutState

    fun logout(context: Context) {
        _logoutState.value = try {
            AuthManager.logout(context)
            LogoutState.LogoutSuccess
        } catch (error: Exception) {
            LogoutState.LogoutError(error)
        }
    }
}
