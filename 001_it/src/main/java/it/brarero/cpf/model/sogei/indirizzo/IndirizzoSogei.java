/*
 * Stores one postal address (street, house number, postcode, municipality, province and nation)
 * with its creation time. It has no links of its own; CessionarioCommittenteSogei points to it as
 * a seat address. Fields are written only through setters.
 */
package it.brarero.cpf.model.sogei.indirizzo;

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
@Table(name = "TAB_SAN_CPF_SOGEI_INDIRIZZO")
public class IndirizzoSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_indi", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_indi", sequenceName="SEQ_SAN_CPF_SOGEI_INDIRIZZO", allocationSize=1)
	@Column(name="CODI_INDI", nullable = false)
	private Integer codice;

	/**
	 * TIMESTAMP and NOT NULL: setDataCreazione must be called before the first save.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CREA", nullable = false)
	private Date dataCreazione;

	@Column(name="DESC_INDI", length = 60)
	private String indirizzo;

	/**
	 * The house number is text of up to 8 characters, so values with letters or slashes fit.
	 */
	@Column(name="NUME_CIVI", length = 8)
	private String numeroCivico;

	/**
	 * Postcode takes 5 characters, province and nation 2 each; the setters do not check these
	 * lengths.
	 */
	@Column(name="CODI_CAP", length = 5)
	private String cap;

	@Column(name="DESC_COMU", length = 60)
	private String comune;

	@Column(name="CODI_PROV", length = 2)
	private String provincia;

	@Column(name="CODI_NAZI", length = 2)
	private String nazione;

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public void setNumeroCivico(String numeroCivico) {
		this.numeroCivico = numeroCivico;
	}

	public void setCap(String cap) {
		this.cap = cap;
	}

	public void setComune(String comune) {
		this.comune = comune;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public void setNazione(String nazione) {
		this.nazione = nazione;
	}
}
