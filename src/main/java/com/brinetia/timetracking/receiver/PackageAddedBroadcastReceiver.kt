/*
 * Reacts to package-added broadcasts only below Android O, uploading the added package through
 * InstalledAppUploader on the IO dispatcher in AppScope. Other actions and newer versions do
 * nothing.
 */
package com.brinetia.timetracking.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.scope.AppScope
import tracking.InstalledAppUploader

class PackageAddedBroadcastReceiver() : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Scheme-specific part of the intent's data URI; null when there is no data.
        val packageName = intent.data?.schemeSpecificPart

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (intent.action == Intent.ACTION_PACKAGE_ADDED && packageName != null) {

                // Install detected on pre O devices
                AppScope.scope.launch(Dispatchers.IO) {
                    InstalledAppUploader(context, packageName).upload()
                }
            }
        }
    }
}
