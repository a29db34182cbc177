package merge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keeps the groups saved on the device before sign-in (name -> comma-separated values) until they
 * are merged into the account: loadGroups hands them out, syncTokens drops them once merged.
 */
public class GroupSyncHelper {
    private final SharedPreferences store;

    public GroupSyncHelper(Context context) {
        store = context.getSharedPreferences("merge_groups", Context.MODE_PRIVATE);
    }

    public void loadGroups(GroupListener listener) {
        try {
            ArrayList<GroupItem> groups = new ArrayList<>();
            for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
                groups.add(new GroupItem(entry.getKey(), String.valueOf(entry.getValue())));
            }
            listener.onGroupsLoaded(groups);
        } catch (Exception e) {
            listener.onFailure(e.getMessage());
        }
    }

    public void syncTokens(TokenSyncListener listener) {
        if (store.edit().clear().commit()) {
            listener.onSuccess("synced");
        } else {
            listener.onFailure("not synced");
        }
    }
}
