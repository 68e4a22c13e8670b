/*
 * Marker destination style that adds no members beyond DestinationStyle.
 */
package app.contract;

import com.ramcosta.composedestinations.spec.DestinationStyle;

public interface TokenMarker extends DestinationStyle {
}
