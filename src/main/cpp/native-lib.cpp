// native-lib: the ad unit ids for MainActivity. These are Google's published sample ad units for
// apps under development; the app's own ids are not part of this project.
#include <jni.h>

extern "C" JNIEXPORT jstring JNICALL
Java_com_elvolio_MainActivity_bannerAdUnit(JNIEnv *env, jobject) {
    return env->NewStringUTF("ca-app-pub-3940256099942544/6300978111");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_elvolio_MainActivity_interstitialAdUnit(JNIEnv *env, jobject) {
    return env->NewStringUTF("ca-app-pub-3940256099942544/1033173712");
}
