/*
 * Shows the privacy policy label as clickable text that opens the privacy URL from resources in an
 * ACTION_VIEW intent.
 */
package view.compose.shared

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.text.spans.StringResolver
import com.brinetia.hex.R

fun openPrivacyUrl(context: Context) {
    Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.hex_privacy_url))).also {
        // startActivity throws ActivityNotFoundException if no installed app can handle the URL.
        context.startActivity(it)
    }
}

@Composable
fun PrivacyPolicy(modifier: Modifier = Modifier) {
    // The context is read during composition so the click lambda can use it later.
    val context = LocalContext.current

    ClickableText(StringResolver.resolve(R.string.hex_privacy_policy), modifier, MaterialTheme.typography.subtitle1) {
        openPrivacyUrl(context)
    }
}
