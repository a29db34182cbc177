/*
 * Holds a mutable three-component float vector through plain getters and setters; each component
 * is zero until it is set.
 */
package app.engage.geometry;

public class Vector3
{
    private float x;
    private float y;
    private float z;

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }
}
