/*
 * Paged query over FatturaSogei with no filters, so there is nothing to check or bind: the list
 * yields distinct invoice codes with their transmission's creation date, newest first, and the
 * detail query loads one invoice by :id with invio, stato and any fattura fetched together.
 */
package it.brarero.cpf.model.sogei.fattura;

import it.brarero.cpf.model.QueryPaging;

import org.hibernate.Query;
import org.hibernate.Session;

public class QrFs extends QueryPaging {
	
	public QrFs(Session session) {
		super(session);
	}

	@Override
	protected boolean checkQueryArguments() 
	{
		return true;
	}

	@Override
	protected String getListHql() 
	{
		String hql = "select distinct d.codice, i.dataCreazione from FatturaSogei d inner join d.invio i ";
		hql += "order by i.dataCreazione desc ";
		return hql;
	}
	
	@Override
	protected String getQueryHql()
	{
		String hql = "from FatturaSogei s inner join fetch s.invio i inner join fetch s.stato st left join fetch s.fattura ft where s.codice = :id";		
		return hql;
	}

	@Override
	protected void setQueryArguments(Query q) 
	{

	}

}
