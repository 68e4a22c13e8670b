/*
 * Marks the dashboard API as a session contract and adds no members.
 */
package app.dashboard.api;

import app.contract.Session;

public interface DashboardApi extends Session {
}
