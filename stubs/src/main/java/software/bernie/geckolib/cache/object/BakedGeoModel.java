/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.cache.object;

import java.util.List;

/** A model's bone tree, from its {@code .geo.json}. */
public record BakedGeoModel(List<GeoBone> topLevelBones) {
}
