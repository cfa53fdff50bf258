/* Stand-in for the game's native library cocos2dcpp: no engine or game here. Each native that the Java side
   calls prints its name and argument through the JVM's System.out. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_galdanex_ClashOfHeroes_ClashOfHeroes_nativebuyPropsSuccessful(JNIEnv *env, jclass cls, jint payIndex) {
    char text[64];
    snprintf(text, sizeof text, "nativebuyPropsSuccessful(%d)", (int) payIndex);
    say(env, text);
}

JNIEXPORT void JNICALL Java_com_galdanex_ClashOfHeroes_ClashOfHeroes_nativebuyHeroSuccessful(JNIEnv *env, jclass cls) {
    say(env, "nativebuyHeroSuccessful()");
}

JNIEXPORT void JNICALL Java_com_galdanex_ClashOfHeroes_NativeUtils_nativeGiveMe5(JNIEnv *env, jclass cls) {
    say(env, "nativeGiveMe5()");
}

JNIEXPORT void JNICALL Java_com_galdanex_ClashOfHeroes_NativeUtils_nativecloseApp(JNIEnv *env, jclass cls) {
    say(env, "nativecloseApp()");
}

JNIEXPORT void JNICALL Java_com_galdanex_ClashOfHeroes_NativeUtils_nativecancleCloseApp(JNIEnv *env, jclass cls) {
    say(env, "nativecancleCloseApp()");
}
