/*
 * Opens the system dialer with a contact's number prefilled, wrapping the number in a tel: URI and
 * showing a toast if the launch throws a SecurityException.
 */
package app.dialer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import eltalia.commonlibrary.network.model.PageTypeModel2;

public class PhoneDialer
{
	final private String logTag = "ActionDialer";
	final private Context context;
	final private PageTypeModel2 contact;

    public PhoneDialer(Context context, PageTypeModel2 contact) {
        this.context = context;
		this.contact = contact;
	}

    public void dial() {
		// A null or empty number still opens the dialer, just with no digits filled in.
		Uri uri = contact.getNumber() != null && contact.getNumber().length() > 0
				 ? Uri.parse("tel:" + contact.getNumber())
				 : Uri.parse("tel:");

		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		try {
			context.startActivity(intent);
 		} catch (SecurityException e) {
 			Toast.makeText(context,"An error occurred", Toast.LENGTH_LONG).show();
 		}
	}
}
