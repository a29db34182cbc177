package eltalia.parenting.app.groups.groups_category;

import java.util.ArrayList;

/**
 * Callbacks through which the presenter delivers group pages or a failure.
 */
interface GroupsCategoryView {
    void onGroupsLoaded(ArrayList groups);
    void onError();
}
