/*
 * Adapts a group member list request to ResultCallback2. It starts the request, then forwards the
 * loaded members with the page number it was asked for, or reports a failure without the message.
 */
package app.callback3;

import app.groups.api.GroupMemberListRequest;

import java.util.ArrayList;

public class ResultRouter {

    private ResultCallback2 callback;

    public ResultRouter(ResultCallback2 callback) {
        this.callback = callback;
    }

    public void submitRequest(int groupId, int pageNo, String search) {
        GroupMemberListRequest request = new GroupMemberListRequest(new GroupMemberListRequest.GroupMemberCallback() {
            @Override
            public void onMembersLoaded(ArrayList data) {
                // Passes back the same pageNo that was requested, captured from the enclosing
                // call.
                callback.onResult(data, pageNo);
            }

            @Override
            public void onError(String errorMessage) {
                // The error message is dropped because ResultCallback2.onError takes no arguments.
                callback.onError();
            }
        });

        request.requestMembers(groupId, pageNo, search);
    }
}
