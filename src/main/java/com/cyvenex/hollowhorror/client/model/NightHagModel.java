/*
 * Binds the night hag entity to the shared HorrorGeoModel base under the name night_hag, with head
 * as the second argument.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.NightHagEntity;

public class NightHagModel extends HorrorGeoModel<NightHagEntity> {
    public NightHagModel() {
        super("night_hag", "head");
    }
}
