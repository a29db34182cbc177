// Stand-in for the vendor's SMS handler library (hypersmshandler): a reader that takes an activity result (the consent screen's).
package in.dortarix.hypersmshandler;

import android.content.Intent;

public interface OnResultHook extends DortarixDuiHook {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
