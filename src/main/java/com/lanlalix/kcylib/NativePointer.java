/*
 * Holds a raw native address in a handle that only this package can create or read; getPointer
 * maps a null handle to 0.
 */
package com.lanlalix.kcylib;

public final class NativePointer {
  private long pointer;

  protected NativePointer() {
    pointer = 0;
  }

  protected NativePointer(long p) {
    pointer = p;
  }

  protected static long getPointer(NativePointer obj) {
    return (obj == null) ?
            0 : obj.pointer;
  }
}
