/*
 * Runs HQL lookups on FatturaSogei through the Hibernate Session given to the constructor. It can
 * find one invoice by number, date, type and issuer, find the latest invoice by number and type,
 * test whether a subject takes part in a transmission, and list the invoices of one send. The
 * single-result lookups cap results at one and log what they return.
 */
package it.brarero.cpf.model.sogei.fattura;

import it.brarero.cpf.model.DAO;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class FatturaSogeiDAO extends DAO
{
	public FatturaSogeiDAO(Session session) {
		super(session);
	}

	// the invoice with the given number, date and type issued by the given cedente
	public FatturaSogei retrieveFattura(String numeroFattura, Date dataFattura, Integer codiceTipoFattura,
			String nazione, String codiceIdentificativoFiscale)
	{
		// Theta-join: an invoice and a CedentePrestatoreSogei match when they share the same
		// TrasmissioneSogei. The issuer's nation and fiscal identifier come from its anagrafica.
		String hql = "select f ";
		hql += "from FatturaSogei f, CedentePrestatoreSogei c inner join c.anagrafica a ";
		hql += "where c.trasmissione = f.datiTrasmissione and f.numeroFattura = :numeroFattura ";
		hql += "and f.dataFattura = :dataFattura and f.tipoFattura.codice = :codiceTipoFattura ";
		hql += "and a.nazione = :nazione and a.codiceIdentificativoFiscale = :codiceIdentificativoFiscale ";
		hql += "order by f.codice desc";

		Query q = session.createQuery(hql);
		q.setParameter("numeroFattura", numeroFattura);
		// setDate binds only the day, matching the DATE column.
		q.setDate("dataFattura", dataFattura);
		q.setParameter("codiceTipoFattura", codiceTipoFattura);
		q.setParameter("nazione", nazione);
		q.setParameter("codiceIdentificativoFiscale", codiceIdentificativoFiscale);
		// With maxResults 1 and descending codice, duplicates resolve to the highest code.
		// uniqueResult returns null when nothing matches.
		q.setMaxResults(1);

		FatturaSogei fattura = (FatturaSogei) q.uniqueResult();
		logger.info("retrieveFattura returned FatturaSogei " + fattura + " for number " + numeroFattura);
		return fattura;
	}

	public boolean isSoggettoPresentInTransmission(Integer codiceSoggetto, Integer codiceTrasmissione)
	{
		// Left joins keep a transmission that has only one of the two subjects, so a match on
		// either side counts.
		String hql = "select count(*) from TrasmissioneSogei tr left join tr.soggettoCedente sc left join tr.soggettoCessionario ss ";
		hql += "where tr.codice = :codiceTrasmissione and (sc.codice = :codiceSoggetto or ss.codice = :codiceSoggetto) ";
		Query q = session.createQuery(hql);
		q.setParameter("codiceTrasmissione", codiceTrasmissione);
		q.setParameter("codiceSoggetto", codiceSoggetto);

		Long count = (Long) q.uniqueResult();
		// Example: subject 7 appearing as cedente in transmission 3 gives a count of at least 1,
		// so the result is true.
		boolean res = count.intValue() > 0;
		logger.info("isSoggettoPresentInTransmission returned " + res + " for id_soggetto " + codiceSoggetto + " and id_trasmissione " + codiceTrasmissione);
		return res;
	}

	// the most recent invoice with the given number and type
	public FatturaSogei retrieveFatturaByNumero(String numeroFattura, Integer codiceTipoFattura)
	{
		String hql = "select f from FatturaSogei f ";
		hql += "where f.numeroFattura = :numeroFattura and f.tipoFattura.codice = :codiceTipoFattura ";
		// The latest date wins; among invoices with the same date, the highest code wins.
		hql += "order by f.dataFattura desc, f.codice desc";

		Query q = session.createQuery(hql);
		q.setParameter("numeroFattura", numeroFattura);
		q.setParameter("codiceTipoFattura", codiceTipoFattura);
		q.setMaxResults(1);

		FatturaSogei fattura = (FatturaSogei) q.uniqueResult();
		logger.info("retrieveFatturaByNumero returned FatturaSogei " + fattura + " for number " + numeroFattura);
		return fattura;
	}

	@SuppressWarnings("unchecked")
	public List<FatturaSogei> retrieveFattureForFlux(Integer codiceInvio)
	{
		// Invoices come back in ascending order of their generated codes; an unknown send code
		// yields an empty list.
		Query q = session.createQuery("from FatturaSogei f where f.invio.codice = :codiceInvio order by f.codice");
		q.setParameter("codiceInvio", codiceInvio);
		return q.list();
	}
}
