package app.base2;

import app.logging2.BaseLogger;

public final class BaseAdapter extends BaseLogger {
  /**
   * Protected inside a final class, so only this package can construct it. It passes null to
   * BaseLogger.
   */
  protected BaseAdapter() {
    super(null);
  }

  /** The SDK's log adapter, formatting with [formatStrategy] (SocketServerManager registers one). */
  BaseAdapter(app.logging3.SdkLogConfig formatStrategy) {
    super(formatStrategy);
  }
}
