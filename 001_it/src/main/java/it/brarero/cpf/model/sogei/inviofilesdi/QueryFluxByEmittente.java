/*
 * Paged search of SDI fluxes through their transmissions. Each filter field left non-null adds one
 * condition to the list query, which yields distinct flux codes, highest code first. The detail
 * query loads one flux with its state by :id. getListHql and setQueryArguments read the same
 * fields, so filters should not change between building the HQL and binding it.
 */
package it.brarero.cpf.model.sogei.inviofilesdi;

import it.brarero.cpf.model.QueryPaging;

import java.util.Date;

import org.hibernate.Query;
import org.hibernate.Session;

public class QueryFluxByEmittente  extends QueryPaging
{
	/**
	 * Creation-date window on the flux, applied half-open: the start is inclusive and the end
	 * exclusive.
	 */
	private Date dataCaricamentoDa;
	private Date dataCaricamentoA;
	private String partitaIvaCedente;
	private String partitaIvaCommittente;
	private String codiceIpa;
	
	/**
	 * Matches a transmission whose cedente or whose cessionario has this code.
	 */
	private Integer codiceEmittente;
	
	public QueryFluxByEmittente(Session session) {
		super(session);
	}

	public String getCodiceIpa() {
		return codiceIpa;
	}

	public void setCodiceIpa(String codiceIpa) {
		this.codiceIpa = codiceIpa;
	}

	public Date getDataCaricamentoDa() {
		return dataCaricamentoDa;
	}

	public void setDataCaricamentoDa(Date dataCaricamentoDa) {
		this.dataCaricamentoDa = dataCaricamentoDa;
	}

	public Date getDataCaricamentoA() {
		return dataCaricamentoA;
	}

	public void setDataCaricamentoA(Date dataCaricamentoA) {
		this.dataCaricamentoA = dataCaricamentoA;
	}

	public String getPartitaIvaCedente() {
		return partitaIvaCedente;
	}

	public void setPartitaIvaCedente(String partitaIvaCedente) {
		this.partitaIvaCedente = partitaIvaCedente;
	}

	public String getPartitaIvaCommittente() {
		return partitaIvaCommittente;
	}

	public void setPartitaIvaCommittente(String partitaIvaCommittente) {
		this.partitaIvaCommittente = partitaIvaCommittente;
	}

	public Integer getCodiceEmittente() {
		return codiceEmittente;
	}

	public void setCodiceEmittente(Integer codiceEmittente) {
		this.codiceEmittente = codiceEmittente;
	}

	@Override
	protected boolean checkQueryArguments() 
	{
		return true;
	}

	@Override
	protected String getListHql() 
	{
		// Left joins keep transmissions lacking a cedente or cessionario; distinct collapses a
		// flux with several transmissions to one code.
		String hql = "select distinct i.codice from TrasmissioneSogei tr left join tr.soggettoCedente str left join tr.soggettoCessionario str2 inner join tr.invio i ";

		// The first active filter is prefixed with where and each later one with and; with
		// codiceIpa and dataCaricamentoDa set the tail reads where tr.codiceDestinatario =
		// :codiceIpa and i.dataCreazione >= :dataCaricamentoDa order by i.codice desc.
		boolean firstArg = true;
		if(codiceEmittente != null)
		{
			if(firstArg) 
			{
				hql += "where ";
				firstArg = false;
			}
			else				
				hql += "and ";
			
			// The same named parameter appears twice and is bound once.
			hql += "((str.codice is not null and str.codice = :codiceEmittente) or (str2.codice is not null and str2.codice = :codiceEmittente)) ";
		}	
		
		if(codiceIpa != null)
		{
			if(firstArg) 
			{
				hql += "where ";
				firstArg = false;
			}
			else				
				hql += "and ";
			
			hql += "tr.codiceDestinatario = :codiceIpa ";
		}	
		
		if(dataCaricamentoDa != null)
		{
			if(firstArg) 
			{
				hql += "where ";
				firstArg = false;
			}
			else				
				hql += "and ";
			
			hql += "i.dataCreazione >= :dataCaricamentoDa ";
		}		
		
		if(dataCaricamentoA != null)
		{
			if(firstArg) 
			{
				hql += "where ";
				firstArg = false;
			}
			else				
				hql += "and ";
			
			hql += "i.dataCreazione < :dataCaricamentoA ";
		}	
		
		if(partitaIvaCedente != null)
		{
			if(firstArg) 
			{
				hql += "where ";
				firstArg = false;
			}
			else				
				hql += "and ";
			
			hql += "i.prestatoreCedente = :partitaIvaCedente ";
		}	
		
		if(partitaIvaCommittente != null)
		{
			if(firstArg) 
			{
				hql += "where ";
				firstArg = false;
			}
			else				
				hql += "and ";
			
			hql += "i.cessionarioCommittente = :partitaIvaCommittente ";
		}	
		
		hql += "order by i.codice desc";
		
		return hql;
	}
	
	@Override
	protected String getQueryHql()
	{
		// Loads the flux and its state as a pair; distinct removes repeats when the flux has
		// several transmissions.
		String hql = "select distinct i, st from TrasmissioneSogei tr inner join tr.invio i inner join i.statoInvio st where i.codice = :id ";		
		return hql;
	}

	// binds only the parameters actually present in the built query
	@Override
	protected void setQueryArguments(Query q) 
	{
		String[] named_params = q.getNamedParameters();
		for(int i = 0; i < named_params.length; i++)
		{
			String param = named_params[i];
			// Names not listed here, such as id in the detail query, are not bound by this method.
			if(param.equals("codiceEmittente"))
				q.setParameter("codiceEmittente", codiceEmittente);
			else if(param.equals("dataCaricamentoDa"))
				q.setParameter("dataCaricamentoDa", dataCaricamentoDa);	
			else if(param.equals("dataCaricamentoA"))
				q.setParameter("dataCaricamentoA", dataCaricamentoA);	
			else if(param.equals("partitaIvaCedente"))
				q.setParameter("partitaIvaCedente", partitaIvaCedente);	
			else if(param.equals("partitaIvaCommittente"))
				q.setParameter("partitaIvaCommittente", partitaIvaCommittente);	
			else if(param.equals("codiceIpa"))
				q.setParameter("codiceIpa", codiceIpa);	
		}
	}
}
