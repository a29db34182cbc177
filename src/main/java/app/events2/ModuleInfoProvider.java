/*
 * Source of a raw, untyped list of module information.
 */
package app.events2;

import java.util.List;

public interface ModuleInfoProvider {
    List getModuleInfo();
}
