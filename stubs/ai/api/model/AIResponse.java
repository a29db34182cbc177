// Stand-in for api.ai's AIResponse: the agent's answer to a query.
package ai.api.model;

public class AIResponse {
    private Result result;

    public Result getResult() {
        return result;
    }
}
