/*
 * Launches HexActivity under Robolectric and idles its main looper until an overlay view and
 * visible Compose text exist. It then renders the decor view to a PNG and writes the visible texts
 * to a text file. The empty compose rule starts nothing itself; it only finds and waits on the
 * Compose roots the activity creates.
 */
package com.brinetia.hex.view.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part for start.sh: sets the completion callback, starts HexActivity (backend from
 * -Dhex.baseUrl), waits for the overlay, then leaves target/screen.png and target/screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HexLauncher {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun start() {
        // This must come before the launch, because onCreate hands whatever callback is set at
        // that moment to its completion coroutine.
        HexActivity.onCompletionCallback = HexActivity.Companion.OnCompletionCallback { println("launch completed, user id ${it?.id}") }
        lateinit var activity: HexActivity
        ActivityScenario.launch(HexActivity::class.java).onActivity { activity = it }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Each poll idles the paused Robolectric main looper so that posted work runs. A
        // childCount above 1 means a view was added beside the first one. The wait throws after 60
        // seconds.
        rule.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); content.childCount > 1 && texts().isNotEmpty() }
        rule.waitForIdle()
        val v = activity.window.decorView
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        File("target/screen.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/screen.txt").writeText(
            "HexActivity ${v.width}x${v.height}: Unity player with the Hex overlay\n" + texts().joinToString("\n") + "\n"
        )
    }

    /** The texts on screen: a hidden sheet's texts lie outside the root's bounds. */
    private fun texts(): List<String> =
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { textsOf(it, it.boundsInRoot) }

    /**
     * Recurses into every child even when the parent lies off screen, and keeps only the texts of
     * nodes whose bounds overlap the root's. A node that only touches the edge does not count.
     */
    private fun textsOf(node: SemanticsNode, screen: Rect): List<String> =
        (if (node.boundsInRoot.overlaps(screen)) node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } else emptyList()) +
            node.children.flatMap { textsOf(it, screen) }
}
