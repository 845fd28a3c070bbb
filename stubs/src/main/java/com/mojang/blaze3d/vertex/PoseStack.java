/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of poses; the stand-in keeps each pose's translation and its roll in degrees. */
public class PoseStack {
    private final Deque<double[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new double[4]);
    }

    public void pushPose() {
        poses.push(poses.peek().clone());
    }

    public void popPose() {
        poses.pop();
    }

    /** Turns the pose about its forward axis (the tip-over of a dying body). */
    public void roll(double degrees) {
        poses.peek()[3] += degrees;
    }
}
