/*
 * Makes a byte array usable as a map or set key by giving it content-based equality and a hash
 * cached after the first computation. Keys are built either from raw bytes or from a string's
 * UTF-8 encoding.
 */
package app.bytes;

import java.io.UnsupportedEncodingException;

/**
 * Wraps a byte array so that equals() and hashCode() compare its contents.
 */
public final class ByteArrayKey {
  public final byte[] bytes;
  /**
   * Zero means "not computed yet"; hashCode never stores zero, so a computed value is never
   * recomputed.
   */
  public volatile int cachedHash = 0;

  /**
   * Keeps the caller's array itself, so changing its contents after hashCode has run leaves
   * cachedHash out of date.
   */
  public ByteArrayKey(byte[] bytes) {
    this.bytes = bytes;
  }

  public static ByteArrayKey fromString(String str) {
    try {
      // A null str throws NullPointerException here.
      return new ByteArrayKey(str.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException("UTF-8 not supported.", e);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ByteArrayKey)) {
      return false;
    }
    byte[] otherBytes = ((ByteArrayKey) o).bytes;
    // Arrays of different length are unequal before any byte is read; equal-length arrays are then
    // compared byte by byte.
    int len = bytes.length;
    if (len != otherBytes.length) {
      return false;
    }
    for (int i = 0; i < len; i++) {
      if (bytes[i] != otherBytes[i]) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = cachedHash;
    if (hash == 0) {
      // Seeds with the length, then folds each signed byte in with factor 31; for {1} the hash is
      // 1 * 31 + 1 = 32.
      hash = bytes.length;
      for (byte b : bytes) {
        hash = hash * 31 + b;
      }
      // Also covers the empty array, whose hash would otherwise be 0 and never be cached.
      if (hash == 0) {
        hash = 1;
      }
      cachedHash = hash;
    }
    return hash;
  }
}
