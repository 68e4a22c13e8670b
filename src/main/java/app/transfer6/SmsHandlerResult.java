/*
 * Transfer event carrying a granted flag. Equality, hashing and the text form depend only on that
 * flag.
 */
package app.transfer6;

import app.text.StringBuilderUtils;

public final class SmsHandlerResult extends TransferEvent {

    public final boolean granted;

    public SmsHandlerResult(boolean granted) {

        this.granted = granted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SmsHandlerResult)) {
            return false;
        } else {
            SmsHandlerResult that = (SmsHandlerResult)other;
            return granted == that.granted;
        }
    }

    @Override
    public final int hashCode() {
        // These are the same values Boolean.hashCode gives, so equal results hash alike.
        return granted ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // The text form spells the name SMSHandlerResult, not SmsHandlerResult, so searches of
        // printed output must use that spelling.
        return StringBuilderUtils.appendBooleanAndSuffix(new StringBuilder("SMSHandlerResult(granted="), this.granted, ")");
    }
}
