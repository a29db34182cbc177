/*
 * Callback for a community tab selection, carrying its tracking event and position.
 */
package galdevia;

import app.config4.TrackingEvent;

public interface CommunityTabListener {

    void onTabSelected(TrackingEvent event, int position);

}
