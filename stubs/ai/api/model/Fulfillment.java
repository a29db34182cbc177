// Stand-in for api.ai's Fulfillment: the messages the agent answers with.
package ai.api.model;

import java.util.List;

public class Fulfillment {
    private List<ResponseMessage> messages;

    public List<ResponseMessage> getMessages() {
        return messages;
    }
}
