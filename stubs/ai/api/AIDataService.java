// Stand-in for api.ai's AIDataService: the agent's servers are not reached from here, so a text query fails at once,
// without a network call.
package ai.api;

import ai.api.model.AIRequest;
import ai.api.model.AIResponse;

public class AIDataService {
    public AIDataService(AIConfiguration config) {
    }

    public AIResponse request(AIRequest request) throws AIServiceException {
        throw new AIServiceException("The agent service is not reachable from this build");
    }
}
