package sqlite;

import app.ui.actions.BindArgument;

/**
 * Pairs the SQL text with the step that binds its arguments to a statement.
 */
public interface Query {
    String getSql();

    void bindTo(BindArgument statement);
}
