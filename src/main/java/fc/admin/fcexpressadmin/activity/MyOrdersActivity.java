/*
 * Declares a BaseActivity subclass whose login-change, refresh and close callbacks all do nothing.
 */
package fc.admin.fcexpressadmin.activity;

import fc.admin.fcexpressadmin.BaseActivity;

public class MyOrdersActivity extends BaseActivity {

    @Override
    public void onUserLoginStatusChange(boolean b, boolean b1, int i) {

    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onCloseRequested() {

    }
}
