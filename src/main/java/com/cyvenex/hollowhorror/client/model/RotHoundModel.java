/*
 * Binds the rot hound entity to the shared HorrorGeoModel base under the name rot_hound, passing
 * null where most models pass head.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.RotHoundEntity;

public class RotHoundModel extends HorrorGeoModel<RotHoundEntity> {
    public RotHoundModel() {
        super("rot_hound", null);
    }
}
