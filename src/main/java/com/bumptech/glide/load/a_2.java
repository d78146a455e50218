/*
 * Asks a list of image header parsers, in order, about one image source and returns the first real
 * answer: an orientation other than -1, or an ImageType other than UNKNOWN. The source can be a
 * descriptor rewinder, an input stream or a byte buffer. Each source method wraps one parser call
 * in a g_2 or h_2 callback that also restores the source in a finally block, then passes it to d
 * or h, which run the loop. So every parser reads from the same starting point, but an exception
 * from any parser ends the loop at once.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {

  public interface h_2 {
    /** Returns the image type, or UNKNOWN if the parser could not determine it. */
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Implementations return -1 when the parser has no orientation, and d treats -1 as "try the next
   * parser".
   */
  public interface g_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Each parser gets its own stream opened from the descriptor returned by rewinder.rewindAndGet(). The
   * buffer is released and rewinder.rewindAndGet() is called again in the finally block, so this also runs
   * after a parser that throws.
   */
  public static int a(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileDescriptorRewinder rewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            // Starts as null so the finally block can skip release when opening the stream throws.
            RecyclableBufferedInputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              if (is != null) {
                is.release();
              }

              // The returned descriptor is not used; the call is made to rewind it, so the next
              // parser, or a later reader, starts from the beginning.
              rewinder.rewindAndGet();
            }
          }
        });
  }

  public static int b(
      @NonNull List<ImageHeaderParser> parsers,
      InputStream is,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives -1 without calling any parser.
    if (is == null) {
      return -1;
    }

    // reset needs mark support, so a stream without it is wrapped in a buffered stream from the
    // pool.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark so that the stream can be reset after each parser has read the header (5 MB limit).
    is.mark(5242880);
    // The anonymous class can capture only an effectively final local, and is may have been
    // reassigned above.
    final InputStream finalIs = is;
    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(finalIs, byteArrayPool);
            } finally {
              // Returns to the mark set before the loop, so the next parser sees the header again.
              finalIs.reset();
            }
          }
        });
  }

  public static int c(
      @NonNull List<ImageHeaderParser> parsers,
      final ByteBuffer byteBuffer,
      final ArrayPool byteArrayPool)
      throws IOException {
    // A null buffer gives -1 without calling any parser.
    if (byteBuffer == null) {
      return -1;
    }
    return d(
        parsers,
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(byteBuffer, byteArrayPool);
            } finally {
              ByteBufferUtil.rewind(byteBuffer);
            }
          }
        });
  }

  /**
   * Loops by index and stops at the first parser whose result is not -1. Example: with parsers [A,
   * B, C], A returning -1 and B returning 6, the result is 6 and C is never called. An empty list
   * returns -1.
   */
  public static int d(
      @NonNull List<ImageHeaderParser> parsers, g_2 operation) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      final int result = operation.a(parser);
      if (result != -1) {
        return result;
      }
    }
    return -1;
  }

  @NonNull
  public static ImageHeaderParser.ImageType e(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileDescriptorRewinder rewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // Mirrors a, but asks each parser for the image type.
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            RecyclableBufferedInputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                is.release();
              }
              rewinder.rewindAndGet();
            }
          }
        });
  }

  @NonNull
  public static ImageHeaderParser.ImageType f(
      @NonNull List<ImageHeaderParser> parsers,
      InputStream is,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives UNKNOWN without calling any parser.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark so that the stream can be reset after each parser has read the header (5 MB limit).
    is.mark(5242880);
    final InputStream finalIs = is;
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(finalIs);
            } finally {
              finalIs.reset();
            }
          }
        });
  }

  /**
   * Unlike c, takes no pool, because getType on a buffer needs none.
   */
  @NonNull
  public static ImageHeaderParser.ImageType g(
      @NonNull List<ImageHeaderParser> parsers,
      final ByteBuffer byteBuffer)
      throws IOException {
    // A null buffer gives UNKNOWN without calling any parser.
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    return h(
        parsers,
        new h_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(byteBuffer);
            } finally {
              ByteBufferUtil.rewind(byteBuffer);
            }
          }
        });
  }

  /**
   * Same loop as d, with UNKNOWN instead of -1 as the miss value, so an empty list returns
   * UNKNOWN.
   */
  @NonNull
  public static ImageHeaderParser.ImageType h(
      @NonNull List<ImageHeaderParser> parsers,
      h_2 parserOperation) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType result = parserOperation.a(parser);
      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

}
