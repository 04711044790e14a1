/*
 * Stand-in for the supervision library libdeepsupervise, whose natives
 * org.syvarel.deepsupervise.UserApi declares. The regulator's certificates and keys are not held
 * here, so nothing is registered, checked or encrypted: each call says so through its return value
 * or the listener it is given (result -1, no text).
 */
#include <jni.h>

#define NO_CERTIFICATE (-1)

static void report(JNIEnv *env, jobject listener, const char *method, const char *text)
{
    if (listener == NULL) {
        return;
    }
    jclass type = (*env)->GetObjectClass(env, listener);
    jmethodID callback = (*env)->GetMethodID(env, type, method, "(ILjava/lang/String;)V");
    if (callback != NULL) {
        (*env)->CallVoidMethod(env, listener, callback, NO_CERTIFICATE, (*env)->NewStringUTF(env, text));
    }
}

JNIEXPORT void JNICALL
Java_org_syvarel_deepsupervise_UserApi_registerUserCertificate(JNIEnv *env, jobject self, jboolean isProduct)
{
}

JNIEXPORT jint JNICALL
Java_org_syvarel_deepsupervise_UserApi_cffexit_1registerCertificate(JNIEnv *env, jobject self, jstring cert)
{
    return NO_CERTIFICATE;
}

JNIEXPORT void JNICALL
Java_org_syvarel_deepsupervise_UserApi_cffexit_1prepareCertificate(JNIEnv *env, jobject self, jstring scope,
        jstring pin, jbyte encryptType, jobject listener)
{
    report(env, listener, "onPrepared", "");
}

JNIEXPORT jstring JNICALL
Java_org_syvarel_deepsupervise_UserApi_checkCertificate(JNIEnv *env, jobject self, jstring cert, jstring pin,
        jbyte encryptType, jstring privateKey, jstring services)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL
Java_org_syvarel_deepsupervise_UserApi_encryptLocalSysInfo(JNIEnv *env, jobject self, jobject localSysInfo,
        jboolean isProduct, jobject listener)
{
    report(env, listener, "onCompleted", "");
}
