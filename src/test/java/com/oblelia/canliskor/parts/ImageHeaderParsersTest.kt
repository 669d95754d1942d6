/*
 * Checks Glide's ImageHeaderParsers helpers, which ask each parser in turn and return the first
 * answer other than UNKNOWN or -1. FixedParser consumes bytes before it answers. A later parser
 * can therefore only recognise the PNG header if the helper rewinds the input between parsers,
 * even for a stream that cannot mark. A null stream or buffer yields UNKNOWN or -1, even when a
 * parser would answer.
 */
package com.oblelia.canliskor.parts

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParsers
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.nio.ByteBuffer

/** Under Robolectric: Glide's buffered stream and array pool call android.util.Log. */
@RunWith(RobolectricTestRunner::class)
class ImageHeaderParsersTest {
    private val pool = LruArrayPool()

    /** PNG signature and the start of an IHDR chunk for a 1x1 8-bit RGB image (no alpha). */
    private val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A,
        0, 0, 0, 13, 0x49, 0x48, 0x44, 0x52, 0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0)

    /**
     * Because markSupported returns false, the helper has to wrap this stream in its own buffered
     * stream backed by the pool before it can rewind it.
     */
    private fun unmarkable() = object : FilterInputStream(ByteArrayInputStream(png)) {
        override fun markSupported() = false
    }

    /** Consumes [skip] bytes of a stream, then answers [type] and [orientation]. */
    private class FixedParser(val type: ImageType, val orientation: Int = -1, val skip: Long = 10) : ImageHeaderParser {
        /**
         * Skipping 10 bytes passes the 8-byte PNG signature, so if the stream were not reset, the
         * next parser would miss it.
         */
        override fun getType(`is`: InputStream) = type.also { `is`.skip(skip) }
        override fun getType(byteBuffer: ByteBuffer) = type
        override fun getOrientation(`is`: InputStream, byteArrayPool: ArrayPool) = orientation.also { `is`.skip(skip) }
        override fun getOrientation(byteBuffer: ByteBuffer, byteArrayPool: ArrayPool) = orientation
    }

    @Test
    fun streamIsWrappedAndResetForEachParserAndTheFirstRecognisingOneWins() {
        // The first parser consumes 10 bytes and answers UNKNOWN, yet DefaultImageHeaderParser
        // still finds PNG, which proves the stream was rewound in between.
        assertEquals(ImageType.PNG, ImageHeaderParsers.getType(pool, unmarkable(), listOf(FixedParser(ImageType.UNKNOWN), DefaultImageHeaderParser())))
        assertEquals(ImageType.GIF, ImageHeaderParsers.getType(pool, unmarkable(), listOf(FixedParser(ImageType.GIF), DefaultImageHeaderParser())))
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(pool, null, listOf(FixedParser(ImageType.GIF))))
        val orientations = listOf(FixedParser(ImageType.UNKNOWN), FixedParser(ImageType.UNKNOWN, 6), FixedParser(ImageType.UNKNOWN, 3))
        // The first parser answers -1, so the second parser's 6 is returned and the third parser's
        // 3 is ignored.
        assertEquals(6, ImageHeaderParsers.getOrientation(pool, unmarkable(), orientations))
        assertEquals(-1, ImageHeaderParsers.getOrientation(pool, null, orientations))
    }

    @Test
    fun byteBufferVariantUsesTheFirstRecognisingParser() {
        val parsers = listOf(FixedParser(ImageType.UNKNOWN), DefaultImageHeaderParser(), FixedParser(ImageType.GIF))
        assertEquals(ImageType.PNG, ImageHeaderParsers.getType(parsers, ByteBuffer.wrap(png)))
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(parsers, null))
        // When every parser answers UNKNOWN, the result is UNKNOWN.
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(listOf(FixedParser(ImageType.UNKNOWN)), ByteBuffer.wrap(png)))
    }
}
