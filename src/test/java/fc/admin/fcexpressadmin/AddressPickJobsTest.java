/*
 * A Robolectric test of the address sheet on home. It signs in, opens home, sends a getgpslocation
 * message through the MobileBridge of every WebView that has one, then checks that popupReco lists
 * the saved addresses with the default one badged, and that picking one sets the profile pincode
 * and hides the sheet.
 */
package fc.admin.fcexpressadmin;

import static fc.admin.fcexpressadmin.AccountListsJobsTest.signIn;
import static fc.admin.fcexpressadmin.AccountListsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.config4.UserProfileManager;
import server.LocalServer;

/** The address sheet the home page opens (its getgpslocation message): the user's saved addresses, one picked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressPickJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Test
    public void homesAddressSheetListsTheSavedAddressesAndAPickedOneBecomesTheDeliveryPincode() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        HomeActivity home = (HomeActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        for (WebView web : Start.webViews(home.getWindow().getDecorView(), new ArrayList<>())) {
            // Only WebViews that expose a MobileBridge get the message. Reflection calls
            // changeNavbarBackground with the JSON, because the bridge's type is not referenced
            // here.
            Object bridge = shadowOf(web).getJavascriptInterface("MobileBridge");
            if (bridge != null) bridge.getClass().getMethod("changeNavbarBackground", String.class).invoke(bridge, "{\"appurl\":[{\"pagetype\":\"getgpslocation\"}]}");
        }
        // Five waits let the address requests the message starts finish before the sheet is read.
        for (int i = 0; i < 5; i++) Start.waitForNetwork();
        assertEquals(View.VISIBLE, home.findViewById(R.id.popupReco).getVisibility());
        RecyclerView list = home.findViewById(R.id.rvAddressList);
        assertEquals(4, list.getAdapter().getItemCount()); // her three addresses and the address book's card
        // findViewHolderForAdapterPosition is null for a position that is not laid out, so rows 0
        // and 1 must already be bound.
        View office = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Asha Rao", text(office, R.id.tvAddressname));
        assertEquals("5 MG Road,\n3rd floor", text(office, R.id.tvAddress));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDefaultBadge).getVisibility()); // home, her default
        // A row that is not the default keeps its badge INVISIBLE, not GONE, so the badge still
        // takes up space in the row.
        assertEquals(View.INVISIBLE, office.findViewById(R.id.tvDefaultBadge).getVisibility());
        Start.write("address-pick", home);

        office.findViewById(R.id.rlAddressContainer).performClick();
        // idleFor runs main-thread work, including work posted with delays of up to one second,
        // before the pincode is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The profile's pincode must now be that of the picked row, not of the default address.
        assertEquals("560001", UserProfileManager.getInstance().getPincode());
        assertEquals(View.GONE, home.findViewById(R.id.popupReco).getVisibility());
    }
}
