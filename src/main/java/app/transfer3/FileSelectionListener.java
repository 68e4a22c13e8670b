/*
 * Single-method callback taking a Capability and three untyped lists; TransferEventSink extends
 * it.
 */
package app.transfer3;

import app.format.units.Capability;

import java.util.List;

public interface FileSelectionListener {
    void onFilesSelected(Capability capability, List firstList, List secondList, List thirdList);
}
