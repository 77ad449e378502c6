/*
 * Assembles one electronic invoice flow through a JSF wizard: the constructor prefills the header
 * from a looked-up subject, and invoice bodies are edited one at a time in the fattura field.
 * Nested sections follow a Manage/Save/Elimina pattern. Manage creates a scratch object for the
 * form, Save appends it to the current invoice or line and renews the scratch, and Elimina
 * discards it. Amount edits trigger doUpdateImportoRiga and doRebuildRiepilogoFattura, which
 * recompute line totals and VAT summaries. openMap records when invoices, lines and summary
 * entries were opened and saved, so validation rechecks only unsaved ones before doSaveFlux passes
 * the flow to a facade for serialization.
 */
package it.brarero.cpf.faces.sogei.invoice;

import it.gov.norrerio.sdi.norrerio.v1.AllegatiType;
import it.gov.norrerio.sdi.norrerio.v1.AltriDatiGestionaliType;
import it.gov.norrerio.sdi.norrerio.v1.AnagraficaType;
import it.gov.norrerio.sdi.norrerio.v1.Art73Type;
import it.gov.norrerio.sdi.norrerio.v1.BolloVirtualeType;
import it.gov.norrerio.sdi.norrerio.v1.CausalePagamentoType;
import it.gov.norrerio.sdi.norrerio.v1.CedentePrestatoreType;
import it.gov.norrerio.sdi.norrerio.v1.CessionarioCommittenteType;
import it.gov.norrerio.sdi.norrerio.v1.CodiceArticoloType;
import it.gov.norrerio.sdi.norrerio.v1.CondizioniPagamentoType;
import it.gov.norrerio.sdi.norrerio.v1.ContattiTrasmittenteType;
import it.gov.norrerio.sdi.norrerio.v1.ContattiType;
import it.gov.norrerio.sdi.norrerio.v1.DatiAnagraficiCedenteType;
import it.gov.norrerio.sdi.norrerio.v1.DatiAnagraficiCessionarioType;
import it.gov.norrerio.sdi.norrerio.v1.DatiAnagraficiRappresentanteType;
import it.gov.norrerio.sdi.norrerio.v1.DatiAnagraficiVettoreType;
import it.gov.norrerio.sdi.norrerio.v1.DatiBeniServiziType;
import it.gov.norrerio.sdi.norrerio.v1.DatiBolloType;
import it.gov.norrerio.sdi.norrerio.v1.DatiCassaPrevidenzialeType;
import it.gov.norrerio.sdi.norrerio.v1.DatiDDTType;
import it.gov.norrerio.sdi.norrerio.v1.DatiDocumentiCorrelatiType;
import it.gov.norrerio.sdi.norrerio.v1.DatiGeneraliDocumentoType;
import it.gov.norrerio.sdi.norrerio.v1.DatiGeneraliType;
import it.gov.norrerio.sdi.norrerio.v1.DatiPagamentoType;
import it.gov.norrerio.sdi.norrerio.v1.DatiRiepilogoType;
import it.gov.norrerio.sdi.norrerio.v1.DatiRitenutaType;
import it.gov.norrerio.sdi.norrerio.v1.DatiSALType;
import it.gov.norrerio.sdi.norrerio.v1.DatiTrasmissioneType;
import it.gov.norrerio.sdi.norrerio.v1.DatiTrasportoType;
import it.gov.norrerio.sdi.norrerio.v1.DatiVeicoliType;
import it.gov.norrerio.sdi.norrerio.v1.DettaglioLineeType;
import it.gov.norrerio.sdi.norrerio.v1.DettaglioPagamentoType;
import it.gov.norrerio.sdi.norrerio.v1.EsigibilitaIVAType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaBodyType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaHeaderType;
import it.gov.norrerio.sdi.norrerio.v1.FatturaElettronicaType;
import it.gov.norrerio.sdi.norrerio.v1.FormatoTrasmissioneType;
import it.gov.norrerio.sdi.norrerio.v1.IdFiscaleType;
import it.gov.norrerio.sdi.norrerio.v1.IndirizzoType;
import it.gov.norrerio.sdi.norrerio.v1.IscrizioneREAType;
import it.gov.norrerio.sdi.norrerio.v1.ModalitaPagamentoType;
import it.gov.norrerio.sdi.norrerio.v1.NaturaType;
import it.gov.norrerio.sdi.norrerio.v1.ObjectFactory;
import it.gov.norrerio.sdi.norrerio.v1.RappresentanteFiscaleType;
import it.gov.norrerio.sdi.norrerio.v1.RegimeFiscaleType;
import it.gov.norrerio.sdi.norrerio.v1.RitenutaType;
import it.gov.norrerio.sdi.norrerio.v1.ScontoMaggiorazioneType;
import it.gov.norrerio.sdi.norrerio.v1.SocioUnicoType;
import it.gov.norrerio.sdi.norrerio.v1.StatoLiquidazioneType;
import it.gov.norrerio.sdi.norrerio.v1.TipoCassaType;
import it.gov.norrerio.sdi.norrerio.v1.TipoCessionePrestazioneType;
import it.gov.norrerio.sdi.norrerio.v1.TipoDocumentoType;
import it.gov.norrerio.sdi.norrerio.v1.TipoRitenutaType;
import it.gov.norrerio.sdi.norrerio.v1.TipoScontoMaggiorazioneType;
import it.brarero.cpf.faces.BeanModel;
import it.brarero.cpf.faces.utils.FacesUtils;
import it.brarero.cpf.model.sogei.condizionepagamento.TipoCondizioniPagamentoSogei;
import it.brarero.cpf.model.sogei.condizionepagamento.TipoModalitaPagamentoSogei;
import it.brarero.cpf.model.sogei.fattura.FatturaSogei;
import it.brarero.cpf.model.sogei.regimefiscale.TipoRegimeFiscaleSogei;
import it.brarero.cpf.model.sogei.soggetto.SoggettoSogei;
import it.brarero.cpf.model.sogei.tipocassaprevidenziale.TipoCassaPrevidenzialeSogei;
import it.brarero.cpf.model.sogei.tipofattura.TipoFatturaSogei;
import it.brarero.cpf.model.sogei.tiponatura.TipoNaturaSogei;
import it.brarero.cpf.model.sogei.tipoprestazione.TipoPrestazioneSogei;
import it.brarero.cpf.model.sogei.tiporitenuta.TipoRitenutaSogei;
import it.brarero.cpf.model.sogei.tiposconto.TipoScontoSogei;
import it.brarero.cpf.model.sogei.unitamisura.UnitaMisura;
import it.brarero.cpf.spring.lut.LUTFacade;
import it.brarero.cpf.spring.sogei.SogeiFacade;
import it.brarero.cpf.util.log.LogUtils;
import it.brarero.cpf.util.misc.DateUtils;
import it.brarero.cpf.util.misc.FormUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.richfaces.event.UploadEvent;
import org.richfaces.model.UploadItem;

/**
 * Keeps the whole flow, the invoice and line being edited, and one scratch object per section in
 * fields shared by all actions, so actions depend on call order. An invoice must be opened by
 * doAddFatturaWizard or doEditFatturaWizard before its sections are edited, and a line by
 * doAddRigaWizard or doEditRigaWizard before its sub-items.
 */
public class InvBean extends BeanModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Root of the flow. Its header is built in the constructor, and invoice bodies are appended to
	 * it only by doSaveFatturaWizard after they pass validation.
	 */
	private FatturaElettronicaType      invio;
	/**
	 * Invoice body currently being edited. A new one is not part of invio until
	 * doSaveFatturaWizard adds it, so its sections are edited on a detached object until then.
	 */
	private FatturaElettronicaBodyType  fattura;

	/**
	 * Scratch DatiCassaPrevidenziale entry. doManageDatiCassaPrevidenziale creates it, the form
	 * fills it, and doSaveDatiCassaPrevidenziale appends it and then replaces it with a fresh
	 * instance.
	 */
	DatiCassaPrevidenzialeType				c_type;
	/**
	 * Scratch discount/markup shared by the invoice-level actions (doManageScontiFattura,
	 * doSaveScontiFattura) and the line-level ones (doManageScontiRiga, doSaveScontiRiga);
	 * whichever Save runs appends it to its own list.
	 */
	ScontoMaggiorazioneType					s_type;
	/**
	 * Scratch related-document entries, one per list of DatiGenerali: o_ feeds DatiOrdineAcquisto,
	 * c_ DatiContratto, cn_ DatiConvenzione, r_ DatiRicezione and f_ DatiFattureCollegate, each
	 * through its own Manage/Save/Elimina cycle.
	 */
	DatiDocumentiCorrelatiType				o_doc_type;
	DatiDocumentiCorrelatiType				c_doc_type;
	DatiDocumentiCorrelatiType				cn_doc_type;
	DatiDocumentiCorrelatiType				r_doc_type;
	DatiDocumentiCorrelatiType				f_doc_type;
	/**
	 * Line number typed in the form. The doAddLinea...Item actions append it to the reference list
	 * of the matching scratch document and ignore a null value.
	 */
	Integer									numeroLinea;
	/**
	 * Scratch entries for DatiSAL and DatiDDT, with the same cycle as the related-document fields.
	 */
	DatiSALType                             sal_type;
	DatiDDTType								ddt_type;

	/**
	 * Factory for every schema object this bean creates.
	 */
	private final ObjectFactory 			obj;
	/**
	 * Subject loaded once in the constructor. Its data prefills the header, and its code
	 * accompanies the flow in doSaveFlux.
	 */
	private SoggettoSogei					soggetto;
	/**
	 * Name of the current wizard step, copied from the 'wizard' request parameter. The invoice and
	 * line save actions change it only after validation passes.
	 */
	private String 							wizard;

	/**
	 * Option lists for select components. Each getter builds its list on the first call and then
	 * returns the cached one until a setter replaces it.
	 */
	private List<SelectItem>				listRegimiFiscali;
	private List<SelectItem> 				listTipoDocumento;
	private List<SelectItem> 				listTipoRitenuta;
	private List<SelectItem> 				listTipoSocio;
	private List<SelectItem> 				listStatoLiquidazione;
	private List<SelectItem> 				listArt73;
	private List<SelectItem> 				listTipoCassa;
	private List<SelectItem> 				listTipoNatura;
	private List<SelectItem> 				listRitenuta;
	private List<SelectItem>				listTipoSconto;
	private List<SelectItem>				listCausaliPagamento;

	/**
	 * Line being edited. A new line joins the invoice only in doSaveRigaWizard, while its
	 * discounts, codes and management data are appended to it directly.
	 */
	DettaglioLineeType						riga;
	/**
	 * Scratch AltriDatiGestionali and CodiceArticolo entries, appended to riga by their Save
	 * actions.
	 */
	AltriDatiGestionaliType					g_type;
	CodiceArticoloType						cod_type;
	private List<SelectItem>				listTipoPrestazione;

	/**
	 * Scratch payment block and payment detail. Unlike the other scratch fields, both are set to
	 * null after saving rather than renewed.
	 */
	DatiPagamentoType						dati_pagamento;
	DettaglioPagamentoType					dettaglio_pagamento;
	private List<SelectItem> 				listTipoCondizioniPagamento;
	private List<SelectItem> 				listModalitaPagamento;
	private List<SelectItem> 				listEsigibilitaIVA;

	/**
	 * Scratch attachment, and the upload item from which listener copies its bytes.
	 */
	AllegatiType							allegato;
	protected UploadItem  					file;

	/**
	 * Enabled flags for the wizard tabs, ten entries. Only the first two start enabled, and the
	 * wizard actions switch tabs on according to the 'menu' request parameter.
	 */
	private Boolean[] 						menu;
	/**
	 * Opening and saving times keyed by the id of invoices, lines and summary entries. An entry
	 * not saved after its latest opening makes the validators recheck that item.
	 */
	private HashMap<String,OpenedAndSaved>	openMap;

	/**
	 * Flow code supplied by the page and passed to the serialization call in doSaveFlux.
	 */
	private Integer							codiceFlusso;

	/**
	 * Pair of timestamps telling whether an item was saved after it was last opened. Reopening an
	 * item puts a new instance in openMap, so the item counts as unsaved again until the next
	 * save.
	 */
	public class OpenedAndSaved implements Serializable {

		private static final long serialVersionUID = 1L;
		
		/**
		 * Set at construction, so creating a new instance is what marks an item as opened.
		 */
		private Date whenOpened = new Date();
		private Date whenSaved;
		
		public Date getWhenOpened() {
			return whenOpened;
		}

		public void setWhenOpened(Date whenOpened) {
			this.whenOpened = whenOpened;
		}

		public Date getWhenSaved() {
			return whenSaved;
		}

		public void setWhenSaved(Date whenSaved) {
			this.whenSaved = whenSaved;
		}
		
		/**
		 * With no save at all the result is false. Date.after is strict, so a save in the same
		 * millisecond as the opening still reads as unsaved.
		 */
		public boolean isStateSaved() {
			if (whenSaved == null) return false;
			else return whenSaved.after(whenOpened);
		}
		
		public void save() {
			whenSaved = new Date();
		}
		
	}

	/**
	 * Up to four free-text causali, keyed 0 to 3 by getCausale1..4 and setCausale1..4. They are
	 * kept outside the invoice and copied into it by addCausaliToFattura at each invoice save.
	 */
	private final Map<Integer,String> causali = new HashMap<Integer,String>();
	private List<SelectItem> listTipoUnitaMisura;


	/**
	 * Builds the header skeleton at format FPA_12. When the subject is found, it fills the
	 * transmitter and cedente from it and creates empty cessionario objects, so the form has
	 * targets to bind to.
	 */
	public InvBean () {
		super();
		obj = new ObjectFactory();
		invio = obj.createFatturaElettronicaType();
		FatturaElettronicaHeaderType header = obj.createFatturaElettronicaHeaderType();
		invio.setFatturaElettronicaHeader(header);
		invio.setVersione(FormatoTrasmissioneType.FPA_12);

		// Ten tab flags, all off except the first two.
		menu = new Boolean[10];
		for (int i = 0; i < menu.length; i++) {
			menu[i] = Boolean.FALSE;
		}
		menu[0] = Boolean.TRUE;
		menu[1] = Boolean.TRUE;

		// The subject is looked up through the LUTFacade bean by the SOGGETTO_UNICO key. A null
		// result leaves the header without transmission, cedente and cessionario data.
		LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
		soggetto = (SoggettoSogei) ldao.getItem("SoggettoSogei", SoggettoSogei.SOGGETTO_UNICO);
		if (soggetto != null) {
			DatiTrasmissioneType d_t = obj.createDatiTrasmissioneType();
			ContattiTrasmittenteType contatti = obj.createContattiTrasmittenteType();
			d_t.setContattiTrasmittente(contatti);
			IdFiscaleType id_t = obj.createIdFiscaleType();
	                id_t.setIdPaese(soggetto.getNazione());
			// The transmitter id prefers the codice fiscale and falls back to the fiscal
			// identification code, whereas the cedente's IVA id below always takes the
			// identification code.
			if (soggetto.getCodiceFiscale() != null) {
				id_t.setIdCodice(soggetto.getCodiceFiscale());
			} else {
				id_t.setIdCodice(soggetto.getCodiceIdentificativoFiscale());
			}
			d_t.setIdTrasmittente(id_t);
			d_t.setFormatoTrasmissione(FormatoTrasmissioneType.FPA_12);
			header.setDatiTrasmissione(d_t);
			CedentePrestatoreType cedente = obj.createCedentePrestatoreType();
			header.setCedentePrestatore(cedente);
			DatiAnagraficiCedenteType anagrafica_cedente = obj.createDatiAnagraficiCedenteType();
			cedente.setDatiAnagrafici(anagrafica_cedente);
			IdFiscaleType id_c = obj.createIdFiscaleType();
			id_c.setIdPaese(soggetto.getNazione());
			id_c.setIdCodice(soggetto.getCodiceIdentificativoFiscale());
			anagrafica_cedente.setIdFiscaleIVA(id_c);
			anagrafica_cedente.setCodiceFiscale(soggetto.getCodiceFiscale());
			AnagraficaType anagrafica = obj.createAnagraficaType();
			anagrafica_cedente.setAnagrafica(anagrafica);
			anagrafica.setDenominazione(soggetto.getDenominazione());
			anagrafica.setCodEORI(soggetto.getDescrizioneCodiceEori());
			anagrafica.setTitolo(soggetto.getDescrizioneTitolare());
			anagrafica.setCognome(soggetto.getCognome());
			anagrafica.setNome(soggetto.getNome());
			// Empty address object; the form fills it in.
			IndirizzoType sede = obj.createIndirizzoType();
			cedente.setSede(sede);
			CessionarioCommittenteType cessionario = obj.createCessionarioCommittenteType();
			header.setCessionarioCommittente(cessionario);
			// The cessionario gets an empty anagrafica and address but no IdFiscaleIVA;
			// doManageRiferimentiFiscali adds that on demand.
			DatiAnagraficiCessionarioType a_cessionario = obj.createDatiAnagraficiCessionarioType();
			cessionario.setDatiAnagrafici(a_cessionario);
			anagrafica = obj.createAnagraficaType();
			a_cessionario.setAnagrafica(anagrafica);
			sede = obj.createIndirizzoType();
			cessionario.setSede(sede);

			openMap = new HashMap<String,OpenedAndSaved>();
		}
	}

	public SoggettoSogei getSoggetto() {
		return soggetto;
	}

	public void setSoggetto(SoggettoSogei soggetto) {
		this.soggetto = soggetto;
	}

	public Integer getCodiceFlusso() {
		return codiceFlusso;
	}

	public void setCodiceFlusso(Integer codiceFlusso) {
		this.codiceFlusso = codiceFlusso;
	}

	/**
	 * Loads the TipoScontoSogei rows through LUTFacade, passing "codice". Each row's label is
	 * mapped to the schema enum with fromValue, and its description becomes the visible text. The
	 * other lookup-table getters below follow this same scheme.
	 */
	public List<SelectItem> getListTipoSconto() {
		if (listTipoSconto == null) {
			LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
			List<TipoScontoSogei> 		l_sconti = ldao.retrieve("TipoScontoSogei", "codice");
			listTipoSconto = new ArrayList<SelectItem>();
			Iterator<TipoScontoSogei> 	i_sconti = l_sconti.iterator();
			while (i_sconti.hasNext()) {
				TipoScontoSogei tipo = i_sconti.next();
				SelectItem item = new SelectItem(TipoScontoMaggiorazioneType.fromValue(tipo.getLabel()), tipo.getDescrizione());
				listTipoSconto.add(item);
			}
		}
		return listTipoSconto;
	}

	public void setListTipoSconto(List<SelectItem> listTipoSconto) {
		this.listTipoSconto = listTipoSconto;
	}

	/**
	 * Built from every constant of CausalePagamentoType in declaration order, showing each
	 * constant's value() text.
	 */
	public List<SelectItem> getListCausaliPagamento() {
		if (listCausaliPagamento == null) {
			listCausaliPagamento = new ArrayList<SelectItem>();
			for (CausalePagamentoType cp: CausalePagamentoType.values()) {
				listCausaliPagamento.add(new SelectItem(cp, cp.value()));
			}
		}
		return listCausaliPagamento;
	}

	public void setListCausaliPagamento(List<SelectItem> listCausaliPagamento) {
		this.listCausaliPagamento = listCausaliPagamento;
	}

	/**
	 * Same lookup scheme, mapping TipoCassaPrevidenzialeSogei labels to TipoCassaType.
	 */
	public List<SelectItem> getListTipoCassa() {
		if (listTipoCassa == null) {
			LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
			List<TipoCassaPrevidenzialeSogei> 		l_casse = ldao.retrieve("TipoCassaPrevidenzialeSogei", "codice");
			listTipoCassa = new ArrayList<SelectItem>();
			Iterator<TipoCassaPrevidenzialeSogei> 	i_casse = l_casse.iterator();
			while (i_casse.hasNext()) {
				TipoCassaPrevidenzialeSogei tipo = i_casse.next();
				SelectItem item = new SelectItem(TipoCassaType.fromValue(tipo.getLabel()), tipo.getDescrizione());
				listTipoCassa.add(item);
			}
		}
		return listTipoCassa;
	}

	public void setListTipoCassa(List<SelectItem> listTipoCassa) {
		this.listTipoCassa = listTipoCassa;
	}

	/**
	 * Same scheme for NaturaType. A natura is what isRigaOK requires on zero-rate lines and
	 * forbids on the others.
	 */
	public List<SelectItem> getListTipoNatura() {
		if (listTipoNatura == null) {
			LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
			List<TipoNaturaSogei> 	l_nature = ldao.retrieve("TipoNaturaSogei", "codice");
			listTipoNatura = new ArrayList<SelectItem>();
			Iterator<TipoNaturaSogei>  i_nature = l_nature.iterator();
			while (i_nature.hasNext()) {
				TipoNaturaSogei tipo = i_nature.next();
				SelectItem item = new SelectItem(NaturaType.fromValue(tipo.getLabel()), tipo.getDescrizione());
				listTipoNatura.add(item);
			}
		}
		return listTipoNatura;
	}

	public void setListTipoNatura(List<SelectItem> listTipoNatura) {
		this.listTipoNatura = listTipoNatura;
	}

	/**
	 * Two entries. "NO" carries a null value, so choosing it clears the ritenuta field instead of
	 * storing a constant.
	 */
	public List<SelectItem> getListRitenuta() {
		if (listRitenuta == null) {
			listRitenuta = new ArrayList<SelectItem>();
			listRitenuta.add(new SelectItem(null, "NO"));
			listRitenuta.add(new SelectItem(RitenutaType.SI, RitenutaType.SI.toString()));
		}
		return listRitenuta;
	}

	public void setListRitenuta(List<SelectItem> listRitenuta) {
		this.listRitenuta = listRitenuta;
	}

	/**
	 * Three fixed entries, for the I, D and S constants.
	 */
	public List<SelectItem> getListEsigibilitaIVA() {
		if (listEsigibilitaIVA == null) {
			listEsigibilitaIVA = new ArrayList<SelectItem>();
			listEsigibilitaIVA.add(new SelectItem(EsigibilitaIVAType.I, "Immediata"));
			listEsigibilitaIVA.add(new SelectItem(EsigibilitaIVAType.D, "Differita"));
			listEsigibilitaIVA.add(new SelectItem(EsigibilitaIVAType.S, "Scissione dei Pagamenti"));

		}
		return listEsigibilitaIVA;
	}

	public void setListEsigibilitaIVA(List<SelectItem> listEsigibilitaIVA) {
		this.listEsigibilitaIVA = listEsigibilitaIVA;
	}

	/**
	 * Same lookup scheme for TipoCessionePrestazioneType.
	 */
	public List<SelectItem> getListTipoPrestazione() {
		if (listTipoPrestazione == null) {
			LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
			List<TipoPrestazioneSogei> 			l_prestazioni = ldao.retrieve("TipoPrestazioneSogei", "codice");
			listTipoPrestazione = new ArrayList<SelectItem>();
			Iterator<TipoPrestazioneSogei> 		i_prestazioni = l_prestazioni.iterator();
			while (i_prestazioni.hasNext()) {
				TipoPrestazioneSogei tipo = i_prestazioni.next();

				SelectItem item = new SelectItem(TipoCessionePrestazioneType.fromValue(tipo.getLabel()), tipo.getDescrizione());
				listTipoPrestazione.add(item);
			}
		}
		return listTipoPrestazione;
	}

	public void setListTipoPrestazione(List<SelectItem> listTipoPrestazione) {
		this.listTipoPrestazione = listTipoPrestazione;
	}		

	/**
	 * Same lookup scheme for RegimeFiscaleType.
	 */
	public List<SelectItem> getListRegimiFiscali() {
		if (listRegimiFiscali == null) {
			LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
			List<TipoRegimeFiscaleSogei> 		l_regimi = ldao.retrieve("TipoRegimeFiscaleSogei", "codice");
			listRegimiFiscali = new ArrayList<SelectItem>();
			Iterator<TipoRegimeFiscaleSogei> 	i_regimi = l_regimi.iterator();
			while (i_regimi.hasNext()) {
				TipoRegimeFiscaleSogei tipo = i_regimi.next();
				SelectItem item = new SelectItem(RegimeFiscaleType.fromValue(tipo.getLabel()), tipo.getDescrizione());
				listRegimiFiscali.add(item);
			}
		}
		return listRegimiFiscali;
	}

	public void setListRegimiFiscali(List<SelectItem> listRegimiFiscali) {
		this.listRegimiFiscali = listRegimiFiscali;
	}

	/**
	 * Same lookup scheme for TipoRitenutaType.
	 */
	public List<SelectItem> getListTipoRitenuta() {
		if (listTipoRitenuta == null) {
			LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
			List<TipoRitenutaSogei> 		l_ritenute = ldao.retrieve("TipoRitenutaSogei", "codice");
			listTipoRitenuta = new ArrayList<SelectItem>();
			Iterator<TipoRitenutaSogei> 	i_ritenute = l_ritenute.iterator();
			while (i_ritenute.hasNext()) {
				TipoRitenutaSogei tipo = i_ritenute.next();
				SelectItem item = new SelectItem(TipoRitenutaType.fromValue(tipo.getLabel()), tipo.getDescrizione());
				listTipoRitenuta.add(item);
			}
		}
		return listTipoRitenuta;
	}

	public void setListTipoRitenuta(List<SelectItem> listTipoRitenuta) {
		this.listTipoRitenuta = listTipoRitenuta;
	}

	/**
	 * Two fixed entries, SU and SM, each labelled with its own constant text.
	 */
	public List<SelectItem> getListTipoSocio() {
		if (listTipoSocio == null) {
			listTipoSocio = new ArrayList<SelectItem>();
			listTipoSocio.add(new SelectItem(SocioUnicoType.SU, SocioUnicoType.SU.toString()));
			listTipoSocio.add(new SelectItem(SocioUnicoType.SM, SocioUnicoType.SM.toString()));
		}
		return listTipoSocio;
	}

	public void setListTipoSocio(List<SelectItem> listTipoSocio) {
		this.listTipoSocio = listTipoSocio;
	}

	/**
	 * Two fixed entries, LN and LS, labelled the same way.
	 */
	public List<SelectItem> getListStatoLiquidazione() {
		if (listStatoLiquidazione == null) {
			listStatoLiquidazione = new ArrayList<SelectItem>();
			listStatoLiquidazione.add(new SelectItem(StatoLiquidazioneType.LN, StatoLiquidazioneType.LN.toString()));
			listStatoLiquidazione.add(new SelectItem(StatoLiquidazioneType.LS, StatoLiquidazioneType.LS.toString()));
		}
		return listStatoLiquidazione;
	}

	public void setListStatoLiquidazione(List<SelectItem> listStatoLiquidazione) {
		this.listStatoLiquidazione = listStatoLiquidazione;
	}

	/**
	 * Same lookup scheme for TipoDocumentoType. Choosing TD_04 triggers the linked-invoice date
	 * check in isFatturaOK.
	 */
	public List<SelectItem> getListTipoDocumento() {
		if (listTipoDocumento == null) {
			LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
			List<TipoFatturaSogei> 			l_tipi = ldao.retrieve("TipoFatturaSogei", "codice");
			listTipoDocumento = new ArrayList<SelectItem>();
			Iterator<TipoFatturaSogei> 		i_tipi = l_tipi.iterator();
			while (i_tipi.hasNext()) {
				TipoFatturaSogei tipo = i_tipi.next();
				SelectItem item = new SelectItem(TipoDocumentoType.fromValue(tipo.getLabel()), tipo.getDescrizione());
				listTipoDocumento.add(item);
			}
		}
		return listTipoDocumento;
	}

	public void setListTipoDocumento(List<SelectItem> listTipoDocumento) {
		this.listTipoDocumento = listTipoDocumento;
	}

	/**
	 * Same NO/SI shape as getListRitenuta: NO maps to null.
	 */
	public List<SelectItem> getListArt73() {
		if (listArt73 == null) {
			listArt73 = new ArrayList<SelectItem>();
			listArt73.add(new SelectItem(null, "NO"));
			listArt73.add(new SelectItem(Art73Type.SI, Art73Type.SI.toString()));
		}
		return listArt73;
	}

	public void setListArt73(List<SelectItem> listArt73) {
		this.listArt73 = listArt73;
	}

	public FatturaElettronicaType getInvio() {
		return invio;
	}

	public void setInvio(FatturaElettronicaType invio) {
		this.invio = invio;
	}

	public FatturaElettronicaBodyType getFattura() {
		return fattura;
	}

	public void setFattura(FatturaElettronicaBodyType fattura) {
		this.fattura = fattura;
	}

	public String getWizard() {
		return wizard;
	}

	public void setWizard(String wizard) {
		this.wizard = wizard;
	}

	/**
	 * Enables tab m and the one after it, and disables every tab beyond m+1, leaving tabs before m
	 * unchanged. For example, with menu=3, tabs 3 and 4 turn on and tabs 5 to 9 turn off. A
	 * missing or non-numeric 'menu' parameter makes Integer.parseInt throw.
	 */
	public void doUpdateWizard(ActionEvent e) {
		String wizard = (String) FacesUtils.getRequestParameter("wizard");
		this.wizard = wizard;
		String s_menu = (String) FacesUtils.getRequestParameter("menu");
		Integer m = Integer.parseInt(s_menu);
		menu[m] = Boolean.TRUE;
		menu[m+1] = Boolean.TRUE;
		for (int i = menu.length-1; i > m+1; i--) {
			menu[i] = Boolean.FALSE;
		}
	}

	/**
	 * Starts a new invoice with empty DatiGenerali, DatiGeneraliDocumento and DatiBeniServizi, so
	 * the form and isFatturaOK can navigate them. It enables tabs m and m+1 without clearing later
	 * ones.
	 */
	public void doAddFatturaWizard(ActionEvent e) {
		String wizard = (String) FacesUtils.getRequestParameter("wizard");
		this.wizard = wizard;
		String s_menu = (String) FacesUtils.getRequestParameter("menu");
		Integer m = Integer.parseInt(s_menu);
		menu[m] = Boolean.TRUE;
		menu[m+1] = Boolean.TRUE;
		fattura = obj.createFatturaElettronicaBodyType();
		DatiGeneraliType dgt = obj.createDatiGeneraliType();
		fattura.setDatiGenerali(dgt);
		DatiGeneraliDocumentoType dt = obj.createDatiGeneraliDocumentoType();
		dgt.setDatiGeneraliDocumento(dt);
		DatiBeniServiziType beni = obj.createDatiBeniServiziType();
		fattura.setDatiBeniServizi(beni);

		// Marks the new invoice as opened; it stays outside invio until doSaveFatturaWizard adds
		// it.
		openMap.put(fattura.getId(), new OpenedAndSaved());
	}

	/**
	 * Finds the invoice in the flow by the 'id' request parameter and makes it the current one;
	 * the first match wins. A fresh OpenedAndSaved marks it unsaved, so isFlussoOK revalidates it
	 * unless it is saved again.
	 */
	public void doEditFatturaWizard(ActionEvent e) {
		String wizard = (String) FacesUtils.getRequestParameter("wizard");
		this.wizard = wizard;
		String id = (String) FacesUtils.getRequestParameter("id");
		List<FatturaElettronicaBodyType>		l_fatture = invio.getFatturaElettronicaBody();
		Iterator<FatturaElettronicaBodyType>	i_fatture = l_fatture.iterator();
		fattura = null;
		while (i_fatture.hasNext() && fattura == null) {
			FatturaElettronicaBodyType invoice = i_fatture.next();
			if (invoice.getId().equals(id))
				fattura = invoice;
		}

		openMap.put(fattura.getId(), new OpenedAndSaved());
	}

	/**
	 * Saves the current invoice in a fixed order: copy the causali, force the virtual stamp flag,
	 * mark every summary entry saved, validate, append to the flow if new, mark the invoice saved,
	 * then switch the wizard step. The first three steps take effect even when validation fails,
	 * and a failure leaves the wizard where it is.
	 */
	public void doSaveFatturaWizard(ActionEvent e) {
		String wizard = (String) FacesUtils.getRequestParameter("wizard");

		if (fattura != null) {
			addCausaliToFattura();
			// Whenever a DatiBollo block exists, its BolloVirtuale is set to SI, matching
			// getBolloVirtuale.
			if (fattura.getDatiGenerali().getDatiGeneraliDocumento().getDatiBollo() != null) {
				fattura.getDatiGenerali().getDatiGeneraliDocumento().getDatiBollo().setBolloVirtuale(BolloVirtualeType.SI);
			}

			// Summary entries are marked saved before validation, so the
			// 'error_riepilogo_mustbevalidated' check in isFatturaOK normally does not fire for
			// this invoice's current summaries.
			List<DatiRiepilogoType>				l_riep = fattura.getDatiBeniServizi().getDatiRiepilogo();
			Iterator<DatiRiepilogoType>		    i_riep = l_riep.iterator();
			while (i_riep.hasNext()) {
				DatiRiepilogoType riepilogo = i_riep.next();
				OpenedAndSaved op = openMap.get(riepilogo.getId());
				if (op != null) {
					op.save();
				}
			}

			// Il salvataggio viene bloccato se la fattura contiene errori
			String error = isFatturaOK(fattura);
			if (error != null) {
				// The invoice number is passed as the message argument.
				FacesUtils.addContextErrorMessage(this.getClass(), error, new Object[]{fattura.getDatiGenerali().getDatiGeneraliDocumento().getNumero()});
				return;
			}

			// Aggiungo la fattura al flusso se non è già presente
			List<FatturaElettronicaBodyType>			l_fatture = invio.getFatturaElettronicaBody();
			Iterator<FatturaElettronicaBodyType>		i_fatture = l_fatture.iterator();
			// Matching is by object id, not by invoice number. Duplicates by number, date and type
			// are caught later by isFlussoOK.
			boolean founded = false;
			while (i_fatture.hasNext() && ! founded) {
				FatturaElettronicaBodyType invoice = i_fatture.next();
				founded = invoice.getId().equals(fattura.getId());
			}

			if (!founded) {
				l_fatture.add(fattura);
				LogUtils.info(this.getClass(), "Added new invoice to flux.");
			}

			// Marking the invoice saved lets isFlussoOK skip revalidating it.
			OpenedAndSaved op = openMap.get(fattura.getId());
			if (op != null) {
				op.save();
			}

			this.wizard = wizard;
		}
	}
	// Copia nella fattura le causali non vuote
	private void addCausaliToFattura() {
		// Clears the document's list first, so repeated saves replace the causali rather than
		// accumulate them. Their order follows HashMap iteration, not the keys as such.
		fattura.getDatiGenerali().getDatiGeneraliDocumento().getCausale().clear();
		for (String causale : causali.values()) {
			if (!causale.isEmpty()) {
				fattura.getDatiGenerali().getDatiGeneraliDocumento().getCausale().add(causale);
			}
		}
		
	}
	/**
	 * Validates the whole flow. On failure it adds a context message and returns null, so JSF
	 * stays on the page. Otherwise it serializes through the SogeiFacade bean with codiceFlusso
	 * and the subject's code, and returns the 'success' outcome.
	 */
	public String doSaveFlux() {
		String error = isFlussoOK(invio);
		if (error != null) {
			FacesUtils.addContextErrorMessage(this.getClass(), error);
			return null;
		}

		SogeiFacade sdao = (SogeiFacade) FacesUtils.findBean("SogeiFacade");
		sdao.serializeCaricamentoFlusso(codiceFlusso, soggetto.getCodice(), this.invio);
		return "success";
	}

	// TAB 1 - Cedente
	public void doManageStabile(ActionEvent e) {
		CedentePrestatoreType cedente = invio.getFatturaElettronicaHeader().getCedentePrestatore();
		IndirizzoType stabileOrganizzazione = cedente.getStabileOrganizzazione();
		if (stabileOrganizzazione == null) {
			stabileOrganizzazione = obj.createIndirizzoType();
			cedente.setStabileOrganizzazione(stabileOrganizzazione);
		}
	}

	public void doEliminaStabile(ActionEvent e) {
		System.out.println("Elimino stabile");
		CedentePrestatoreType cedente = invio.getFatturaElettronicaHeader().getCedentePrestatore();
		cedente.setStabileOrganizzazione(null);
	}

	public void doManageContattiCedente(ActionEvent e) {
		System.out.println("ManageContatti");
		CedentePrestatoreType cedente = invio.getFatturaElettronicaHeader().getCedentePrestatore();
		ContattiType contatti = cedente.getContatti();
		if (contatti == null) {
			contatti = obj.createContattiType();
			cedente.setContatti(contatti);
		}
	}

	public void doEliminaContattiCedente(ActionEvent e) {
		System.out.println("Elimino contatti");
		CedentePrestatoreType cedente = invio.getFatturaElettronicaHeader().getCedentePrestatore();
		cedente.setContatti(null);
	}

	public void doManageIscrizioneRea(ActionEvent e) {
		System.out.println("doManageIscrizioneRea");
		CedentePrestatoreType cedente = invio.getFatturaElettronicaHeader().getCedentePrestatore();
		IscrizioneREAType rea = cedente.getIscrizioneREA();
		if (rea == null) {
			rea = obj.createIscrizioneREAType();
			cedente.setIscrizioneREA(rea);
		}
	}

	public void doEliminaIscrizioneRea(ActionEvent e) {
		System.out.println("Elimino rea");
		CedentePrestatoreType cedente = invio.getFatturaElettronicaHeader().getCedentePrestatore();
		cedente.setIscrizioneREA(null);
	}

	/**
	 * Creates the representative in one go, with its anagrafici, an empty IdFiscaleIVA and an
	 * empty anagrafica, but only when none exists. isFlussoOK checks this block only while it is
	 * present.
	 */
	public void doManageRappresentante(ActionEvent e) {
		RappresentanteFiscaleType rap = invio.getFatturaElettronicaHeader().getRappresentanteFiscale();
		if (rap == null) {
            rap = obj.createRappresentanteFiscaleType();
            invio.getFatturaElettronicaHeader().setRappresentanteFiscale(rap);
            DatiAnagraficiRappresentanteType anagrafica_cedente = obj.createDatiAnagraficiRappresentanteType();
		    rap.setDatiAnagrafici(anagrafica_cedente);
		    IdFiscaleType id_t = obj.createIdFiscaleType();
		    anagrafica_cedente.setIdFiscaleIVA(id_t);
		    AnagraficaType anagrafica = obj.createAnagraficaType();
		    anagrafica_cedente.setAnagrafica(anagrafica);
		}
	}

	public void doEliminaRappresentante(ActionEvent e) {
		invio.getFatturaElettronicaHeader().setRappresentanteFiscale(null);
	}

	/**
	 * Adds an empty IdFiscaleIVA to the cessionario if it is missing. isFlussoOK accepts the
	 * cessionario when this id exists or a non-blank codice fiscale is set.
	 */
	public void doManageRiferimentiFiscali(ActionEvent e) {
		CessionarioCommittenteType cessionario = invio.getFatturaElettronicaHeader().getCessionarioCommittente();
		DatiAnagraficiCessionarioType anag = cessionario.getDatiAnagrafici();
		IdFiscaleType id = anag.getIdFiscaleIVA();
		if (id == null) {
			id = obj.createIdFiscaleType();
			anag.setIdFiscaleIVA(id);
		}
	}

	/**
	 * Removing the id leaves the codice fiscale as the cessionario's only accepted identifier.
	 */
	public void doEliminaRiferimentiFiscali(ActionEvent e) {
		CessionarioCommittenteType cessionario = invio.getFatturaElettronicaHeader().getCessionarioCommittente();
		DatiAnagraficiCessionarioType anag = cessionario.getDatiAnagrafici();
		anag.setIdFiscaleIVA(null);
	}	

	/**
	 * Creates DatiRitenuta if it is missing and recomputes the summaries, since the document total
	 * subtracts the ritenuta amount once one is set.
	 */
	public void doManageDatiRitenuta(ActionEvent e) {
		DatiGeneraliDocumentoType g_type = fattura.getDatiGenerali().getDatiGeneraliDocumento();
		DatiRitenutaType r_type = g_type.getDatiRitenuta();
		if (r_type == null) {
			r_type = obj.createDatiRitenutaType();
			g_type.setDatiRitenuta(r_type);
		}
		doRebuildRiepilogoFattura(fattura);
	}

	/**
	 * Recomputes after removal, so the ritenuta amount no longer reduces the total.
	 */
	public void doEliminaDatiRitenuta(ActionEvent e) {
		DatiGeneraliDocumentoType g_type = fattura.getDatiGenerali().getDatiGeneraliDocumento();
		g_type.setDatiRitenuta(null);
		doRebuildRiepilogoFattura(fattura);
	}	

	/**
	 * Creates DatiBollo if it is missing, then recomputes the summaries; doSaveFatturaWizard later
	 * flags it as virtual.
	 */
	public void doManageDatiBollo(ActionEvent e) {
		DatiGeneraliDocumentoType g_type = fattura.getDatiGenerali().getDatiGeneraliDocumento();
		DatiBolloType r_type = g_type.getDatiBollo();
		if (r_type == null) {
			r_type = obj.createDatiBolloType();
			g_type.setDatiBollo(r_type);
		}
		doRebuildRiepilogoFattura(fattura);
	}

	public void doEliminaDatiBollo(ActionEvent e) {
		DatiGeneraliDocumentoType g_type = fattura.getDatiGenerali().getDatiGeneraliDocumento();
		g_type.setDatiBollo(null);
	}

	/**
	 * Starts a new scratch cassa entry for the form. Nothing is added to the invoice until the
	 * Save action runs.
	 */
	public void doManageDatiCassaPrevidenziale(ActionEvent e) {
		c_type = obj.createDatiCassaPrevidenzialeType();
	}

	public void doEliminaDatiCassaPrevidenziale(ActionEvent e) {
		c_type = null;
	}

	/**
	 * Appends the scratch entry and renews it for the next one, then recomputes, because cassa
	 * entries with a positive aliquota add their contribution to the matching VAT summary.
	 */
	public void doSaveDatiCassaPrevidenziale(ActionEvent e) {
		DatiGeneraliDocumentoType g_type = fattura.getDatiGenerali().getDatiGeneraliDocumento();
		List<DatiCassaPrevidenzialeType> c_list = g_type.getDatiCassaPrevidenziale();
		c_list.add(c_type);
		c_type = obj.createDatiCassaPrevidenzialeType();
		doRebuildRiepilogoFattura(fattura);
	}

	/**
	 * Scans the whole list and removes every entry whose id matches, then recomputes the
	 * summaries.
	 */
	public void doEliminaDatiCassaPrevidenzialeItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		DatiGeneraliDocumentoType g_type = fattura.getDatiGenerali().getDatiGeneraliDocumento();
		List<DatiCassaPrevidenzialeType> c_list = g_type.getDatiCassaPrevidenziale();
		Iterator<DatiCassaPrevidenzialeType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DatiCassaPrevidenzialeType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
			}
		}
		doRebuildRiepilogoFattura(fattura);
	}

	/**
	 * The scratch discount is shared with the line-level actions, so opening one here replaces any
	 * line discount not yet saved.
	 */
	public void doManageScontiFattura(ActionEvent e) {
		s_type = obj.createScontoMaggiorazioneType();
	}

	public void doEliminaScontiFattura(ActionEvent e) {
		s_type = null;
	}

	/**
	 * Appends the invoice-level discount or markup and recomputes, because these adjust the
	 * document total after the ritenuta is subtracted.
	 */
	public void doSaveScontiFattura(ActionEvent e) {
		DatiGeneraliDocumentoType g_type = fattura.getDatiGenerali().getDatiGeneraliDocumento();
		List<ScontoMaggiorazioneType> c_list = g_type.getScontoMaggiorazione();
		c_list.add(s_type);
		s_type = obj.createScontoMaggiorazioneType();
		doRebuildRiepilogoFattura(fattura);
	}

	/**
	 * Removes every entry with a matching id and recomputes the total.
	 */
	public void doEliminaScontiFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		DatiGeneraliDocumentoType g_type = fattura.getDatiGenerali().getDatiGeneraliDocumento();
		List<ScontoMaggiorazioneType> c_list = g_type.getScontoMaggiorazione();
		Iterator<ScontoMaggiorazioneType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			ScontoMaggiorazioneType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
			}
		}
		doRebuildRiepilogoFattura(fattura);
	}

	public Integer getNumeroLinea() {
		return numeroLinea;
	}

	public void setNumeroLinea(Integer numeroLinea) {
		this.numeroLinea = numeroLinea;
	}

	/**
	 * Order references feed no amount, so neither this cycle nor the contract, DDT,
	 * linked-invoice, convenzione, reception and SAL cycles below recompute the summaries.
	 */
	public void doManageOrdiniFattura(ActionEvent e) {
		o_doc_type = obj.createDatiDocumentiCorrelatiType();
	}

	public void doEliminaOrdiniFattura(ActionEvent e) {
		o_doc_type = null;
	}

	/**
	 * Appends the scratch entry, including any line numbers collected by
	 * doAddLineaOrdiniFatturaItem, then renews it.
	 */
	public void doSaveOrdiniFattura(ActionEvent e) {
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDocumentiCorrelatiType> c_list = g_type.getDatiOrdineAcquisto();
		c_list.add(o_doc_type);
		o_doc_type = obj.createDatiDocumentiCorrelatiType();		
	}

	/**
	 * Removes only the first entry with the given id, then stops.
	 */
	public void doEliminaOrdiniFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDocumentiCorrelatiType> c_list = g_type.getDatiOrdineAcquisto();
		Iterator<DatiDocumentiCorrelatiType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DatiDocumentiCorrelatiType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	/**
	 * Adds the typed line number to the scratch order's references; duplicates are kept and a null
	 * number is ignored. The scratch must first have been created by doManageOrdiniFattura.
	 */
	public void doAddLineaOrdiniFatturaItem(ActionEvent e) {
		if (numeroLinea != null) {
			o_doc_type.getRiferimentoNumeroLinea().add(numeroLinea);
		}
	}

	/**
	 * Same cycle for DatiContratto, through c_doc_type.
	 */
	public void doManageContrattiFattura(ActionEvent e) {
		c_doc_type = obj.createDatiDocumentiCorrelatiType();
	}

	public void doEliminaContrattiFattura(ActionEvent e) {
		c_doc_type = null;
	}

	public void doSaveContrattiFattura(ActionEvent e) {
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDocumentiCorrelatiType> c_list = g_type.getDatiContratto();
		c_list.add(c_doc_type);
		c_doc_type = obj.createDatiDocumentiCorrelatiType();	
	}

	public void doEliminaContrattiFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDocumentiCorrelatiType> c_list = g_type.getDatiContratto();
		Iterator<DatiDocumentiCorrelatiType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DatiDocumentiCorrelatiType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	public void doAddLineaContrattiFatturaItem(ActionEvent e) {
		if (numeroLinea != null) {
			c_doc_type.getRiferimentoNumeroLinea().add(numeroLinea);
		}
	}	

	/**
	 * Same cycle for DatiDDT, through ddt_type.
	 */
	public void doManageDDTFattura(ActionEvent e) {
		ddt_type = obj.createDatiDDTType();
	}

	public void doEliminaDDTFattura(ActionEvent e) {
		ddt_type = null;
	}

	public void doSaveDDTFattura(ActionEvent e) {
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDDTType> c_list = g_type.getDatiDDT();
		c_list.add(ddt_type);
		ddt_type = obj.createDatiDDTType();	
	}

	public void doEliminaDDTFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDDTType> c_list = g_type.getDatiDDT();
		Iterator<DatiDDTType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DatiDDTType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	public void doAddLineaDDTFatturaItem(ActionEvent e) {
		if (numeroLinea != null) {
			ddt_type.getRiferimentoNumeroLinea().add(numeroLinea);
		}
	}	

	/**
	 * Same cycle for DatiFattureCollegate. The IdDocumento stored here is what isFatturaOK looks
	 * up for credit notes.
	 */
	public void doManageFattureCollegateFattura(ActionEvent e) {
		f_doc_type = obj.createDatiDocumentiCorrelatiType();
	}

	public void doEliminaFattureCollegateFattura(ActionEvent e) {
		f_doc_type = null;
	}

	public void doSaveFattureCollegateFattura(ActionEvent e) {
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDocumentiCorrelatiType> c_list = g_type.getDatiFattureCollegate();
		c_list.add(f_doc_type);
		f_doc_type = obj.createDatiDocumentiCorrelatiType();	
	}

	public void doEliminaFattureCollegateFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDocumentiCorrelatiType> c_list = g_type.getDatiFattureCollegate();
		Iterator<DatiDocumentiCorrelatiType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DatiDocumentiCorrelatiType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	public void doAddLineaFattureCollegateFatturaItem(ActionEvent e) {
		if (numeroLinea != null) {
			f_doc_type.getRiferimentoNumeroLinea().add(numeroLinea);
		}
	}		

	/**
	 * Same cycle for DatiConvenzione, through cn_doc_type.
	 */
	public void doManageConvenzioniFattura(ActionEvent e) {
		cn_doc_type = obj.createDatiDocumentiCorrelatiType();
	}

	public void doEliminaConvenzioniFattura(ActionEvent e) {
		cn_doc_type = null;
	}

	public void doSaveConvenzioniFattura(ActionEvent e) {
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDocumentiCorrelatiType> c_list = g_type.getDatiConvenzione();
		c_list.add(cn_doc_type);
		cn_doc_type = obj.createDatiDocumentiCorrelatiType();	
	}

	public void doEliminaConvenzioniFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDocumentiCorrelatiType> c_list = g_type.getDatiConvenzione();
		Iterator<DatiDocumentiCorrelatiType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DatiDocumentiCorrelatiType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	public void doAddLineaConvenzioniFatturaItem(ActionEvent e) {
		if (numeroLinea != null) {
			cn_doc_type.getRiferimentoNumeroLinea().add(numeroLinea);
		}
	}			

	/**
	 * Same cycle for DatiRicezione, through r_doc_type.
	 */
	public void doManageDocumentiRicezioneFattura(ActionEvent e) {
		r_doc_type = obj.createDatiDocumentiCorrelatiType();
	}

	public void doEliminaDocumentiRicezioneFattura(ActionEvent e) {
		r_doc_type = null;
	}

	public void doSaveDocumentiRicezioneFattura(ActionEvent e) {
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDocumentiCorrelatiType> c_list = g_type.getDatiRicezione();
		c_list.add(r_doc_type);
		r_doc_type = obj.createDatiDocumentiCorrelatiType();	
	}

	public void doEliminaDocumentiRicezioneFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiDocumentiCorrelatiType> c_list = g_type.getDatiRicezione();
		Iterator<DatiDocumentiCorrelatiType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DatiDocumentiCorrelatiType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	public void doAddLineaDocumentiRicezioneFatturaItem(ActionEvent e) {
		if (numeroLinea != null) {
			r_doc_type.getRiferimentoNumeroLinea().add(numeroLinea);
		}
	}				

	/**
	 * Same cycle for DatiSAL, without line references.
	 */
	public void doManageSALFattura(ActionEvent e) {
		sal_type = obj.createDatiSALType();
	}

	public void doEliminaSALFattura(ActionEvent e) {
		sal_type = null;
	}

	public void doSaveSALFattura(ActionEvent e) {
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiSALType> c_list = g_type.getDatiSAL();
		c_list.add(sal_type);
		sal_type = obj.createDatiSALType();	
	}

	public void doEliminaSALFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		DatiGeneraliType g_type = fattura.getDatiGenerali();
		List<DatiSALType> c_list = g_type.getDatiSAL();
		Iterator<DatiSALType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DatiSALType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	/**
	 * Scratch AltriDatiGestionali for the current line. Save appends it to riga directly, so a
	 * line must be open.
	 */
	public void doManageDatiGestionaliRiga(ActionEvent e) {
		g_type = obj.createAltriDatiGestionaliType();
	}

	public void doEliminaDatiGestionaliRiga(ActionEvent e) {
		g_type = null;
	}

	public void doSaveDatiGestionaliRiga(ActionEvent e) {
		List<AltriDatiGestionaliType> c_list = riga.getAltriDatiGestionali();
		c_list.add(g_type);
		g_type = obj.createAltriDatiGestionaliType();	
	}

	public void doEliminaDatiGestionaliRigaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		List<AltriDatiGestionaliType> c_list = riga.getAltriDatiGestionali();
		Iterator<AltriDatiGestionaliType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			AltriDatiGestionaliType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	public AltriDatiGestionaliType getG_type() {
		return g_type;
	}

	public void setG_type(AltriDatiGestionaliType g_type) {
		this.g_type = g_type;
	}

	public DatiDocumentiCorrelatiType getO_doc_type() {
		return o_doc_type;
	}

	public void setO_doc_type(DatiDocumentiCorrelatiType o_doc_type) {
		this.o_doc_type = o_doc_type;
	}

	public DatiDocumentiCorrelatiType getC_doc_type() {
		return c_doc_type;
	}

	public void setC_doc_type(DatiDocumentiCorrelatiType c_doc_type) {
		this.c_doc_type = c_doc_type;
	}

	public DatiDocumentiCorrelatiType getCn_doc_type() {
		return cn_doc_type;
	}

	public void setCn_doc_type(DatiDocumentiCorrelatiType cn_doc_type) {
		this.cn_doc_type = cn_doc_type;
	}

	public DatiDocumentiCorrelatiType getR_doc_type() {
		return r_doc_type;
	}

	public void setR_doc_type(DatiDocumentiCorrelatiType r_doc_type) {
		this.r_doc_type = r_doc_type;
	}

	public DatiDocumentiCorrelatiType getF_doc_type() {
		return f_doc_type;
	}

	public void setF_doc_type(DatiDocumentiCorrelatiType f_doc_type) {
		this.f_doc_type = f_doc_type;
	}

	public ScontoMaggiorazioneType getS_type() {
		return s_type;
	}

	public void setS_type(ScontoMaggiorazioneType s_type) {
		this.s_type = s_type;
	}

	public DatiSALType getSal_type() {
		return sal_type;
	}

	public void setSal_type(DatiSALType sal_type) {
		this.sal_type = sal_type;
	}

	public DatiDDTType getDdt_type() {
		return ddt_type;
	}

	public void setDdt_type(DatiDDTType ddt_type) {
		this.ddt_type = ddt_type;
	}

	public DatiCassaPrevidenzialeType getC_type() {
		return c_type;
	}

	public void setC_type(DatiCassaPrevidenzialeType c_type) {
		this.c_type = c_type;
	}

	/**
	 * Returns the live array, so the page and the wizard actions act on the same flags.
	 */
	public Boolean[] getMenu() {
		return menu;
	}

	public void setMenu(Boolean[] menu) {
		this.menu = menu;
	}

	/**
	 * Creates DatiTrasporto if it is missing. The carrier and delivery-address actions below do
	 * nothing without it.
	 */
	public void doAddDatiTrasporto(ActionEvent e) {
		DatiTrasportoType tr_type = fattura.getDatiGenerali().getDatiTrasporto();
		if (tr_type == null) {
			tr_type = obj.createDatiTrasportoType();
			fattura.getDatiGenerali().setDatiTrasporto(tr_type);
		}
	}

	public void doEliminaDatiTrasporto(ActionEvent e) {
		fattura.getDatiGenerali().setDatiTrasporto(null);
	}

	/**
	 * Adds the carrier's anagrafici, with an empty IdFiscaleIVA and anagrafica, only when
	 * transport data exist and no carrier is set yet.
	 */
	public void doAddAnagraficaDatiTrasporto(ActionEvent e) {
		DatiTrasportoType tr_type = fattura.getDatiGenerali().getDatiTrasporto();
		if (tr_type != null) {
			DatiAnagraficiVettoreType anag = tr_type.getDatiAnagraficiVettore();
			if (anag == null) {
				anag = obj.createDatiAnagraficiVettoreType();
				tr_type.setDatiAnagraficiVettore(anag);

				IdFiscaleType id_fiscale = obj.createIdFiscaleType();
				anag.setIdFiscaleIVA(id_fiscale);
				AnagraficaType a_anag = obj.createAnagraficaType();
				anag.setAnagrafica(a_anag);
			}
		}
	}

	public void doEliminaAnagraficaDatiTrasporto(ActionEvent e) {
		DatiTrasportoType tr_type = fattura.getDatiGenerali().getDatiTrasporto();
		if (tr_type != null) {
			tr_type.setDatiAnagraficiVettore(null);
		}
	}

	/**
	 * Unlike the other Manage actions, each call replaces any existing delivery address with a
	 * blank one.
	 */
	public void doAddIndirizzoResaDatiTrasporto(ActionEvent e) {
		DatiTrasportoType tr_type = fattura.getDatiGenerali().getDatiTrasporto();
		if (tr_type != null) {
			IndirizzoType indirizzo = obj.createIndirizzoType();
			tr_type.setIndirizzoResa(indirizzo);
		}
	}

	public void doEliminaIndirizzoResaDatiTrasporto(ActionEvent e) {
		DatiTrasportoType tr_type = fattura.getDatiGenerali().getDatiTrasporto();
		if (tr_type != null) {
			tr_type.setIndirizzoResa(null);
		}
	}

	/**
	 * Creates DatiVeicoli on the invoice body if it is missing.
	 */
	public void doAddDatiVeicolo(ActionEvent e) {
		DatiVeicoliType tr_type = fattura.getDatiVeicoli();
		if (tr_type == null) {
			tr_type = obj.createDatiVeicoliType();
			fattura.setDatiVeicoli(tr_type);
		}
	}

	public void doEliminaDatiVeicolo(ActionEvent e) {
		fattura.setDatiVeicoli(null);
	}

	public DettaglioLineeType getRiga() {
		return riga;
	}

	public void setRiga(DettaglioLineeType riga) {
		this.riga = riga;
	}

	public void doAddRigaWizard(ActionEvent e) {
		String wizard = (String) FacesUtils.getRequestParameter("wizard");
		this.wizard = wizard;
		String s_menu = (String) FacesUtils.getRequestParameter("menu");
		Integer m = Integer.parseInt(s_menu);
		menu[m] = Boolean.TRUE;
		riga = obj.createDettaglioLineeType();
		int progressivo = 0;
		Iterator<DettaglioLineeType> ir = fattura.getDatiBeniServizi().getDettaglioLinee().iterator();
		while (ir.hasNext()) {
			DettaglioLineeType l = ir.next();
			if (l.getNumeroLinea() > progressivo) progressivo = l.getNumeroLinea();
		}
		riga.setNumeroLinea(++progressivo);

		// The line joins the invoice only when doSaveRigaWizard accepts it.
		openMap.put(riga.getId(), new OpenedAndSaved());
	}

	/**
	 * Makes the line with the requested id current; the first match wins. It is marked as opened
	 * again, so isFatturaOK rechecks it until the next line save.
	 */
	public void doEditRigaWizard(ActionEvent e) {
		String wizard = (String) FacesUtils.getRequestParameter("wizard");
		this.wizard = wizard;
		String id = (String) FacesUtils.getRequestParameter("id");
		riga = null;

		List<DettaglioLineeType>			l_list = fattura.getDatiBeniServizi().getDettaglioLinee();
		Iterator<DettaglioLineeType>		l_it = l_list.iterator();
		while (l_it.hasNext() && riga == null) {
			DettaglioLineeType linea = l_it.next();
			if (linea.getId().equals(id))
				riga = linea;
		}

		openMap.put(riga.getId(), new OpenedAndSaved());
	}

	/**
	 * Validates the current line, appends it if its id is not yet in the invoice, marks it saved,
	 * recomputes the summaries, and only then switches the wizard step. Tab m is enabled even when
	 * validation fails.
	 */
	public void doSaveRigaWizard(ActionEvent e) {
		String wizard = (String) FacesUtils.getRequestParameter("wizard");
		// Qui devo controllare che la riga sia conforme e corretta		
		String s_menu = (String) FacesUtils.getRequestParameter("menu");
		Integer m = Integer.parseInt(s_menu);
		menu[m] = Boolean.TRUE;

		String error = isRigaOK(riga);
		if (error != null) {
			FacesUtils.addContextErrorMessage(this.getClass(), error);
			return;
		}

		List<DettaglioLineeType> linee = fattura.getDatiBeniServizi().getDettaglioLinee();
		Iterator<DettaglioLineeType> i_linee = linee.iterator();
		boolean founded = false;
		while (i_linee.hasNext() && ! founded) {
			DettaglioLineeType linea = i_linee.next();
			founded = linea.getId().equals(riga.getId());
		}

		if (!founded) {
			linee.add(riga);
			LogUtils.info(this.getClass(), "Added new row to invoice.");
		}

		// The entry exists because the line was opened by doAddRigaWizard or doEditRigaWizard.
		// Saving it lets isFatturaOK skip rechecking this line.
		OpenedAndSaved opened = openMap.get(riga.getId());
		opened.save();

		doRebuildRiepilogoFattura(fattura);

		this.wizard = wizard;
	}

	/**
	 * Shares s_type with the invoice-level discount actions.
	 */
	public void doManageScontiRiga(ActionEvent e) {
		s_type = obj.createScontoMaggiorazioneType();
	}

	public void doEliminaScontiRiga(ActionEvent e) {
		s_type = null;
	}

	/**
	 * Appends to the current line and recomputes its total, which in turn recomputes the invoice
	 * summaries.
	 */
	public void doSaveScontiRiga(ActionEvent e) {
		List<ScontoMaggiorazioneType> c_list = riga.getScontoMaggiorazione();
		c_list.add(s_type);
		s_type = obj.createScontoMaggiorazioneType();
		doUpdateImportoRiga(e);
	}

	public void doEliminaScontiRigaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		List<ScontoMaggiorazioneType> c_list = riga.getScontoMaggiorazione();
		Iterator<ScontoMaggiorazioneType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			ScontoMaggiorazioneType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
			}
		}
		doUpdateImportoRiga(e);
	}

	/**
	 * Recomputes PrezzoTotale as unit price times quantity, counting a null or zero quantity as
	 * one. It then applies the line's discounts and markups in list order and rebuilds the invoice
	 * summaries. With no unit price, nothing is recomputed and only the log line runs.
	 */
	public void doUpdateImportoRiga(ActionEvent e) {
		BigDecimal importoUnitario = riga.getPrezzoUnitario();
		BigDecimal prezzoTotale = riga.getPrezzoTotale() != null ? riga.getPrezzoTotale() : new BigDecimal("0.0");

		if (importoUnitario != null) {
			BigDecimal quantita = riga.getQuantita();
			BigDecimal qm = quantita;
			if (quantita == null || quantita.compareTo(BigDecimal.ZERO) == 0) {
				quantita = BigDecimal.ZERO;
				qm = new BigDecimal("1.0");
			}
			// Example: a price of 10 and a quantity of 3 give a base of 30.
			prezzoTotale = importoUnitario.multiply(qm);

			// Each adjustment's amount is added to maggiorazione, and currentTotale tracks the
			// base plus the adjustments so far, so percentages compound.
			Iterator<ScontoMaggiorazioneType> sconti = riga.getScontoMaggiorazione().iterator();
			BigDecimal maggiorazione = new BigDecimal("0.0");
			BigDecimal currentTotale = prezzoTotale;
			while (sconti.hasNext()) {
				ScontoMaggiorazioneType sconto = sconti.next();
				BigDecimal sign = new BigDecimal("1.0");
				// SC entries subtract; any other type adds.
				if (sconto.getTipo().equals(TipoScontoMaggiorazioneType.SC)) {
					sign = new BigDecimal("-1.0");
				}
				BigDecimal to_add = BigDecimal.ZERO;
				// A percentage is taken of the running total and rounded to two decimals HALF_UP.
				// A 10% SC on 30 gives -3.00, leaving 27.00 for the next entry.
				if (sconto.getPercentuale() != null && ! sconto.getPercentuale().equals(BigDecimal.ZERO)) {
					to_add = currentTotale.multiply(sconto.getPercentuale()).divide(new BigDecimal("100.00")).setScale(2, RoundingMode.HALF_UP);
				}
				// A non-zero amount overrides the percentage and is multiplied by the quantity, or
				// by one if the quantity is missing or zero. A markup of 2 on quantity 3 adds 6,
				// so the example ends at 30 - 3.00 + 6 = 33.00.
				if (sconto.getImporto() != null && sconto.getImporto().compareTo(BigDecimal.ZERO) != 0) {
					BigDecimal q = riga.getQuantita();
					if (q == null || q.compareTo(BigDecimal.ZERO) == 0) q = BigDecimal.ONE;
					to_add = sconto.getImporto().multiply(q);
				}

				to_add = to_add.multiply(sign);
				maggiorazione = maggiorazione.add(to_add);
				currentTotale = prezzoTotale.add(maggiorazione);
			}
			// The base and the sum of adjustments stay separate until here, so each adjustment is
			// added exactly once.
			prezzoTotale = prezzoTotale.add(maggiorazione);
			riga.setPrezzoTotale(prezzoTotale);

			doRebuildRiepilogoFattura(fattura);
		}

		LogUtils.info(this.getClass(), "Updated amount for row n. " + riga.getNumeroLinea());
	}

	/**
	 * Scratch article code for the current line. No amounts change, so no recomputation follows.
	 */
	public void doManageCodiciRiga(ActionEvent e) {
		cod_type = obj.createCodiceArticoloType();		
	}

	public void doEliminaCodiciRiga(ActionEvent e) {
		cod_type = null;
	}

	public void doSaveCodiciRiga(ActionEvent e) {
		List<CodiceArticoloType> c_list = riga.getCodiceArticolo();
		c_list.add(cod_type);
		cod_type = obj.createCodiceArticoloType();
	}

	public void doEliminaCodiciRigaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		List<CodiceArticoloType> c_list = riga.getCodiceArticolo();
		Iterator<CodiceArticoloType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			CodiceArticoloType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	public CodiceArticoloType getCod_type() {
		return cod_type;
	}

	public void setCod_type(CodiceArticoloType cod_type) {
		this.cod_type = cod_type;
	}

	public DatiPagamentoType getDati_pagamento() {
		return dati_pagamento;
	}

	public void setDati_pagamento(DatiPagamentoType dati_pagamento) {
		this.dati_pagamento = dati_pagamento;
	}

	public DettaglioPagamentoType getDettaglio_pagamento() {
		return dettaglio_pagamento;
	}

	public void setDettaglio_pagamento(DettaglioPagamentoType dettaglio_pagamento) {
		this.dettaglio_pagamento = dettaglio_pagamento;
	}

	/**
	 * Same lookup scheme for CondizioniPagamentoType.
	 */
	public List<SelectItem> getListTipoCondizioniPagamento() {
		if (listTipoCondizioniPagamento == null) {
			LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
			List<TipoCondizioniPagamentoSogei> list = ldao.retrieve("TipoCondizioniPagamentoSogei","codice");
			listTipoCondizioniPagamento = new ArrayList<SelectItem>();
			Iterator<TipoCondizioniPagamentoSogei> i = list.iterator();
			while (i.hasNext()) {
				TipoCondizioniPagamentoSogei l = i.next();
				listTipoCondizioniPagamento.add(new SelectItem(CondizioniPagamentoType.fromValue(l.getLabel()), l.getDescrizione()));
			}
		}
		return listTipoCondizioniPagamento;
	}

	public void setListTipoCondizioniPagamento(List<SelectItem> listTipoCondizioniPagamento) {
		this.listTipoCondizioniPagamento = listTipoCondizioniPagamento;
	}

	/**
	 * Same lookup scheme for ModalitaPagamentoType.
	 */
	public List<SelectItem> getListModalitaPagamento() {
		if (listModalitaPagamento == null) {
			LUTFacade ldao = (LUTFacade) FacesUtils.findBean("LUTFacade");
			List<TipoModalitaPagamentoSogei> list = ldao.retrieve("TipoModalitaPagamentoSogei","codice");
			listModalitaPagamento = new ArrayList<SelectItem>();
			Iterator<TipoModalitaPagamentoSogei> i = list.iterator();
			while (i.hasNext()) {
				TipoModalitaPagamentoSogei l = i.next();
				listModalitaPagamento.add(new SelectItem(ModalitaPagamentoType.fromValue(l.getLabel()), l.getDescrizione()));
			}
		}
		return listModalitaPagamento;
	}

	public void setListModalitaPagamento(List<SelectItem> listModalitaPagamento) {
		this.listModalitaPagamento = listModalitaPagamento;
	}

	/**
	 * Opens a payment block together with a first scratch detail for it.
	 */
	public void doManageDatiPagamentoFattura(ActionEvent e) {
		dati_pagamento = obj.createDatiPagamentoType();
		dettaglio_pagamento = obj.createDettaglioPagamentoType();
	}

	public void doEliminaDatiPagamentoFattura(ActionEvent e) {
		dati_pagamento = null;
	}

	/**
	 * Appends the block with the details added so far and clears both scratch fields. Any later
	 * summary rebuild sets the invoice's DatiPagamento to null, so payments belong after the
	 * amounts are final.
	 */
	public void doSaveDatiPagamentoFattura(ActionEvent e) {
		List<DatiPagamentoType> c_list = fattura.getDatiPagamento();
		c_list.add(dati_pagamento);
		dati_pagamento = null;
		dettaglio_pagamento = null;
	}

	public void doEliminaDatiPagamentoFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		List<DatiPagamentoType> c_list = fattura.getDatiPagamento();
		Iterator<DatiPagamentoType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DatiPagamentoType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	/**
	 * Opens another scratch detail for the open payment block.
	 */
	public void doManageDettaglioPagamentoFattura(ActionEvent e) {
		dettaglio_pagamento = obj.createDettaglioPagamentoType();
	}

	public void doEliminaDettaglioPagamentoFattura(ActionEvent e) {
		dettaglio_pagamento = null;
	}

	/**
	 * Appends the detail to the scratch block, which must still be open. The detail reaches the
	 * invoice only through doSaveDatiPagamentoFattura.
	 */
	public void doSaveDettaglioPagamentoFattura(ActionEvent e) {
		List<DettaglioPagamentoType> c_list = dati_pagamento.getDettaglioPagamento();
		c_list.add(dettaglio_pagamento);
		dettaglio_pagamento = null;
	}

	/**
	 * Removes the first matching detail from the open scratch block, not from a block already
	 * saved.
	 */
	public void doEliminaDettaglioPagamentoFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		List<DettaglioPagamentoType> c_list = dati_pagamento.getDettaglioPagamento();
		Iterator<DettaglioPagamentoType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DettaglioPagamentoType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	public AllegatiType getAllegato() {
		return allegato;
	}

	public void setAllegato(AllegatiType allegato) {
		this.allegato = allegato;
	}

	public UploadItem getFile() {
		return file;
	}

	public void setFile(UploadItem file) {
		this.file = file;
	}	

	/**
	 * Opens a new scratch attachment and forgets any previous upload; listener needs this object
	 * to exist.
	 */
	public void doManageAllegatoFattura(ActionEvent e) {
		allegato = obj.createAllegatiType();
		file = null;
	}

	public void doEliminaAllegatoFattura(ActionEvent e) {
		allegato = null;
		file = null;
	}

	/**
	 * Appends the attachment and clears the scratch fields; listener has already set the bytes.
	 */
	public void doSaveAllegatoFattura(ActionEvent e) {
		List<AllegatiType> a_list = fattura.getAllegati();		
		// Normalizzo il nome del file allegato
		allegato.setNomeAttachment(FacesUtils.getNormalizedFileName(allegato.getNomeAttachment()));
		a_list.add(allegato);
		allegato = null;
		file = null;
	}

	public void doEliminaAllegatoFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		List<AllegatiType> c_list = fattura.getAllegati();
		Iterator<AllegatiType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			AllegatiType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	/**
	 * Upload callback: keeps the item for the page and copies its bytes into the scratch
	 * attachment through FacesUtils.getDataFromFile.
	 */
	public void listener(UploadEvent event) throws Exception {
		UploadItem item = event.getUploadItem();
		file = item;
		byte[] data = FacesUtils.getDataFromFile(item);
		allegato.setAttachment(data);
	}

	/**
	 * Clears the upload and the attachment's bytes and name, but keeps the scratch object itself.
	 */
	public void clearFile(ActionEvent e) {
		file = null;
		allegato.setAttachment(null);
		allegato.setNomeAttachment(null);
	}

	/**
	 * Checks the flow in a fixed order and keeps the first error key found: cedente name,
	 * cessionario identifier and name, the optional representative, a non-empty body list,
	 * duplicate invoices, then each invoice still unsaved. Returns null when everything passes,
	 * and logs the elapsed time.
	 */
	private String isFlussoOK(FatturaElettronicaType invio) {
		long start_time = System.currentTimeMillis();
		String error = null;
		if (invio != null) {
			CedentePrestatoreType cedente = invio.getFatturaElettronicaHeader().getCedentePrestatore();
			DatiAnagraficiCedenteType anag_cede = cedente.getDatiAnagrafici();
			AnagraficaType ced_anagrafica = anag_cede.getAnagrafica();
			if (ced_anagrafica == null) {
		         error = "error_cedente_mustbecompleted";
			} else {
				// A name is valid only as a denominazione alone, or as nome plus cognome with no
				// denominazione. A nome without a cognome fails, and so does a denominazione
				// together with a nome.
				if (FormUtils.isEmpty(ced_anagrafica.getDenominazione())) {
					if (FormUtils.isEmpty(ced_anagrafica.getNome()) || FormUtils.isEmpty(ced_anagrafica.getCognome())) {
						error = "error_cedente_mustbecompleted";
					}
				} else {
					if (!FormUtils.isEmpty(ced_anagrafica.getNome()) || !FormUtils.isEmpty(ced_anagrafica.getCognome())) {
						error = "error_cedente_mustbecompleted";
					}
				}
			} 
			CessionarioCommittenteType cessionario = invio.getFatturaElettronicaHeader().getCessionarioCommittente();
			DatiAnagraficiCessionarioType anag_cess = cessionario.getDatiAnagrafici();
			AnagraficaType cess_anagrafica = anag_cess.getAnagrafica();
			// The cessionario needs an IdFiscaleIVA or a codice fiscale that is not blank after
			// trimming.
			if (error == null && cessionario.getDatiAnagrafici().getIdFiscaleIVA() == null && 
					(cessionario.getDatiAnagrafici().getCodiceFiscale() == null || 
					cessionario.getDatiAnagrafici().getCodiceFiscale().trim().length() < 1)) {
		         error = "error_cessionario_mustbecompleted";
			}
			// Same either-or name rule as for the cedente.
			if (error == null && cess_anagrafica == null) {
		         error = "error_cessionarioanagrafica_mustbecompleted";
			} else if (error == null && FormUtils.isEmpty(cess_anagrafica.getDenominazione())) {
				if (FormUtils.isEmpty(cess_anagrafica.getNome()) || FormUtils.isEmpty(cess_anagrafica.getCognome())) {
					error = "error_cessionarioanagrafica_mustbecompleted";
				}
			} else if (error == null && ! FormUtils.isEmpty(cess_anagrafica.getDenominazione())) {
				if (!FormUtils.isEmpty(cess_anagrafica.getNome()) || !FormUtils.isEmpty(cess_anagrafica.getCognome())) {
					error = "error_cessionarioanagrafica_mustbecompleted";
				}
			}
			// The representative is optional; when present, it gets the same identifier and name
			// rules as the cessionario.
			RappresentanteFiscaleType rappresentante = invio.getFatturaElettronicaHeader().getRappresentanteFiscale();
			if (rappresentante != null) {
				DatiAnagraficiRappresentanteType anag_rappresentante = rappresentante.getDatiAnagrafici();
				AnagraficaType rappresentante_anagrafica = anag_rappresentante.getAnagrafica();
				if (error == null && rappresentante.getDatiAnagrafici().getIdFiscaleIVA() == null && 
						(rappresentante.getDatiAnagrafici().getCodiceFiscale() == null ||
						rappresentante.getDatiAnagrafici().getCodiceFiscale().trim().length() < 1)) {
			         error = "error_rappresentante_mustbecompleted";
				}
				if (error == null && rappresentante_anagrafica == null) {
			         error = "error_rappresentanteanagrafica_mustbecompleted";
				} else if (error == null && FormUtils.isEmpty(rappresentante_anagrafica.getDenominazione())) {
					if (FormUtils.isEmpty(rappresentante_anagrafica.getNome()) || FormUtils.isEmpty(rappresentante_anagrafica.getCognome())) {
						error = "error_rappresentanteanagrafica_mustbecompleted";
					}
				} else if (error == null && ! FormUtils.isEmpty(rappresentante_anagrafica.getDenominazione())) {
					if (!FormUtils.isEmpty(rappresentante_anagrafica.getNome()) || !FormUtils.isEmpty(rappresentante_anagrafica.getCognome())) {
						error = "error_rappresentanteanagrafica_mustbecompleted";
					}
				}
			}
			// An empty body list is reported only if nothing failed earlier. After an earlier
			// error the else branch is entered, but its loop exits at once.
			if (error == null && invio.getFatturaElettronicaBody().isEmpty()) {
		         error = "error_flux_isempty";
			} else {
				// Controllo che non ci siano fatture con stesso numero, data e tipo
				Iterator<FatturaElettronicaBodyType> i_bodies = invio.getFatturaElettronicaBody().iterator();
				// Maps each invoice number to the date and type of its first occurrence. A later
				// invoice with the same number, date and type is a duplicate, while the same
				// number with another date or type passes.
				HashMap<String,Object[]> invoices = new HashMap<String,Object[]>();
				while (i_bodies.hasNext() && error == null) {
					FatturaElettronicaBodyType fattura = i_bodies.next();
					DatiGeneraliDocumentoType generali = fattura.getDatiGenerali().getDatiGeneraliDocumento();
					Object[] types = invoices.get(generali.getNumero());
					if (types == null) {
						types = new Object[] { DateUtils.toDate(generali.getData()), generali.getTipoDocumento() };
						invoices.put(generali.getNumero(), types);
					} else {
						Date a_data = (Date) types[0];
						TipoDocumentoType a_tipo = (TipoDocumentoType) types[1];
						// Later repeats are compared only with the first occurrence stored in the
						// map.
						if (a_data.equals(DateUtils.toDate(generali.getData())) && a_tipo.equals(generali.getTipoDocumento())) {
							error = "error_duplicate_invoice";
						}
					}
					
					// Only invoices opened and not saved since are revalidated. Saved ones were
					// checked by doSaveFatturaWizard, and invoices without an entry are skipped.
					OpenedAndSaved op = openMap.get(fattura.getId());
					if (op != null && ! op.isStateSaved() && error == null) error = isFatturaOK(fattura);					
				}
			}
		}
		long end_time = System.currentTimeMillis();
		LogUtils.info(this.getClass(), "isFlussoOK returned " + error + " for riga n." + invio.getId() + " in " + (end_time - start_time) + " ms.");
		return error;
	}

	/**
	 * Boolean form for the page: true when the current line passes.
	 */
	public boolean isRigaOK () {
		return isRigaOK(riga) == null;
	}

	/**
	 * Applies the VAT rule to a line: an aliquota is required, a zero aliquota needs a natura, and
	 * a non-zero one forbids it. compareTo makes 0.00 count as zero. A null line passes.
	 */
	private String isRigaOK (DettaglioLineeType riga) {
		long start_time = System.currentTimeMillis();
		String insertable = null;
		if (riga != null) {
			if (riga.getAliquotaIVA() == null) {
				insertable = "error_aliquota_required";
			} else if (riga.getAliquotaIVA().compareTo(BigDecimal.ZERO) == 0 && riga.getNatura() == null) {
				insertable = "error_natura_required";
			} else if (riga.getAliquotaIVA().compareTo(BigDecimal.ZERO) != 0 && riga.getNatura() != null) {
				insertable = "error_natura_exceed";
			}
		}

		long end_time = System.currentTimeMillis();
		LogUtils.info(this.getClass(), "isRigaOK returned " + insertable + " for riga n." + (riga != null ? riga.getNumeroLinea() : null) + " in " + (end_time - start_time) + " ms.");
		return insertable;
	}

	/**
	 * Boolean form for the page, for the current invoice.
	 */
	public boolean isFatturaOK () {
		return isFatturaOK(fattura) == null;
	}

	/**
	 * Checks an invoice in stages, each run only if the earlier ones passed. The stages cover the
	 * general data and a date not in the future, the cassa entries, the lines and summaries, and,
	 * for credit notes, the dates of linked invoices. Returns the error key or null.
	 */
	private String isFatturaOK (FatturaElettronicaBodyType fattura) {
		long start_time = System.currentTimeMillis();
		Date now = new Date();
		String error = null;
		if (fattura != null) {
			boolean insertable = true;
			// All five conditions must hold; any missing one yields the same key.
			insertable &= fattura.getDatiGenerali() != null;
			insertable &= fattura.getDatiGenerali().getDatiGeneraliDocumento() != null;
			insertable &= fattura.getDatiGenerali().getDatiGeneraliDocumento().getTipoDocumento() != null;
			insertable &= fattura.getDatiGenerali().getDatiGeneraliDocumento().getNumero() != null;
			insertable &= fattura.getDatiGenerali().getDatiGeneraliDocumento().getData() != null;
			if (!insertable) {
				error = "error_fatturadatigenerali_required.";
			} else {
				Date i_date = DateUtils.toDate(fattura.getDatiGenerali().getDatiGeneraliDocumento().getData());
				// Only a date later than the current moment fails.
				if (i_date.after(now)) {
					error = "error_fatturadatigenerali_isafternow";
				}
			}

			if (error == null) {
				boolean hasRitenutaCassa = false;
				// Each cassa entry follows the line VAT rule. The loop does not stop early, so
				// when several entries fail, the last failure's key is reported.
				Iterator<DatiCassaPrevidenzialeType> i_cas = fattura.getDatiGenerali().getDatiGeneraliDocumento().getDatiCassaPrevidenziale().iterator();
				while (i_cas.hasNext()) {
					DatiCassaPrevidenzialeType cassa = i_cas.next();
					if (cassa.getAliquotaIVA() == null) {
						error = "error_cassaaliquota_required";
					} else if (cassa.getAliquotaIVA().compareTo(BigDecimal.ZERO) == 0 && cassa.getNatura() == null) {
						error = "error_cassanatura_required";
					} else if (cassa.getAliquotaIVA().compareTo(BigDecimal.ZERO) != 0 && cassa.getNatura() != null) {
						error = "error_cassanatura_exceed";
					}
					// Any cassa entry with a ritenuta requires DatiRitenuta on the document.
					if (! hasRitenutaCassa) {
						hasRitenutaCassa = cassa.getRitenuta() != null;
					}
				}
				if (error == null && hasRitenutaCassa && fattura.getDatiGenerali().getDatiGeneraliDocumento().getDatiRitenuta() == null) {
					error = "error_ritenutaforcassa_required";
				}
			}

			if (error == null) {
				// At least one line and one summary entry are required.
				if (fattura.getDatiBeniServizi().getDettaglioLinee().size() < 1) {
					error = "error_fatturalinee_required";
				} else {
					if (fattura.getDatiBeniServizi().getDatiRiepilogo().size() < 1) {
						error = "error_fatturariepilogo_required";
					} else {
						Iterator<DatiRiepilogoType> i_riep = fattura.getDatiBeniServizi().getDatiRiepilogo().iterator();
						while (i_riep.hasNext() && error == null) {
							DatiRiepilogoType riep = i_riep.next();
							// A summary entry created by a rebuild and not yet saved blocks the
							// invoice; doSaveFatturaWizard marks them saved before calling here.
							OpenedAndSaved op = openMap.get(riep.getId());
							if (op != null && ! op.isStateSaved()) {
								error = "error_riepilogo_mustbevalidated";
							}
						}
					}

					Iterator<DettaglioLineeType> i_linee = fattura.getDatiBeniServizi().getDettaglioLinee().iterator();
					boolean hasRitenuta = false;
					while (i_linee.hasNext() && error == null) {
						DettaglioLineeType linea = i_linee.next();
						// Lines saved since their last opening were validated by doSaveRigaWizard
						// and are skipped; the others are rechecked with isRigaOK.
						OpenedAndSaved op = openMap.get(linea.getId());
						if (op != null && ! op.isStateSaved()) {
							error = isRigaOK(linea);
						}
						// Any line with a ritenuta requires DatiRitenuta, as for cassa entries.
						if (! hasRitenuta) {
							hasRitenuta = linea.getRitenuta() != null;
						}
					}
					if (error == null && hasRitenuta && fattura.getDatiGenerali().getDatiGeneraliDocumento().getDatiRitenuta() == null) {
						error = "error_datiritenura_required";
					}
				}
			}

			if (error == null) {
				try {
					TipoDocumentoType tipoDocumento = fattura.getDatiGenerali().getDatiGeneraliDocumento().getTipoDocumento();
					// For a TD_04 document, each linked invoice is fetched by its IdDocumento. The
					// first one dated after the credit note fails the check, and linked invoices
					// not found are passed over.
					if (TipoDocumentoType.TD_04.equals(tipoDocumento)) {
						// Nota di credito: la sua data non può precedere quella delle fatture collegate
						Date dataNotaDiCredito = fattura.getDatiGenerali().getDatiGeneraliDocumento().getData().toGregorianCalendar().getTime();
						SogeiFacade facadeSogei = (SogeiFacade) FacesUtils.findBean("SogeiFacade");
						FatturaSogei fatturaSogei = null;
						List<DatiDocumentiCorrelatiType> fattureCollegate = fattura.getDatiGenerali().getDatiFattureCollegate(); 
						if(fattureCollegate != null && fattureCollegate.size() > 0) {
							for(DatiDocumentiCorrelatiType fattColl : fattureCollegate) {
								try { 
									fatturaSogei = facadeSogei.getFatturaByNumero(fattColl.getIdDocumento());
									if(fatturaSogei != null && dataNotaDiCredito.before(fatturaSogei.getDataFattura())) {
										error = "error_dataNClessThanFattura";
										break;
									}
								} catch (Exception e) {
									// errore ignorato, si passa alla fattura collegata successiva
								}
							}
						}
					}
				} catch (Exception e) {
					// errore ignorato
				}
			}

		}
		long end_time = System.currentTimeMillis();
		LogUtils.info(this.getClass(), "isFatturaOK returned " + error + " for riga n." + (fattura != null ? fattura.getId() : null) + " in " + (end_time - start_time) + " ms.");
		return error;
	}

	/**
	 * Rebuilds the VAT summaries from scratch and recomputes the document total. It groups the
	 * lines by aliquota or natura, folds in cassa contributions, subtracts the ritenuta, applies
	 * invoice-level discounts and finally removes the payment data. Every summary entry it creates
	 * is registered as opened, so the invoice cannot pass isFatturaOK until doSaveFatturaWizard
	 * marks them saved.
	 */
	private void doRebuildRiepilogoFattura(FatturaElettronicaBodyType fattura) {
		List<DatiRiepilogoType> r_list = fattura.getDatiBeniServizi().getDatiRiepilogo();
		// Old summaries are dropped, and new objects are created at every rebuild.
		r_list.clear();
		List<DettaglioLineeType> l_list = fattura.getDatiBeniServizi().getDettaglioLinee();
		Iterator<DettaglioLineeType> l_it = l_list.iterator();
		HashMap<BigDecimal,DatiRiepilogoType> aliquote = new HashMap<BigDecimal,DatiRiepilogoType>();
		HashMap<NaturaType,DatiRiepilogoType> nature = new HashMap<NaturaType,DatiRiepilogoType>();
		while (l_it.hasNext()) {
			DettaglioLineeType linea = l_it.next();
			BigDecimal aliquota = linea.getAliquotaIVA();
			NaturaType natura = linea.getNatura();
			
			DatiRiepilogoType riepilogo = null;
			// A line with neither aliquota nor natura is grouped with the zero-aliquota lines.
			if (aliquota == null && natura == null) aliquota = BigDecimal.ZERO;
			
			// Aliquota groups are keyed by the rate scaled to two decimals, so 22 and 22.0 share
			// one entry. Without the scaling, BigDecimal keys with different scales would differ
			// under equals.
			if (aliquota != null && natura == null) {
				LogUtils.info(this.getClass(), "Build riepilogo (Aliquota) for row " + linea.getNumeroLinea());
				aliquota = aliquota.setScale(2, RoundingMode.HALF_UP);
				riepilogo = aliquote.get(aliquota);
				if (riepilogo == null) {
					riepilogo = obj.createDatiRiepilogoType();
					openMap.put(riepilogo.getId(), new OpenedAndSaved());
					riepilogo.setAliquotaIVA(aliquota);
					r_list.add(riepilogo);
					aliquote.put(aliquota, riepilogo);
				}
			} else if (natura != null) {
				// A natura takes precedence over any aliquota on the line and is summarized at
				// zero rate, one entry per natura.
				LogUtils.info(this.getClass(), "Build riepilogo (Natura) for row " + linea.getNumeroLinea());
				// recupero una riga se esiste
				riepilogo = nature.get(natura);
				if (riepilogo == null) {
					riepilogo = obj.createDatiRiepilogoType();
					openMap.put(riepilogo.getId(), new OpenedAndSaved());
					riepilogo.setNatura(natura);
					riepilogo.setAliquotaIVA(BigDecimal.ZERO);
					nature.put(natura, riepilogo);
					r_list.add(riepilogo);
				}
			}
			
			// Tax is recomputed on the group's cumulative taxable amount, not summed per line. Two
			// 22% lines of 10.05 give 20.10 taxable and 4.422 tax, rounded HALF_UP to 4.42.
			BigDecimal perc = riepilogo.getAliquotaIVA().divide(new BigDecimal("100.00"));
			BigDecimal imponibileImporto = riepilogo.getImponibileImporto();
			if (imponibileImporto == null) imponibileImporto = BigDecimal.ZERO;
			imponibileImporto = imponibileImporto.add(linea.getPrezzoTotale());
			riepilogo.setImponibileImporto(imponibileImporto);
			BigDecimal importoTassa = imponibileImporto.multiply(perc).setScale(2, RoundingMode.HALF_UP);
			riepilogo.setImposta(importoTassa);
		}

		// Aggiungo la componente della cassa previdenziale
		DatiGeneraliType dg_fattura = fattura.getDatiGenerali();
		DatiGeneraliDocumentoType dg_documento = dg_fattura.getDatiGeneraliDocumento();
		List<DatiCassaPrevidenzialeType> l_cassa = dg_documento.getDatiCassaPrevidenziale();
		// Only cassa entries with a positive aliquota contribute. Each merges into the aliquota
		// group of the same rate or opens a new one, adding ImportoContributoCassa to its taxable
		// amount, and the group's tax is recomputed.
		if (l_cassa != null) {
			Iterator<DatiCassaPrevidenzialeType> i_cassa = l_cassa.iterator();
			while (i_cassa.hasNext()) {
				DatiCassaPrevidenzialeType cassa = i_cassa.next();
				BigDecimal aliquota_cassa = cassa.getAliquotaIVA();
				if (aliquota_cassa != null && aliquota_cassa.compareTo(BigDecimal.ZERO) > 0) {
					aliquota_cassa = aliquota_cassa.setScale(2, RoundingMode.HALF_UP);
					DatiRiepilogoType riepilogo = aliquote.get(aliquota_cassa);
					if (riepilogo == null) {
						riepilogo = obj.createDatiRiepilogoType();
						openMap.put(riepilogo.getId(), new OpenedAndSaved());
						riepilogo.setAliquotaIVA(aliquota_cassa);
						r_list.add(riepilogo);
						aliquote.put(aliquota_cassa, riepilogo);
					}
					BigDecimal perc = riepilogo.getAliquotaIVA().divide(new BigDecimal("100.00"));
					BigDecimal imponibileImporto = riepilogo.getImponibileImporto();
					if (imponibileImporto == null) imponibileImporto = BigDecimal.ZERO;
					imponibileImporto = imponibileImporto.add(cassa.getImportoContributoCassa());
					riepilogo.setImponibileImporto(imponibileImporto);
					BigDecimal importoTassa = imponibileImporto.multiply(perc).setScale(2, RoundingMode.HALF_UP);
					riepilogo.setImposta(importoTassa);
				}
			}
		}

		// The total is the sum of taxable amount plus tax over all summaries; for example, 100 +
		// 22 and 50 + 0 give 172.
		BigDecimal importoTotale = BigDecimal.ZERO;
		Iterator<DatiRiepilogoType> r_i_list = r_list.iterator();
		while (r_i_list.hasNext()) {
			DatiRiepilogoType dr = r_i_list.next();
			BigDecimal importoRiepilogo = dr.getImponibileImporto().add(dr.getImposta());
			importoTotale = importoTotale.add(importoRiepilogo);
		}
		// Calcolo la ritenuta d'acconto
		DatiRitenutaType r_ritenuta = dg_documento.getDatiRitenuta();
		// A ritenuta reduces the total only once ImportoRitenuta is set: 172 minus 20 gives 152.
		if (r_ritenuta != null && r_ritenuta.getImportoRitenuta() != null) {
			importoTotale = importoTotale.subtract(r_ritenuta.getImportoRitenuta());
		}
		// Calcolo gli sconti e maggiorazioni di fattura
		List<ScontoMaggiorazioneType> l_scm = dg_documento.getScontoMaggiorazione();
		if (l_scm != null) {
			// Applied in list order on the running total. A non-zero amount counts by its absolute
			// value, with the sign taken from the type; otherwise the percentage applies. A 10% SC
			// on 152 subtracts 15.20, ending at 136.80. divide keeps the scale of the product and
			// rounds HALF_UP.
			for (ScontoMaggiorazioneType scm : l_scm) {
				BigDecimal sign = new BigDecimal("1.0");
				if (scm.getTipo().equals(TipoScontoMaggiorazioneType.SC)) {
					sign = new BigDecimal("-1.0");
				}
				BigDecimal importoScm = new BigDecimal("0.0");
				if (scm.getImporto() != null && scm.getImporto().compareTo(BigDecimal.ZERO) != 0) {
					importoScm = sign.multiply(scm.getImporto().abs());
				} else if (scm.getPercentuale() != null) {
					importoScm = importoTotale.multiply(scm.getPercentuale()).divide(new BigDecimal("100.0"), RoundingMode.HALF_UP).multiply(sign);
				}
				importoTotale = importoTotale.add(importoScm);
			}
		}
		fattura.getDatiGenerali().getDatiGeneraliDocumento().setImportoTotaleDocumento(importoTotale);

		// In qualsiasi caso rimuovo i DatiPagamento
		fattura.setDatiPagamento(null);
		
		LogUtils.info(this.getClass(), "Riepilogo importi fattura successfully saved.");
	}

	/**
	 * Removes the first invoice with the requested id from the flow; the current fattura field is
	 * left as it is.
	 */
	public void doEliminaFatturaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		List<FatturaElettronicaBodyType> c_list = invio.getFatturaElettronicaBody();
		Iterator<FatturaElettronicaBodyType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			FatturaElettronicaBodyType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				return;
			}
		}
	}

	/**
	 * Removes the first matching line and recomputes the summaries only when a line was removed;
	 * the remaining lines keep their numbers.
	 */
	public void doEliminaRigaItem(ActionEvent e) {
		String id = (String) FacesUtils.getRequestParameter("id");
		List<DettaglioLineeType> c_list = fattura.getDatiBeniServizi().getDettaglioLinee();
		Iterator<DettaglioLineeType> c_iter = c_list.iterator();
		while (c_iter.hasNext()) {
			DettaglioLineeType d_c = c_iter.next();
			if (d_c.getId().equals(id)) {
				c_iter.remove();
				doRebuildRiepilogoFattura(fattura);
				return;
			}
		}
	}
	
	/**
	 * The four causale properties map to keys 0 to 3 of causali; an unset one reads as null.
	 */
	public String getCausale1() {
		return causali.get(0);
	}

	public void setCausale1(String causale) {
		this.causali.put(0, causale);
	}

	public String getCausale2() {
		return causali.get(1);
	}

	public void setCausale2(String causale) {
		this.causali.put(1, causale);
	}

	public String getCausale3() {
		return causali.get(2);
	}

	public void setCausale3(String causale) {
		this.causali.put(2, causale);
	}

	public String getCausale4() {
		return causali.get(3);
	}

	public void setCausale4(String causale) {
		this.causali.put(3, causale);
	}

	/**
	 * Always reports the name of BolloVirtualeType.SI, the value doSaveFatturaWizard stores in any
	 * DatiBollo.
	 */
	public String getBolloVirtuale() {
		return BolloVirtualeType.SI.name();
	}

	/**
	 * Built once from setUM. Each item's value is the unit's label, and its text is the
	 * description.
	 */
	public List<SelectItem> getListTipoUnitaMisura() {
		if (listTipoUnitaMisura == null) {
			List<UnitaMisura> l_um = setUM();
			listTipoUnitaMisura = new ArrayList<SelectItem>();
			Iterator<UnitaMisura> 	i_um = l_um.iterator();
			while (i_um.hasNext()) {
				UnitaMisura um = i_um.next();
				SelectItem item = new SelectItem(um.getLabel(), um.getDescrizione());
				listTipoUnitaMisura.add(item);
			}
		}
		return listTipoUnitaMisura;
	}

	public void setListTipoUnitaMisura(List<SelectItem> listTipoUnitaMisura) {
		this.listTipoUnitaMisura = listTipoUnitaMisura;
	}


	/**
	 * Returns a new list of 20 fixed units on every call, each described by its constant's name in
	 * capitals.
	 */
	public List<UnitaMisura> setUM () {

		List<UnitaMisura> l_um = new ArrayList<UnitaMisura>();

		l_um.add(new UnitaMisura(UnitaMisura.GIORNI,"GIORNI"));
		l_um.add(new UnitaMisura(UnitaMisura.ACCESSI,"ACCESSI"));
		l_um.add(new UnitaMisura(UnitaMisura.PEZZI,"PEZZI"));
		l_um.add(new UnitaMisura(UnitaMisura.CONFEZIONI,"CONFEZIONI"));
		l_um.add(new UnitaMisura(UnitaMisura.MILLIGRAMMI,"MILLIGRAMMI"));
		l_um.add(new UnitaMisura(UnitaMisura.GRAMMI,"GRAMMI"));
		l_um.add(new UnitaMisura(UnitaMisura.CHILOGRAMMI,"CHILOGRAMMI"));
		l_um.add(new UnitaMisura(UnitaMisura.CENTILITRI,"CENTILITRI"));
		l_um.add(new UnitaMisura(UnitaMisura.DECILITRI,"DECILITRI"));
		l_um.add(new UnitaMisura(UnitaMisura.LITRI,"LITRI"));
		l_um.add(new UnitaMisura(UnitaMisura.CENTIMETRI_CUBICI,"CENTIMETRI_CUBICI"));
		l_um.add(new UnitaMisura(UnitaMisura.ORE,"ORE"));
		l_um.add(new UnitaMisura(UnitaMisura.CHILOMETRI,"CHILOMETRI"));
		l_um.add(new UnitaMisura(UnitaMisura.METRI_CUBI,"METRI_CUBI"));
		l_um.add(new UnitaMisura(UnitaMisura.CASI,"CASI"));
		l_um.add(new UnitaMisura(UnitaMisura.GIORNATE,"GIORNATE"));
		l_um.add(new UnitaMisura(UnitaMisura.PRESTAZIONI,"PRESTAZIONI"));
		l_um.add(new UnitaMisura(UnitaMisura.TRATTAMENTI,"TRATTAMENTI"));
		l_um.add(new UnitaMisura(UnitaMisura.QUANTITA,"QUANTITA"));
		l_um.add(new UnitaMisura(UnitaMisura.NESSUNA,"NESSUNA"));
		return l_um;
	}


	// Ricalcola i riepiloghi della fattura, creando i dati ritenuta se mancanti
	public void doAggiornaRiepilogoFattura(ActionEvent e) {

		// The total changes only once the ritenuta carries an ImportoRitenuta. Like every rebuild,
		// this also sets DatiPagamento to null.
		DatiGeneraliDocumentoType g_type = fattura.getDatiGenerali().getDatiGeneraliDocumento();
		DatiRitenutaType r_type = g_type.getDatiRitenuta();
		if (r_type == null) {
			r_type = obj.createDatiRitenutaType();
			g_type.setDatiRitenuta(r_type);
		}
		doRebuildRiepilogoFattura(fattura);
  	}	
	
}
