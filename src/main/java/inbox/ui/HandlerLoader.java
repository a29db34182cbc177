/*
 * Function0 whose invoke calls InboxUiManager.loadHandler, serving as InboxUiManager's lazy
 * initializer.
 */
package inbox.ui;

import kotlin.jvm.functions.Function0;

public final class HandlerLoader implements Function0 {
  public HandlerLoader() {
    super();
  }

  @Override
  public final Object invoke() {
    return InboxUiManager.loadHandler();
  }
}
