package y;

/*
 * Stand-in for the camera library's image analysis analyzer, under the name the app's code gives it
 * (CameraX's ImageAnalysis.Analyzer; CameraX is not in the build and no camera is here). The camera
 * hands each frame (y.v0_2) to a().
 */
public interface a0_2 {
    void a(v0_2 imageProxy);
}
