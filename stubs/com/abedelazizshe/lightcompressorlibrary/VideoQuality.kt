// Stand-in for LightCompressor's VideoQuality (com.github.AbedElazizShe:LightCompressor), which no
// registry here serves.
package com.abedelazizshe.lightcompressorlibrary

enum class VideoQuality {
    VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW
}
