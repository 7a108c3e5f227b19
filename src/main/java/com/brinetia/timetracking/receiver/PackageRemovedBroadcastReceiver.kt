/*
 * On a fully-removed broadcast that names a package, runs PackageSyncTask for that package on the
 * IO dispatcher in AppScope. onReceive returns without waiting for the work.
 */
package com.brinetia.timetracking.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.scope.AppScope
import tracking.PackageSyncTask

class PackageRemovedBroadcastReceiver() : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val packageName = intent.data?.schemeSpecificPart

        if (intent.action == Intent.ACTION_PACKAGE_FULLY_REMOVED && packageName != null) {
            AppScope.scope.launch(Dispatchers.IO) {
                PackageSyncTask(context, packageName).run()
            }
        }
    }
}
