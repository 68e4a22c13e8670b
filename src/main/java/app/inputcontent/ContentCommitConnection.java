/*
 * Wraps an InputConnection so that content committed by an input method is offered first to a
 * CallbackDispatcher. Only when the dispatcher declines does the wrapped connection handle it.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.core.MultiTypeWrapper;
import app.dispatch2.CallbackDispatcher;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final CallbackDispatcher callback;

    public ContentCommitConnection(InputConnection connection, CallbackDispatcher callback) {
        // The false argument makes the wrapper non-mutable, so its target cannot be swapped later
        // through setTarget.
        super(connection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo info, int flags, Bundle bundle) {

        // The info is wrapped only when it is non-null and the API level is 25 or higher;
        // otherwise the dispatcher receives null.
        MultiTypeWrapper wrapper = info != null && Build.VERSION.SDK_INT >= 25 ?
                new MultiTypeWrapper(new InputContentInfoImpl(info), 10) : null;

        // A true result means the dispatcher consumed the content, so it is not forwarded to the
        // wrapped connection.
        if (callback.commitContentFromIme(wrapper, flags, bundle)) {
            return true;
        }
        return super.commitContent(info, flags, bundle);
    }
}
