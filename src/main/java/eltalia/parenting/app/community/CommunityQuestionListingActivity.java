/*
 * Listing activity with no behaviour of its own; onCreate only delegates to
 * CommunityListingActivity.
 */
package eltalia.parenting.app.community;

import android.os.Bundle;

public class CommunityQuestionListingActivity extends CommunityListingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
