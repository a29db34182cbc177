/*
 * Reaches an optional SDK debugger module by reflection and exposes its module info. The handler
 * is produced through a Lazy when getHandler reads it. getModuleInfo falls back to an empty list
 * when there is no handler or no info.
 */
package app.debugger;

import app.events2.ModuleInfoProvider;

import com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import app.util.model.BaseOutcome;

import app.log.Logger2;

public final class SdkDebuggerManager {

    public static final SdkDebuggerManager INSTANCE = new SdkDebuggerManager();

    /**
     * The handler is built by loadHandler2 through this Lazy when getHandler reads its value.
     */
    private static final Lazy handlerLazy = BaseOutcome.lazy(() -> loadHandler2());

    private SdkDebuggerManager() {
    }

    private final SdkDebuggerHandler getHandler() {
        return (SdkDebuggerHandler) handlerLazy.getValue();
    }

    private static final SdkDebuggerHandler loadHandler2() {
        SdkDebuggerHandler result;
        // Any Throwable goes to the catch, including a class missing at runtime, and is logged
        // before null is returned. An instance of the wrong type also yields null, but nothing is
        // logged.
        try {
            Object instance = SDKDebuggerHandlerImpl.class.newInstance();
            if (instance instanceof SdkDebuggerHandler) {
                result = (SdkDebuggerHandler) instance;
            } else {
                result = null;
            }
        } catch (Throwable t) {
            Logger2.SdkLogCompanion.log(Logger2.companion, 3, null, null, () -> loadFailureMessage(), 6, null);
            return null;
        }
        return result;
    }

    private static final String loadFailureMessage() {
        return "Core_SDKDebuggerManager loadHandler() : SDKDebugger module not found";
    }

    public final List getModuleInfo() {
        ModuleInfoProvider handler = this.getHandler();
        List moduleInfo;
        if (handler != null && (moduleInfo = handler.getModuleInfo()) != null) {
            return moduleInfo;
        } else {
            return CollectionsKt.emptyList();
        }
    }
}
