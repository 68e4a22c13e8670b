package app.installer2;

import android.os.Build;

import app.factory.ClickLambdaFactory;

public final class InitializationException extends Exception {
    public String message;

    /**
     * Kind 1 keeps the message about the API level. Any other value replaces it with the
     * re-initialization message.
     */
    public InitializationException(int kind) {
        super();
        // The message includes the running SDK level.
        this.message = ClickLambdaFactory.format("Split packages are not supported on current Android API level: ", Build.VERSION.SDK_INT, ".");
        if (kind != 1) {
            this.message = "Attempt of SimpleInstaller re-initialization.";
        }
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
