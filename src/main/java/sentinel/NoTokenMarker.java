/*
 * TokenMarker with no state, used through its single shared INSTANCE.
 */
package sentinel;

import app.contract.TokenMarker;

public final class NoTokenMarker implements TokenMarker {

    public static final NoTokenMarker INSTANCE = new NoTokenMarker();
}
