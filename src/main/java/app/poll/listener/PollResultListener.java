/*
 * Single-method callback interface that receives a GroupAction when a poll result is delivered.
 */
package app.poll.listener;

import app.config4.GroupAction;

public interface PollResultListener {

    void onResult(GroupAction groupAction);
}
