/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Flies straight at the wanted position in three dimensions, without gravity while moving. */
public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO) {
            if (!hoversInPlace) mob.m_20242_(false);
            mob.setYya(0.0F);
            mob.setZza(0.0F);
            return;
        }
        f_24981_ = Operation.WAIT;
        mob.m_20242_(true);
        double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
            mob.setYya(0.0F);
            mob.setZza(0.0F);
            return;
        }
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        mob.m_146922_(m_24991_(mob.m_146908_(), yaw, 90.0F));
        float speed = (float) (f_24978_ * mob.m_21133_(mob.m_20096_() ? Attributes.f_22279_ : Attributes.f_22280_));
        mob.m_7910_(speed);
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (Math.abs(dy) > 1.0E-5 || horizontal > 1.0E-5) {
            float pitch = (float) -(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI));
            mob.setXRot(m_24991_(mob.getXRot(), pitch, maxTurn));
            mob.setYya(dy > 0.0 ? speed : -speed);
        }
    }
}
