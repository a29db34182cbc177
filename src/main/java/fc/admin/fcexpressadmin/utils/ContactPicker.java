/*
 * Shows imported contacts in a dialog built in onCreate: the provider's name as title, one
 * checkbox per contact in a scroll area, then Cancel and OK buttons. Each checkbox writes straight
 * into its ContactItem's selected flag, so the list itself carries the choices. OK hands back the
 * whole list, ticked and unticked items alike, and the callback reads the flags. Neither button
 * dismisses the dialog.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import models.ContactItem;

/**
 * The contacts imported from a mail provider (named in the title), each to tick; Invite hands them all back with
 * their ticks, Cancel hands nothing.
 */
public class ContactPicker extends Dialog {

    public interface ContactPickerCallback {
        void onContactsSelected(ArrayList selectedContacts);

        void onCancel();
    }

    private final ArrayList contacts;
    private final String provider;
    private final ContactPickerCallback callback;

    public ContactPicker(Activity activity, ArrayList contacts, String provider, ContactPickerCallback callback) {
        super(activity);
        this.contacts = contacts;
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        TextView title = new TextView(getContext());
        title.setText(provider);
        content.addView(title);
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        // The list is raw, so each element is cast here; any element that isn't a ContactItem
        // throws ClassCastException when the dialog is created.
        for (Object o : contacts) {
            final ContactItem contact = (ContactItem) o;
            CheckBox row = new CheckBox(getContext());
            row.setText(contact.getName() + " <" + contact.getEmail() + ">");
            row.setChecked(contact.isSelected());
            // Ticks change the caller's objects at once, so the changed flags stay on the items
            // even when the user then presses Cancel.
            row.setOnCheckedChangeListener((view, checked) -> contact.setSelected(checked));
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        // Height 0 with weight 1 gives the scroll area only the room left after the title and
        // buttons, so the buttons stay on screen for a long list.
        content.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> callback.onCancel());
        Button invite = new Button(getContext());
        invite.setText(android.R.string.ok);
        invite.setOnClickListener(v -> callback.onContactsSelected(contacts));
        buttons.addView(cancel);
        buttons.addView(invite);
        content.addView(buttons);
        setContentView(content);
    }
}
