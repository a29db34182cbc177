/*
 * Exposes one fixed data center, DATA_CENTER_1, through a static getter; nothing in this class
 * changes it.
 */
package app.config3;

import app.datacenter.DataCenter;

public abstract class DataCenterConfig {

    private static final DataCenter dataCenter = DataCenter.DATA_CENTER_1;

    public static final DataCenter getDataCenter() {
        return dataCenter;
    }
}
