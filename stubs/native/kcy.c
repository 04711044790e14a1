/*
 * Stand-in for the Lanlalix library libkcy, whose natives com.lanlalix.kcylib.kcyJNI declares:
 * an int cell for the result length (copy_intp, intp_value) and the encryption of the terminal
 * information with the MAC address. The library's keys are not held here, so nothing is
 * encrypted: KCY_EncryptEncode2Comb writes no bytes, sets the length to 0 and returns -1.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define NO_KEY (-1)

JNIEXPORT jlong JNICALL
Java_com_lanlalix_kcylib_kcyJNI_copy_1intp(JNIEnv *env, jclass type, jint value)
{
    int *cell = malloc(sizeof(int));
    if (cell == NULL) {
        return 0;
    }
    *cell = value;
    return (jlong) (intptr_t) cell;
}

JNIEXPORT jint JNICALL
Java_com_lanlalix_kcylib_kcyJNI_intp_1value(JNIEnv *env, jclass type, jlong pointer)
{
    return pointer == 0 ? 0 : *(int *) (intptr_t) pointer;
}

JNIEXPORT jint JNICALL
Java_com_lanlalix_kcylib_kcyJNI_KCY_1EncryptEncode2Comb(JNIEnv *env, jclass type, jstring mac, jbyteArray src,
        jint srcLength, jbyteArray dst, jlong dstLength)
{
    if (dstLength != 0) {
        *(int *) (intptr_t) dstLength = 0;
    }
    return NO_KEY;
}
