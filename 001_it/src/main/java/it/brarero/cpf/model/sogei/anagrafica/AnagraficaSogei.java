package it.brarero.cpf.model.sogei.anagrafica;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_ANAGRAFICA")
public class AnagraficaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_anag", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_anag", sequenceName="SEQ_SAN_CPF_SOGEI_ANAGRAFICA", allocationSize=1)
	@Column(name="CODI_ANAG", nullable = false)
	private Integer codice;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CREA", nullable = false)
	private Date dataCreazione;

	@Column(name="CODI_NAZI", length = 2)
	private String nazione;

	@Column(name="CODI_IDEN_FISC", length = 28)
	private String codiceIdentificativoFiscale;

	@Column(name="CODI_FISC", length = 16)
	private String codiceFiscale;

	@Column(name="DESC_DENO", length = 80)
	private String denominazione;

	@Column(name="DESC_COGN", length = 60)
	private String cognome;

	@Column(name="DESC_NOME", length = 60)
	private String nome;

	@Column(name="DESC_TITO", length = 10)
	private String descrizioneTitolare;

	@Column(name="DESC_EORI", length = 17)
	private String descrizioneCodiceEori;

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	public String getNazione() {
		return nazione;
	}
	public void setNazione(String nazione) {
		this.nazione = nazione;
	}

	public String getCodiceIdentificativoFiscale() {
		return codiceIdentificativoFiscale;
	}
	public void setCodiceIdentificativoFiscale(String codiceIdentificativoFiscale) {
		this.codiceIdentificativoFiscale = codiceIdentificativoFiscale;
	}

	public String getCodiceFiscale() {
		return codiceFiscale;
	}
	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	public void setDenominazione(String denominazione) {
		this.denominazione = denominazione;
	}

	public void setCognome(String cognome) {
		this.cognome = cognome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setDescrizioneTitolare(String descrizioneTitolare) {
		this.descrizioneTitolare = descrizioneTitolare;
	}

	public void setDescrizioneCodiceEori(String descrizioneCodiceEori) {
		this.descrizioneCodiceEori = descrizioneCodiceEori;
	}
}
