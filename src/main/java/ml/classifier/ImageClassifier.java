/*
 * Loads a bundled TensorFlow Lite model from the app's assets, builds an image pre-processing
 * pipeline from the model's input shape plus an output post-processing pipeline with fixed
 * quantization parameters, and reads class labels from a file stored inside the model. The
 * constructor does all the work, so each instance owns one model, one input processor, one output
 * processor and the label list. Any I/O or format failure surfaces as an exception from
 * construction.
 */
package ml.classifier;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;


import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.TensorProcessor;
import org.tensorflow.lite.support.common.ops.CastOp;
import org.tensorflow.lite.support.common.ops.DequantizeOp;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.common.ops.QuantizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.image.ops.TensorOperatorWrapper;
import org.tensorflow.lite.support.metadata.MetadataExtractor;
import org.tensorflow.lite.support.model.Model;

public final class ImageClassifier {
   public final ArrayList<String> labels;
   public final Model interpreter;
   public final TensorProcessor outputProcessor;
   public final ImageProcessor inputProcessor;

   public ImageClassifier(Context context, Model.Options options) throws IOException {
      if (context == null) throw new NullPointerException("Context should not be null.");
      // openFd works only for assets stored uncompressed in the package; a compressed model makes
      // it throw.
      AssetFileDescriptor fileDescriptor = context.getAssets().openFd("model.tflite");

      // Memory-map the bundled model from the app's assets.
      MappedByteBuffer modelFile;
      try {
         try (FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
            FileChannel fileChannel = inputStream.getChannel();
            // The descriptor points into the whole package file, so the start offset and declared
            // length select just the model's bytes for the read-only mapping.
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            modelFile = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
         }
      } catch (Throwable e) {
         if (fileDescriptor != null) {
            try {
               fileDescriptor.close();
            } catch (Throwable suppressed) {
               e.addSuppressed(suppressed);
            }
         }
         throw e;
      }
      // The mapping stays valid after the channel and descriptor are closed, so the model can
      // still use it.
      fileDescriptor.close();

      // The device (CPU, NNAPI or GPU, the GPU delegate only when its library is present) and the
      // thread count come from the options.
      this.interpreter = Model.createModel(modelFile, "model.tflite", options);
      // Metadata and associated files are read from the model's own bytes rather than from
      // separate assets.
      MetadataExtractor metadataExtractor = new MetadataExtractor(this.interpreter.getData());

      ImageProcessor.Builder inputBuilder = new ImageProcessor.Builder();
      // Indexes 1 and 2 are taken as height and width, so the input tensor is expected to have a
      // leading batch dimension and rank of at least 3.
      int[] inputShape = this.interpreter.getInputTensor(0).shape();
      inputBuilder.add(new ResizeOp(inputShape[1], inputShape[2], ResizeOp.ResizeMethod.NEAREST_NEIGHBOR));
      // Dividing by 255 maps pixels to 0..1, and the quantize step with scale of about 1/255 maps
      // them back, so a pixel of 128 goes to about 0.502, then about 128, then uint8 128.
      NormalizeOp normalize = new NormalizeOp(new float[]{0.0F}, new float[]{255.0F});
      inputBuilder.add(new TensorOperatorWrapper(normalize));
      QuantizeOp quantize = new QuantizeOp(0.0F, 0.003921569F);
      inputBuilder.add(new TensorOperatorWrapper(quantize));
      CastOp cast = new CastOp(DataType.UINT8);
      inputBuilder.add(new TensorOperatorWrapper(cast));
      this.inputProcessor = inputBuilder.build();

      TensorProcessor.Builder processor = new TensorProcessor.Builder();
      // Dequantizing with scale 1/256 turns raw output 128 into 0.5 and 255 into about 0.996; the
      // following normalisation with mean 0 and deviation 1 leaves those values unchanged.
      processor.add(new DequantizeOp(0.0F, 0.00390625F));
      processor.add(new NormalizeOp(new float[]{0.0F}, new float[]{1.0F}));
      this.outputProcessor = processor.build();

      // Labels are stored as an associated file inside the model's zip container.
      // Throws IllegalStateException when the model has no associated files (is not a zip file).
      java.util.Set<String> entries = metadataExtractor.getAssociatedFileNames();
      // A model whose associated files lack labels.txt fails construction with
      // IllegalArgumentException.
      if (!entries.contains("labels.txt")) {
         throw new IllegalArgumentException(
               String.format("The file, %s, does not exist in the zip file.", "labels.txt"));
      }
      java.io.InputStream labelStream = metadataExtractor.getAssociatedFile("labels.txt");
      Charset charset = Charset.defaultCharset();
      ArrayList<String> labelsList = new ArrayList<>();
      // Try-with-resources closes the reader and with it the label stream, even when reading
      // fails.
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(labelStream, charset))) {
         while (true) {
            String line = reader.readLine();
            if (line == null) {
               break;
            }
            // Blank or whitespace-only lines are dropped while kept lines are stored untrimmed, so
            // label index i is the i-th non-blank line of the file.
            if (line.trim().length() > 0) {
               labelsList.add(line);
            }
         }
      }
      this.labels = labelsList;
   }
}
