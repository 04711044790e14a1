// Stand-in for the byte holder of the native socket library (libUnixJNI).
package com.zenbenia.mobile;

/**
 * Stand-in for the byte holder that the native socket library (libUnixJNI) hands back to Java:
 * a buffer and the number of bytes of it in use. Made by {@link UnixJNI}, this project's Java
 * replacement of that library.
 */
public class SByteObject {

    private final byte[] data;
    private final int len;

    public SByteObject(byte[] data, int len) {
        this.data = data;
        this.len = len;
    }

    public byte[] getData() {
        return data;
    }

    public int getLen() {
        return len;
    }
}
