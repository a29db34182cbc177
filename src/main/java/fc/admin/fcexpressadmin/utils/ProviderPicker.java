/*
 * A dialog that builds one button per provider name in onCreate and reports the tapped name
 * through the callback. The name passed back is the same string shown on the button. The dialog
 * stays open until the caller dismisses it.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

/** The mail providers whose address book can be imported (GMAIL, YAHOO); a tap hands the provider's name back. */
public class ProviderPicker extends Dialog {

    public interface ProviderCallback {
        void onProviderSelected(String providerName);
    }

    private final ProviderCallback callback;

    public ProviderPicker(Activity activity, ProviderCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        // The array order sets the button order from top to bottom. Each lambda captures its own
        // loop variable, so each button reports its own name.
        for (String provider : new String[]{"GMAIL", "YAHOO"}) {
            Button button = new Button(getContext());
            button.setText(provider);
            button.setOnClickListener(v -> callback.onProviderSelected(provider));
            content.addView(button);
        }
        setContentView(content);
    }
}
