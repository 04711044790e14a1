/*
 * Static helpers over kcyJNI that unwrap NativePointer handles into raw addresses, where a null
 * handle becomes 0. allocIntp calls copy_intp with 800 and returns null when the call yields 0.
 */
package com.lanlalix.kcylib;

public final class KcyUtil {
  public static int intpValue(NativePointer self) {
    return kcyJNI.intp_value(NativePointer.getPointer(self));
  }

  public static int encryptEncode2Comb(String macAddress, byte[] src, int src_l, byte[] dst, NativePointer dst_l) {
    return kcyJNI.KCY_EncryptEncode2Comb(macAddress, src, src_l, dst, NativePointer.getPointer(dst_l));
  }

  public static NativePointer allocIntp() {
    long cPtr = kcyJNI.copy_intp(800);
    return cPtr == 0 ? null : new NativePointer(cPtr);
  }
}
