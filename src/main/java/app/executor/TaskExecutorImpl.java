/*
 * Builds one serial executor over the executor passed in, wraps that same serial executor as the
 * coroutine dispatcher, and runs main-thread work through a Handler on the main Looper. Serial
 * tasks and dispatcher work therefore share one queue rather than each using the raw executor.
 */
package app.executor;

import coroutines.AmountFormatter;
import coroutines.SdkEnvironment;

import serial.SerialExecutorImpl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutorImpl implements TaskExecutor {
    final Handler mainHandler;
    private final SerialExecutorImpl mDiskIO_Executor;
    private final AmountFormatter mCoroutineDispatcher;

    /**
     * Each runnable is posted to the main Handler's queue and runs on the main thread; mainHandler
     * is read only when execute is called, after the constructor has set it.
     */
    private final Executor mMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    public TaskExecutorImpl(Executor executor) {
        mainHandler = new Handler(Looper.getMainLooper());
        mDiskIO_Executor = new SerialExecutorImpl(executor);
        // The dispatcher is made from the serial executor, not from the raw executor argument.
        mCoroutineDispatcher = SdkEnvironment.fromExecutor(mDiskIO_Executor);
    }

    @Override
    public AmountFormatter getCoroutineDispatcher() {
        return mCoroutineDispatcher;
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mMainThreadExecutor;
    }

    @Override
    public SerialExecutorImpl getSerialExecutor() {
        return mDiskIO_Executor;
    }
}
