// Stand-in for LightCompressor's Configuration (com.github.AbedElazizShe:LightCompressor), which no
// registry here serves: the settings the chat's UploadMediaWorker passes.
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

data class Configuration(
    var quality: VideoQuality = VideoQuality.MEDIUM,
    var frameRate: Int? = null,
    var isMinBitrateCheckEnabled: Boolean = true,
    var disableAudio: Boolean = false,
    val keepOriginalResolution: Boolean = false,
)
