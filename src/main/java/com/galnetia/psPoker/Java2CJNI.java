/*
 * Declares a string-to-string function whose body is supplied by native code through JNI.
 */
package com.galnetia.psPoker;

public class Java2CJNI {
    public native String stringFromJNI(String val);
}
