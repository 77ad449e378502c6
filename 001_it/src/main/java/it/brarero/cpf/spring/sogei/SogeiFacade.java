/*
 * Declares the service surface for electronic-invoice flows. It covers storing and loading flows
 * and their invoices, and recording incoming SdI messages, which arrive as raw bytes with an SdI
 * identifier and a file name. It also covers producing buyer outcomes, paged searches that return
 * a QueryResult, and maintaining subjects and their IPA codes. The two get-next methods return the
 * same types that SogeiLoaderFactory and SogeiNotificaLoaderFactory accept.
 */
package it.brarero.cpf.spring.sogei;

import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.gov.norrerio.sdi.messaggi.v1.MetadatiInvioFileType;
import it.brarero.cpf.model.QueryResult;
import it.brarero.cpf.model.sogei.evento.EventoSogei;
import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.AllegatoInvioFileSdiSogei;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

public interface SogeiFacade {
	boolean serializeFatturaSogei(Integer codiceInvioSogei);
	
	/**
	 * The metadata comes both parsed, as MetadatiInvioFileType, and as raw bytes, next to the
	 * invoice XML bytes.
	 */
	boolean serializeLoadFatturaSogei(BigInteger identificativo, String nomeFile, String nomeFileMetaDati, MetadatiInvioFileType metadati, byte[] meta, byte[] xml_fattura);

	void receiveNotificaDecorrenza(BigInteger identificativoSdi, String nomeFile, byte[] data_response);

	/**
	 * Paged search bounded by startRow and pageSize; the filters are object types, so callers can
	 * pass null for any of them.
	 */
	QueryResult listQueryResult(Integer codiceEmittente, Date dataCaricamentoDa, Date dataCaricamentoA, String partitaIvaCedente, String partitaIvaCommittente, String codiceIpa, Integer codiceStato, String numeroFattura, Date dataFatturaDa, Date dataFatturaA, int startRow, int pageSize);

	List<NotificaSogei> listN(Integer codice);

	byte[] createX(Integer codice);

	/**
	 * Has the same parameters as SogeiServiceWrapper.notificaEsitoCommittente, where a null
	 * codiceFattura means an outcome for the whole flow.
	 */
	boolean notificaEsitoCommittente(Integer codiceFattura, Integer codiceInvio, Boolean esito);
	
	InvioFileSdiSogei getNextToBeLoaded();

	SoggettoSogei retrieveSoggettoForUtente(Integer codiceUtente);

	/**
	 * Differs from the overload further down only in that one taking a codiceStato and returning
	 * an Integer.
	 */
	void serializeCaricamentoFlusso(Integer codiceFlusso, Integer codiceSoggettoEmittente,
			FatturaElettronicaType fattura);

	/**
	 * Paged like listQueryResult, through startRow and pageSize.
	 */
	QueryResult listFluxByCodiceEmittente(Integer codiceEmittente, Date dataCaricamentoDa, Date dataCaricamentoA, String partitaIvaCedente,
			String partitaIvaCommittente, String codiceIpa, int startRow, int pageSize);

	AllegatoInvioFileSdiSogei retrieveAllegato(Integer codiceInvio, Integer codiceTipoAllegato);

	boolean serializeSignedAllegatoForFlux(Integer codiceFlusso, String file_name,
			String estensione, byte[] data);

	/**
	 * This and the receive methods below share one shape: the SdI identifier, the file name and
	 * the message bytes.
	 */
	void receiveRicevutaConsegna(BigInteger identificativoSdi,
			String nomeFile, byte[] data_response);

	void receiveNotificaScarto(BigInteger identificativoSdi, String nomeFile,
			byte[] data_response);

	void receiveMancataConsegna(BigInteger identificativoSdi, String nomeFile,
			byte[] data_response);

	void receiveNotificaEsito(BigInteger identificativoSdi, String nomeFile,
			byte[] data_response);

	void receiveAttestazioneTrasmissione(BigInteger identificativoSdi,
			String nomeFile, byte[] data_response);
	
	NotificaSogei getNextNotificaToBeLoaded();

	boolean serializeNotificaSogei(Integer codiceNotifica);

	/**
	 * Paged through startRow and pageSize.
	 */
	QueryResult listSoggettiByQuery(String denominazione, String cognome, String nome,
			 String identificativoFiscale, String codiceFiscale, String codiceIpa, int startRow, int pageSize);

	boolean isCodiceIpaAlreadyPresent(String codiceIpa);

	boolean deleteCodiceIpa(Integer codiceIpa);

	void saveCodiceIpaForSoggetto(Integer codiceSoggetto, String codiceIpa);

	List<NotificaSogei> listNF(Integer codice);

	List<EventoSogei> listEv(Integer codice);

	boolean saveAnagraficaSoggetto(Integer codiceSoggetto,
			String nazione, String codiceIdentificativoFiscale, String codiceFiscale,
			String denominazione, String nome,
			String cognome, String descrizioneTitolare, String descrizioneCodiceEori,
			String mail);


	Integer serializeCaricamentoFlusso(Integer codiceFlusso,
			Integer codiceSoggettoEmittente, FatturaElettronicaType fattura,
			Integer codiceStato);

	/**
	 * Returns only the integer keys of the lots, not the entities.
	 */
	List<Integer> listLottiByStateAndDate(Date dataCreazione, Integer codiceStato);

	boolean confirmLotto(Integer identificativo);

	FatturaSogei getFatturaByNumero(String numeroFattura);
}
