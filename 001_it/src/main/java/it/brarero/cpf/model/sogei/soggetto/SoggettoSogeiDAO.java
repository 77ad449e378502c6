/*
 * Looks up a single SoggettoSogei with HQL on the Hibernate session passed to the constructor. It
 * can search by user code, by tax identifiers or by IPA code. Each query sorts by codice and is
 * capped at one row, so if several rows match, the one with the lowest codice is returned. If none
 * match, the result is null. Every result is logged at info level.
 */
package it.brarero.cpf.model.sogei.soggetto;

import it.brarero.cpf.model.DAO;

import org.hibernate.Query;
import org.hibernate.Session;

public class SoggettoSogeiDAO extends DAO
{
	public SoggettoSogeiDAO(Session session) {
		super(session);
	}

	public SoggettoSogei retrieveSoggettoForUtente(Integer codiceUtente)
	{
		String hql = "from SoggettoSogei s where s.codiceUtente = :codiceUtente order by s.codice";
		Query q = session.createQuery(hql);
		q.setParameter("codiceUtente", codiceUtente);
		// Without this cap, uniqueResult would throw when a user has several subjects. With it,
		// the first one by codice is returned.
		q.setMaxResults(1);

		SoggettoSogei soggetto = (SoggettoSogei) q.uniqueResult();
		logger.info("retrieveSoggettoForUtente returned SoggettoSogei " + soggetto + " for id_utente " + codiceUtente);
		return soggetto;
	}

	// by partita IVA (nazione and identificativo) or by codice fiscale; null without both
	public SoggettoSogei retrieveByPivaOrCF(String nazione, String codiceIdentificativoFiscale, String codiceFiscale)
	{
		boolean byPiva = codiceIdentificativoFiscale != null;
		boolean byCF = codiceFiscale != null;
		if (!byPiva && !byCF) {
			return null;
		}
		// Example: with only codiceFiscale the query reads "where s.codiceFiscale = :codiceFiscale
		// order by s.codice". With both values, either the nazione/identificativo pair or the
		// codice fiscale may match.
		String hql = "from SoggettoSogei s where ";
		if (byPiva) {
			hql += "(s.nazione = :nazione and s.codiceIdentificativoFiscale = :codiceIdentificativoFiscale) ";
		}
		if (byCF) {
			if (byPiva) {
				hql += "or ";
			}
			hql += "s.codiceFiscale = :codiceFiscale ";
		}
		hql += "order by s.codice";

		Query q = session.createQuery(hql);
		// These bindings mirror the clauses built above, and each name set here must appear in the
		// HQL string.
		if (byPiva) {
			q.setParameter("nazione", nazione);
			q.setParameter("codiceIdentificativoFiscale", codiceIdentificativoFiscale);
		}
		if (byCF) {
			q.setParameter("codiceFiscale", codiceFiscale);
		}
		q.setMaxResults(1);

		SoggettoSogei soggetto = (SoggettoSogei) q.uniqueResult();
		logger.info("retrieveByPivaOrCF returned SoggettoSogei " + soggetto + " for " + nazione + codiceIdentificativoFiscale + " / " + codiceFiscale);
		return soggetto;
	}

	public SoggettoSogei retrieveByCodiceIpa(String codiceIpa)
	{
		if (codiceIpa == null) {
			return null;
		}
		// The inner join leaves out subjects with no IPA codes. Applying upper to the column and
		// toUpperCase to the argument makes the match case-insensitive.
		String hql = "select s from SoggettoSogei s inner join s.codiciIpa ci ";
		hql += "where upper(ci.codiceIpa) = :codiceIpa order by s.codice";
		Query q = session.createQuery(hql);
		q.setParameter("codiceIpa", codiceIpa.toUpperCase());
		q.setMaxResults(1);

		SoggettoSogei soggetto = (SoggettoSogei) q.uniqueResult();
		logger.info("retrieveByCodiceIpa returned SoggettoSogei " + soggetto + " for code " + codiceIpa);
		return soggetto;
	}
}
