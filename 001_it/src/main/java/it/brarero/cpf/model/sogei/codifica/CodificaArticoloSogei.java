/*
 * JPA entity for one row of TAB_SAN_CPF_SOGEI_RIGA_CODI: a type string and a value string attached
 * to exactly one RigaFatturaSogei invoice line, which can carry many such pairs. Apart from the
 * mapping it has only plain getters and setters, so no Java code checks the values.
 */
package it.brarero.cpf.model.sogei.codifica;

import it.brarero.cpf.model.sogei.riga.RigaFatturaSogei;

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

@Entity
@Table(name = "TAB_SAN_CPF_SOGEI_RIGA_CODI")
public class CodificaArticoloSogei  extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Allocation size 1 means each insert draws exactly one value from
	 * SEQ_SAN_CPF_SOGEI_RIGA_CODI.
	 */
	@Id	
	@GeneratedValue(generator="sdi_gen_artrig", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_artrig", sequenceName="SEQ_SAN_CPF_SOGEI_RIGA_CODI", allocationSize=1)
	@Column(name="CODI_RIGA_CODI", nullable = false)
	private Integer codice;
	
	/**
	 * Both strings map to non-null columns declared 35 characters long; the setters check neither
	 * limit.
	 */
	@Column(name="DESC_TIPO", length = 35, nullable = false)
	private String codiceCodifica;
	
	@Column(name="DESC_VALO", length = 35, nullable = false)
	private String valoreCodifica;
	
	/**
	 * Lazy: the line is fetched on first access, which needs the session to still be open.
	 */
	@ManyToOne(targetEntity=RigaFatturaSogei.class, fetch = FetchType.LAZY)
    @JoinColumn(name="CODI_RIGA_SOGE", nullable = false)	
    private RigaFatturaSogei riga;

	
	// costruttore
	public CodificaArticoloSogei() {
		super();
	}


	public Integer getCodice() {
		return codice;
	}


	public void setCodice(Integer codice) {
		this.codice = codice;
	}


	public String getCodiceCodifica() {
		return codiceCodifica;
	}


	public void setCodiceCodifica(String codiceCodifica) {
		this.codiceCodifica = codiceCodifica;
	}


	public String getValoreCodifica() {
		return valoreCodifica;
	}


	public void setValoreCodifica(String valoreCodifica) {
		this.valoreCodifica = valoreCodifica;
	}


	public RigaFatturaSogei getRiga() {
		return riga;
	}


	public void setRiga(RigaFatturaSogei riga) {
		this.riga = riga;
	}

	
}
