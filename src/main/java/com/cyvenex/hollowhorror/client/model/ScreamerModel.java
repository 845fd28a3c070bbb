/*
 * Binds the screamer entity to the shared HorrorGeoModel base under the name screamer, passing
 * null where most models pass head.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.ScreamerEntity;

public class ScreamerModel extends HorrorGeoModel<ScreamerEntity> {
    public ScreamerModel() {
        super("screamer", null);
    }
}
