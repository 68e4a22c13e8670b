/*
 * Marker interface that is a Session and declares nothing more.
 */
package app.navigation3;

import app.contract.Session;

public interface NavTarget extends Session {
}
