/*
 * Singleton that creates an inbox UI handler by reflection through a Lazy built from
 * HandlerLoader. A failed creation is logged and yields null. getMessages forces that creation and
 * then returns an empty list whatever the outcome.
 */
package inbox.ui;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import app.util.model.BaseOutcome;

import logging.Logger2;

public final class InboxUiManager {

  public static final InboxUiManager instance = new InboxUiManager();

  /**
   * Lazily initialized reference to the InboxUiHandler.
   *
   * <p>This lazy initializer attempts to create an instance of the InboxUiHandler. If the
   * com.moengage.inbox.ui.internal.InboxUIHandlerImpl class is not found, the handlerNotFoundMessage
   * text is logged.
   */
  private static final Lazy handlerLazy;

  private InboxUiManager() {}

  static {
    // HandlerLoader calls loadHandler, which calls createHandler, so the reflection runs only when
    // the Lazy's value is first requested.
    handlerLazy = BaseOutcome.lazy(new HandlerLoader());
  }

  public static InboxUiHandler loadHandler() {
    return createHandler();
  }

  public final List getMessages() {
    initialiseHandler();
    // Returns an empty list even when a handler was created; the handler is never asked for
    // messages.
    return CollectionsKt.emptyList();
  }

  private final InboxUiHandler initialiseHandler() {
    return (InboxUiHandler) handlerLazy.getValue();
  }

  private static final InboxUiHandler createHandler() {
    InboxUiHandler handler = null;
    try {
      // The cast is inside the try, so a missing class, a failed instantiation, or a class of the
      // wrong type all leave the handler null.
      handler =
          (InboxUiHandler)
              Class.forName("com.moengage.inbox.ui.internal.InboxUIHandlerImpl").newInstance();
    } catch (Throwable t) {
      // The message is passed as a lambda, so the string is only built when the logger calls it.
      Logger2.SdkLogCompanion.log$default(
          Logger2.Companion,
          3,
          null,
          null,
          () -> handlerNotFoundMessage(),
          6,
          null);
    }

    return handler;
  }

  private static final String handlerNotFoundMessage() {
    return "Core_InboxUIManager loadHandler() : InboxUI module not found";
  }
}
