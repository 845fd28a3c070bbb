/* Stand-in for GeckoLib 4 (stubs/): a plain replacement of the host library, not GeckoLib code. */
package software.bernie.geckolib.constant;

import software.bernie.geckolib.model.data.EntityModelData;

/** Keys of the data an animation state carries. */
public final class DataTickets {
    /** The entity's model data. */
    public static final Ticket<EntityModelData> ENTITY_MODEL_DATA = new Ticket<>("entity_model_data");

    private DataTickets() {}

    /** A typed key. */
    public record Ticket<D>(String id) {
    }
}
