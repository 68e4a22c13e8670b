// Stand-in for TensorFlow Lite's interpreter factory (the tensorflow-lite artifact, whose
// interpreter loads Android native code that can't run here; the build leaves that artifact out,
// deps.in). TensorFlow Lite's API (InterpreterApi.create, tensorflow-lite-api) finds this class by
// its name as the application's runtime and builds the stand-in Interpreter through it.
package org.tensorflow.lite;

import java.io.File;
import java.nio.ByteBuffer;
import org.tensorflow.lite.nnapi.NnApiDelegate;

class InterpreterFactoryImpl implements InterpreterFactoryApi {
    @Override
    public InterpreterApi create(ByteBuffer model, InterpreterApi.Options options) {
        return new Interpreter(model);
    }

    @Override
    public InterpreterApi create(File model, InterpreterApi.Options options) {
        throw new UnsupportedOperationException("models are read from a buffer");
    }

    @Override
    public String runtimeVersion() {
        return "stand-in";
    }

    @Override
    public String schemaVersion() {
        return "3";
    }

    @Override
    public NnApiDelegate.PrivateInterface createNnApiDelegateImpl(NnApiDelegate.Options options) {
        throw new UnsupportedOperationException("no NNAPI here");
    }
}
