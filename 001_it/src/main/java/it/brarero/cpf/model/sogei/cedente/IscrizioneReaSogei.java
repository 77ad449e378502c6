package it.brarero.cpf.model.sogei.cedente;

import java.math.BigDecimal;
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
@Table(name = "TAB_SAN_CPF_SOGEI_REA")
public class IscrizioneReaSogei extends it.brarero.cpf.model.Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator="sdi_gen_rea", strategy=GenerationType.SEQUENCE)
	@SequenceGenerator(name="sdi_gen_rea", sequenceName="SEQ_SAN_CPF_SOGEI_REA", allocationSize=1)
	@Column(name="CODI_REA", nullable = false)
	private Integer codice;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="DATA_CREA", nullable = false)
	private Date dataCreazione;

	@Column(name="CODI_UFFI", length = 2)
	private String ufficio;

	@Column(name="NUME_REA", length = 20)
	private String numeroRea;

	@Column(name="IMPO_CAPI", precision = 15, scale = 2)
	private BigDecimal importoCapitaleSociale;

	@Column(name="DESC_SOCI", length = 2)
	private String descrizioneCodiceSoci;

	@Column(name="DESC_LIQU", length = 2)
	private String descrizioneStatoLiquidazione;

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	public void setUfficio(String ufficio) {
		this.ufficio = ufficio;
	}

	public void setNumeroRea(String numeroRea) {
		this.numeroRea = numeroRea;
	}

	public void setImportoCapitaleSociale(BigDecimal importoCapitaleSociale) {
		this.importoCapitaleSociale = importoCapitaleSociale;
	}

	public void setDescrizioneCodiceSoci(String descrizioneCodiceSoci) {
		this.descrizioneCodiceSoci = descrizioneCodiceSoci;
	}

	public void setDescrizioneStatoLiquidazione(String descrizioneStatoLiquidazione) {
		this.descrizioneStatoLiquidazione = descrizioneStatoLiquidazione;
	}
}
