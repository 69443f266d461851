/*
 * Stand-in for libFluffyyy, the app's native library. On a device that library supplies the menu's
 * names and feature list and applies each change in the game; this one, built with gcc for the
 * tests and the start example, reads the feature list from a text file and logs every change.
 *
 * - Main.getFeatures: the lines of the file named by the system property fluffyyy.features
 *   (default stubs/features.txt), blank lines skipped, read as UTF-8.
 * - Main.Changes(id, value): logs "id value" through android.util.Log under the tag Fluffyyy.
 * - Menu.getNameMenu: the menu's name, which Menu's constructor requires.
 * - Menu.getNameGame: the game title shown in the menu's heading.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_FEATURES "stubs/features.txt"

static char *read_file(const char *path, long *size) {
    FILE *file = fopen(path, "rb");
    if (file == NULL) {
        return NULL;
    }
    fseek(file, 0, SEEK_END);
    *size = ftell(file);
    fseek(file, 0, SEEK_SET);
    char *data = malloc(*size + 1);
    if (fread(data, 1, *size, file) != (size_t) *size) {
        *size = 0;
    }
    data[*size] = '\0';
    fclose(file);
    return data;
}

static jstring utf8_string(JNIEnv *env, const char *bytes, jsize length) {
    jbyteArray array = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, array, 0, length, (const jbyte *) bytes);
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, stringClass, "<init>", "([BLjava/lang/String;)V");
    jstring text = (*env)->NewObject(env, stringClass, init, array, (*env)->NewStringUTF(env, "UTF-8"));
    (*env)->DeleteLocalRef(env, array);
    return text;
}

static jstring features_path(JNIEnv *env) {
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, systemClass, getProperty,
            (*env)->NewStringUTF(env, "fluffyyy.features"), (*env)->NewStringUTF(env, DEFAULT_FEATURES));
}

JNIEXPORT jobjectArray JNICALL Java_dormeza_Main_getFeatures(JNIEnv *env, jclass clazz) {
    jstring pathString = features_path(env);
    const char *path = (*env)->GetStringUTFChars(env, pathString, NULL);
    long size = 0;
    char *data = read_file(path, &size);
    (*env)->ReleaseStringUTFChars(env, pathString, path);
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    if (data == NULL) {
        return (*env)->NewObjectArray(env, 0, stringClass, NULL);
    }
    /* Line ends become string ends, so each non-empty line starts after a '\0' or at the start. */
    for (long i = 0; i < size; i++) {
        if (data[i] == '\n' || data[i] == '\r') {
            data[i] = '\0';
        }
    }
    jsize count = 0;
    for (long i = 0; i < size; i++) {
        if (data[i] != '\0' && (i == 0 || data[i - 1] == '\0')) {
            count++;
        }
    }
    jobjectArray result = (*env)->NewObjectArray(env, count, stringClass, NULL);
    jsize filled = 0;
    for (long i = 0; i < size; i++) {
        if (data[i] != '\0' && (i == 0 || data[i - 1] == '\0')) {
            jstring text = utf8_string(env, data + i, (jsize) strlen(data + i));
            (*env)->SetObjectArrayElement(env, result, filled++, text);
            (*env)->DeleteLocalRef(env, text);
        }
    }
    free(data);
    return result;
}

JNIEXPORT void JNICALL Java_dormeza_Main_Changes(JNIEnv *env, jclass clazz, jint id, jfloat value) {
    char message[64];
    snprintf(message, sizeof message, "%d %g", (int) id, (double) value);
    jclass logClass = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, logClass, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, logClass, info,
            (*env)->NewStringUTF(env, "Fluffyyy"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT jstring JNICALL Java_app_typefaces_Menu_getNameMenu(JNIEnv *env, jobject menu) {
    return utf8_string(env, "Флуффи", (jsize) strlen("Флуффи"));
}

JNIEXPORT jstring JNICALL Java_app_typefaces_Menu_getNameGame(JNIEnv *env, jobject menu) {
    return utf8_string(env, "Example Game", (jsize) strlen("Example Game"));
}
