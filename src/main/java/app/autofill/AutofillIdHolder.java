/*
 * Wraps an AutofillId in an immutable holder that exposes it as a plain Object field.
 */
package app.autofill;

import android.view.autofill.AutofillId;

public final class AutofillIdHolder {
  public final Object autofillId;

  public AutofillIdHolder(AutofillId autofillId) {
    this.autofillId = autofillId;
  }
}
