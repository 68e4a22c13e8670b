/*
 * A single shared destination style that adds no members of its own.
 */
package app.contract;

import com.ramcosta.composedestinations.spec.DestinationStyle;

public final class DefaultPolicy implements DestinationStyle {
    public static final DefaultPolicy INSTANCE = new DefaultPolicy();
}
