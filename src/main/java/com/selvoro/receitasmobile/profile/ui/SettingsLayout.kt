/*
 * Draws the profile screen as one Compose column of Material3 pieces. Every value comes in as a
 * parameter and every action goes out through a callback, so the function keeps no state of its
 * own.
 */
package com.selvoro.receitasmobile.profile.ui

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.selvoro.receitasmobile.R
import com.selvoro.receitasmobile.core.extensions.loadImage

/** The profile screen: the user's photo, name and e-mail, the push setting, the app's links and its version. */
@Composable
fun SettingsLayout(
    appVersion: String,
    avatarUrl: String?,
    email: String?,
    name: String?,
    pushEnabled: Boolean,
    hasNewFavorites: Boolean,
    onRate: () -> Unit,
    onSupport: () -> Unit,
    onAppShare: () -> Unit,
    onPrivacyPolicy: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // The ImageView is created once by factory. update runs after creation and again on
        // recomposition, calling loadImage with ic_account for both drawable arguments and the
        // current avatarUrl.
        AndroidView(
            factory = { ImageView(it) },
            modifier = Modifier.size(64.dp),
            update = { it.loadImage(R.drawable.ic_account, R.drawable.ic_account, avatarUrl) },
        )
        // A null name or e-mail is shown as empty text.
        Text(name.orEmpty())
        Text(email.orEmpty())
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("Notificações", Modifier.weight(1f))
            // With onCheckedChange set to null, the switch only displays pushEnabled, and tapping
            // it changes nothing.
            Switch(checked = pushEnabled, onCheckedChange = null)
        }
        SettingsRow(if (hasNewFavorites) "Livro de receitas •" else "Livro de receitas", onPrivacyPolicy)
        SettingsRow("Avalie o app", onRate)
        SettingsRow("Suporte", onSupport)
        SettingsRow("Excluir conta", onAppShare)
        Text("Versão $appVersion", Modifier.padding(vertical = 12.dp))
    }
}

/**
 * A full-width text row. clickable comes before padding, so the padding lies inside the tappable
 * area.
 */
@Composable
private fun SettingsRow(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp))
}
