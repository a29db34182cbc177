// Stand-in for api.ai's Android AIConfiguration: the agent's settings plus the speech recognition engine.
package ai.api.android;

public class AIConfiguration extends ai.api.AIConfiguration {
    public enum RecognitionEngine {
        System
    }

    public AIConfiguration(String clientAccessToken, SupportedLanguages language, RecognitionEngine engine) {
        super(clientAccessToken, language);
    }
}
