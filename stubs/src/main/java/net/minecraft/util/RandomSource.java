/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public interface RandomSource {
    static RandomSource m_216327_() {
        return new Source(new Random());
    }

    static RandomSource m_216335_(long seed) {
        return new Source(new Random(seed));
    }

    boolean m_188499_();

    double m_188500_();

    float m_188501_();

    int m_188503_(int bound);

    /** Gaussian with mean 0 and deviation 1. */
    double nextGaussian();

    final class Source implements RandomSource {
        private final Random random;

        Source(Random random) {
            this.random = random;
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public double nextGaussian() {
            return random.nextGaussian();
        }
    }
}
