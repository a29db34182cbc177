package support;

import com.facebook.login.LoginResult;

import eltalia.commonlibrary.network.model.FacebookUser;

/**
 * Fetches the signed-in Facebook user's profile for a login result. The profile comes from
 * Facebook's graph service, which this build cannot reach (sign-in ends in cancel here), so every
 * fetch reports an error.
 */
public class FacebookDetailsFetcher {

    public interface DetailsCallback {
        void onDetailsSuccess(FacebookUser facebookUser);

        void onDetailsError(String errorMsg, int errorCode);
    }

    public void fetchDetails(LoginResult loginResult, DetailsCallback callback) {
        callback.onDetailsError("Facebook profile is not available", 20);
    }
}
