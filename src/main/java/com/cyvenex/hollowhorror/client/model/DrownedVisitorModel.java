/*
 * Binds the drowned visitor entity to the shared HorrorGeoModel base under the name
 * drowned_visitor, with head as the second argument.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.DrownedVisitorEntity;

public class DrownedVisitorModel extends HorrorGeoModel<DrownedVisitorEntity> {
    public DrownedVisitorModel() {
        super("drowned_visitor", "head");
    }
}
