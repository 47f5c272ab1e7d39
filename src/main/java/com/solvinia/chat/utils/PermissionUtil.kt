/*
 * Reports whether the app currently holds the runtime CAMERA permission.
 */
package com.solvinia.chat.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat.checkSelfPermission

fun hasCameraPermission(context: Context) = checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
