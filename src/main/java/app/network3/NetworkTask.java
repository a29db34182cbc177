/*
 * Holds one request's settings, copied from a NetworkTaskBuilder, together with its lifecycle
 * state. execute2 stores the callback, derives an id from url, tag and cache key, and adds the
 * task to the TaskQueue. Setters let the code that runs the task record timing, future and status.
 * fail and complete set the final status, then post the callback onto the callback executor, where
 * the listener is dropped and the queue is told the task is done. Neither does anything once the
 * status is CANCELLED. SDK version, API level and user agent fall back to TaskSettings when not
 * given.
 */
package app.network3;

import app.executor2.ExecutorHolder;

import download.ColumnChoiceAdapter;
import download.DownloadCallback;
import download.DownloadError;
import download.MaskingTransformation;
import download.Priority;

import queue.TaskQueue;
import queue.TaskSettings;

import util.IdUtils;

import java.util.HashMap;
import java.util.concurrent.Future;

public class NetworkTask {
    private String url;
    private String tag;
    private String cacheKey;
    private DownloadCallback listener;
    private HashMap headers;
    private Future future;
    private String userAgent;
    private Priority priority;
    private MaskingTransformation status;
    private Object payload;
    private long startTime;
    private long endTime;
    private int sdkVersion;
    private int customSdkVersion;
    private int apiLevel;
    private int resultCode;

    /**
     * A custom SDK version or API level of 0 counts as unset and is replaced by the TaskSettings
     * value, so 0 itself can never be kept. The listener is not part of the builder; it arrives
     * with execute2.
     */
    NetworkTask(NetworkTaskBuilder builder) {
        this.url = builder.url;
        this.tag = builder.tag;
        this.cacheKey = builder.cacheKey;
        this.headers = builder.headers;
        this.priority = builder.priority;
        this.payload = builder.payload;
        this.sdkVersion = builder.customSdkVersion == 0 ? resolveSdkVersion() : builder.customSdkVersion;
        this.apiLevel = builder.customApiLevel == 0 ? resolveApiLevel() : builder.customApiLevel;
        this.userAgent = builder.userAgent;
    }

    private void clearListener() {
        listener = null;
    }

    /**
     * The listener is cleared before the queue is told, so nothing reached through the task can
     * call it again; it runs on the callback executor after the listener was notified.
     */
    private void finish() {
        clearListener();
        TaskQueue.getInstance().finish(this);
    }

    private int resolveApiLevel() {
        return TaskSettings.getInstance().getApiLevel();
    }

    private int resolveSdkVersion() {
        return TaskSettings.getInstance().getSdkVersion();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public void setCustomSdkVersion(int customSdkVersion) {
        this.customSdkVersion = customSdkVersion;
    }

    public void setStatus(MaskingTransformation status) {
        this.status = status;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The listener and the id from IdUtils.createId are stored before the task is queued; the same
     * id is returned and kept as the result code.
     */
    public int execute2(DownloadCallback listener) {
        this.listener = listener;
        this.resultCode = IdUtils.createId(url, tag, cacheKey);
        TaskQueue.getInstance().add(this);
        return this.resultCode;
    }

    /**
     * FAILED is set at once on the calling thread, while onError and finish run later on the
     * callback executor, so getStatus shows the failure before the listener hears of it.
     */
    public void fail(DownloadError error) {
        if (this.status != MaskingTransformation.CANCELLED) {
            setStatus(MaskingTransformation.FAILED);
            ExecutorHolder.getInstance().getExecutorSupplier().forCallbacks().execute(new Runnable() {
                @Override
                public void run() {
                    if (NetworkTask.this.listener != null) {
                        NetworkTask.this.listener.onError(error);
                    }
                    NetworkTask.this.finish();
                }
            });
        }
    }

    public void notifyStart() {
        if (this.status != MaskingTransformation.CANCELLED) {
            ExecutorHolder.getInstance().getExecutorSupplier().forCallbacks().execute(new Runnable() {
                @Override
                public void run() {
                    // No listener is attached for this event.
                }
            });
        }
    }

    public void notifyProgress() {
        if (this.status != MaskingTransformation.CANCELLED) {
            ExecutorHolder.getInstance().getExecutorSupplier().forCallbacks().execute(new Runnable() {
                @Override
                public void run() {
                    // No listener is attached for this event.
                }
            });
        }
    }

    /**
     * Same order as fail: COMPLETED is set immediately, then onComplete and finish run on the
     * callback executor.
     */
    public void complete() {
        if (this.status != MaskingTransformation.CANCELLED) {
            setStatus(MaskingTransformation.COMPLETED);
            ExecutorHolder.getInstance().getExecutorSupplier().forCallbacks().execute(new Runnable() {
                @Override
                public void run() {
                    if (NetworkTask.this.listener != null) {
                        NetworkTask.this.listener.onComplete();
                    }
                    NetworkTask.this.finish();
                }
            });
        }
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Zero until execute2 has run.
     */
    public int getResultCode() {
        return resultCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public HashMap getHeaders() {
        return headers;
    }

    public ColumnChoiceAdapter getBody() {
        return null;
    }

    public Priority getPriority() {
        return priority;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public int getCustomSdkVersion() {
        return customSdkVersion;
    }

    public MaskingTransformation getStatus() {
        return status;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * When the builder gave none, the value is read from TaskSettings on the first call and
     * cached, so later TaskSettings changes don't reach this task.
     */
    public String getUserAgent() {
        if (userAgent == null) {
            userAgent = TaskSettings.getInstance().getUserAgent();
        }
        return userAgent;
    }
}
