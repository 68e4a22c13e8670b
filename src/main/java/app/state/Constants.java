/*
 * Shared constants: the default handler that Reducer stores as its reason, and five t_2 markers
 * built from distinct labels with the same second argument.
 */
package app.state;

import androidx.emoji2.text.t_2;

import app.zenbetia.ZenbeTiaComposables;

public abstract class Constants {
    public static final ZenbeTiaComposables DEFAULT_HANDLER = ZenbeTiaComposables.unusedLambda;
    public static final t_2 STATE_REGISTERED = new t_2("STATE_REG", 3);
    public static final t_2 STATE_COMPLETED = new t_2("STATE_COMPLETED", 3);
    public static final t_2 STATE_CANCELLED = new t_2("STATE_CANCELLED", 3);
    public static final t_2 NO_RESULT = new t_2("NO_RESULT", 3);
    public static final t_2 PARAM_CLAUSE = new t_2("PARAM_CLAUSE_0", 3);
}
