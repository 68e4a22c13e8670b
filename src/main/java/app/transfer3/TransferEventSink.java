/*
 * Combines file selection and transfer control, and adds a suspending process step that takes a
 * DataProvider.
 */
package app.transfer3;

import app.request.DataProvider;

import kotlin.coroutines.Continuation;

public interface TransferEventSink extends FileSelectionListener, TransferController {
    Object process(DataProvider dataProvider, Continuation continuation);
}
