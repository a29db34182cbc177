/*
 * Mutable holder of an activity name and orientation with a readable toString; the name is null
 * and the orientation -1 until set.
 */
package config2;

public final class ConfigChangeMeta {
    private String activityName;
    private int activityOrientation = -1;

    public final String getActivityName() {
        return this.activityName;
    }

    public final int getActivityOrientation() {
        return this.activityOrientation;
    }

    public final void setActivityName(String value) {
        this.activityName = value;
    }

    public final void setActivityOrientation(int value) {
        this.activityOrientation = value;
    }

    @Override
    public String toString() {
        return "ConfigChangeMeta(activityName=" + this.activityName + ", activityOrientation=" + this.activityOrientation + ")";
    }
}
