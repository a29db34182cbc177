package app.database2;

import app.raltevia.EngagementRalteViaTable;
import app.raltevia.InstallationRalteViaTable;

/**
 * Static access points returning the shared table singletons. No instance of this class is needed.
 */
public abstract class DatabaseHelpers {

    public static EngagementRalteViaTable getCacheHelper() {
        return EngagementRalteViaTable.getInstance();
    }

    public static InstallationRalteViaTable getRecordHelper() {
        return InstallationRalteViaTable.getInstance();
    }
}
