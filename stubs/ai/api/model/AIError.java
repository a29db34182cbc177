// Stand-in for api.ai's AIError: why a query failed.
package ai.api.model;

import ai.api.AIServiceException;

public class AIError {
    public AIError(AIServiceException cause) {
    }
}
