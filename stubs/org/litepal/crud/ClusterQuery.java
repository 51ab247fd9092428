// Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery): the query that DataSupport.where(...) starts.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.crud.async.FindExecutor;
import org.litepal.tablemanager.Connector;

import java.util.List;
import java.util.concurrent.Callable;

public class ClusterQuery {
    private final String[] conditions;
    private String order;
    private String limit;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String column) {
        order = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    /**
     * The conditions pass on unchecked. LitePal's find throws when the number of "?" placeholders
     * does not match the values given.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, DataSupport.clause(conditions), DataSupport.args(conditions), order, limit);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> found = DataSupport.query(modelClass, DataSupport.clause(conditions), DataSupport.args(conditions), order, "1");
        return found.isEmpty() ? null : found.get(0);
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> found = find(modelClass);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    public <T> FindExecutor findFirstAsync(final Class<T> modelClass) {
        return new FindExecutor(new Callable<T>() {
            @Override
            public T call() {
                return findFirst(modelClass);
            }
        });
    }

    public int count(Class<?> modelClass) {
        String where = DataSupport.clause(conditions);
        try (Cursor c = Connector.getDatabase(modelClass).rawQuery("SELECT COUNT(*) FROM " + Connector.tableName(modelClass)
                + (where == null ? "" : " WHERE " + where), DataSupport.args(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
