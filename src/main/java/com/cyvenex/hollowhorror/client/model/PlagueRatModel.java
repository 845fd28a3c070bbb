/*
 * Binds the plague rat entity to the shared HorrorGeoModel base under the name plague_rat, passing
 * null where most models pass head.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.PlagueRatEntity;

public class PlagueRatModel extends HorrorGeoModel<PlagueRatEntity> {
    public PlagueRatModel() {
        super("plague_rat", null);
    }
}
