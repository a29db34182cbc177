package response;

/**
 * Body of the engage auth-token answer; AutoTokenRequestHelper caches and passes on its access token.
 */
public class AppConfig {
    private String accessToken = "";

    public String getAccessToken() {
        return accessToken;
    }
}
