/* Stand-in for the maker's device library (libaldazo.so): hands each command to the Java simulation of the drives, stub.Library. */
#include <stdint.h>
#include <jni.h>

int ProcessLibCommandFlash(void *param)
{
	JavaVM *vm;
	JNIEnv *env;
	jsize count;
	jclass cls;
	jmethodID process;
	jint rc;

	if (JNI_GetCreatedJavaVMs(&vm, 1, &count) != JNI_OK || count < 1)
		return -1;
	if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
		return -1;
	cls = (*env)->FindClass(env, "stub/Library");
	if (cls == NULL) {
		(*env)->ExceptionDescribe(env);
		return -1;
	}
	process = (*env)->GetStaticMethodID(env, cls, "process", "(J)I");
	if (process == NULL) {
		(*env)->ExceptionDescribe(env);
		return -1;
	}
	rc = (*env)->CallStaticIntMethod(env, cls, process, (jlong) (intptr_t) param);
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionDescribe(env);
		rc = -1;
	}
	(*env)->DeleteLocalRef(env, cls);
	return rc;
}
