/*
 * Abstract holder for four values fixed at construction: an untyped entry list, a TransferMode2
 * source, an untyped extras map and a TransferStatus.
 */
package app.transfer6;

import app.account.TransferMode2;
import java.util.List;
import java.util.Map;

public abstract class RouteState {
    public final List entries;
    public final TransferMode2 source;
    public final Map extras;
    public final TransferStatus resolver;

    public RouteState(List entries, TransferMode2 source, Map extras, TransferStatus resolver) {

        this.entries = entries;
        this.source = source;
        this.extras = extras;
        this.resolver = resolver;
    }

}
