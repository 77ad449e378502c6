/*
 * Pages an HQL search in two stages. A list query supplied by the subclass returns every matching
 * identifier, or rows whose first column is the identifier, and the total is that list's size.
 * Then, for each identifier in the requested window, a separate detail query is run with the :id
 * parameter to load one item, calling the empty setSessionProperties hook first. scroll() instead
 * runs the detail HQL once with offset and limit and returns a forward-only cursor.
 */
package it.brarero.cpf.model;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;

public abstract class QueryPaging {
    private int firstResult = 0;
    
    private int maxResults = 10;
    
    protected Session session;
    
    public QueryPaging(final Session session) {
        this.session = session;
    }
    
    public ScrollableResults scroll() {
        if( !this.checkQueryArguments() ) {
            throw new IllegalArgumentException();
        }
        final String queryHql = this.getQueryHql();
        final org.hibernate.Query q = this.session.createQuery(queryHql);
        this.setQueryLimits(q);
        this.setQueryArguments(q);
        return q.scroll(ScrollMode.FORWARD_ONLY);
    }
    
    public QueryResult query() {
        if( !this.checkQueryArguments() ) {
            throw new IllegalArgumentException();
        }
        final QueryResult result = new QueryResult();
        final String listHql = this.getListHql();
        org.hibernate.Query q = this.session.createQuery(listHql);
        this.setQueryArguments(q);
        final List<Object> listId = q.list();
        final int count = listId.size();
        result.setCount(count);
        if( count <= 0 ) {
            return result;
        }
        // An offset that is negative or past the end yields the count with no items, for example 5
        // identifiers with firstResult 5.
        if( this.firstResult < 0 || this.firstResult >= listId.size() ) {
            return result;
        }
        // Exclusive end of the window, also bounded by the list size in the loop: firstResult 20,
        // maxResults 10 and 25 identifiers load indices 20 to 24.
        final int maxRes = this.firstResult + this.maxResults;
        final List<Object> list = new ArrayList<Object>();
        for( int index = this.firstResult; index < listId.size() && index < maxRes; ++index ) {
            final Object obj = listId.get(index);
            Object id = null;
            // When the list query selects several columns each row is an array, and its first
            // element is taken as the identifier.
            if( obj instanceof Object[] ) {
                final Object[] ar = (Object[]) obj;
                id = ar[0];
            } else {
                id = obj;
            }
            final String queryHql = this.getQueryHql();
            this.setSessionProperties(this.session);
            q = this.session.createQuery(queryHql);
            this.setQueryId(q, id);
            final Object res = q.uniqueResult();
            list.add(res);
        }
        result.setItems(list);
        return result;
    }
    
    private void setQueryLimits(final org.hibernate.Query q) {
        q.setFirstResult(this.firstResult);
        // A negative maxResults leaves the scrolled query without a row limit.
        if( this.maxResults >= 0 ) {
            q.setMaxResults(this.maxResults);
        }
    }
    
    protected abstract boolean checkQueryArguments();
    
    protected abstract String getListHql();
    
    protected abstract String getQueryHql();
    
    protected abstract void setQueryArguments(org.hibernate.Query query);
    
    /**
     * Binds the identifier to the :id named parameter, so the detail HQL has to declare it unless
     * a subclass overrides this.
     */
    protected void setQueryId(final org.hibernate.Query q, final Object id) {
        q.setParameter("id", id);
    }
    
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
    
    protected void setSessionProperties(final Session session) {
    }
}
