// Stand-in for api.ai's AIRequest: the text a user asks the agent.
package ai.api.model;

public class AIRequest {
    private String query;

    public void setQuery(String query) {
        this.query = query;
    }
}
