// Stand-in for api.ai's AIConfiguration: the agent's access token and language.
package ai.api;

public class AIConfiguration {
    public enum SupportedLanguages {
        English
    }

    public AIConfiguration(String clientAccessToken, SupportedLanguages language) {
    }
}
