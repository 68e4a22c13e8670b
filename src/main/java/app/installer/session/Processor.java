/*
 * Declares a suspending testConnection that takes an ApkFileHolder array and SessionOptions. The
 * Continuation parameter and the Object return value carry either the result or the suspension
 * marker.
 */
package app.installer.session;

import app.apk.ApkFileHolder;
import app.installer.SessionOptions;

import kotlin.coroutines.Continuation;

public interface Processor {
    Object testConnection(ApkFileHolder[] packedFile,
                          SessionOptions options,
                          Continuation cont);
}
