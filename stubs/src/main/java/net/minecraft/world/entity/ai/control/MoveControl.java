/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Turns a wanted position into the mob's yaw, speed and forward input; jumps up ledges. */
public class MoveControl {
    protected final Mob mob;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected MoveControl.Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        if (f_24981_ != Operation.JUMPING) f_24981_ = Operation.MOVE_TO;
    }

    public void m_8126_() {
        if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                mob.setZza(0.0F);
                return;
            }
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            mob.m_146922_(m_24991_(mob.m_146908_(), yaw, 90.0F));
            mob.m_7910_((float) (f_24978_ * mob.m_21133_(Attributes.f_22279_)));
            // The game compares dy with the mob's step height rather than a fixed 0.6, and also
            // jumps when the block at its feet has a collision shape above it (doors and fences
            // excepted).
            if (dy > 0.6 && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_())) {
                mob.getJumpControl().jump();
                f_24981_ = Operation.JUMPING;
            }
        } else if (f_24981_ == Operation.JUMPING) {
            mob.m_7910_((float) (f_24978_ * mob.m_21133_(Attributes.f_22279_)));
            if (mob.m_20096_()) f_24981_ = Operation.WAIT;
        } else {
            mob.setZza(0.0F);
        }
    }

    /** Turns from current toward target by at most maxDelta degrees. */
    protected float m_24991_(float current, float target, float maxDelta) {
        return Mth.m_14148_(current, target, maxDelta);
    }

    public enum Operation { WAIT, MOVE_TO, JUMPING }
}
