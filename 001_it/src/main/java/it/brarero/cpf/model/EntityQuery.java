/*
 * Runs a paged native SQL query whose text, arguments and entity mappings come from a subclass.
 * query() first runs the count SQL with the same arguments, stops if the count is zero, and
 * otherwise runs the page SQL with the firstResult/maxResults limits and the subclass's entity
 * mappings. scroll() skips the count and returns a forward-only cursor over the limited page. Both
 * check arguments through checkQueryArguments before any SQL is created.
 */
package it.brarero.cpf.model;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;

public abstract class EntityQuery {
    /**
     * Offset and page size applied to both the scrolled and the listed page query; the defaults
     * give the first ten rows.
     */
    private int firstResult = 0;
    
    private int maxResults = 10;
    
    protected Session session;
    
    public EntityQuery(final Session session) {
        this.session = session;
    }
    
    public ScrollableResults scroll() {
        if( !this.checkQueryArguments() ) {
            throw new IllegalArgumentException();
        }
        final String querySql = this.getQuerySql();
        final SQLQuery q = this.session.createSQLQuery(querySql);
        this.setQueryLimits(q);
        this.setQueryArguments(q);
        this.setQueryEntities(q);
        return q.scroll(ScrollMode.FORWARD_ONLY);
    }
    
    public QueryResult query() {
        if( !this.checkQueryArguments() ) {
            throw new IllegalArgumentException();
        }
        final QueryResult result = new QueryResult();
        final String countSql = this.getCountSql();
        SQLQuery q = this.session.createSQLQuery(countSql);
        this.setQueryArguments(q);
        // The numeric type of a native count result is not fixed, so each known numeric type is
        // narrowed to int; null or any other type ends in the exception.
        final Object o = q.uniqueResult();
        int count = 0;
        if( o instanceof Integer ) {
            count = (Integer) o;
        } else if( o instanceof Long ) {
            count = ((Long) o).intValue();
        } else if( o instanceof BigInteger ) {
            count = ((BigInteger) o).intValue();
        } else if( o instanceof BigDecimal ) {
            count = ((BigDecimal) o).intValue();
        } else {
            throw new IllegalArgumentException("Unexpected type found when counting query.");
        }
        result.setCount(count);
        // With no rows the result carries only the count, and items are left unset.
        if( count <= 0 ) {
            return result;
        }
        final String querySql = this.getQuerySql();
        q = this.session.createSQLQuery(querySql);
        // Limits go only on the page query, so the count reflects the full result size rather than
        // one page.
        this.setQueryLimits(q);
        this.setQueryArguments(q);
        this.setQueryEntities(q);
        result.setItems(q.list());
        return result;
    }
    
    private void setQueryLimits(final org.hibernate.Query q) {
        q.setFirstResult(this.firstResult);
        q.setMaxResults(this.maxResults);
    }
    
    protected abstract void setQueryEntities(SQLQuery sqlQuery);
    
    protected abstract boolean checkQueryArguments();
    
    protected abstract String getCountSql();
    
    protected abstract String getQuerySql();
    
    protected abstract void setQueryArguments(SQLQuery sqlQuery);
    
    public int getFirstResult() {
        return this.firstResult;
    }
    
    public void setFirstResult(final int firstResult) {
        this.firstResult = firstResult;
    }
    
    public int getMaxResults() {
        return this.maxResults;
    }
    
    public void setMaxResults(final int maxResults) {
        this.maxResults = maxResults;
    }
}
