/*
 * Stand-in for LitePal's ClusterQuery (org.litepal.android:core, not served by the registry): the
 * conditions of DataSupport.where(...), run by find(Class) over Android's SQLite.
 */
package org.litepal.crud;

import java.util.List;

/**
 * Unlike LitePal's class, this offers no select, order, limit or offset before find.
 */
public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * Rows of the model that meet the conditions, in insertion order.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, null);
    }
}
