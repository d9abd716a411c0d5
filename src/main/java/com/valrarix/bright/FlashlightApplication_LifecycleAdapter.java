/*
 * Routes process lifecycle events to FlashlightApplication, turning only ON_START into a call to
 * onMoveToForeground.
 */
package com.valrarix.bright;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FlashlightApplication_LifecycleAdapter implements GeneratedAdapter {
  public final FlashlightApplication mReceiver;

  public FlashlightApplication_LifecycleAdapter(FlashlightApplication receiver) {
    this.mReceiver = receiver;
  }

  // Calls onMoveToForeground on ON_START, at most once per logger
  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The ON_ANY pass is ignored because the application has no handler for it.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger the call is made on every ON_START.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
        return;
      }
    }
  }
}
