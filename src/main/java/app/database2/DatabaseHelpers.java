/*
 * Static accessors that hand out the engagement source tracking table and the installation source
 * tracking table through each class's getInstance method.
 */
package app.database2;

import app.raltevia.EngagementSourceTrackingTable;
import app.raltevia.InstallationSourceTrackingTable;

public abstract class DatabaseHelpers {

    public static EngagementSourceTrackingTable getCacheHelper() {
        return EngagementSourceTrackingTable.getInstance();
    }

    public static InstallationSourceTrackingTable getRecordHelper() {
        return InstallationSourceTrackingTable.getInstance();
    }
}
