package notification.handler;

import android.content.Context;
import android.os.Bundle;

import app.events2.ModuleInfoProvider;
import app.privacy.model.SdkInstance;
import app.push3.PushMessage;

import templates.NotificationTemplate;
import templates.TemplateConfig;

/**
 * Interface for handling notifications.
 *
 * <p>This interface extends {@link ModuleInfoProvider} and defines the methods for initializing a
 * notification handler, dismissing notifications, clearing notifications, canceling alarms, checking
 * template support, and building notification templates.
 */
public interface NotificationHandler extends ModuleInfoProvider {

  /**
   * Initializes the notification handler with the provided context and SDK instance.
   *
   * @param context The application context.
   * @param sdkInstance The SDK instance.
   */
  void initialise(Context context, SdkInstance sdkInstance);

  /**
   * Handles the dismissal of a notification.
   *
   * @param context The application context.
   * @param extras The {@link Bundle} with the notification's extras.
   * @param sdkInstance The SDK instance.
   */
  void onNotificationDismissed(Context context, Bundle extras, SdkInstance sdkInstance);

  /**
   * Clears all notifications and cancels any scheduled alarms.
   *
   * @param context The application context.
   * @param sdkInstance The SDK instance.
   */
  void clearNotificationsAndCancelAlarms(Context context, SdkInstance sdkInstance);

  /**
   * Cancels a scheduled alarm.
   *
   * @param context The application context.
   * @param sdkInstance The SDK instance.
   * @param bundle The {@link Bundle} describing the alarm.
   */
  void cancelAlarm(Context context, SdkInstance sdkInstance, Bundle bundle);

  /**
   * Checks whether the notification template of the given push payload is supported.
   *
   * @param context The application context.
   * @param pushPayload The {@link PushMessage} that defines the notification template.
   * @param sdkInstance The SDK instance.
   * @return {@code true} if the template is supported, {@code false} otherwise.
   */
  boolean isTemplateSupported(Context context, PushMessage pushPayload, SdkInstance sdkInstance);

  /**
   * Builds the notification template for the specified context, configuration, and SDK instance.
   *
   * @param context The application context.
   * @param config The {@link TemplateConfig} of the notification.
   * @param sdkInstance The SDK instance.
   * @return The built {@link NotificationTemplate}.
   */
  NotificationTemplate buildTemplate(Context context, TemplateConfig config, SdkInstance sdkInstance);

}
