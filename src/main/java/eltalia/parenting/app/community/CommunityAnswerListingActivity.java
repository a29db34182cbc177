/*
 * Listing screen that adds nothing to CommunityListingActivity; onCreate only delegates to the
 * parent.
 */
package eltalia.parenting.app.community;

import android.os.Bundle;

public class CommunityAnswerListingActivity extends CommunityListingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
