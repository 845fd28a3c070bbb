/*
 * Binds the mimic entity to the shared HorrorGeoModel base under the name mimic, with head as the
 * second argument.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.MimicEntity;

public class MimicModel extends HorrorGeoModel<MimicEntity> {
    public MimicModel() {
        super("mimic", "head");
    }
}
