// Stand-in for TensorFlow Lite's interpreter (the tensorflow-lite artifact loads Android native
// code that can't run here; the build leaves it out, deps.in). It reads the model's input and
// output tensors (shape and type) from the model file itself, as TensorFlow Lite's metadata
// library reads them, and runs no operator: every output comes back all zeros, so a classifier
// over it finds no label (all its scores are 0).
package org.tensorflow.lite;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.Map;
import org.tensorflow.lite.support.metadata.MetadataExtractor;

public final class Interpreter implements InterpreterApi {
    private final Tensor[] inputs;
    private final Tensor[] outputs;
    private boolean closed;

    public Interpreter(ByteBuffer model) {
        MetadataExtractor extractor;
        try {
            // A view of its own: the model's buffer keeps its position for the interpreter's caller.
            extractor = new MetadataExtractor(model.duplicate());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        inputs = new Tensor[extractor.getInputTensorCount()];
        for (int i = 0; i < inputs.length; i++) {
            inputs[i] = new ModelTensor(i, extractor.getInputTensorShape(i), extractor.getInputTensorType(i));
        }
        outputs = new Tensor[extractor.getOutputTensorCount()];
        for (int i = 0; i < outputs.length; i++) {
            outputs[i] = new ModelTensor(i, extractor.getOutputTensorShape(i), extractor.getOutputTensorType(i));
        }
    }

    @Override
    public void run(Object input, Object output) {
        runForMultipleInputsOutputs(new Object[]{input}, Map.of(0, output));
    }

    /** Fills each output buffer with its tensor's bytes of zeros. */
    @Override
    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        if (closed) throw new IllegalStateException("The interpreter has been closed.");
        for (Map.Entry<Integer, Object> entry : outputs.entrySet()) {
            if (!(entry.getValue() instanceof ByteBuffer)) {
                throw new IllegalArgumentException("outputs are taken as ByteBuffers only");
            }
            ByteBuffer buffer = (ByteBuffer) entry.getValue();
            int bytes = this.outputs[entry.getKey()].numBytes();
            for (int i = 0; i < bytes; i++) buffer.put((byte) 0);
        }
    }

    @Override
    public void allocateTensors() {
    }

    @Override
    public void resizeInput(int index, int[] shape) {
        resizeInput(index, shape, false);
    }

    @Override
    public void resizeInput(int index, int[] shape, boolean strict) {
        throw new UnsupportedOperationException("the model's shapes are fixed");
    }

    @Override
    public int getInputTensorCount() {
        return inputs.length;
    }

    @Override
    public int getInputIndex(String name) {
        return indexOf(inputs, name);
    }

    @Override
    public Tensor getInputTensor(int index) {
        return inputs[index];
    }

    @Override
    public int getOutputTensorCount() {
        return outputs.length;
    }

    @Override
    public int getOutputIndex(String name) {
        return indexOf(outputs, name);
    }

    @Override
    public Tensor getOutputTensor(int index) {
        return outputs[index];
    }

    @Override
    public Long getLastNativeInferenceDurationNanoseconds() {
        return null;
    }

    @Override
    public void close() {
        closed = true;
    }

    private static int indexOf(Tensor[] tensors, String name) {
        for (Tensor tensor : tensors) {
            if (tensor.name().equals(name)) return tensor.index();
        }
        throw new IllegalArgumentException("no tensor named " + name);
    }

    /** A tensor as the model file declares it (schema TensorType codes). */
    private static final class ModelTensor implements Tensor {
        private final int index;
        private final int[] shape;
        private final DataType type;

        ModelTensor(int index, int[] shape, byte type) {
            this.index = index;
            this.shape = shape;
            switch (type) {
                case 0: this.type = DataType.FLOAT32; break;
                case 2: this.type = DataType.INT32; break;
                case 3: this.type = DataType.UINT8; break;
                case 4: this.type = DataType.INT64; break;
                case 5: this.type = DataType.STRING; break;
                case 6: this.type = DataType.BOOL; break;
                case 7: this.type = DataType.INT16; break;
                case 9: this.type = DataType.INT8; break;
                default: throw new IllegalArgumentException("tensor type " + type);
            }
        }

        @Override public DataType dataType() { return type; }
        @Override public int numDimensions() { return shape.length; }
        @Override public int numBytes() { return numElements() * type.byteSize(); }
        @Override public int numElements() {
            int n = 1;
            for (int d : shape) n *= d;
            return n;
        }
        @Override public int[] shape() { return shape.clone(); }
        @Override public int[] shapeSignature() { return shape.clone(); }
        @Override public int index() { return index; }
        @Override public String name() { return "tensor" + index; }
        @Override public QuantizationParams quantizationParams() { return new QuantizationParams(0f, 0); }
        @Override public ByteBuffer asReadOnlyBuffer() { return ByteBuffer.allocate(numBytes()).asReadOnlyBuffer(); }
    }
}
