/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head toward what it was last told to look at; back to its body otherwise. */
public class LookControl {
    private final Mob mob;
    private float yMaxRotSpeed;
    private float xMaxRotAngle;
    private int lookAtCooldown;
    private double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        setLookAt(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        lookAtCooldown = 2;
    }

    public void tick() {
        // The game resets the pitch to zero at the start of every tick, so pitch set here would
        // not outlast the cooldown as it does in this stub.
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            float pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0 / Math.PI));
            mob.m_5616_(Mth.m_14148_(mob.m_6080_(), yaw, yMaxRotSpeed));
            mob.setXRot(Mth.m_14148_(mob.getXRot(), pitch, xMaxRotAngle));
        } else {
            mob.m_5616_(Mth.m_14148_(mob.m_6080_(), mob.f_20883_, 10.0F));
        }
        float headLimit = mob.m_8085_();
        float off = Mth.wrapDegrees(mob.m_6080_() - mob.f_20883_);
        if (Math.abs(off) > headLimit) mob.m_5618_(mob.m_6080_() - Math.signum(off) * headLimit);
    }
}
