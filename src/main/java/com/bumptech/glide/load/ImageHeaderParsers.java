package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** Utilities for using {@link ImageHeaderParser}s. */
public final class ImageHeaderParsers {
  /**
   * Returns the orientation reported by the first parser in the given list that finds one, or -1
   * if none does or the stream is null.
   *
   * <p>A stream without mark support is wrapped. The stream is reset after each parser and is not
   * closed.
   */
  public static int getOrientation(ArrayPool arrayPool, InputStream is, List<ImageHeaderParser> parsers)
      throws IOException {
    // A null stream gives -1 without consulting any parser.
    if (is == null) {
      return -1;
    }

    // Parsers are reset between tries, so the stream must support mark. The buffered wrapper adds
    // that support.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, arrayPool);
    }

    // The mark limit bounds how far parsers may read before reset() still works.
    is.mark(5242880);

    int orientation = -1;
    // Parsers are tried in list order, and an empty list returns -1.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        orientation = parser.getOrientation(is, arrayPool);
      } finally {
        // Resetting in finally lets every parser start at the same position, even after one
        // throws.
        is.reset();
      }
      // -1 means the parser found no orientation, so the next parser is tried.
      if (orientation != -1) {
        break;
      }
    }

    // Still -1 unless a parser returned another value, which ended the loop.
    return orientation;
  }

  /**
   * Returns the image type reported by the first parser in the given list that recognises the
   * data, or {@link ImageType#UNKNOWN} if none does or the stream is null.
   *
   * <p>A stream without mark support is wrapped. The stream is reset after each parser and is not
   * closed.
   */
  public static ImageType getType(ArrayPool arrayPool, InputStream is, List<ImageHeaderParser> parsers)
      throws IOException {
    // A null stream gives UNKNOWN without consulting any parser.
    if (is == null) {
      return ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, arrayPool);
    }

    // This is the same mark limit as in getOrientation. A parser that reads past it may make
    // reset() throw IOException.
    is.mark(5242880);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType type;
      try {
        type = parser.getType(is);
      } finally {
        // Resetting in finally lets every parser start at the same position, even after one
        // throws.
        is.reset();
      }
      // UNKNOWN means the parser did not recognise the data, so the next parser reads from the
      // rewound stream.
      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }

  /**
   * Returns the image type reported by the first parser in the given list that recognises the
   * buffer, or {@link ImageType#UNKNOWN} if none does or the buffer is null.
   *
   * @param byteBuffer The {@link ByteBuffer} to use to read the bytes.
   */
  public static ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer)
      throws IOException {
    // Unlike the stream versions, nothing here rewinds the buffer between parsers.
    if (byteBuffer == null) {
      return ImageType.UNKNOWN;
    }

    // Parsers are tried in list order and the first type other than UNKNOWN wins.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType type = parser.getType(byteBuffer);
      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }
}
