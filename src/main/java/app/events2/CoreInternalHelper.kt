/*
 * Forwards calls from the rest of the core to per-instance components and static managers, and
 * works out which SDK instance a workspace id or push payload belongs to. Most methods fetch a
 * component from SdkComponentProvider for the given instance and pass the call on to it, so every
 * call for the same instance id reaches the same cached object. The rest go straight to
 * PushManager, PushNotificationHelper, InAppCampaignManager, DatabaseManager, StorageProvider or
 * SdkConfigHelper. The workspace path runs from getSdkInstanceFromPayload into
 * getOrInitialiseSdkInstance. That method checks SdkInstanceRegistry first, then the stored id
 * from readWorkspaceIdFromFile, and only then calls MoEngage.d.
 */
package app.events2

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.batch.CampaignTriggerPoint
import app.batch.InAppCampaignManager
import app.config.DebuggerLogConfig
import app.config3.PreferenceReader
import app.model.DeviceInfoProvider
import app.privacy.model.AttributeValue
import app.privacy.model.DataCategory
import app.privacy.model.MutableFlag
import app.privacy.model.PaymentTransaction
import app.privacy.model.PushTokenType
import app.privacy.model.SdkAttribute
import app.privacy.model.SdkInstance
import app.privacy.model.SdkStatus
import app.state.CoreConstants
import app.state.DatabaseManager
import app.state.SdkConfigHelper
import inbox.InboxEntity
import events.EventProperties
import events.PayloadParser
import request.JsonPayloadBuilder
import com.moengage.core.MoEngage
import com.moengage.core.internal.push.PushManager
import storage.StorageProvider
import push.PushNotificationHelper
import org.json.JSONObject
import logging.Logger2
import listeners.CallbackListener

internal object CoreInternalHelper {

    /**
     * Returns true only when both CoreConstants checks pass. The && stops at the first false, so
     * the storage check is skipped when the SDK check fails, and either failure is logged once
     * through the instance's own logger before returning false.
     */
    fun isStorageAndApiCallEnabled(context: Context, sdkInstance: SdkInstance): Boolean {
        if (CoreConstants.isSdkEnabled(sdkInstance) &&
            CoreConstants.isStorageEnabled(context, sdkInstance)
        ) {
            return true
        }
        sdkInstance.logger.log { "Core_CoreInternalHelper isStorageAndAPICallEnabled(): Storage and network calls are disabled." }
        return false
    }

    fun initialisePushModule(context: Context) {
        PushManager.initialiseModule(context)
    }

    /**
     * The given instance receives the callback through setCallback, and every other registered
     * instance receives the same callback through setSharedCallback. Instances are matched by
     * instance id, not object identity, so a registry entry with the same id is skipped even if it
     * is a different object. The given instance is set before the loop and apart from the
     * registry, so it gets the callback even when unregistered. A null callback is passed on
     * unchanged.
     */
    fun setPushCallbackForAllInstances(
        context: Context,
        sdkInstance: SdkInstance,
        callback: CallbackListener?
    ) {
        SdkComponentProvider.getDeviceHandler(context, sdkInstance).setCallback(callback)
        SdkInstanceRegistry.getAllInstances().values.forEach { instance ->
            if (instance.getInstanceMeta().getInstanceId() != sdkInstance.getInstanceMeta().getInstanceId()) {
                SdkComponentProvider.getDeviceHandler(context, instance)
                    .setSharedCallback(callback)
            }
        }
    }

    /**
     * Goes through the data-sync controller's token handler, the same cached controller used by
     * triggerImmediateFlush, setDeviceAttribute and trackEvent.
     */
    fun refreshPushToken(context: Context, sdkInstance: SdkInstance, tokenType: PushTokenType) {
        return SdkComponentProvider.getDataSyncController(sdkInstance)
            .getTokenHandler().refreshToken(context, tokenType)
    }

    fun sendPendingData(context: Context, sdkInstance: SdkInstance) {
        SdkComponentProvider.getInteractionController(context, sdkInstance)
            .syncPendingData()
    }

    fun handlePushPayload(context: Context, payload: Map<String, Any>) {
        PushManager.handlePushPayload(context, payload)
    }

    fun showPushNotification(context: Context, sdkInstance: SdkInstance, pushPayload: Bundle) {
        PushNotificationHelper.processPayload(context, pushPayload, sdkInstance)
    }

    fun setDataTrackingOptOut(context: Context, sdkInstance: SdkInstance, optOut: Boolean) {
        SdkComponentProvider.getInteractionController(context, sdkInstance)
            .setDataTrackingOptOut(optOut)
    }

    fun setDebuggerLogConfig(context: Context, sdkInstance: SdkInstance, debuggerLogConfig: DebuggerLogConfig) {
        SdkComponentProvider.getInteractionController(context, sdkInstance)
            .storeDebuggerLogConfig(debuggerLogConfig)
    }

    fun setSessionId(context: Context, sdkInstance: SdkInstance, sessionId: String) {
        SdkComponentProvider.getInteractionController(context, sdkInstance)
            .storeSessionId(sessionId)
    }

    /**
     * User attributes go through DatabaseManager's controller, a different route from
     * setDeviceAttribute, which uses the data-sync controller held by SdkComponentProvider.
     */
    fun setUserAttribute(
        context: Context,
        sdkInstance: SdkInstance,
        attributeName: String,
        attributeValue: Any,
    ) {
        DatabaseManager.getController(sdkInstance)
            .getDataHandler()
            .setUserAttribute(context, attributeName, attributeValue)
    }

    fun insertInboxEntity(context: Context, sdkInstance: SdkInstance, inboxEntity: InboxEntity): Long {
        return SdkComponentProvider.getInteractionController(context, sdkInstance)
            .insertInboxEntity(inboxEntity)
    }

    fun storeSecureToken(context: Context, sdkInstance: SdkInstance, key: String, token: String) {
        return SdkComponentProvider.getInteractionController(context, sdkInstance)
            .storeToken(key, token)
    }

    fun triggerImmediateFlush(context: Context, sdkInstance: SdkInstance) {
        SdkComponentProvider.getDataSyncController(sdkInstance)
            .flushData(context)
    }

    /**
     * Always passes true as the last argument to triggerCampaign, so callers cannot choose that
     * value through this method.
     */
    fun triggerInAppCampaign(
        context: Context,
        sdkInstance: SdkInstance,
        triggerPoint: CampaignTriggerPoint
    ) {
        InAppCampaignManager.triggerCampaign(context, sdkInstance, triggerPoint, true)
    }

    /**
     * Here sdkInstance comes after the name and value, unlike the other methods, so positional
     * callers must keep that order. The pair is wrapped in an SdkAttribute tagged
     * DataCategory.DEVICE, and isUniqueAttribute is false unless given.
     */
    fun setDeviceAttribute(
        context: Context,
        attributeName: String,
        attributeValue: Any,
        sdkInstance: SdkInstance,
        isUniqueAttribute: Boolean = false
    ) {
        SdkComponentProvider.getDataSyncController(sdkInstance)
            .getDataHandler()
            .trackDeviceAttribute(
                context,
                SdkAttribute(attributeName, attributeValue, DataCategory.DEVICE),
                isUniqueAttribute
            )
    }

    fun trackEvent(
        context: Context,
        sdkInstance: SdkInstance,
        eventName: String,
        properties: EventProperties
    ) {
        SdkComponentProvider.getDataSyncController(sdkInstance)
            .getDataHandler()
            .trackEvent(context, eventName, properties)
    }

    /**
     * Sync runs through the network handler, whereas triggerImmediateFlush asks the data-sync
     * controller to flush, so the two reach different cached components for the same instance.
     */
    fun triggerSync(context: Context, sdkInstance: SdkInstance) {
        SdkComponentProvider.getNetworkHandler(context, sdkInstance)
            .syncData()
    }

    fun getUniqueId(context: Context, sdkInstance: SdkInstance): String {
        return SdkComponentProvider.getInteractionController(context, sdkInstance).getUniqueId()
    }

    fun getDeviceInfo(context: Context, sdkInstance: SdkInstance): DeviceInfoProvider {
        return StorageProvider.getDeviceInfoProvider(context, sdkInstance)
    }

    fun getDebuggerLogConfig(context: Context, sdkInstance: SdkInstance): DebuggerLogConfig {
        return SdkComponentProvider.getInteractionController(context, sdkInstance).getDebuggerLogConfig()
    }

    fun getNamedAttribute(context: Context, sdkInstance: SdkInstance, name: String): AttributeValue {
        return SdkComponentProvider.getInteractionController(context, sdkInstance).getAttributeByName(name)
    }

    /**
     * A new DeviceInfoCollector is built on every call rather than cached in SdkComponentProvider.
     * The device data is therefore collected afresh each time before JsonPayloadBuilder turns it
     * into a JSONObject.
     */
    fun getDeviceDataAsJson(context: Context, sdkInstance: SdkInstance): JSONObject {
        val deviceData = DeviceInfoCollector(sdkInstance).collect(context)
        return JsonPayloadBuilder()
            .build(deviceData)
    }

    /**
     * Reads from the instance's ReportManager, which SdkComponentProvider builds without arguments
     * and keeps per instance id.
     */
    fun getRemoteConfig(sdkInstance: SdkInstance): MutableFlag {
        return SdkComponentProvider.getReportManager(sdkInstance).getRemoteConfig()
    }

    fun getRequestHeaders(context: Context, sdkInstance: SdkInstance): Map<String, String> {
        return SdkConfigHelper.getHeaders(context,sdkInstance)
    }

    fun getSdkMeta(context: Context, sdkInstance: SdkInstance): SdkStatus {
        return SdkComponentProvider.getInteractionController(context, sdkInstance).getSdkStatus()
    }

    fun getAppDataJson(context: Context, sdkInstance: SdkInstance): JSONObject {
        // One adapter is fetched once and used for all three calls, so the preferences, the status
        // and the builder all come from the same cached object.
        val repository = SdkComponentProvider.getInteractionController(context, sdkInstance)
        return repository.buildAppDataJson(
            repository.getDevicePreferences(),
            repository.getSdkStatus(),
            sdkInstance
        )
    }

    fun getSessionInfo(context: Context, sdkInstance: SdkInstance): PaymentTransaction {
        return SdkComponentProvider.getInteractionController(context, sdkInstance).getSessionInfo()
    }

    fun getStoredAttributes(context: Context, sdkInstance: SdkInstance): Map<String, Any> {
        return SdkComponentProvider.getInteractionController(context, sdkInstance).getStoredAttributes()
    }

    fun getCampaignId(context: Context, sdkInstance: SdkInstance): String {
        return SdkComponentProvider.getInteractionController(context, sdkInstance).getCampaignId()
    }

    /**
     * Reads through the application context. A blank id, whether empty or whitespace only, becomes
     * null, so callers need only a null check. Any Throwable from the reader is logged at level 1
     * and yields null instead of propagating.
     */
    internal fun readWorkspaceIdFromFile(context: Context): String? {
        return try {
            Logger2.print { "${getWorkspaceIdFromFileTag()}" }
            val workspaceId = PreferenceReader(context.applicationContext).getWorkspaceId()
            return if (workspaceId.isBlank()) null else workspaceId
        } catch (e: Throwable) {
            Logger2.print(1, e) { "${getWorkspaceIdFromFileErrorTag()}" }
            null
        }
    }

    internal fun getSdkInstanceFromPayload(
        context: Context,
        payload: Bundle
    ): SdkInstance? {
        // A payload without a workspace id is logged and returns null without touching the
        // registry or the stored id.
        val workspaceId = PayloadParser.getWorkspaceId(payload)
        if (workspaceId == null) {
            Logger2.print { missingWorkspaceIdMessage() }
            return null
        }
        return getOrInitialiseSdkInstance(context, workspaceId)
    }

    /**
     * The registry is checked first, so an existing instance is returned without reading the
     * stored id. Otherwise the stored id decides. With stored "A" and caller "B", the mismatch
     * branch logs both and MoEngage.d is not called. With stored "A" and caller null or "A",
     * MoEngage.d is called. Any Throwable in these steps is logged and returns null.
     */
    internal fun getOrInitialiseSdkInstance(
        context: Context,
        workspaceId: String? = null
    ): SdkInstance? {
        Logger2.print { initialiseLogMessage(workspaceId) }
        try {
            SdkInstanceRegistry.getInstance(workspaceId)?.let { existingInstance ->
                Logger2.print { alreadyInitialisedMessage() }
                return existingInstance
            }

            val workspaceIdFromFile = readWorkspaceIdFromFile(context)
            // The blank check runs first, so the mismatch branch only ever sees a non-blank stored
            // id. A null caller id skips the mismatch check and accepts whatever id is stored.
            val initialisedWorkspaceId = when {
                workspaceIdFromFile.isNullOrBlank() -> {
                    Logger2.print { noWorkspaceIdConfiguredMessage() }
                    null
                }

                workspaceId != null && workspaceIdFromFile != workspaceId -> {
                    Logger2.print {
                        workspaceIdMismatchMessage(
                            configuredWorkspaceId = workspaceIdFromFile,
                            providedWorkspaceId = workspaceId
                        )
                    }
                    null
                }

                else -> MoEngage.d(context.applicationContext as Application)
            }

            // A second registry lookup gives the result; in the two rejecting branches the key
            // passed is null.
            return SdkInstanceRegistry.getInstance(initialisedWorkspaceId)
        } catch (e: Throwable) {
            Logger2.print(1, e) { initialiseLogTag() }
            return null
        }
    }

    /**
     * Prefix shared by every initialisation message below, and the whole message when
     * getOrInitialiseSdkInstance fails.
     */
    private fun initialiseLogTag(): String {
        return "Core_CoreInternalHelper initialiseSDKIfNotInitialised(): "
    }

    private fun initialiseLogMessage(workspaceId: String?): String {
        return "${initialiseLogTag()}$workspaceId"
    }

    private fun alreadyInitialisedMessage(): String {
        return "${initialiseLogTag()}SDK already initialised"
    }

    private fun noWorkspaceIdConfiguredMessage(): String {
        return "${initialiseLogTag()}No workspace id configured in file"
    }

    private fun workspaceIdMismatchMessage(
        configuredWorkspaceId: String?,
        providedWorkspaceId: String?
    ): String {
        return "${initialiseLogTag()}Workspace id mismatch, configured: " +
                "$configuredWorkspaceId, provided: $providedWorkspaceId"
    }

    private fun missingWorkspaceIdMessage(): String {
        return "${initialiseLogTag()}workspace id not available in payload"
    }

    private fun getWorkspaceIdFromFileTag(): String {
        return "Core_CoreInternalHelper getWorkspaceIdFromFile(): "
    }

    private fun getWorkspaceIdFromFileErrorTag(): String {
        return "Core_CoreInternalHelper getWorkspaceIdFromFile(): "
    }
}
