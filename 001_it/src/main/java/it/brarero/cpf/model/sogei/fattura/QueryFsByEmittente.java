/*
 * Builds a filtered, paged search over FatturaSogei on top of QueryPaging. Callers set any of the
 * filter fields, and getListHql turns each non-null one into a clause, returning matching distinct
 * invoice codes newest first. getQueryHql loads one invoice by :id with its send and status
 * fetched in the same select. setQueryArguments binds only the parameter names a query actually
 * contains, so filters left null add neither clause nor binding.
 */
package it.brarero.cpf.model.sogei.fattura;

import it.brarero.cpf.model.QueryPaging;

import java.util.Date;

import org.hibernate.Query;
import org.hibernate.Session;

public class QueryFsByEmittente extends QueryPaging
{
	private Date dataCaricamentoDa;
	private Date dataCaricamentoA;
	private String partitaIvaCedente;
	private String partitaIvaCommittente;
	private String codiceIpa;
	private Integer codiceStato;
	private String numeroFattura;
	private Date dataFatturaDa;
	private Date dataFatturaA;

	/**
	 * Subject code matched against either the cedente or the cessionario of the invoice's
	 * transmission.
	 */
	private Integer codiceEmittente;

	public QueryFsByEmittente(Session session) {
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

	public Integer getCodiceStato() {
		return codiceStato;
	}

	public void setCodiceStato(Integer codiceStato) {
		this.codiceStato = codiceStato;
	}

	public String getNumeroFattura() {
		return numeroFattura;
	}

	public void setNumeroFattura(String numeroFattura) {
		this.numeroFattura = numeroFattura;
	}

	public Date getDataFatturaDa() {
		return dataFatturaDa;
	}

	public void setDataFatturaDa(Date dataFatturaDa) {
		this.dataFatturaDa = dataFatturaDa;
	}

	public Date getDataFatturaA() {
		return dataFatturaA;
	}

	public void setDataFatturaA(Date dataFatturaA) {
		this.dataFatturaA = dataFatturaA;
	}

	public Integer getCodiceEmittente() {
		return codiceEmittente;
	}

	public void setCodiceEmittente(Integer codiceEmittente) {
		this.codiceEmittente = codiceEmittente;
	}

	/**
	 * Every combination of filters is accepted, including none at all.
	 */
	@Override
	protected boolean checkQueryArguments() 
	{
		return true;
	}

	@Override
	protected String getListHql() 
	{
		// The inner joins drop invoices without a send or without transmission data. The left
		// joins to both subjects keep transmissions where one subject is missing.
		String hql = "select distinct f.codice from FatturaSogei f inner join f.invio i inner join f.datiTrasmissione tr left join tr.soggettoCedente str left join tr.soggettoCessionario str2 ";

		// The first non-null filter opens the where clause, and each later one is prefixed with
		// "and". Example: with only codiceIpa and numeroFattura set, the result is "where
		// tr.codiceDestinatario = :codiceIpa and f.numeroFattura = :numeroFattura order by
		// f.codice desc".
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
			
			// The "is not null" guards make explicit that a missing subject on one side cannot
			// match.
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
			
			// Half-open range on the send creation time: dataCaricamentoDa is included and
			// dataCaricamentoA excluded. Passing midnight of the day after the last wanted day
			// therefore covers that whole day.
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
			
			// Both VAT filters are matched against values stored on the send, not on the invoice.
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
		
		if(codiceStato != null)
		{
			if(firstArg) 
			{
				hql += "where ";
				firstArg = false;
			}
			else				
				hql += "and ";
			
			hql += "f.stato.codice = :codiceStato ";
		}	
		
		if(numeroFattura != null)
		{
			if(firstArg) 
			{
				hql += "where ";
				firstArg = false;
			}
			else				
				hql += "and ";
			
			hql += "f.numeroFattura = :numeroFattura ";
		}	
		
		if(dataFatturaDa != null)
		{
			if(firstArg) 
			{
				hql += "where ";
				firstArg = false;
			}
			else				
				hql += "and ";
			
			hql += "f.dataFattura >= :dataFatturaDa ";
		}	
		
		// dataFattura has no time: the upper bound day is included
		if(dataFatturaA != null)
		{
			if(firstArg) 
			{
				hql += "where ";
				firstArg = false;
			}
			else				
				hql += "and ";
			
			hql += "f.dataFattura <= :dataFatturaA ";
		}	
		
		// Highest code first, so the most recently created invoices come first.
		hql += "order by f.codice desc";
		
		return hql;
	}
	
	@Override
	protected String getQueryHql()
	{
		// Fetch joins load the send and the status together with the invoice, so both can be read
		// without further queries.
		String hql = "from FatturaSogei f inner join fetch f.invio i inner join fetch f.stato st where f.codice = :id ";		
		return hql;
	}

	// binds only the parameters actually present in the built query
	@Override
	protected void setQueryArguments(Query q) 
	{
		// Looping over the names present in the query avoids binding a parameter whose clause was
		// not added, which Hibernate would reject.
		String[] named_params = q.getNamedParameters();
		for(int i = 0; i < named_params.length; i++)
		{
			String param = named_params[i];
			// Invoice dates go through setDate, so their time part is dropped. The send dates keep
			// their time through setParameter.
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
			else if(param.equals("codiceStato"))
				q.setParameter("codiceStato", codiceStato);	
			else if(param.equals("numeroFattura"))
				q.setParameter("numeroFattura", numeroFattura);	
			else if(param.equals("dataFatturaDa"))
				q.setDate("dataFatturaDa", dataFatturaDa);	
			else if(param.equals("dataFatturaA"))
				q.setDate("dataFatturaA", dataFatturaA);	
		}
	}
}
