package app.sparse

/**
 * Keys in the first size slots must be sorted ascending; slots past size are never read.
 */
class LongObjectMap<T>(
    private val size: Int,
    private val keys: LongArray,
    private val values: Array<T?>,
) {
    fun indexOfKey(key: Long): Int {
        var high = size - 1
        // An empty or single-entry map is answered without a search
        when (high) {
            -1 -> return -1
            // Returns -1 when the key would go before the only entry, -2 when after it, matching
            // the -(insertion point + 1) form below.
            0 -> return if (keys[0] == key) 0 else if (keys[0] > key) -1 else -2
        }

        var low = 0

        while (low <= high) {
            // Operator precedence makes this (low + high) ushr 1, so the unsigned shift keeps the
            // midpoint non-negative even if the sum overflows Int.
            val mid = low + high ushr 1
            val comparison = keys[mid].compareTo(key)

            when {
                comparison < 0 ->
                    low = mid + 1
                comparison > 0 ->
                    high = mid - 1
                else ->
                    return mid
            }
        }
        // A miss returns -(insertion point + 1), always negative; for keys [10, 20] and key 15
        // this is -2.
        return -(low + 1)
    }

    /**
     *  [key] cannot be present in the map
     */
    fun withEntry(key: Long, value: T): LongObjectMap<T> {
        // Entries with a null value are dropped from the new map
        val newSize = values.count { it != null } + 1

        // Counting non-null values over the whole values array assumes it holds no entries past
        // size.
        val newKeys = LongArray(newSize)
        @Suppress("UNCHECKED_CAST")
        val newValues = arrayOfNulls<Any>(newSize) as Array<T?>

        var targetIndex = 0
        var sourceIndex = 0

        // Fill all entries with a key smaller than the new key
        while (targetIndex < newSize && sourceIndex < size) {
            val oldKey = keys[sourceIndex]
            val oldValue = values[sourceIndex]
            if (oldKey > key) {
                // Our new key is the correct key to fill in next
                newKeys[targetIndex] = key
                newValues[targetIndex] = value
                targetIndex++
                break // break out of this loop so we can continue with all other values without checking key
            }
            if (oldValue != null) {
                newKeys[targetIndex] = oldKey
                newValues[targetIndex] = oldValue
                targetIndex++
            }
            sourceIndex++
        }
        // Reached with sourceIndex == size only when no old key exceeded the new one, so the new
        // key goes last.
        if (sourceIndex == size) {
            // The new value is larger than all old keys
            newKeys[newSize - 1] = key
            newValues[newSize - 1] = value
        } else {
            // Fill in the remaining entries from the source map
            while (targetIndex < newSize) {
                // Relies on the non-null count above so that sourceIndex stays within the source
                // arrays.
                val oldKey = keys[sourceIndex]
                val oldValue = values[sourceIndex]
                if (oldValue != null) {
                    newKeys[targetIndex] = oldKey
                    newValues[targetIndex] = oldValue
                    targetIndex++
                }

                sourceIndex++
            }
        }

        return LongObjectMap(newSize, newKeys, newValues)
    }

}
