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
	boolean serializeFatturaSogei(Integer codiceFattura);
	
	boolean serializeLoadFatturaSogei(BigInteger codiceInvio, String nomeFlusso, String identificativo, MetadatiInvioFileType attestazione, byte[] pdfAttestazione, byte[] xml);

	void receiveNotificaDecorrenza(BigInteger codiceInvio, String identificativo, byte[] xml);

	QueryResult listQueryResult(Integer codiceEmittente, Date dataInizio, Date dataFine, String stato, String partitaIva, String identificativo, Integer idEmittente, String tipoIdEmittente, Date dataInizioInvio, Date dataFineInvio, int indicePagina, int righePerPagina);

	List<NotificaSogei> listN(Integer codiceId);

	byte[] createX(Integer codiceEmittente);

	boolean notificaEsitoCommittente(Integer idNotEsitoCommittente, Integer codiceId, Boolean positivo);
	
	InvioFileSdiSogei getNextToBeLoaded();

	SoggettoSogei retrieveSoggettoForUtente(Integer codiceUtente);

	void serializeCaricamentoFlusso(Integer codiceSoggetto, Integer codiceUtente,
			FatturaElettronicaType fattura);

	QueryResult listFluxByCodiceEmittente(Integer codiceEmittente, Date dataDa, Date dataA, String nome,
			String identificativo, String stato, int indicePagina, int righePerPagina);

	AllegatoInvioFileSdiSogei retrieveAllegato(Integer codice, Integer idAllegato);

	boolean serializeSignedAllegatoForFlux(Integer codice, String nomeFile,
			String contentType, byte[] attachment);

	void receiveRicevutaConsegna(BigInteger codiceInvio,
			String identificativo, byte[] xml);

	void receiveNotificaScarto(BigInteger codiceInvio, String identificativo,
			byte[] xml);

	void receiveMancataConsegna(BigInteger codiceInvio, String identificativo,
			byte[] xml);

	void receiveNotificaEsito(BigInteger codiceInvio, String identificativo,
			byte[] xml);

	void receiveAttestazioneTrasmissione(BigInteger codiceInvio,
			String identificativo, byte[] xml);
	
	NotificaSogei getNextNotificaToBeLoaded();

	boolean serializeNotificaSogei(Integer codiceNotifica);

	QueryResult listSoggettiByQuery(String ragioneSociale, String partitaIva, String codiceFiscale,
			 String codiceIpa, String comune, String provincia, int indicePagina, int righePerPagina);

	boolean isCodiceIpaAlreadyPresent(String codiceIpa);

	boolean deleteCodiceIpa(Integer codiceSoggetto);

	void saveCodiceIpaForSoggetto(Integer codiceSoggetto, String codiceIpa);

	List<NotificaSogei> listNF(Integer codiceId);

	List<EventoSogei> listEv(Integer codiceId);

	boolean saveAnagraficaSoggetto(Integer codiceSoggetto,
			String ragioneSociale, String indirizzo, String codicePostale,
			String provincia, String indirizzo1,
			String codicePostale1, String comune, String provincia1,
			String nazione);


	Integer serializeCaricamentoFlusso(Integer codiceSoggetto,
			Integer codiceUtente, FatturaElettronicaType fattura,
			Integer idContratto);

	List<Integer> listLottiByStateAndDate(Date data, Integer stato);

	boolean confirmLotto(Integer idLotto);

	FatturaSogei getFatturaByNumero(String numeroFattura);
}
