package ml.classifier;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import iz.n_2;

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

import l00.d_2;

import m00.c_2;

import o00.b_2;

import p00.e_2;

import u6.i_2;

import app.transfer4.l_2;

/**
 * Loads model.tflite from assets, builds the input and output processing pipelines and reads
 * labels.txt from the model's associated files.
 */
public final class ImageClassifier {
   public final ArrayList<String> labels;
   public final i_2 interpreter;
   public final d_2 outputProcessor;
   public final d_2 inputProcessor;

   public ImageClassifier(Context context, q00.d_2 options) throws IOException {
      n_2.Z(context, "Context should not be null.");
      // AssetManager.openFd only works for assets stored uncompressed in the package; a compressed
      // asset makes it throw.
      AssetFileDescriptor fileDescriptor = context.getAssets().openFd("model.tflite");

      // Memory-map the bundled model from the app's assets.
      MappedByteBuffer modelFile;
      try {
         try (FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
            FileChannel fileChannel = inputStream.getChannel();
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            // Start offset and declared length limit the mapping to this asset's bytes within the
            // package file.
            modelFile = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
         }
      } catch (Throwable e) {
         // On failure the descriptor is still closed; a close error is attached as suppressed so
         // the original exception propagates.
         if (fileDescriptor != null) {
            try {
               fileDescriptor.close();
            } catch (Throwable suppressed) {
               e.addSuppressed(suppressed);
            }
         }
         throw e;
      }
      // The mapped buffer stays valid after the stream and descriptor are closed.
      fileDescriptor.close();

      j00.d_2 opts = new j00.d_2();
      q00.a_2 gpuDelegate = null;
      // NNAPI only sets a flag, GPU also registers a delegate, and any other choice keeps the
      // defaults.
      switch (options.a) {
         case NNAPI:
            opts.b = Boolean.TRUE;
            break;
         case GPU: {
            // The GPU delegate is optional and only loaded when its library is on the classpath.
            try {
               Object delegate = Class.forName("org.tensorflow.lite.gpu.GpuDelegate").getDeclaredConstructor()
                     .newInstance();
               gpuDelegate = new q00.a_2(delegate);
            } catch (ReflectiveOperationException e) {
               Log.e("GpuDelegateProxy", "Failed to create the GpuDelegate dynamically.", e);
            }
            n_2.Y(gpuDelegate != null, "Cannot inference with GPU. Did you add \"tensorflow-lite-gpu\" as dependency?");
            opts.c.add(gpuDelegate);
            break;
         }
         default:
            break;
      }
      opts.a = options.b;
      org.tensorflow.lite.a_2 tfliteInterpreter = new org.tensorflow.lite.a_2(modelFile, opts);
      this.interpreter = new i_2(modelFile, tfliteInterpreter, gpuDelegate);
      l_2 metadataExtractor = new l_2(26, (MappedByteBuffer) this.interpreter.d);

      d_2 inputBuilder = new d_2();
      inputBuilder.a(new b_2(o00.a_2.NEAREST_NEIGHBOR));
      c_2 normalize = new c_2(new float[]{0.0F}, new float[]{255.0F});
      inputBuilder.a(new o00.c_2(normalize));
      // 0.003921569 is 1/255, the same 255 as the value above.
      m00.b_2 quantize = new m00.b_2(1, 0.003921569F);
      inputBuilder.a(new o00.c_2(quantize));
      m00.a_2 cast = new m00.a_2(j00.b_2.UINT8);
      inputBuilder.a(new o00.c_2(cast));
      this.inputProcessor = new d_2(inputBuilder, 0);

      d_2 processor = new d_2();
      // 0.00390625 is exactly 1/256.
      processor.a(new m00.b_2(0, 0.00390625F));
      processor.a(new c_2(new float[]{0.0F}, new float[]{1.0F}));
      this.outputProcessor = new d_2(processor);

      // Labels are stored as an associated file inside the model's zip container.
      e_2 it = (e_2) metadataExtractor.f;
      if (it == null) {
         throw new IllegalStateException("This model does not contain associated files, and is not a Zip file.");
      }
      Map entries = it.b;
      wd.a_2.M0(entries.containsKey("labels.txt"),
            String.format("The file, %s, does not exist in the zip file.", "labels.txt"));
      // Only the first entry named labels.txt is read; later entries with that name are ignored.
      p00.d_2 entry = (p00.d_2) ((List) entries.get("labels.txt")).get(0);
      long offset = entry.b;
      long length = entry.c;
      p00.a_2 labelStream = new p00.a_2(it.c, offset, length);
      // Decoded with the platform default charset, which is UTF-8 on Android.
      Charset charset = Charset.defaultCharset();
      ArrayList<String> labelsList = new ArrayList<>();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(labelStream, charset))) {
         while (true) {
            String line = reader.readLine();
            if (line == null) {
               break;
            }
            // Blank and whitespace-only lines are dropped, but kept lines are stored untrimmed.
            if (line.trim().length() > 0) {
               labelsList.add(line);
            }
         }
      }
      this.labels = labelsList;
   }
}
