/*
 * Copies a collection's elements into an Object array by iterating it rather than trusting its
 * reported size. The buffer starts at collection.size, grows by about half whenever the iterator
 * yields more, and is trimmed when it yields fewer. toArrayInto reuses the caller's array when it
 * is large enough and otherwise allocates one with the same component type.
 */
package util

/**
Helper class to convert anything to an new Object array.
 */
object CollectionToArray {
    val EMPTY_ARRAY: Array<Any?> = arrayOf()

    private const val MAX_SIZE = Int.MAX_VALUE - 2

    // Grows the buffer by about half; fails once the maximum array size is reached.
    private fun grownSize(count: Int): Int {
        // For example, count 10 gives 31 >>> 1 = 15. Near the top of the Int range, the wrapped
        // product can shift to count or below, and MAX_SIZE is used instead.
        var newSize = (3 * count + 1).ushr(1)
        if (newSize <= count) {
            if (count >= MAX_SIZE) throw OutOfMemoryError()
            newSize = MAX_SIZE
        }
        return newSize
    }

    /**
     * @param collection the collection
     */
    fun toArray(collection: Collection<*>): Array<Any?> {
        val bufferSize = collection.size
        if (bufferSize == 0) return EMPTY_ARRAY
        else {
            val it = collection.iterator()
            // The iterator is checked as well, since the collection may report more elements than
            // it yields.
            if (!it.hasNext()) return EMPTY_ARRAY
            var array = arrayOfNulls<Any?>(bufferSize)
            var count = 0
            while (true) {
                array[count++] = it.next()
                if (count >= array.size) {
                    if (!it.hasNext()) {
                        return array
                    }
                    array = array.copyOf(grownSize(count))
                } else if (!it.hasNext()) {
                    // When fewer elements arrive than were reported, the buffer is cut down to the
                    // ones copied.
                    return array.copyOf(count)
                }
            }
        }
    }

     fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        var r = array
        val size = collection.size
        if (size == 0) {
            // An empty source still writes null into slot 0 of a non-empty target.
            if (r.isNotEmpty()) r[0] = null
            return r
        }

        val it = collection.iterator()
        if (!it.hasNext()) {
            if (r.isNotEmpty()) r[0] = null
            return r
        }

        r = if (size <= r.size) {
            r
        } else {
            @Suppress("UNCHECKED_CAST") java.lang.reflect.Array.newInstance(
                    r.javaClass.componentType!! as Class<Array<Any?>>, size) as Array<Any?>
        }

        var count = 0
        while (true) {
            r[count++] = it.next()
            if (count >= r.size) {
                if (!it.hasNext()) {
                    return r
                } else {
                    r = r.copyOf(grownSize(count))
                }
            } else if (!it.hasNext()) {
                // For example, 3 elements into a 5-slot array fill slots 0 to 2, null slot 3, and
                // leave slot 4 as it was.
                if (r === array) {
                    r[count] = null // null-terminate after the last element
                    return r
                } else {
                    return r.copyOf(count)
                }
            }
        }
    }
}
