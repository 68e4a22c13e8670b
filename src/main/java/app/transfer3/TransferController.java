/*
 * Suspending transfer operations: each Object-returning method takes a trailing Continuation,
 * which is Kotlin's suspend calling convention, so callers must run inside a coroutine. clear is a
 * plain call that returns Unit.
 */
package app.transfer3;

import app.format.units.Capability;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TransferController {
    Object checkTransfer(Capability capability, String key, long value, Continuation continuation);

    Unit clear();

    Object retryTransfer(Capability capability, String key, String label, String path, long value, Continuation continuation);

    Object startTransfer(Capability capability, String key, String label, String path, long value, Continuation continuation);
}
