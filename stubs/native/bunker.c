/* Stand-in for the native library "bunker": each Bunker.f00xx forwards to stubs.bunker.BunkerImpl. */
#include <jni.h>

static jclass impl(JNIEnv *env) { return (*env)->FindClass(env, "stubs/bunker/BunkerImpl"); }

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0001___3B(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0001", "([B)[B");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0002___3B(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0002", "([B)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0003___3BLjava_lang_String_2(JNIEnv *env, jclass c, jobject a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0003", "([BLjava/lang/String;)[B");
    return (*env)->CallStaticObjectMethod(env, k, id, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0004___3BLjava_lang_String_2(JNIEnv *env, jclass c, jobject a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0004", "([BLjava/lang/String;)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, k, id, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0005___3B(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0005", "([B)[B");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0006__Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0006", "(Ljava/lang/String;)[B");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0007___3BLjava_lang_String_2(JNIEnv *env, jclass c, jobject a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0007", "([BLjava/lang/String;)[B");
    return (*env)->CallStaticObjectMethod(env, k, id, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0008__Ljava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0008", "(Ljava/lang/String;Ljava/lang/String;)[B");
    return (*env)->CallStaticObjectMethod(env, k, id, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0009___3B(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0009", "([B)[B");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0010___3B(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0010", "([B)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0011___3B(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0011", "([B)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0012__Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0012", "(Ljava/lang/String;)[B");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0013___3B(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0013", "([B)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0014__Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0014", "(Ljava/lang/String;)[B");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0015__Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0015", "(Ljava/lang/String;)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0016__Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0, jobject a1, jobject a2, jobject a3) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0016", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, k, id, a0, a1, a2, a3);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0017__Ljava_lang_String_2Ljava_lang_Object_2(JNIEnv *env, jclass c, jobject a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0017", "(Ljava/lang/String;Ljava/lang/Object;)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0, a1);
}

JNIEXPORT void JNICALL Java_com_garrolix_libs_android_plugins_utils_Bunker_f0018__Landroid_app_Application_2(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "Bunker_f0018", "(Landroid/app/Application;)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0);
}
