/*
 * Supplies new particles when ConfettiAnimator has no recycled ones to reuse.
 */
package app.ui.confetti;

import java.util.Random;

import particle.ConfettiParticle;

public interface ParticleFactory {
    ConfettiParticle createParticle(Random random);
}
