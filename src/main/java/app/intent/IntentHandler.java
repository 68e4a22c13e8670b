/*
 * Adds no members of its own to those it inherits from Session.
 */
package app.intent;

import app.contract.Session;

public interface IntentHandler extends Session {
}
