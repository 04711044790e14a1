/*
 * Native declarations for the kcy code. The long parameters and return carry raw addresses that
 * NativePointer wraps and unwraps.
 */
package com.lanlalix.kcylib;

public class kcyJNI {
  public final static native int intp_value(long jarg1);

  public final static native int KCY_EncryptEncode2Comb(String jarg1, byte[] jarg2, int jarg3, byte[] jarg4, long jarg5);

  public final static native long copy_intp(int jarg1);
}
