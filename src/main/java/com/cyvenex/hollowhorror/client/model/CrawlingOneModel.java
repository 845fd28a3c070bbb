/*
 * Binds the crawling one entity to the shared HorrorGeoModel base under the name crawling_one,
 * with head as the second argument.
 */
package com.cyvenex.hollowhorror.client.model;

import com.cyvenex.hollowhorror.entity.CrawlingOneEntity;

public class CrawlingOneModel extends HorrorGeoModel<CrawlingOneEntity> {
    public CrawlingOneModel() {
        super("crawling_one", "head");
    }
}
