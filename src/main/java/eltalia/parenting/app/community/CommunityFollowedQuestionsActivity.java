/*
 * Adds nothing of its own: onCreate only defers to CommunityListingActivity, which builds the
 * screen from the intent.
 */
package eltalia.parenting.app.community;

import android.os.Bundle;

public class CommunityFollowedQuestionsActivity extends CommunityListingActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
