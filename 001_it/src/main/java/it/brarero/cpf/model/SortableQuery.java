/*
 * Runs a paged HQL query whose order by clause is built from named sortable properties supplied by
 * the subclass. Callers pass a map from property key to Boolean, true for ascending and false for
 * descending, through setSortableProperties, which clears every property's direction and applies
 * the requested ones. getOrderBy then turns the properties that have a direction into an order by
 * suffix appended to the query HQL. query() counts first with the count HQL and only then fetches
 * the limited, ordered page; scroll() skips the count.
 */
package it.brarero.cpf.model;

import java.util.Map;

import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;

public abstract class SortableQuery {
    private int firstResult = 0;
    
    private int maxResults = 10;
    
    protected Session session;
    
    /**
     * Loaded from getSortableProperties on the first setSortableProperties call and then reused,
     * so the same SortableProperty objects keep their directions between calls.
     */
    protected Map<String, SortableProperty> sortableProperties;
    
    public SortableQuery(final Session session) {
        this.session = session;
        this.sortableProperties = null;
    }
    
    public ScrollableResults scroll() {
        if( !this.checkQueryArguments() ) {
            throw new IllegalArgumentException();
        }
        String queryHql = this.getQueryHql();
        queryHql += this.getOrderBy();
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
        final String countHql = this.getCountHql();
        org.hibernate.Query q = this.session.createQuery(countHql);
        this.setQueryArguments(q);
        final Object o = q.uniqueResult();
        int count = 0;
        // Count results are accepted only as Integer or Long; anything else, including null,
        // throws.
        if( o instanceof Integer ) {
            count = (Integer) o;
        } else {
            if( !(o instanceof Long) ) {
                throw new IllegalArgumentException("Unexpected type found when counting query.");
            }
            count = ((Long) o).intValue();
        }
        result.setCount(count);
        if( count <= 0 ) {
            return result;
        }
        // The order by is appended only to the page query; the count query runs on its own HQL.
        String queryHql = this.getQueryHql();
        queryHql += this.getOrderBy();
        q = this.session.createQuery(queryHql);
        this.setQueryLimits(q);
        this.setQueryArguments(q);
        result.setItems(q.list());
        return result;
    }
    
    private void setQueryLimits(final org.hibernate.Query q) {
        q.setFirstResult(this.firstResult);
        if( this.maxResults >= 0 ) {
            q.setMaxResults(this.maxResults);
        }
    }
    
    protected abstract boolean checkQueryArguments();
    
    protected abstract String getCountHql();
    
    protected abstract String getQueryHql();
    
    protected abstract void setQueryArguments(org.hibernate.Query query);
    
    protected abstract Map<String, SortableProperty> getSortableProperties();
    
    public void setSortableProperties(final Map orderCriteria) {
        final Map<String, Boolean> properties = (Map<String, Boolean>) orderCriteria;
        if( this.sortableProperties == null ) {
            this.sortableProperties = this.getSortableProperties();
        }
        // With no sortable properties defined, or a null or empty request, the earlier directions
        // stay as they were.
        if( this.sortableProperties == null || this.sortableProperties.size() == 0 ) {
            return;
        }
        if( properties == null ) {
            return;
        }
        if( properties.size() == 0 ) {
            return;
        }
        // Clearing all directions first means properties missing from the new request drop out of
        // the ordering.
        this.unsetSortableProperties();
        for( final String key : properties.keySet() ) {
            final SortableProperty prop = this.sortableProperties.get(key);
            // Keys matching no sortable property are ignored, and a null value leaves that
            // property unsorted.
            if( prop != null ) {
                prop.setAscending(properties.get(key));
            }
        }
    }
    
    public String getOrderBy() {
        if( this.sortableProperties == null ) {
            return "";
        }
        if( this.sortableProperties.size() == 0 ) {
            return "";
        }
        String orderby = "";
        // Properties follow the map's iteration order: with properties named x set to true and y
        // set to false, the result is " order by x, y desc".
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
        // With no direction set anywhere the result is an empty string, and the HQL runs
        // unordered.
        if( orderby.trim().length() > 0 ) {
            orderby = " order by " + orderby;
        }
        return orderby;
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
    
    private void unsetSortableProperties() {
        if( this.sortableProperties == null ) {
            return;
        }
        for( final SortableProperty p : this.sortableProperties.values() ) {
            p.setAscending(null);
        }
    }
}
