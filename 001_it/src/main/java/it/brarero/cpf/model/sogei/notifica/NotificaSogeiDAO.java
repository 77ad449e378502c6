/*
 * Data-access object for NotificaSogei records, built on the Hibernate Session passed to the DAO
 * base class and holding no state of its own.
 */
package it.brarero.cpf.model.sogei.notifica;

import it.brarero.cpf.model.DAO;
import it.brarero.cpf.model.sogei.tiponotifica.TipoNotificaSogei;

import java.util.Date;

import org.hibernate.Query;
import org.hibernate.Session;

public class NotificaSogeiDAO extends DAO {

	// -----------------------------------------------------------------------//
	// Constructors
	// -----------------------------------------------------------------------//

	public NotificaSogeiDAO(Session session) {
		super(session);
	}

	// the oldest unprocessed notification of a type that has a loader, marked as taken
	public NotificaSogei getNextToBeLoaded() {
		String hql = "select n from NotificaSogei n ";
		hql += "where n.dataElaborazione is null and n.tipoNotifica.codice in (:tipi) ";
		hql += "order by n.dataCreazione, n.codice";

		Query q = session.createQuery(hql);
		q.setParameterList("tipi", new Integer[] {TipoNotificaSogei.RC, TipoNotificaSogei.NS, TipoNotificaSogei.NE, TipoNotificaSogei.DT});
		q.setMaxResults(1);

		NotificaSogei notifica = (NotificaSogei) q.uniqueResult();
		if (notifica != null) {
			notifica.setDataElaborazione(new Date());
			session.update(notifica);
		}
		logger.info("getNextToBeLoaded returned NotificaSogei " + notifica);
		return notifica;
	}

}
