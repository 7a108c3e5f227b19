package app.compose.milestone

import android.content.Context
import android.graphics.drawable.Drawable

class AppIconProvider(private val context: Context) : () -> Drawable {
    /**
     * Returns the host application's own launcher icon, looked up through its ApplicationInfo.
     */
    override fun invoke(): Drawable = context.packageManager.getApplicationIcon(context.applicationInfo)
}
