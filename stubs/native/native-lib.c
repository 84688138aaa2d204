/* Stand-in for the native media library "native-lib" (cu, fpl, nr, NativeCrashCatcher): each entry
   forwards to the static method <class>_<name> of stubs.media.NativeMedia, which does the work with
   Debian's ffmpeg. Long (signature-mangled) names, so every declared variant links. */
#include <jni.h>

static jclass impl(JNIEnv *env) { return (*env)->FindClass(env, "stubs/media/NativeMedia"); }

JNIEXPORT void JNICALL Java_com_garrolix_media_cu_ii__Landroid_app_Application_2(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_ii", "(Landroid/app/Application;)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_cu_fds__Z(JNIEnv *env, jclass c, jboolean a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_fds", "(Z)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_media_cu_ps__Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_ps", "(Ljava/lang/String;)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_media_cu_pl__Ljava_lang_String_2Lcom_garrolix_media_listeners_OnPlayerCallback_2(JNIEnv *env, jclass c, jobject a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_pl", "(Ljava/lang/String;Lcom/garrolix/media/listeners/OnPlayerCallback;)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0, a1);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_media_cu_sp2__Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_sp2", "(Ljava/lang/String;)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0);
}

JNIEXPORT jdouble JNICALL Java_com_garrolix_media_cu_sp__Ljava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_sp", "(Ljava/lang/String;Ljava/lang/String;)D");
    return (*env)->CallStaticDoubleMethod(env, k, id, a0, a1);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_media_cu_ex__Ljava_lang_String_2Ljava_lang_String_2Lcom_garrolix_media_listeners_OnProcessingListener_2(JNIEnv *env, jclass c, jobject a0, jobject a1, jobject a2) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_ex", "(Ljava/lang/String;Ljava/lang/String;Lcom/garrolix/media/listeners/OnProcessingListener;)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0, a1, a2);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_media_cu_ex__Ljava_lang_String_2Lcom_garrolix_media_listeners_OnProcessingListener_2(JNIEnv *env, jclass c, jobject a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_ex", "(Ljava/lang/String;Lcom/garrolix/media/listeners/OnProcessingListener;)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0, a1);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_media_cu_stex__Ljava_lang_String_2Ljava_lang_String_2Lcom_garrolix_media_listeners_OnProcessingListener_2(JNIEnv *env, jclass c, jobject a0, jobject a1, jobject a2) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_stex", "(Ljava/lang/String;Ljava/lang/String;Lcom/garrolix/media/listeners/OnProcessingListener;)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0, a1, a2);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_media_cu_mghdex__Ljava_lang_String_2Ljava_lang_String_2Lcom_garrolix_media_listeners_OnProcessingListener_2(JNIEnv *env, jclass c, jobject a0, jobject a1, jobject a2) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_mghdex", "(Ljava/lang/String;Ljava/lang/String;Lcom/garrolix/media/listeners/OnProcessingListener;)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0, a1, a2);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_media_cu_bx__Ljava_lang_String_2IDDD(JNIEnv *env, jclass c, jobject a0, jint a1, jdouble a2, jdouble a3, jdouble a4) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_bx", "(Ljava/lang/String;IDDD)[F");
    return (*env)->CallStaticObjectMethod(env, k, id, a0, a1, a2, a3, a4);
}

JNIEXPORT jdouble JNICALL Java_com_garrolix_media_cu_fsued__Lcom_garrolix_aextrator_AEApp_2ID(JNIEnv *env, jclass c, jobject a0, jint a1, jdouble a2) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_fsued", "(Lcom/garrolix/aextrator/AEApp;ID)D");
    return (*env)->CallStaticDoubleMethod(env, k, id, a0, a1, a2);
}

JNIEXPORT jdouble JNICALL Java_com_garrolix_media_cu_fsuev__Lcom_garrolix_aextrator_AEApp_2I(JNIEnv *env, jclass c, jobject a0, jint a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_fsuev", "(Lcom/garrolix/aextrator/AEApp;I)D");
    return (*env)->CallStaticDoubleMethod(env, k, id, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_media_cu_a2__Ljava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_a2", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, k, id, a0, a1);
}

JNIEXPORT jobject JNICALL Java_com_garrolix_media_cu_a__Ljava_lang_String_2(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "cu_a", "(Ljava/lang/String;)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, k, id, a0);
}

JNIEXPORT jlong JNICALL Java_com_garrolix_media_fpl_nw__Ljava_lang_Object_2(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_nw", "(Ljava/lang/Object;)J");
    return (*env)->CallStaticLongMethod(env, k, id, a0);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_fpl_dl__J(JNIEnv *env, jclass c, jlong a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_dl", "(J)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0);
}

JNIEXPORT jdouble JNICALL Java_com_garrolix_media_fpl_dr__J(JNIEnv *env, jclass c, jlong a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_dr", "(J)D");
    return (*env)->CallStaticDoubleMethod(env, k, id, a0);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_media_fpl_op__JLjava_lang_String_2(JNIEnv *env, jclass c, jlong a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_op", "(JLjava/lang/String;)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0, a1);
}

JNIEXPORT jboolean JNICALL Java_com_garrolix_media_fpl_pl__J(JNIEnv *env, jclass c, jlong a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_pl", "(J)Z");
    return (*env)->CallStaticBooleanMethod(env, k, id, a0);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_fpl_rl__J(JNIEnv *env, jclass c, jlong a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_rl", "(J)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_fpl_sk__JD(JNIEnv *env, jclass c, jlong a0, jdouble a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_sk", "(JD)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0, a1);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_fpl_szt__JZ(JNIEnv *env, jclass c, jlong a0, jboolean a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_szt", "(JZ)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0, a1);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_fpl_saf__JLjava_lang_String_2(JNIEnv *env, jclass c, jlong a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_saf", "(JLjava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0, a1);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_fpl_svf__JLjava_lang_String_2(JNIEnv *env, jclass c, jlong a0, jobject a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_svf", "(JLjava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0, a1);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_fpl_lc__JI(JNIEnv *env, jclass c, jlong a0, jint a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_lc", "(JI)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0, a1);
}

JNIEXPORT jint JNICALL Java_com_garrolix_media_fpl_gg__J(JNIEnv *env, jclass c, jlong a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_gg", "(J)I");
    return (*env)->CallStaticIntMethod(env, k, id, a0);
}

JNIEXPORT jint JNICALL Java_com_garrolix_media_fpl_gst__J(JNIEnv *env, jclass c, jlong a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_gst", "(J)I");
    return (*env)->CallStaticIntMethod(env, k, id, a0);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_fpl_sl__JZ(JNIEnv *env, jclass c, jlong a0, jboolean a1) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_sl", "(JZ)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0, a1);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_fpl_pd__JDD(JNIEnv *env, jclass c, jlong a0, jdouble a1, jdouble a2) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_pd", "(JDD)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_com_garrolix_media_fpl_gk__J(JNIEnv *env, jclass c, jlong a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "fpl_gk", "(J)I");
    return (*env)->CallStaticIntMethod(env, k, id, a0);
}

JNIEXPORT jlong JNICALL Java_com_garrolix_media_nr_nw__(JNIEnv *env, jclass c) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "nr_nw", "()J");
    return (*env)->CallStaticLongMethod(env, k, id);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_nr_d__J(JNIEnv *env, jclass c, jlong a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "nr_d", "(J)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_nr_dl__J(JNIEnv *env, jclass c, jlong a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "nr_dl", "(J)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0);
}

JNIEXPORT void JNICALL Java_com_garrolix_media_nr_cv__JII(JNIEnv *env, jclass c, jlong a0, jint a1, jint a2) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "nr_cv", "(JII)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_garrolix_libs_android_plugins_ntcrash_NativeCrashCatcher_catchSignalsInner___3I(JNIEnv *env, jclass c, jobject a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "NativeCrashCatcher_catchSignalsInner", "([I)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0);
}

JNIEXPORT void JNICALL Java_com_garrolix_libs_android_plugins_ntcrash_NativeCrashCatcher_throwNativeCrash__I(JNIEnv *env, jclass c, jint a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "NativeCrashCatcher_throwNativeCrash", "(I)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0);
}

JNIEXPORT void JNICALL Java_com_garrolix_libs_android_plugins_ntcrash_NativeCrashCatcher__1exit__I(JNIEnv *env, jclass c, jint a0) {
    jclass k = impl(env); jmethodID id = (*env)->GetStaticMethodID(env, k, "NativeCrashCatcher__exit", "(I)V");
    (*env)->CallStaticVoidMethod(env, k, id, a0);
}
