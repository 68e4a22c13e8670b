// Writes the image classifier's model file (src/main/assets/model.tflite) in its plainest form:
// a TensorFlow Lite flatbuffer with one subgraph, its input a 224x224 RGB picture (UINT8
// [1,224,224,3]) and its output one score per label (UINT8 [1,3]), no operators; make-model.sh
// then appends labels.txt as the zip of associated files that the classifier reads its labels from.
//   java -cp flatbuffers-java.jar:tensorflow-lite-metadata.jar ModelFile.java OUT
import com.google.flatbuffers.FlatBufferBuilder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import org.tensorflow.lite.schema.Buffer;
import org.tensorflow.lite.schema.Model;
import org.tensorflow.lite.schema.SubGraph;
import org.tensorflow.lite.schema.Tensor;
import org.tensorflow.lite.schema.TensorType;

public class ModelFile {
    static int tensor(FlatBufferBuilder b, String name, int[] shape) {
        int n = b.createString(name);
        int s = Tensor.createShapeVector(b, shape);
        Tensor.startTensor(b);
        Tensor.addShape(b, s);
        Tensor.addType(b, TensorType.UINT8);
        Tensor.addBuffer(b, 0);
        Tensor.addName(b, n);
        return Tensor.endTensor(b);
    }

    public static void main(String[] args) throws Exception {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int input = tensor(b, "image", new int[]{1, 224, 224, 3});
        int output = tensor(b, "scores", new int[]{1, 3});
        int tensors = SubGraph.createTensorsVector(b, new int[]{input, output});
        int inputs = SubGraph.createInputsVector(b, new int[]{0});
        int outputs = SubGraph.createOutputsVector(b, new int[]{1});
        int ops = SubGraph.createOperatorsVector(b, new int[0]);
        int name = b.createString("main");
        int subgraph = SubGraph.createSubGraph(b, tensors, inputs, outputs, ops, name);
        Buffer.startBuffer(b);
        int empty = Buffer.endBuffer(b);
        int subgraphs = Model.createSubgraphsVector(b, new int[]{subgraph});
        int buffers = Model.createBuffersVector(b, new int[]{empty});
        int codes = Model.createOperatorCodesVector(b, new int[0]);
        int description = b.createString("image classifier: blur, clear, note");
        Model.startModel(b);
        Model.addVersion(b, 3);
        Model.addOperatorCodes(b, codes);
        Model.addSubgraphs(b, subgraphs);
        Model.addDescription(b, description);
        Model.addBuffers(b, buffers);
        Model.finishModelBuffer(b, Model.endModel(b));
        Files.write(Paths.get(args[0]), b.sizedByteArray());
    }
}
