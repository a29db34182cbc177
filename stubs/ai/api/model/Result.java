// Stand-in for api.ai's Result: what the agent made of a query.
package ai.api.model;

public class Result {
    private Fulfillment fulfillment;

    public Fulfillment getFulfillment() {
        return fulfillment;
    }
}
