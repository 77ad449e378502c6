/*
 * Combines two-stage identifier paging with caller-chosen sorting. query() builds a distinct
 * select of the subclass's list identifier plus each requested sort field, appends the list HQL
 * body and an order by, and runs it to get all matching identifiers in sorted order. The total
 * comes from that list, and each identifier in the requested window is then loaded by the detail
 * HQL through the :id parameter. Without a sort selection from setSortableProperties, the
 * identifier list is ordered by the identifier alone. scroll() runs only the detail HQL with
 * offset and limit and adds no order by.
 */
package it.brarero.cpf.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;

public abstract class SortableQueryPaging {
    private int firstResult = 0;
    
    private int maxResults = 10;
    
    protected Session session;
    
    /**
     * Holds only the properties matched in the last setSortableProperties call; it is null until
     * the first call and replaced on each one.
     */
    protected Map<String, SortableProperty> sortableProperties;
    
    public SortableQueryPaging(final Session session) {
        this.session = session;
        this.sortableProperties = null;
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
        final String listHql = this.buildListIdQuery();
        org.hibernate.Query q = this.session.createQuery(listHql);
        this.setQueryArguments(q);
        final List<Object> listId = q.list();
        final int count = listId.size();
        result.setCount(count);
        if( count <= 0 ) {
            return result;
        }
        // A negative offset, or one at or past the number of identifiers, returns the count with
        // no items.
        if( this.firstResult < 0 || this.firstResult >= listId.size() ) {
            return result;
        }
        final int maxRes = this.firstResult + this.maxResults;
        final List<Object> list = new ArrayList<Object>();
        // Only identifiers inside the window are loaded, one detail query each, kept in the sorted
        // list's order.
        for( int index = this.firstResult; index < listId.size() && index < maxRes; ++index ) {
            final Object obj = listId.get(index);
            Object id = null;
            // With sort fields in the select, rows are arrays and the identifier is their first
            // column.
            if( obj instanceof Object[] ) {
                final Object[] ar = (Object[]) obj;
                id = ar[0];
            } else {
                id = obj;
            }
            final String queryHql = this.getQueryHql();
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
        if( this.maxResults >= 0 ) {
            q.setMaxResults(this.maxResults);
        }
    }
    
    protected abstract boolean checkQueryArguments();
    
    protected abstract String getListHql();
    
    protected abstract String getQueryHql();
    
    protected abstract void setQueryArguments(org.hibernate.Query query);
    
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
    
    protected abstract Map<String, SortableProperty> getSortableProperties();
    
    public void setSortableProperties(final Map orderCriteria) {
        final Map<String, Boolean> properties = (Map<String, Boolean>) orderCriteria;
        final Map<String, SortableProperty> availables = this.getSortableProperties();
        // A fresh empty map replaces the earlier selection even on the early returns below, so
        // getOrderBy then falls back to ordering by the identifier.
        this.sortableProperties = new HashMap<String, SortableProperty>();
        if( availables == null || availables.size() == 0 ) {
            return;
        }
        if( properties == null ) {
            return;
        }
        if( properties.size() == 0 ) {
            return;
        }
        this.unsetSortableProperties();
        for( final String key : properties.keySet() ) {
            final SortableProperty prop = availables.get(key);
            if( prop != null ) {
                // Each matched property takes the requested direction and joins the selection;
                // keys with no matching property are dropped.
                prop.setAscending(properties.get(key));
                this.sortableProperties.put(key, prop);
            }
        }
    }
    
    public String getOrderBy() {
        if( this.sortableProperties == null ) {
            // Without a selection the identifier alone gives the list its order.
            return " order by " + this.getListIdentifier();
        }
        if( this.sortableProperties.size() == 0 ) {
            return " order by " + this.getListIdentifier();
        }
        String orderby = "";
        // Entries with a null direction are skipped here but still listed by getReadableFields, so
        // they remain in the select list.
        for( final SortableProperty p : this.sortableProperties.values() ) {
            if( p.getAscending() == null ) {
                continue;
            }
            if( orderby.trim().length() > 0 ) {
                orderby += ", ";
            }
            orderby += p.getName();
            if( !p.getAscending() ) {
                orderby += " desc";
            }
        }
        if( orderby.trim().length() > 0 ) {
            orderby = " order by " + orderby;
        }
        return orderby;
    }
    
    /**
     * Builds the extra select columns, each with a leading comma so it follows the identifier:
     * selected properties a and b give ", a, b".
     */
    public String getReadableFields() {
        if( this.sortableProperties == null ) {
            return "";
        }
        if( this.sortableProperties.size() == 0 ) {
            return "";
        }
        String orderby = "";
        for( final SortableProperty p : this.sortableProperties.values() ) {
            orderby = orderby + ", " + p.getName();
        }
        if( orderby.trim().length() > 0 ) {
            return orderby;
        }
        return "";
    }
    
    private void unsetSortableProperties() {
        if( this.sortableProperties == null ) {
            return;
        }
        for( final SortableProperty p : this.sortableProperties.values() ) {
            p.setAscending(null);
        }
    }
    
    /**
     * Expression selected first in the list query; its value is what setQueryId binds for each
     * detail load.
     */
    protected abstract String getListIdentifier();
    
    // Selects the identifier plus the sorted fields, so "distinct" still allows ordering by them
    private String buildListIdQuery() {
        final String identifier = this.getListIdentifier();
        final String bodyQuery = this.getListHql();
        // Example: identifier e.id, one field e.name set to descending and a list HQL of "from X
        // e" give "select distinct e.id , e.name from X e order by e.name desc".
        String query = "select distinct " + identifier + " ";
        query = query + this.getReadableFields() + " ";
        query += bodyQuery;
        query += this.getOrderBy();
        return query;
    }
}
