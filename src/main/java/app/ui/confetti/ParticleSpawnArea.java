/*
 * An immutable rectangle of start and end coordinates in which particles spawn; lerpX and lerpY
 * map a fraction to a coordinate inside it.
 */
package app.ui.confetti;

public class ParticleSpawnArea {
    public final int endY;
    public final int startX;
    public final int endX;
    public final int startY;

    public ParticleSpawnArea(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    protected float lerpX(float gradientX) {
        // With startX 100, endX 300 and gradient 0.25 the result is 100 + 200 × 0.25 = 150.
        return (float) this.startX + (float) (this.endX - this.startX) * gradientX;
    }

    protected float lerpY(float gradientY) {
        return (float) this.startY + (float) (this.endY - this.startY) * gradientY;
    }
}
