package eltalia.parenting.app.view.discrete_view;

import android.view.View;

/**
 * Scales each item by its distance from the centre: the centred item at full size, an item one
 * place away (or more) at minScale, in between linearly.
 */
public class ScaleTransformer {

    private float minScale = 0.8f;

    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (1f - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
