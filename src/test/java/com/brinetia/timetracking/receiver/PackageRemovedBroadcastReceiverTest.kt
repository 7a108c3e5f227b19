/*
 * Seeds one INSTALLED row in the app database and delivers a package-fully-removed intent to the
 * receiver the manifest declares for it. It then polls the row until its state is REMOVED. The
 * assertion checks that the state changed while every tracking field kept its seeded value. The
 * database singleton is closed and cleared after each test so the next test gets a fresh one.
 */
package com.brinetia.timetracking.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.install.InstallState
import com.brinetia.timetracking.database.AppDatabase
import com.brinetia.timetracking.model.models.install.InstalledApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.RepositoryFactory

@RunWith(RobolectricTestRunner::class)
class PackageRemovedBroadcastReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun closeDatabase() {
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
    }

    @Test
    fun fullyRemovedBroadcastStoresRemovedRowKeepingTrackingFields() = runBlocking {
        val repo = RepositoryFactory.createRepository(context)
        repo.upsertAll(arrayOf(InstalledApp("com.example.game", InstallState.INSTALLED).apply {
            lastUsedAt = 1; usageMillis = 2; pendingMillis = 3; syncedMillis = 4; lastSeenAt = 5; flags = 6; version = 7
        }))

        // Robolectric registers manifest receivers without their data scheme, so a package: broadcast
        // would reach none: the receiver the manifest resolves for it is run directly.
        val intent = Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:com.example.game"))
        // single() fails the test unless exactly one receiver resolves for this intent.
        val receiver = context.packageManager.queryBroadcastReceivers(intent, 0).single().activityInfo.name
        (Class.forName(receiver).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(context, intent)
        var stored = repo.findByPackage("com.example.game")!!
        var tries = 0
        // The update may land after onReceive returns, so the row is polled every 50 ms for at
        // most 100 rounds (about 5 s) before the assertion.
        while (stored.state != InstallState.REMOVED && tries++ < 100) {
            Thread.sleep(50)
            stored = repo.findByPackage("com.example.game")!!
        }

        // flags compares as the Int 6, while the other numbers are Longs.
        assertEquals(listOf(InstallState.REMOVED, 1L, 2L, 3L, 4L, 5L, 6, 7L), stored.run {
            listOf(state, lastUsedAt, usageMillis, pendingMillis, syncedMillis, lastSeenAt, flags, version)
        })
    }
}
