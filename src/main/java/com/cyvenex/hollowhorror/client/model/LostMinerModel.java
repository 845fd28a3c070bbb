/*
 * Binds the lost miner entity to the shared HorrorGeoModel base under the name lost_miner, with
 * head as the second argument.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.LostMinerEntity;

public class LostMinerModel extends HorrorGeoModel<LostMinerEntity> {
    public LostMinerModel() {
        super("lost_miner", "head");
    }
}
