/*
 * Wraps a received remote message as a Runnable so an executor can pass it to
 * MessageHandler.handleRemoteMessage.
 */
package app.messaging;

import com.google.firebase.messaging.RemoteMessage;

import messaging.MessageServiceContext;

public final class MessageTask implements Runnable {
   public final RemoteMessage remoteMessage;

   public MessageTask(MessageServiceContext context, RemoteMessage remoteMessage) {
      this.remoteMessage = remoteMessage;
   }

   @Override
   public final void run() {
      // The context given to the constructor is not stored, so null goes in its place.
      MessageHandler.handleRemoteMessage((MessageServiceContext)null, this.remoteMessage);
   }
}
