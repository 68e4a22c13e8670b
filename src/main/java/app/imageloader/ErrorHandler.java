/*
 * Coroutine exception handler bound to one ImageLoaderImpl, placed in a coroutine context as an
 * element keyed by HandlerKey.INSTANCE.
 */
package app.imageloader;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import exceptions.HandlerKey;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ImageLoaderImpl registry;

    public ErrorHandler(ImageLoaderImpl architectureComponent) {
        // The key passed to super is the one that coroutine context lookups use to find this
        // element.
        super(HandlerKey.INSTANCE);
        this.registry = architectureComponent;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        this.registry.getClass();
    }
}
