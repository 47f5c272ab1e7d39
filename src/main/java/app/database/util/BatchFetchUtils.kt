package app.database.util

import androidx.collection.ArrayMap

object BatchFetchUtils {

    // Hands the entries of map to fetchBlock in batches of at most 999; when
    // second is false, the batch contents are copied back into map afterwards.
    @JvmStatic
    fun fetchInChunks(
        map: ArrayMap<Any, Any?>,
        second: Boolean,
        fetchBlock: (ArrayMap<Any, Any?>) -> Unit
    ) {
        // With 2500 entries, fetchBlock gets batches of 999, 999 and 502.
        val batch = ArrayMap<Any, Any?>(999)
        var batchSize = 0
        for (index in 0 until map.size) {
            if (second) {
                batch[map.keyAt(index)] = map.valueAt(index)
            } else {
                // Only keys are sent; map then takes whatever values fetchBlock leaves in batch.
                batch[map.keyAt(index)] = null
            }
            batchSize++

            if (batchSize == 999) {
                fetchBlock(batch)
                if (!second) {
                    map.putAll(batch as Map<Any, Any?>)
                }
                // The same instance is reused, so a reference kept by fetchBlock sees it emptied.
                batch.clear()
                batchSize = 0
            }
        }

        if (batchSize > 0) {
            fetchBlock(batch)
            if (!second) {
                map.putAll(batch as Map<Any, Any?>)
            }
        }
    }
}
