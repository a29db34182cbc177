/*
 * Lazily creates and caches twelve kinds of SDK component, each in its own LinkedHashMap under the
 * id from getInstanceMeta().getInstanceId(). Every getter has the same shape: a locked read, then
 * on a miss a second locked read that builds the component only if it is still absent. Because of
 * that second read, two threads that miss at once still end up sharing one object. A component
 * keeps the context and instance from the first call for its id, and no entry is ever removed or
 * replaced once stored.
 */
package app.events2

import device.DeviceAttributeManager
import repository.DatabaseAdapter
import repository.ReportManager
import network.NetworkDataManager
import remote.RemoteRequestExecutor
import request.RequestBuilder
import request.RequestProcessor
import workspace.WorkspaceStore
import android.content.Context
import app.batch.PushCampaignHandler
import app.privacy.model.SdkInstance
import app.state.CoreConstants
import app.state.SdkConfigHelper
import storage.LocalStorageHandler
import storage.StorageProvider
import location.LocationHandler
import notification.NotificationManager2
import logging.AnalyticsHandler

// Holds one component of each kind per SDK instance, keyed by the instance id.
internal object SdkComponentProvider {

    /**
     * Each component type has its own map and lock, so creating one kind of component never waits
     * on another kind. The first lookup takes the lock too, and a hit returns straight away.
     */
    private val syncControllerCache = LinkedHashMap<String, DataSyncController>()
    /**
     * Used only by getDataSyncController, where it guards both the reads and the writes of
     * syncControllerCache.
     */
    private val syncControllerLock = Any()
    /**
     * The controller is built from the instance alone, so it keeps the first SdkInstance seen for
     * an id. A later instance object with the same id gets that existing controller.
     */
    fun getDataSyncController(sdkInstance: SdkInstance): DataSyncController {
        var instance = synchronized(syncControllerLock) {
            syncControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        // The read above releases the lock before this check, so another thread may have stored a
        // controller in the meantime. The repeated lookup inside the lock below is what stops a
        // second one being built.
        if (instance == null) {
            synchronized(syncControllerLock) {
                instance = syncControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    instance = DataSyncController(sdkInstance)
                }
                // Runs on both outcomes. When the second read found an entry, it writes the same
                // object back under the same key, which leaves the map unchanged.
                syncControllerCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        // By here the local is non-null, set either by the first read or inside the locked block,
        // so the cast only turns the nullable type into the return type.
        return instance as DataSyncController
    }


    private val devicePrefsCache = LinkedHashMap<String, DeviceAttributeManager>()
    private val devicePrefsLock = Any()
    /**
     * The raw context from the first caller for an id goes to DeviceAttributeManager as is. The
     * network, inbox, interaction and notification getters convert it to an app context first;
     * this one does not.
     */
    fun getDeviceHandler(context: Context, sdkInstance: SdkInstance): DeviceAttributeManager {
        var instance = synchronized(devicePrefsLock) {
            devicePrefsCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(devicePrefsLock) {
                instance = devicePrefsCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    instance = DeviceAttributeManager(context, sdkInstance)
                }
                devicePrefsCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        return instance as DeviceAttributeManager
    }

    /**
     * This map is also its own lock: getWorkspaceHandler synchronizes on the map object rather
     * than on a separate lock field.
     */
    private var remoteConfigCache = LinkedHashMap<String, WorkspaceStore>()
    fun getWorkspaceHandler(context: Context, sdkInstance: SdkInstance): WorkspaceStore {
        var instance = synchronized(remoteConfigCache) {
            remoteConfigCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(remoteConfigCache) {
                instance = remoteConfigCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    instance = WorkspaceStore(context, sdkInstance)
                    // Stored only when newly built, unlike the other getters, which write back
                    // after every second read; the map ends up the same either way.
                    remoteConfigCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
                }
            }
        }
        return instance as WorkspaceStore
    }

    private val networkCache = LinkedHashMap<String, NetworkDataManager>()
    private val networkLock = Any()
    fun getNetworkHandler(context: Context, sdkInstance: SdkInstance): NetworkDataManager {
        var instance = synchronized(networkLock) {
            networkCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(networkLock) {
                instance = networkCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    // The context is converted with CoreConstants.toAppContext before
                    // construction, so the cached handler holds that converted context rather than
                    // whatever the first caller passed.
                    instance = NetworkDataManager(CoreConstants.toAppContext(context),sdkInstance)
                }
                networkCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        return instance as NetworkDataManager
    }


    private val taskManagerCache = LinkedHashMap<String, ReportManager>()
    private val taskManagerLock = Any()
    /**
     * ReportManager takes no arguments, so each id's manager is kept apart only by the map key,
     * not by any state from the SdkInstance.
     */
    fun getReportManager(sdkInstance: SdkInstance): ReportManager {
        var instance = synchronized(taskManagerLock) {
            taskManagerCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(taskManagerLock) {
                instance = taskManagerCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    instance = ReportManager()
                }
                taskManagerCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        return instance as ReportManager
    }

    private val dataStoreCache = LinkedHashMap<String, LocalStorageHandler>()
    private val dataStoreLock = Any()
    /**
     * Like ReportManager, built without arguments and kept one per instance id.
     */
    fun getDataStore(sdkInstance: SdkInstance): LocalStorageHandler {
        var instance = synchronized(dataStoreLock) {
            dataStoreCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(dataStoreLock) {
                instance = dataStoreCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    instance = LocalStorageHandler()
                }
                dataStoreCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        return instance as LocalStorageHandler
    }

    private val inboxControllerCache = LinkedHashMap<String, InboxController>()
    private val inboxControllerLock = Any()
    /**
     * The inbox controller is built with the app context from CoreConstants.toAppContext and the
     * instance.
     */
    fun getInboxHandler(context: Context, sdkInstance: SdkInstance): InboxController {
        var instance = synchronized(inboxControllerLock) {
            inboxControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(inboxControllerLock) {
                instance = inboxControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    instance = InboxController(CoreConstants.toAppContext(context), sdkInstance)
                }
                inboxControllerCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        return instance as InboxController
    }

    /**
     * Like remoteConfigCache, this map is locked by synchronizing on the map itself.
     * AnalyticsHandler receives the raw context of the first caller for the id.
     */
    private var analyticsControllerCache = LinkedHashMap<String, AnalyticsHandler>()
    fun getAnalyticsHandler(context: Context, sdkInstance: SdkInstance): AnalyticsHandler {
        var instance = synchronized(analyticsControllerCache) {
            analyticsControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(analyticsControllerCache) {
                instance = analyticsControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    instance = AnalyticsHandler(context, sdkInstance)
                }
                analyticsControllerCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        return instance as AnalyticsHandler
    }

    private val pushControllerCache = LinkedHashMap<String, PushCampaignHandler>()
    private val pushControllerLock = Any()
    /**
     * Needs only the instance, so the cached handler holds no context from this getter.
     */
    fun getPushHandler(sdkInstance: SdkInstance): PushCampaignHandler {
        var instance = synchronized(pushControllerLock) {
            pushControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(pushControllerLock) {
                instance = pushControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    instance = PushCampaignHandler(sdkInstance)
                }
                pushControllerCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        return instance as PushCampaignHandler
    }

    /**
     * Holds the adapter that CoreInternalHelper reaches for many of its reads and writes, one per
     * instance id.
     */
    private val interactionControllerCache = LinkedHashMap<String, DatabaseAdapter>()
    private val interactionControllerLock = Any()
    fun getInteractionController(context: Context, sdkInstance: SdkInstance): DatabaseAdapter {
        // Converted on every call, cache hits included, before any lock is taken, although it is
        // only used when a new adapter has to be built.
        val appContext = CoreConstants.toAppContext(context)

        var instance = synchronized(interactionControllerLock) {
            interactionControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(interactionControllerLock) {
                instance = interactionControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    // The adapter is wired from three parts. The first is a RequestProcessor over
                    // a RequestBuilder, given the instance and the header map from
                    // SdkConfigHelper.getHeaders. The second is a RemoteRequestExecutor, given the
                    // app context and the instance's device info provider. The third is the
                    // instance itself. The header map is read once, when the adapter is first
                    // built for the id.
                    instance = DatabaseAdapter(
                        RequestProcessor(
                            RequestBuilder(sdkInstance, SdkConfigHelper.getHeaders(appContext, sdkInstance))
                        ), RemoteRequestExecutor(
                            appContext, StorageProvider.getDeviceInfoProvider(appContext, sdkInstance), sdkInstance
                        ),
                        sdkInstance
                    )
                }
                interactionControllerCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        return instance as DatabaseAdapter
    }

    private val locationControllerCache = LinkedHashMap<String, LocationHandler>()
    private val locationControllerLock = Any()
    /**
     * Like getPushHandler, built from the instance alone with no context.
     */
    fun getLocationHandler(sdkInstance: SdkInstance): LocationHandler {
        var instance = synchronized(locationControllerLock) {
            locationControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(locationControllerLock) {
                instance = locationControllerCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    instance = LocationHandler(sdkInstance)
                }
                locationControllerCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        return instance as LocationHandler
    }

    private val notificationManagerCache = LinkedHashMap<String, NotificationManager2>()
    private val notificationManagerLock = Any()
    /**
     * NotificationManager2 receives the app context from toAppContext together with the instance.
     */
    fun getNotificationHandler(context: Context, sdkInstance: SdkInstance): NotificationManager2 {
        var instance = synchronized(notificationManagerLock) {
            notificationManagerCache[sdkInstance.getInstanceMeta().getInstanceId()]
        }
        if (instance == null) {
            synchronized(notificationManagerLock) {
                instance = notificationManagerCache[sdkInstance.getInstanceMeta().getInstanceId()]
                if (instance == null) {
                    instance = NotificationManager2(CoreConstants.toAppContext(context), sdkInstance)
                }
                notificationManagerCache[sdkInstance.getInstanceMeta().getInstanceId()] = instance
            }
        }
        return instance as NotificationManager2
    }
}
