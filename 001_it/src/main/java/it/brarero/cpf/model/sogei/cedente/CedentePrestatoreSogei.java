package it.brarero.cpf.model.sogei.cedente;

import it.brarero.cpf.model.sogei.anagrafica.AnagraficaSogei;
import it.brarero.cpf.model.sogei.contatto.ContattoSogei;
import it.brarero.cpf.model.sogei.indirizzo.IndirizzoSogei;
import it.brarero.cpf.model.sogei.regimefiscale.TipoRegimeFiscaleSogei;
import it.brarero.cpf.model.sogei.trasmissione.TrasmissioneSogei;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_CEDENTE")
public class CedentePrestatoreSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_cede", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_cede", sequenceName="SEQ_SAN_CPF_SOGEI_CEDENTE", allocationSize=1)
	@Column(name="CODI_CEDE", nullable = false)
	private Integer codice;

	@ManyToOne(targetEntity=TrasmissioneSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TRAS_SOGE", nullable = false)
	private TrasmissioneSogei trasmissione;

	@ManyToOne(targetEntity=AnagraficaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_ANAG", nullable = false)
	private AnagraficaSogei anagrafica;

	@Column(name="DESC_ALBO", length = 60)
	private String descrizioneAlbo;

	@Column(name="CODI_PROV_ALBO", length = 2)
	private String provinciaAlbo;

	@Column(name="DESC_NUME_ALBO", length = 60)
	private String descrizioneNumeroIscrizioneAlbo;

	@Temporal(TemporalType.DATE)
	@Column(name="DATA_ALBO")
	private Date dataIscrizioneAlbo;

	@ManyToOne(targetEntity=TipoRegimeFiscaleSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_TIPO_REGI")
	private TipoRegimeFiscaleSogei regimeFiscale;

	@ManyToOne(targetEntity=IndirizzoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_INDI_SEDE")
	private IndirizzoSogei indirizzoSede;

	@ManyToOne(targetEntity=IndirizzoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_INDI_STAB")
	private IndirizzoSogei indirizzoStabile;

	@ManyToOne(targetEntity=IscrizioneReaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_REA")
	private IscrizioneReaSogei iscrizioneRea;

	@ManyToOne(targetEntity=ContattoSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_CONT")
	private ContattoSogei contatto;

	@Column(name="DESC_RIFE_AMMI", length = 20)
	private String riferimentoAmministrazione;

	@ManyToOne(targetEntity=AnagraficaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_ANAG_RAPP")
	private AnagraficaSogei rappresentanteFiscale;

	@ManyToOne(targetEntity=AnagraficaSogei.class, fetch = FetchType.LAZY)
	@JoinColumn(name="CODI_ANAG_INTE")
	private AnagraficaSogei intermediario;

	public void setTrasmissione(TrasmissioneSogei trasmissione) {
		this.trasmissione = trasmissione;
	}

	public AnagraficaSogei getAnagrafica() {
		return anagrafica;
	}
	public void setAnagrafica(AnagraficaSogei anagrafica) {
		this.anagrafica = anagrafica;
	}

	public void setDescrizioneAlbo(String descrizioneAlbo) {
		this.descrizioneAlbo = descrizioneAlbo;
	}

	public void setProvinciaAlbo(String provinciaAlbo) {
		this.provinciaAlbo = provinciaAlbo;
	}

	public void setDescrizioneNumeroIscrizioneAlbo(String descrizioneNumeroIscrizioneAlbo) {
		this.descrizioneNumeroIscrizioneAlbo = descrizioneNumeroIscrizioneAlbo;
	}

	public void setDataIscrizioneAlbo(Date dataIscrizioneAlbo) {
		this.dataIscrizioneAlbo = dataIscrizioneAlbo;
	}

	public void setRegimeFiscale(TipoRegimeFiscaleSogei regimeFiscale) {
		this.regimeFiscale = regimeFiscale;
	}

	public void setIndirizzoSede(IndirizzoSogei indirizzoSede) {
		this.indirizzoSede = indirizzoSede;
	}

	public void setIndirizzoStabile(IndirizzoSogei indirizzoStabile) {
		this.indirizzoStabile = indirizzoStabile;
	}

	public void setIscrizioneRea(IscrizioneReaSogei iscrizioneRea) {
		this.iscrizioneRea = iscrizioneRea;
	}

	public void setContatto(ContattoSogei contatto) {
		this.contatto = contatto;
	}

	public void setRiferimentoAmministrazione(String riferimentoAmministrazione) {
		this.riferimentoAmministrazione = riferimentoAmministrazione;
	}

	public void setRappresentanteFiscale(AnagraficaSogei rappresentanteFiscale) {
		this.rappresentanteFiscale = rappresentanteFiscale;
	}

	public void setIntermediario(AnagraficaSogei intermediario) {
		this.intermediario = intermediario;
	}
}
