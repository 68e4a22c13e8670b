package lu;

/*
 * Stand-in for ML Kit's exception under the R8 name the app's analyzer uses: a message and its
 * status code.
 */
public class a_2 extends Exception {
    public final int code;

    public a_2(String message, int code) {
        super(message);
        this.code = code;
    }
}
