/*
 * Hands a user-details JSON reply to UserDetailsParser2, then passes three PersonalDetails fields
 * of the parsed model to the Listener.
 */
package data.cart.api.handler;

import org.json.JSONObject;

import app.parser2.UserDetailsParser2;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

/** Reads the account of a user-details answer: its auth, first name and mail. */
public class UserInfoHandler {

    public interface Listener {
        void onUserInfo(String auth, String name, String email);
    }

    public void handle(JSONObject json, final Listener listener) {
        new UserDetailsParser2().parse(json, new UserDetailsParser2.UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 model) {
                PersonalDetails details = model.getPersonalDetails();
                listener.onUserInfo(details.getAuth(), details.getFirstName(), details.getEmailAddress());
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
            }
        }, false);
    }
}
