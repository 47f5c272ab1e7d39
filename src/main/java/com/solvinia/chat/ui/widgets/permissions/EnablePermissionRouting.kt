/*
 * Opens this app's page in the system settings, found by a package URI built from the context's
 * own package name.
 */
package com.solvinia.chat.ui.widgets.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Where EnablePermissionDialog's "allow" leads: the app's page in the system settings, where a
 * denied permission can be granted.
 */
internal object EnablePermissionRouting {
    fun openAppDetails(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
