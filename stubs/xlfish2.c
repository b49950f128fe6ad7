/* Stand-in for the game's native library libxlfish2: toPay(index) would credit the gift in the game;
   here it prints "toPay:<index>" through Java's System.out, where a run or a test reads it. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_cn_solteto_fish2_fish2_toPay(JNIEnv *env, jclass cls, jint index) {
	char line[32];
	snprintf(line, sizeof line, "toPay:%d", (int) index);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
			"(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, line));
}
