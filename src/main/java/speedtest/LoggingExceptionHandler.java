/*
 * Coroutine exception handler that prints the stack trace of any uncaught failure and then marks
 * its SpeedTester as both failed and finished.
 */
package speedtest;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;



public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final SpeedTester state;

    public LoggingExceptionHandler(SpeedTester speedTester) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context find this
        // element as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.state = speedTester;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        th.printStackTrace();
        SpeedTester state = this.state;
        state.failed = true;
        state.finished = true;
    }
}
