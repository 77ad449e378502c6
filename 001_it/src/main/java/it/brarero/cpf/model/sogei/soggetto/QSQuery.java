/*
 * Builds paged Hibernate queries over SoggettoSogei. Callers set any of the six filter fields
 * through the setters. getListHql then turns the non-null filters into a where clause, and
 * setQueryArguments binds a value for each parameter the parsed query actually contains. Both
 * methods read the same fields, so the filters must be set before the query is built and left
 * unchanged until it is bound. getQueryHql instead loads a single SoggettoSogei by its codice.
 */
package it.brarero.cpf.model.sogei.soggetto;

import it.brarero.cpf.model.QueryPaging;

import org.hibernate.Query;
import org.hibernate.Session;

public class QSQuery extends QueryPaging {

	// -----------------------------------------------------------------------//
	// Private fields
	// -----------------------------------------------------------------------//

	private String denominazione		= null;
	private String cognome				= null;
	private String nome					= null;
	private String identificativoFiscale= null;
	private String codiceFiscale    	= null;
	private String codiceIpa 			= null;

	// -----------------------------------------------------------------------//
	// Getters & setters
	// -----------------------------------------------------------------------//

	public QSQuery(Session session) { 
		super(session); 
	} 

	public String getDenominazione() {
		return this.denominazione;
	}

	public void setDenominazione(String value) {
		this.denominazione = value;
	}

	public String getCognome() {
		return this.cognome;
	}

	public void setCognome(String value) {
		this.cognome = value;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

	public String getIdentificativoFiscale() {
		return this.identificativoFiscale;
	}

	public void setIdentificativoFiscale(String value) {
		this.identificativoFiscale = value;
	}

	public String getCodiceFiscale() {
		return this.codiceFiscale;
	}

	public void setCodiceFiscale(String value) {
		this.codiceFiscale = value;
	}

	public String getCodiceIpa() {
		return codiceIpa;
	}

	public void setCodiceIpa(String codiceIpa) {
		this.codiceIpa = codiceIpa;
	}

	// -----------------------------------------------------------------------//
	// HQL builders
	// -----------------------------------------------------------------------//

	@Override
	protected boolean checkQueryArguments() {
		// Any combination of filters is accepted, including none; with none set, the list query
		// has no where clause and returns every codice.
		return true;
	}

	@Override
	protected String getListHql() {
		// Only the codice of each match is selected, sorted by codice. The inner join to codiciIpa
		// is added only when codiceIpa is set, because only that filter refers to the alias ci.
		String hql = 
				"select s.codice from SoggettoSogei s ";
		if(this.codiceIpa != null) {
			hql += "inner join s.codiciIpa ci ";
		}
		// firstArg makes the first active filter open with where and every later one with and,
		// whatever subset is set. Example: cognome "ros" and codiceIpa "X1" give "select s.codice
		// from SoggettoSogei s inner join s.codiciIpa ci where upper(s.cognome) like :cognome and
		// ci.codiceIpa = :codiceIpa order by s.codice".
		boolean firstArg = true;
		if(this.codiceFiscale != null) {
			if(firstArg) {
				hql += "where "; 
				firstArg = false;
			} else {
				hql += "and ";
			}
			// Each text filter compares the upper-cased column with a pattern that
			// setQueryArguments upper-cases and wraps in %, so it matches case-insensitively
			// anywhere in the value.
			hql += "upper(s.codiceFiscale) like :codiceFiscale ";
		}
		if(this.identificativoFiscale != null) {
			if(firstArg) {
				hql += "where "; 
				firstArg = false;
			} else {
				hql += "and ";
			}
			hql += "upper(s.codiceIdentificativoFiscale) like :identificativoFiscale ";
		}
		if(this.cognome != null) {
			if(firstArg) {
				hql += "where "; 
				firstArg = false;
			} else {
				hql += "and ";
			}
			hql += "upper(s.cognome) like :cognome ";
		}
		if(this.nome != null) {
			if(firstArg) {
				hql += "where "; 
				firstArg = false;
			} else {
				hql += "and ";
			}
			hql += "upper(s.nome) like :nome ";
		}
		if(this.denominazione != null) {
			if(firstArg) {
				hql += "where "; 
				firstArg = false;
			} else {
				hql += "and ";
			}
			hql += "upper(s.denominazione) like :denominazione ";
		}
		if(this.codiceIpa != null) {
			if(firstArg) {
				hql += "where "; 
				firstArg = false;
			} else {
				hql += "and ";
			}
			// Unlike the text filters, codiceIpa is compared by plain equality, with no
			// upper-casing and no wildcards.
			hql += "ci.codiceIpa = :codiceIpa ";
		}
		hql += "order by s.codice";
		return hql;
	}

	@Override
	protected String getQueryHql() {
		String hql = "from SoggettoSogei s where s.codice = :id ";
		return hql;
	}

	@Override
	protected void setQueryArguments(Query q) {
		// Only names found in the parsed query are bound. A null filter never produced a
		// parameter, so its field is never dereferenced here, and other names such as id are left
		// untouched. Example: cognome "ros" binds :cognome to "%ROS%".
		String[] named_params = q.getNamedParameters();
		for (int i=0; i<named_params.length; i++) {
			String param = named_params[i];
			if (param.equals("codiceFiscale")) {
				q.setParameter("codiceFiscale", "%" + 
						this.codiceFiscale.toUpperCase() + "%");
			} else if (param.equals("codiceIpa")) {
				q.setParameter("codiceIpa", this.codiceIpa);
			} else if (param.equals("cognome")) {
				q.setParameter("cognome", "%" + 
						this.cognome.toUpperCase() + "%");
			} else if (param.equals("denominazione")) {
				q.setParameter("denominazione", "%" + 
						this.denominazione.toUpperCase() + "%");
			} else if (param.equals("identificativoFiscale")) {
				q.setParameter("identificativoFiscale", "%" + 
						this.identificativoFiscale.toUpperCase() + "%");
			} else if (param.equals("nome")) {
				q.setParameter("nome", "%" + 
						this.nome.toUpperCase() + "%");
			}
		}
	}

}
