// Stand-in for api.ai's AIServiceException: a query got no answer from the agent.
package ai.api;

public class AIServiceException extends Exception {
    public AIServiceException(String message) {
        super(message);
    }
}
