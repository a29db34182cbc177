/*
 * Runs a confetti particle effect on a ConfettiView placed inside a container ViewGroup. start
 * resets any earlier run, attaches the view, spawns an initial burst at time 0 and starts a
 * ValueAnimator. On each frame the animator emits new particles while play time is below the
 * duration, drops particles whose update reports them finished, and redraws the view. Finished
 * particles go into a queue and are reused before the ParticleFactory is asked for new ones. The
 * setters return this for chaining, and initParticle reads their fields each time a particle
 * spawns, so they should be called before start.
 */
package app.ui.confetti;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;

import eltalia.commonlibrary.app.animation.confitti.ConfettiView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

import particle.ConfettiParticle;

public class ConfettiAnimator {
    /**
     * Finished particles waiting to be reused by spawnParticles.
     */
    private final Queue recycledParticles;
    private final Random random;
    /**
     * Particles currently in play; they are passed to the view through setPieces, then updated and
     * removed on each frame.
     */
    private final List activeParticles;
    private final ParticleFactory particleFactory;
    private final ParticleSpawnArea spawnArea;
    private final ViewGroup container;
    private final ConfettiView confettiView;
    private ConfettiListener listener;
    /**
     * Given to every particle as its start delay; it is set to -1 in the constructor and nothing
     * in this class changes it.
     */
    private long startDelay;
    private Interpolator interpolator;
    private long duration;
    /**
     * Emission per millisecond of play time; emissionRate is its reciprocal, and
     * setEmissionInterval sets both together.
     */
    private float emissionInterval;
    private float emissionRate;
    private int burstCount;
    /**
     * Play time up to which emission has been accounted for; 0 means the next frame only records
     * the time.
     */
    private long lastEmitTime;
    private float sizeMin;
    private float sizeMax;
    private float velocityXMin;
    private float velocityXMax;
    private float velocityYMin;
    private float velocityYMax;
    private int lifetimeMin;
    private int lifetimeMax;
    private float angleMin;
    private float angleMax;
    private float angleSpeedMin;
    private float angleSpeedMax;
    /**
     * These are boxed so that null can mean unset: a null minimum gives the particle a null start
     * scale, end scale or start alpha instead of a random value.
     */
    private Float startScaleMin;
    private Float startScaleMax;
    private Float endScaleMin;
    private Float endScaleMax;
    private Float alphaMin;
    private Float alphaMax;
    private float spinMin;
    private float spinMax;
    /**
     * The container size is read once, at construction; a container not yet laid out gives 0 by 0,
     * and later resizes are not seen.
     */
    private Rect bounds;
    private ValueAnimator animator;

    public ConfettiAnimator(
            Context context,
            ParticleFactory particleFactory,
            ParticleSpawnArea spawnArea,
            ViewGroup container
    ) {
        this(particleFactory, spawnArea, container, ConfettiView.create(context));
    }

    public ConfettiAnimator(
            ParticleFactory particleFactory,
            ParticleSpawnArea spawnArea,
            ViewGroup container,
            ConfettiView confettiView
    ) {
        this.random = new Random();
        this.recycledParticles = new LinkedList();
        this.activeParticles = new ArrayList(300);
        this.particleFactory = particleFactory;
        this.spawnArea = spawnArea;
        this.container = container;
        this.confettiView = confettiView;
        // The view receives the active list so it can draw the particles updated here.
        confettiView.setPieces(this.activeParticles);
        confettiView.addOnAttachStateChangeListener(
                new View.OnAttachStateChangeListener() {
                    public void onViewAttachedToWindow(View v) {
                    }

                    // Detaching from the window ends the run, so the animator stops ticking for a
                    // view that is no longer shown.
                    public void onViewDetachedFromWindow(View v) {
                        ConfettiAnimator.this.stop();
                    }
                }
        );
        this.startDelay = -1L;
        this.bounds = new Rect(0, 0, container.getWidth(), container.getHeight());
    }

    private void addParticle(ConfettiParticle particle) {
        this.activeParticles.add(particle);
        if (this.listener != null) {
            this.listener.onParticleAdded(particle);
        }
    }

    private void spawnParticles(int amount, long timeNowMilliseconds) {
        for (int i = 0; i < amount; ++i) {
            // A queued particle is reused when available; the factory is called only when the
            // queue is empty.
            ConfettiParticle particle = (ConfettiParticle) this.recycledParticles.poll();
            if (particle == null) {
                particle = this.particleFactory.createParticle(this.random);
            }

            // Every spawned particle, new or reused, is fully re-initialised, so a reused one
            // keeps nothing from its last run.
            this.initParticle(particle, this.spawnArea, this.random, timeNowMilliseconds);
            this.addParticle(particle);
        }
    }

    private void attachView() {
        ViewParent existingParent = this.confettiView.getParent();
        if (existingParent != null) {
            // A view under another parent is moved here. One already in the container is left as
            // is, because adding a view that has a parent throws.
            if (existingParent != this.container) {
                ((ViewGroup) existingParent).removeView(this.confettiView);
                this.container.addView(this.confettiView);
            }
        } else {
            this.container.addView(this.confettiView);
        }

        this.confettiView.start();
    }

    private void resetParticles() {
        // The old animator is cancelled first so its frame callback does not touch the list while
        // it is being cleared.
        if (this.animator != null) {
            this.animator.cancel();
        }

        // Resetting this makes the first frame of the new run only record its time.
        this.lastEmitTime = 0L;
        Iterator iterator = this.activeParticles.iterator();

        while (iterator.hasNext()) {
            ConfettiParticle particle = (ConfettiParticle) iterator.next();
            this.recycleParticle(particle);
            iterator.remove();
        }
    }

    private void initParticle(
            ConfettiParticle particle,
            ParticleSpawnArea spawnArea,
            Random random,
            long timeNowMilliseconds
    ) {
        particle.reset();
        particle.setStartTime(timeNowMilliseconds);
        // The start position is a uniform random point inside the spawn area.
        particle.setX(spawnArea.lerpX(random.nextFloat()));
        particle.setY(spawnArea.lerpY(random.nextFloat()));
        particle.setVelocityX(this.randomInRange(this.velocityXMin, this.velocityXMax, random));
        particle.setVelocityY(this.randomInRange(this.velocityYMin, this.velocityYMax, random));
        particle.setInitialAngle(this.randomInRange(this.angleMin, this.angleMax, random));
        particle.setAngleSpeed(this.randomInRange(this.angleSpeedMin, this.angleSpeedMax, random));
        particle.setStartScale(this.startScaleMin == null ? null : this.randomInRange(this.startScaleMin, this.startScaleMax, random));
        particle.setEndScale(this.endScaleMin == null ? null : this.randomInRange(this.endScaleMin, this.endScaleMax, random));
        particle.setLifetime(this.randomInRange(this.lifetimeMin, this.lifetimeMax, random));
        particle.setSize(this.randomInRange(this.sizeMin, this.sizeMax, random));
        particle.setSpin(this.randomInRange(this.spinMin, this.spinMax, random));
        particle.setStartAlpha(this.alphaMin == null ? null : this.randomInRange(this.alphaMin, this.alphaMax, random));
        particle.setStartDelay(this.startDelay);
        particle.setInterpolator(this.interpolator);
        particle.setBounds(this.bounds);
    }

    // Uniform value that lies within max of min on either side.
    private float randomInRange(float min, float max, Random random) {
        // With min 0.2 and max 0.05 the result falls between 0.15 and 0.25.
        return min + max * (random.nextFloat() * 2.0F - 1.0F);
    }

    private void emitParticles(long timeNowMilliseconds) {
        // Nothing is emitted once play time reaches the duration; particles already in play still
        // run to the end of their updates.
        if (timeNowMilliseconds < this.duration) {
            if (this.lastEmitTime == 0L) {
                // The first frame only marks the time, so the first gap is measured between two
                // real frames.
                this.lastEmitTime = timeNowMilliseconds;
            } else {
                // For example, emissionInterval 0.1, 50 ms since lastEmitTime and a random value
                // of 0.5 give 0.5 × 0.1 × 50 = 2.5, truncated to 2 particles.
                int emitCount = (int) (this.random.nextFloat() * this.emissionInterval * (float) (timeNowMilliseconds - this.lastEmitTime));
                if (emitCount > 0) {
                    // lastEmitTime advances by emitCount × emissionRate (2 × 10 = 20 ms in the
                    // example) rather than jumping to now, so the unspent time carries over to the
                    // next frame.
                    this.lastEmitTime = (long) ((float) this.lastEmitTime + (float) emitCount * this.emissionRate);
                    this.spawnParticles(emitCount, timeNowMilliseconds);
                }
            }
        }
    }

    private void recycleParticle(ConfettiParticle particle) {
        if (this.listener != null) {
            this.listener.onParticleRemoved(particle);
        }

        this.recycledParticles.add(particle);
    }

    private void startAnimator() {
        // A single value with an effectively endless duration, used only as a frame clock;
        // getCurrentPlayTime gives milliseconds since start.
        this.animator = ValueAnimator.ofInt(0).setDuration(Long.MAX_VALUE);
        this.animator
                .addUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                long currentPlayTime = animation.getCurrentPlayTime();
                                ConfettiAnimator.this.emitParticles(currentPlayTime);
                                ConfettiAnimator.this.removeDeadParticles(currentPlayTime);
                                // The run ends only when the emission window is over and every
                                // particle has finished; otherwise the view is redrawn for this
                                // frame.
                                if (ConfettiAnimator.this.activeParticles.size() == 0 && currentPlayTime >= ConfettiAnimator.this.duration) {
                                    ConfettiAnimator.this.stop();
                                } else {
                                    ConfettiAnimator.this.confettiView.invalidate();
                                }

                            }
                        }
                );
        this.animator.start();
    }

    private void removeDeadParticles(long currentPlayTimeMilliseconds) {
        Iterator iterator = this.activeParticles.iterator();

        while (iterator.hasNext()) {
            ConfettiParticle particle = (ConfettiParticle) iterator.next();
            // update returns false for a particle that is finished; that particle is removed and
            // queued for reuse.
            if (!particle.update(currentPlayTimeMilliseconds)) {
                iterator.remove();
                this.recycleParticle(particle);
            }
        }
    }

    public ConfettiAnimator start() {
        if (this.listener != null) {
            this.listener.onAnimationStart(this);
        }

        // Calling start again restarts from scratch: the old animator is cancelled and all active
        // particles are recycled before the new burst.
        this.resetParticles();
        this.attachView();
        // The burst is stamped with time 0, which matches the animator's play time at its first
        // frame.
        this.spawnParticles(this.burstCount, 0L);
        this.startAnimator();
        return this;
    }

    public ConfettiAnimator setListener(ConfettiListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Length of the emission window in milliseconds of animator play time.
     */
    public ConfettiAnimator setDuration2(long duration) {
        this.duration = duration;
        return this;
    }

    public ConfettiAnimator setEmissionInterval(float emissionEmitInterval) {
        // The argument is divided by 1000, so setEmissionInterval(100) gives emissionInterval 0.1
        // and emissionRate 10.
        this.emissionInterval = emissionEmitInterval / 1000.0F;
        this.emissionRate = 1.0F / this.emissionInterval;
        return this;
    }

    public ConfettiAnimator setBurstCount(int amount) {
        this.burstCount = amount;
        return this;
    }

    public ConfettiAnimator setSizeRange(float min, float max) {
        // Both values are divided by 1000 and then used by randomInRange as centre and spread, so
        // setSizeRange(20, 5) yields sizes between 0.015 and 0.025.
        this.sizeMin = min / 1000.0F;
        this.sizeMax = max / 1000.0F;
        return this;
    }

    public ConfettiAnimator setTouchEnabled(boolean touchEnabled) {
        this.confettiView.setTouchEnabled(touchEnabled);
        return this;
    }

    public ConfettiAnimator setVelocityXRange(float min, float max) {
        // As with size, both values are divided by 1000 and used as centre and spread.
        this.velocityXMin = min / 1000.0F;
        this.velocityXMax = max / 1000.0F;
        return this;
    }

    public ConfettiAnimator setVelocityYRange(float min, float max) {
        this.velocityYMin = min / 1000.0F;
        this.velocityYMax = max / 1000.0F;
        return this;
    }


    /**
     * Cancels the animator if one exists, stops the view and reports onAnimationEnd. Particles
     * stay in the active list until the next start recycles them.
     */
    public void stop() {
        if (this.animator != null) {
            this.animator.cancel();
        }

        this.confettiView.stop();
        if (this.listener != null) {
            this.listener.onAnimationEnd(this);
        }

    }

    /**
     * onAnimationStart fires before the previous run's particles are recycled, so the
     * onParticleRemoved calls for those particles come after it.
     */
    public interface ConfettiListener {
        void onParticleAdded(ConfettiParticle particle);

        void onParticleRemoved(ConfettiParticle particle);

        void onAnimationEnd(ConfettiAnimator confettiAnimator);

        void onAnimationStart(ConfettiAnimator confettiAnimator);
    }
}
