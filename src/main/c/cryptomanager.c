/*
 * Native methods of elvolia.CryptoManager.
 * randomBytes(int): that many random bytes from getrandom(2).
 * encrypt(byte[]):  AES/GCM/NoPadding (128-bit tag) with the object's sessionKey, done by the JDK's
 *                   javax.crypto.Cipher through JNI; the output is a random 12-byte IV followed by the
 *                   ciphertext and tag. Java exceptions raised on the way propagate to the caller.
 */
#include <jni.h>
#include <errno.h>
#include <sys/random.h>

static int fill_random(jbyte *buf, jint len) {
    jint got = 0;
    while (got < len) {
        ssize_t n = getrandom(buf + got, (size_t) (len - got), 0);
        if (n < 0) {
            if (errno == EINTR) continue;
            return -1;
        }
        got += (jint) n;
    }
    return 0;
}

static jbyteArray random_bytes(JNIEnv *env, jint len) {
    if (len < 0) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "negative length");
        return NULL;
    }
    jbyteArray out = (*env)->NewByteArray(env, len);
    if (out == NULL) return NULL;
    jbyte *p = (*env)->GetByteArrayElements(env, out, NULL);
    if (p == NULL) return NULL;
    int rc = fill_random(p, len);
    (*env)->ReleaseByteArrayElements(env, out, p, 0);
    if (rc != 0) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "getrandom failed");
        return NULL;
    }
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_elvolia_CryptoManager_randomBytes(JNIEnv *env, jobject self, jint length) {
    return random_bytes(env, length);
}

#define CHECK(x) if ((x) == NULL || (*env)->ExceptionCheck(env)) return NULL

JNIEXPORT jbyteArray JNICALL Java_elvolia_CryptoManager_encrypt(JNIEnv *env, jobject self, jbyteArray plain) {
    jclass cm = (*env)->GetObjectClass(env, self);
    jfieldID fid = (*env)->GetFieldID(env, cm, "sessionKey", "[B");
    CHECK(fid);
    jobject key = (*env)->GetObjectField(env, self, fid);
    CHECK(key);

    jclass specCls = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    CHECK(specCls);
    jmethodID specCtor = (*env)->GetMethodID(env, specCls, "<init>", "([BLjava/lang/String;)V");
    CHECK(specCtor);
    jobject keySpec = (*env)->NewObject(env, specCls, specCtor, key, (*env)->NewStringUTF(env, "AES"));
    CHECK(keySpec);

    jbyteArray iv = random_bytes(env, 12);
    CHECK(iv);
    jclass gcmCls = (*env)->FindClass(env, "javax/crypto/spec/GCMParameterSpec");
    CHECK(gcmCls);
    jmethodID gcmCtor = (*env)->GetMethodID(env, gcmCls, "<init>", "(I[B)V");
    CHECK(gcmCtor);
    jobject gcm = (*env)->NewObject(env, gcmCls, gcmCtor, (jint) 128, iv);
    CHECK(gcm);

    jclass cipherCls = (*env)->FindClass(env, "javax/crypto/Cipher");
    CHECK(cipherCls);
    jmethodID getInstance = (*env)->GetStaticMethodID(env, cipherCls, "getInstance",
            "(Ljava/lang/String;)Ljavax/crypto/Cipher;");
    CHECK(getInstance);
    jobject cipher = (*env)->CallStaticObjectMethod(env, cipherCls, getInstance,
            (*env)->NewStringUTF(env, "AES/GCM/NoPadding"));
    CHECK(cipher);
    jmethodID init = (*env)->GetMethodID(env, cipherCls, "init",
            "(ILjava/security/Key;Ljava/security/spec/AlgorithmParameterSpec;)V");
    CHECK(init);
    (*env)->CallVoidMethod(env, cipher, init, (jint) 1 /* ENCRYPT_MODE */, keySpec, gcm);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jmethodID doFinal = (*env)->GetMethodID(env, cipherCls, "doFinal", "([B)[B");
    CHECK(doFinal);
    jbyteArray ct = (jbyteArray) (*env)->CallObjectMethod(env, cipher, doFinal, plain);
    CHECK(ct);

    jsize ctLen = (*env)->GetArrayLength(env, ct);
    jbyteArray out = (*env)->NewByteArray(env, 12 + ctLen);
    CHECK(out);
    jbyte buf[12];
    (*env)->GetByteArrayRegion(env, iv, 0, 12, buf);
    (*env)->SetByteArrayRegion(env, out, 0, 12, buf);
    jbyte *c = (*env)->GetByteArrayElements(env, ct, NULL);
    CHECK(c);
    (*env)->SetByteArrayRegion(env, out, 12, ctLen, c);
    (*env)->ReleaseByteArrayElements(env, ct, c, JNI_ABORT);
    return out;
}
