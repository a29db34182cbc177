/*
 * Quintic ease-out curve: it moves fast at first and slows to a stop.
 */
package eltalia.parenting.app.community.animation;

public class QuintEaseOut extends BaseEasingMethod {
    public QuintEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float value, float startValue, float endValue, float time) {
        // At half of time, t is -0.5 and the factor is 0.96875; endValue is the change added to
        // startValue.
        value = value / time - 1;
        return endValue * (value * value * value * value * value + 1) + startValue;
    }
}
