// Stand-in for api.ai's ResponseMessage: one message of the agent's answer; a payload message carries JSON.
package ai.api.model;

import com.google.gson.JsonObject;

public class ResponseMessage {
    public static class ResponsePayload extends ResponseMessage {
        private JsonObject payload;

        public JsonObject getPayload() {
            return payload;
        }
    }
}
