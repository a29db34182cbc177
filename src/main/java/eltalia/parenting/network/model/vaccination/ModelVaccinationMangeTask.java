/*
 * Pairs a task name with a drawable id used to show the task.
 */
package eltalia.parenting.network.model.vaccination;

import app.resources2.DrawableIds;

public class ModelVaccinationMangeTask {
    public int getResouceId() {
        // A stored id of 0, the default when no setter ran, is replaced by the shared placeholder
        // drawable.
        return resouceId==0?DrawableIds.place_holder : resouceId;
    }

    private int resouceId;

    public String getTaskname() {
        return taskname;
    }

    public void setResouceId(int resouceId) {
        this.resouceId = resouceId;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    private String taskname;
}
