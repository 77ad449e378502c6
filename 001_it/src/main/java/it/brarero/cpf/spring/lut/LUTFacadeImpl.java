/*
 * Gives generic lookup-table access by entity name, using HQL on the current Hibernate session.
 * The class-level @Transactional gives each call the transaction that getCurrentSession needs.
 */
package it.brarero.cpf.spring.lut;

import it.brarero.cpf.spring.SpringFacade;

import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository(value = "LUTFacade")
@Transactional
public class LUTFacadeImpl extends SpringFacade implements LUTFacade {

	@Override
	public Object getItem(String entityName, Object codice) {
		// The entity must have a codice property. uniqueResult returns null when no row matches
		// and throws when several rows do.
		Query q = sessionFactory.getCurrentSession().createQuery("from " + entityName + " where codice = :codice");
		q.setParameter("codice", codice);
		return q.uniqueResult();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> List<T> retrieve(String entityName, String orderBy) {
		return sessionFactory.getCurrentSession().createQuery("from " + entityName + " order by " + orderBy).list();
	}
}
