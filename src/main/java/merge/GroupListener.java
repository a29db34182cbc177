package merge;

import java.util.ArrayList;

/**
 * Receives the groups GroupSyncHelper loaded, or why it could not load them.
 */
public interface GroupListener {
    void onGroupsLoaded(ArrayList<GroupItem> groups);

    void onFailure(String error);
}
