/*
 * Turns pending data points and device attributes held in the SDK database into JSON batches no
 * larger than 199680 bytes and stores them. createAndSaveBatches2 holds a lock and loops: each
 * pass fetches rows, then storeBatch asks getBatchData for a payload that fits. getBatchData calls
 * createBatchPayload again and again, trimming rows until the encoded JSON is small enough.
 * storeBatch then either deletes a single row too large to send, or advances the last batch id,
 * inserts the batch and deletes the rows it contains. createBatchPayload builds the header, device
 * metadata and attributes from the database, app metadata and the batch source info.
 */
package app.batch

import android.content.Context
import app.batch.model.BatchHeader
import app.batch.model.BatchPayload
import app.batch.model.DataPointPayload
import app.batch.model.DeviceAttribute
import app.batch.model.DeviceAttributeBatch
import app.batch.model.DeviceMeta
import app.batch.model.MetaValidator
import app.batch.model.SessionInfo
import app.callback.BatchSourceInfo
import app.callback.TokenUtils
import app.config.AppMetaProvider
import app.core.model.DataPoint
import app.core.userdata.ByteSizeUtils
import app.database.DatabaseAdapter
import app.enums.CdpProvider
import app.events2.CoreInternalHelper
import app.events2.SdkComponentProvider
import app.modules.ModuleDataProvider
import app.optout.model.OptOutInfo
import app.privacy.model.AppMeta
import app.privacy.model.IntegrationModule
import app.privacy.model.SdkInstance
import app.report.BatchResult
import app.state.CoreConstants
import app.state.DatabaseManager
import app.state.KeyMapper
import app.state.UniqueIdProvider
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds and stores batches from persisted data.
 */
class BatchHelper(
    private val sdkInstance: SdkInstance,
) {
    /**
     * Prefix for every log message written by this class.
     */
    private val tag = "Core_BatchHelper"

    /**
     * Monitor for createAndSaveBatches2, so that only one thread at a time fetches rows, writes
     * batches and deletes the sent rows.
     */
    private val lock = Any()

    /**
     * Built on first use and shared by encoding and decoding. encodeDefaults writes properties
     * that still hold their defaults, explicitNulls = false leaves null properties out of the
     * JSON, and ignoreUnknownKeys lets stored event JSON carry fields that DataPointPayload does
     * not declare.
     */
    private val json by lazy {
        Json {
            encodeDefaults = true
            explicitNulls = false
            ignoreUnknownKeys = true
        }
    }

    /**
     * Builds persisted batches from pending data points and optional source metadata.
     *
     * @param context execution context.
     * @param batchSourceInfo source info for callback tokens and session fields.
     * @param shouldCreateBatchWithEmptyDataPoint if true, and there are no pending data points
     * or device attributes, creates a single header-only batch payload.
     */
    fun createAndSaveBatches2(
        context: Context,
        batchSourceInfo: BatchSourceInfo?,
        shouldCreateBatchWithEmptyDataPoint: Boolean,
    ) {
        // Everything is inside the lock and the try block, so any exception, including a decode
        // failure in createBatchPayload, ends the whole run and is only logged.
        synchronized(lock) {
            try {
                sdkInstance.logger.log(
                    message = {
                        "$tag createAndSaveBatches() : shouldCreateBatchWithEmptyDataPoint = $shouldCreateBatchWithEmptyDataPoint"
                    },
                )

                val databaseAdapter = DatabaseManager.getAdapter(sdkInstance, context)

                // The empty header-only batch is considered only when both tables are empty, so
                // pending rows always take precedence over shouldCreateBatchWithEmptyDataPoint.
                if (databaseAdapter.hasDataPoints() || databaseAdapter.hasDeviceAttributes()) {
                    sdkInstance.logger.log(
                        message = {
                            "$tag createAndSaveBatches() : creating batch with data points"
                        },
                    )
                    var canCreateNextBatch = true
                    // Progress depends on storeBatch deleting rows. Each pass either removes the
                    // batched rows or removes one oversized row, so the next fetch returns
                    // different rows, or none, which ends the loop.
                    while (canCreateNextBatch) {
                        // Requests 100 of each kind per pass. Rows that getBatchData trimmed off
                        // are not deleted, so they come back in a later fetch.
                        val dataPoints = databaseAdapter.fetchDataPoints(100)
                        val deviceAttributes = databaseAdapter.fetchDeviceAttributes(100)
                        if (dataPoints.isNotEmpty() || deviceAttributes.isNotEmpty()) {
                            // A false result means inserting the batch or deleting its events
                            // failed. Rows that were not deleted stay in the database for a later
                            // run.
                            canCreateNextBatch =
                                storeBatch(context, batchSourceInfo, dataPoints, deviceAttributes)
                        } else {
                            break
                        }
                        if (!canCreateNextBatch) {
                            sdkInstance.logger.log(
                                message = {
                                    "$tag createAndSaveBatches() : need not to continue the loop"
                                },
                            )
                            break
                        }
                    }
                } else if (shouldCreateBatchWithEmptyDataPoint) {
                    sdkInstance.logger.log(
                        message = {
                            "$tag createAndSaveBatches() : creating empty data point batch"
                        },
                    )
                    // The result is ignored because only one batch is attempted. If even the
                    // header alone exceeds the limit, getBatchData returns no payload and nothing
                    // is stored.
                    storeBatch(context, batchSourceInfo, emptyList(), emptyList())
                }

                sdkInstance.logger.log(
                    message = {
                        "$tag createAndSaveBatches() : batch creation completed"
                    },
                )
            } catch (t: Throwable) {
                // Log level 1 is also used for write failures in storeBatch.
                sdkInstance.logger.log(
                    logLevel = 1,
                    throwable = t,
                    message = {
                        "$tag createAndSaveBatches() : "
                    },
                )
            }
        }
    }

    /**
     * Writes one encoded batch to persistence and clears corresponding pending rows.
     *
     * Behavior:
     * - rows dropped for exceeding the size limit are deleted and nothing is written in this cycle.
     * - if no payload could be built, nothing is written.
     * - otherwise the last batch id (and the config hash when present) is updated, the batch is
     *   inserted and the events and attributes included in it are deleted.
     *
     * @return true if caller can continue batching loop, false if current cycle should stop.
     */
    private fun storeBatch(
        context: Context,
        batchSourceInfo: BatchSourceInfo?,
        dataPoints: List<DataPoint>,
        deviceAttributes: List<DeviceAttribute>,
    ): Boolean {
        // Same adapter lookup as in the caller. It is repeated here so this method needs only the
        // context.
        val databaseAdapter = DatabaseManager.getAdapter(sdkInstance, context)

        val batchResult =
            getBatchData(
                context = context,
                dataPoints = dataPoints,
                batchSourceInfo = batchSourceInfo,
                deviceAttributes = deviceAttributes,
            )

        // These branches are exclusive. When a row is dropped, no batch is written in this pass,
        // and the caller's next pass rebuilds the batch from the remaining rows. getBatchData
        // marks at most one row per call.
        if (batchResult.droppedDataPoints.isNotEmpty()) {
            sdkInstance.logger.log(
                logLevel = 2,
                message = {
                    "$tag createBatchesForDataPoints() : dropping event ${batchResult.droppedDataPoints} due of size limitation"
                },
            )
            databaseAdapter.deleteDataPoints(batchResult.droppedDataPoints)
        } else if (batchResult.droppedDeviceAttributes.isNotEmpty()) {
            sdkInstance.logger.log(
                logLevel = 2,
                message = {
                    "$tag createBatchesForDataPoints() : dropping device attributes ${batchResult.droppedDeviceAttributes} due of size limitation"
                },
            )
            databaseAdapter.deleteDeviceAttributes(batchResult.droppedDeviceAttributes)
        } else if (batchResult.payload != null) {
            sdkInstance.logger.log(
                message = {
                    "$tag createBatchesForDataPoints() : storing batch number ${batchResult.payload.header.batchId}"
                },
            )
            // The batch id is saved before the insert. A failed insert still consumes the id, so
            // the next batch gets a higher one.
            databaseAdapter.updateLastBatchId(batchResult.payload.header.batchId)
            if (batchResult.payload.header.configHash != null) {
                // Stores the current app meta hash, which is the value createBatchPayload compares
                // through getDatabaseVersion on the next build.
                databaseAdapter.updateConfigHash(AppMetaProvider.instance.getAppMeta(context).hash)
            }
            // The payload is encoded again here rather than reusing the string measured in
            // getBatchData. The same Json instance and object give the size that was checked.
            val payload = json.encodeToString(BatchPayload.serializer(), batchResult.payload)
            // Fixed arguments are passed: -1 as batch id, 0 as event count and an empty provider
            // array. Only the JSON body comes from the payload.
            val insertionResult =
                databaseAdapter.insertBatch(
                    batchId = -1,
                    batchData = JSONObject(payload),
                    eventCount = 0,
                    dataPointProviders = JSONArray(),
                )
            // -1L is the failure value checked here. Returning false stops the caller's loop, and
            // the fetched rows stay pending.
            if (insertionResult == -1L) {
                sdkInstance.logger.log(
                    logLevel = 1,
                    message = {
                        "$tag createBatchesForDataPoints() : Error writing batch"
                    },
                )
                return false
            }

            // Only the rows that made it into the payload are deleted. Rows trimmed by
            // getBatchData stay pending.
            databaseAdapter.deleteDeviceAttributes(batchResult.deviceAttributesToDelete)
            databaseAdapter.finishBatch()

            // Events are deleted after finishBatch. A failure here also returns false, and the
            // batch has already been inserted.
            val eventDeletionResult = databaseAdapter.deleteDataPoints(batchResult.dataPointsToDelete)

            if (eventDeletionResult == -1L) {
                sdkInstance.logger.log(
                    logLevel = 1,
                    message = {
                        "$tag createBatchesForDataPoints() : Error deleting data points"
                    },
                )
                return false
            }
        } else {
            sdkInstance.logger.log(
                message = {
                    "$tag createBatchesForDataPoints() : no data in this batch, will try next batch"
                },
            )
        }

        // Reached after a successful store, after deleting a dropped row, or when no payload was
        // built. In each case the caller fetches again.
        return true
    }

    /**
     * Builds a payload that fits the batch size limit.
     *
     * The input is shrunk until a valid byte-size payload is produced.
     * if one event remains and no device attributes remain, that event is marked dropped.
     * if one device attribute remains and no events remain, that attribute is marked dropped.
     * @param dataPoints input events.
     * @param batchSourceInfo callback/session source metadata.
     * @param deviceAttributes input device attributes.
     * @return a [BatchResult] with payload, successful rows, and rows to drop.
     */
    private fun getBatchData(
        context: Context,
        dataPoints: List<DataPoint>,
        batchSourceInfo: BatchSourceInfo?,
        deviceAttributes: List<DeviceAttribute>,
    ): BatchResult {
        // Collects rows that exceed the limit alone. They go back as dropped so storeBatch can
        // delete them.
        val dataPointsNeedToBeDeleted = mutableListOf<DataPoint>()
        val deviceAttributesNeedToBeDeleted = mutableListOf<DeviceAttribute>()
        var dataPoints = dataPoints
        var deviceAttributes = deviceAttributes

        // Each pass rebuilds the full payload, including database reads and the next batch id. The
        // id stays the same across passes because the last id is updated only in storeBatch.
        while (true) {
            val batchData = createBatchPayload(context, dataPoints, batchSourceInfo, deviceAttributes)

            val encodedBatch = json.encodeToString(BatchPayload.serializer(), batchData)

            sdkInstance.logger.log(
                message = {
                    "$tag getBatchData() : encoded batch: $encodedBatch"
                },
            )

            val batchByteSize = ByteSizeUtils.getByteSize(encodedBatch)

            sdkInstance.logger.log(
                message = {
                    "$tag getBatchData() : batch size = $batchByteSize"
                },
            )
            // The limit is compared with the byte size that ByteSizeUtils reports for the encoded
            // JSON string.
            if (batchByteSize <= 199680) {
                sdkInstance.logger.log(
                    message = {
                        "$tag getBatchData() : valid batch size"
                    },
                )
                // On success the dropped lists are always empty. A row is marked dropped only when
                // it is alone, and that leaves both lists empty, so the loop ends without a
                // payload.
                return BatchResult(
                    payload = batchData,
                    droppedDataPoints = dataPointsNeedToBeDeleted,
                    dataPointsToDelete = dataPoints,
                    droppedDeviceAttributes = deviceAttributesNeedToBeDeleted,
                    deviceAttributesToDelete = deviceAttributes,
                )
            }

            when {
                // Trace with 3 events and 2 attributes that stay over the limit: attributes are
                // removed 2→1→0 by the branches below, then events 3→2→1. At one event this branch
                // moves it to the dropped list, and the method returns a null payload.
                dataPoints.size == 1 && deviceAttributes.isEmpty() -> {
                    sdkInstance.logger.log(
                        message = {
                            "$tag getBatchData() : only event size is 1, dropping event"
                        },
                    )
                    val oneEvent = dataPoints[0]
                    dataPointsNeedToBeDeleted.add(oneEvent)
                    dataPoints = emptyList()
                }

                // A lone attribute is dropped only when no events remain. With events present, the
                // next branch trims it instead.
                deviceAttributes.size == 1 && dataPoints.isEmpty() -> {
                    sdkInstance.logger.log(
                        message = {
                            "$tag getBatchData() : only device attribute size is 1, dropping device attribute"
                        },
                    )
                    val oneAttribute = deviceAttributes[0]
                    deviceAttributesNeedToBeDeleted.add(oneAttribute)
                    deviceAttributes = emptyList()
                }

                // Attributes are trimmed from the end before any event, so events are kept in
                // preference to attributes.
                deviceAttributes.isNotEmpty() -> {
                    sdkInstance.logger.log(
                        message = {
                            "$tag getBatchData() : dropping last device attribute from current batch"
                        },
                    )
                    deviceAttributes = deviceAttributes.dropLast(1)
                }

                // Reached only when no attributes remain and more than one event is left. The last
                // one is trimmed, keeping the oldest in fetch order.
                dataPoints.isNotEmpty() -> {
                    sdkInstance.logger.log(
                        message = {
                            "$tag getBatchData() : dropping last event from current batch"
                        },
                    )
                    dataPoints = dataPoints.dropLast(1)
                }

                else -> {
                    // Reached only when both lists were already empty and the header-only payload
                    // is still over the limit. The result carries no payload and no dropped rows.
                    sdkInstance.logger.log(
                        logLevel = 2,
                        message = {
                            "$tag getBatchData() : unreachable code, dropping attribute for safer execution in next cycle"
                        },
                    )
                    break
                }
            }

            // Stops once trimming or dropping has emptied both lists. An empty-list batch is never
            // built from trimmed input.
            if (dataPoints.isNotEmpty() || deviceAttributes.isNotEmpty()) {
                continue
            }
            break
        }

        // The no-payload result. storeBatch then deletes the dropped row if there is one,
        // otherwise it logs and returns true.
        return BatchResult(
            payload = null,
            droppedDataPoints = dataPointsNeedToBeDeleted,
            dataPointsToDelete = dataPoints,
            droppedDeviceAttributes = deviceAttributesNeedToBeDeleted,
            deviceAttributesToDelete = deviceAttributes,
        )
    }

    /**
     * Builds typed device metadata block for the batch payload.
     *
     * @return a [DeviceMeta] object containing campaign, stored attributes,
     * user attributes, and optional provider identifiers.
     */
    private fun getDeviceMetaData(
        context: Context,
    ): DeviceMeta {
        // Collects campaign data, stored attributes and user attributes. MetaValidator decides in
        // createBatchPayload whether the block is sent at all.
        val databaseAdapter = DatabaseManager.getAdapter(sdkInstance, context)
        val campaignData = CoreInternalHelper.instance.getCampaignId(context, sdkInstance)
        val storedAttributes = CoreInternalHelper.instance.getStoredAttributes(context, sdkInstance)
        val userAttributes = databaseAdapter.getAttributes()

        val segmentProvider = sdkInstance.configuration.cdpProvider
        // cdpProvider is read once per provider, but it is compared with two different enum
        // constants. So at most one of segmentId and mParticleId is non-null.
        val segmentProviderId =
            if (segmentProvider == CdpProvider.SEGMENT) {
                databaseAdapter.getIdForProvider(segmentProvider)
            } else {
                null
            }

        val mParticleProvider = sdkInstance.configuration.cdpProvider
        val mParticleProviderId =
            if (mParticleProvider == CdpProvider.M_PARTICLE) {
                databaseAdapter.getIdForProvider(mParticleProvider)
            } else {
                null
            }

        return DeviceMeta(
            campaignData = campaignData,
            storedAttributes = storedAttributes,
            userAttributes = userAttributes,
            segmentId = segmentProviderId,
            mParticleId = mParticleProviderId,
        )
    }

    /**
     * Returns the next monotonic batch id.
     *
     * @return next id, rolls to 1 after [Long.MAX_VALUE].
     */
    private fun getNextBatchId(databaseAdapter: DatabaseAdapter): Long {
        // Example: a stored last id of 41 gives 42. At Long.MAX_VALUE it restarts at 0, so the
        // result is 1 instead of overflowing to a negative value.
        var lastId = databaseAdapter.getLastBatchId()
        if (lastId == Long.MAX_VALUE) {
            lastId = 0
        }
        return lastId + 1
    }

    /**
     * Creates the in-memory batch structure from raw persisted data points.
     *
     * @return [BatchPayload] with header, typed event list, optional device meta, and optional user attributes.
     */
    fun createBatchPayload(
        context: Context,
        dataPoints: List<DataPoint>,
        batchSourceInfo: BatchSourceInfo?,
        deviceAttributes: List<DeviceAttribute>,
    ): BatchPayload {
        // prepare all the elements of payload
        val databaseAdapter = DatabaseManager.getAdapter(sdkInstance, context)
        // Read on every build, so a changed opt-out setting takes effect on the next batch.
        val isDataTrackingOptedOut = databaseAdapter.getDataTrackingOptOut()
        // True when the current app meta hash differs from the value stored via updateConfigHash.
        // Only then are module snapshots added to the header.
        val configChanged =
            isDifferent(
                AppMetaProvider.instance.getAppMeta(context).hash,
                databaseAdapter.getDatabaseVersion(),
            )
        // Counts the events given as input, not the decoded list. The two are always the same size
        // because map keeps one item for each input.
        val dataPointCount = dataPoints.size

        val typedDataPoints =
            dataPoints.map {
                // This uses the configured Json instance, so keys in stored data that
                // DataPointPayload does not declare are ignored.
                json.decodeFromString(DataPointPayload.serializer(), it.data)
            }

        val sdkVersion = CoreConstants.getSdkVersion()
        val deviceId = UniqueIdProvider.id
        // Not saved here. storeBatch records it only when the batch is actually stored.
        val batchId = getNextBatchId(databaseAdapter)

        // Gives at most one token. It is an empty list when there is no source info, no listener,
        // or TokenUtils rejects the listener.
        val callbackTokens =
            batchSourceInfo
                ?.callbackListener
                ?.takeIf { TokenUtils.isValid(it) }
                ?.let { listOf(TokenUtils.getToken(it)) }
                .orEmpty()

        // Null without source info. The session fields are copied as they are.
        val sessionInfo = batchSourceInfo?.let { SessionInfo(it.sessionId, it.sessionStart) }

        val optedOutInfo = if (isDataTrackingOptedOut.value) OptOutInfo(false) else null

        // Set only when the config changed and at least one module survives filtering. An empty
        // map becomes null, so explicitNulls = false leaves it out of the JSON.
        val nativeModules =
            if (configChanged) {
                buildIntegrationMap(
                    CoreConstants.getDefaultModules(),
                    AppMetaProvider.instance.getAppMeta(context),
                ).takeIf { it.isNotEmpty() }
            } else {
                null
            }

        // Always read, whether or not the config changed. An empty module list is sent as null.
        val enabledModules =
            SdkComponentProvider.instance.getDataStore(sdkInstance).getModules().takeIf { it.isNotEmpty() }

        // The stored and current hashes are passed in that order. An empty or missing result
        // becomes null.
        val integrationModuleData =
            if (configChanged) {
                ModuleDataProvider.instance.getProvider(context, sdkInstance).getModuleData(
                    databaseAdapter.getDatabaseVersion(),
                    AppMetaProvider.instance.getAppMeta(context).hash,
                )
            } else {
                null
            }.takeIf { it?.isNotEmpty() == true }
        // add all details to header
        val header =
            BatchHeader(
                coreVersion = sdkVersion,
                deviceId = deviceId,
                batchId = batchId,
                tokens = callbackTokens,
                sessionInfo = sessionInfo,
                optedOutInfo = optedOutInfo,
                nativeModules = nativeModules,
                enabledModules = enabledModules,
                integrationModuleData = integrationModuleData,
            )

        // add all details to device meta
        val deviceMeta =
            getDeviceMetaData(context)
                .takeIf(MetaValidator::isValid)

        // An empty attribute list gives a null block rather than an empty one, as in the
        // header-only batch.
        val attributes =
            if (deviceAttributes.isNotEmpty()) {
                DeviceAttributeBatch(deviceAttributes = deviceAttributes)
            } else {
                null
            }

        return BatchPayload(
            dataPointCount = dataPointCount,
            dataPoints = typedDataPoints,
            header = header,
            deviceMeta = deviceMeta,
            userAttributes = attributes,
        )
    }

    /**
     * Prepares native module map for integration snapshots.
     *
     * Excluded modules are filtered out and the app itself is added
     * when any module remains. Keys are mapped using [HashFunction] identifiers.
     *
     * @return a map of module keys to their versions
     */
    fun buildIntegrationMap(
        integratedModules: List<IntegrationModule>,
        appMeta: AppMeta,
    ): Map<String, String> {
        // Example: modules A (excluded) and B 1.2 give entries for B and for "app" with the app
        // version. If every module is excluded, the map is empty and no "app" entry is added.
        val modified = mutableListOf<IntegrationModule>()
        val modulesList =
            integratedModules.filter {
                !it.isExcluded()
            }
        modified.addAll(modulesList)
        if (modulesList.isNotEmpty()) {
            val appVersion =
                IntegrationModule(
                    name = "app",
                    version = appMeta.version,
                )
            modified.add(appVersion)
        }
        // associate keeps the last value for a repeated key, so modules that map to the same key
        // overwrite one another. The "app" entry is added last.
        return modified.associate { value ->
            KeyMapper.mapModule(value, HashFunction.instance).key to value.version
        }
    }

    /**
     * Compares current app metadata hash against the previously stored database version hash.
     *
     * @return true if the values differ.
     */
    fun isDifferent(
        currentHash: Int,
        storedHash: Int,
    ): Boolean {
        // Used with the current app meta hash first and the value from getDatabaseVersion second.
        return currentHash != storedHash
    }
}
