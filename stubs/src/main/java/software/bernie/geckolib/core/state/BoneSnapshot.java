/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.core.state;

/** A bone's rotation as the model file gives it, in radians. */
public record BoneSnapshot(float getRotX, float getRotY, float getRotZ) {
}
