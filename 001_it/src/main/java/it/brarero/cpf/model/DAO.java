/*
 * Base for data-access objects that share one Hibernate session: construction opens a transaction
 * on it, subclasses commit it through endTransaction, and a generic lookup fetches one row of any
 * mapped entity by a single column's value.
 */
package it.brarero.cpf.model;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.Transaction;

public abstract class DAO {
    protected transient Logger logger = Logger.getLogger(this.getClass());
    
    protected Session session;
    
    protected Transaction transaction;
    
    public DAO(final Session session) {
        this.session = session;
        this.transaction = this.session.beginTransaction();
    }
    
    protected void endTransaction() {
        this.transaction.commit();
    }
    
    public Object getItemByDescrizione(final String lut, final String column, final Object filter) {
        // The entity and column names go into the HQL text, while the value is bound as the
        // :descrizione parameter; uniqueResult gives null when nothing matches.
        final String hql = "from " + lut + " where " + column + " = :descrizione";
        final org.hibernate.Query q = this.session.createQuery(hql);
        q.setParameter("descrizione", filter);
        return q.uniqueResult();
    }
}
