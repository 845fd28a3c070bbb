/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.core.object;

/** What a controller's handler says: keep playing, or stop. */
public enum PlayState { CONTINUE, STOP }
