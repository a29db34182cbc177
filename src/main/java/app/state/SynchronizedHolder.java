/*
 * Holds one replaceable value that can be set directly under the holder's own monitor, or later on
 * the shared AppExecutors executor via setValueAsync.
 */
package app.state;

import kotlin.Unit;

import com.example.fc_thread_executor.executor.AppExecutors;

public final class SynchronizedHolder {
    private Object value;

    public SynchronizedHolder(Object value) {
        this.value = value;
    }

    private static final void setValueOnExecutor(final SynchronizedHolder holder, Object value) {
        holder.setValue(value);
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        synchronized (this) {
            this.value = value;
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Returns at once; the write happens later on the executor, so a getValue call right after may
     * still return the previous value.
     */
    public final void setValueAsync(Object value) {
        final Object object = value;
        final SynchronizedHolder synchronizedHolder = this;
        AppExecutors.INSTANCE.getExecutor().execute(new Runnable() {
           public final void run() {
              SynchronizedHolder.setValueOnExecutor(synchronizedHolder, object);
           }
        });
    }
}
