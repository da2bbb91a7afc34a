/* Stand-in for the Windows AMWin.dll, not in the source: AES-256-CBC as Base64, own key and format. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>

static const unsigned char KEY[33] = "AMWin stand-in key, not the real";
static const unsigned char IV[17] = "AMWin stand-in!!";

static jstring run(JNIEnv *env, jstring val, int enc) {
    const char *s = (*env)->GetStringUTFChars(env, val, NULL);
    int n = strlen(s), len = 0, fin = 0;
    int pad = !enc && n > 0 && s[n - 1] == '=' ? 1 + (n > 1 && s[n - 2] == '=') : 0;
    unsigned char *a = malloc(n * 2 + 64), *b = malloc(n * 2 + 64);
    jstring r = NULL;
    EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();
    if (enc) memcpy(a, s, n);
    else n = EVP_DecodeBlock(a, (const unsigned char *) s, n) - pad;
    (*env)->ReleaseStringUTFChars(env, val, s);
    if (n >= 0 && EVP_CipherInit_ex(c, EVP_aes_256_cbc(), NULL, KEY, IV, enc)
            && EVP_CipherUpdate(c, b, &len, a, n) && EVP_CipherFinal_ex(c, b + len, &fin)) {
        len += fin;
        if (enc) len = EVP_EncodeBlock(a, b, len); else memcpy(a, b, len);
        a[len] = 0;
        r = (*env)->NewStringUTF(env, (char *) a);
    }
    EVP_CIPHER_CTX_free(c);
    free(a);
    free(b);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_brametix_winext_win_AMWin_ecNative(JNIEnv *env, jobject o, jstring val) {
    return run(env, val, 1);
}

JNIEXPORT jstring JNICALL Java_com_brametix_winext_win_AMWin_dcNative(JNIEnv *env, jobject o, jstring val) {
    return run(env, val, 0);
}
