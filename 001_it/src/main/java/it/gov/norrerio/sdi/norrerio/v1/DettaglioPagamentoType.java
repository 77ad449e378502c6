/*
 * Holds one payment detail entry for JAXB XML binding, written as twenty-one elements in the
 * propOrder sequence. Only ModalitaPagamento and ImportoPagamento are marked required; every other
 * field may stay null and is then left out of the XML. All twelve String fields pass through
 * EmptyStringAdapter, and all three BigDecimal fields pass through BigDecimal2Adapter. All four
 * calendar fields are bound as xs:date. The transient id is generated lazily and never marshalled,
 * so a round trip through XML gives the object a new id.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.BigDecimal2Adapter;
import it.brarero.xsd.adapter.EmptyStringAdapter;

import java.math.BigDecimal;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DettaglioPagamentoType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "beneficiario", "modalitaPagamento", "dataRiferimentoTerminiPagamento", "giorniTerminiPagamento", "dataScadenzaPagamento", "importoPagamento", "codUfficioPostale", "cognomeQuietanzante", "nomeQuietanzante", "cfQuietanzante", "titoloQuietanzante", "istitutoFinanziario", "iban", "abi", "cab", "bic", "scontoPagamentoAnticipato", "dataLimitePagamentoAnticipato", "penalitaPagamentiRitardati", "dataDecorrenzaPenale", "codicePagamento" })
public class DettaglioPagamentoType
{
    @XmlElement(name = "Beneficiario")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String beneficiario;

    // One of the two required elements; the mapping flag is checked only when schema validation is
    // enabled.
    @XmlElement(name = "ModalitaPagamento", required = true)
    protected ModalitaPagamentoType modalitaPagamento;

    @XmlElement(name = "DataRiferimentoTerminiPagamento")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataRiferimentoTerminiPagamento;

    // Integer, not int, so a missing element stays null instead of reading as 0.
    @XmlElement(name = "GiorniTerminiPagamento")
    protected Integer giorniTerminiPagamento;

    @XmlElement(name = "DataScadenzaPagamento")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataScadenzaPagamento;

    // The other required element, converted by BigDecimal2Adapter like the two optional BigDecimal
    // fields further down.
    @XmlElement(name = "ImportoPagamento", required = true)
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal importoPagamento;

    @XmlElement(name = "CodUfficioPostale")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String codUfficioPostale;

    @XmlElement(name = "CognomeQuietanzante")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String cognomeQuietanzante;

    @XmlElement(name = "NomeQuietanzante")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String nomeQuietanzante;

    // Its accessors are getCFQuietanzante and setCFQuietanzante. JAXB ignores them because access
    // is by field, so renaming them does not change the XML.
    @XmlElement(name = "CFQuietanzante")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String cfQuietanzante;

    @XmlElement(name = "TitoloQuietanzante")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String titoloQuietanzante;

    @XmlElement(name = "IstitutoFinanziario")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String istitutoFinanziario;

    // IBAN, ABI, CAB and BIC are free-form Strings with the same adapter; nothing in this class
    // checks their format or that they agree with each other.
    @XmlElement(name = "IBAN")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String iban;

    @XmlElement(name = "ABI")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String abi;

    @XmlElement(name = "CAB")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String cab;

    @XmlElement(name = "BIC")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String bic;

    // Optional; it is written independently of DataLimitePagamentoAnticipato, and no check links
    // the two.
    @XmlElement(name = "ScontoPagamentoAnticipato")
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal scontoPagamentoAnticipato;

    @XmlElement(name = "DataLimitePagamentoAnticipato")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataLimitePagamentoAnticipato;

    // Optional, paired only by position with DataDecorrenzaPenale; each is written on its own if
    // set.
    @XmlElement(name = "PenalitaPagamentiRitardati")
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal penalitaPagamentiRitardati;

    @XmlElement(name = "DataDecorrenzaPenale")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataDecorrenzaPenale;

    // Last element in propOrder, so it is always written after every other element that is
    // present.
    @XmlElement(name = "CodicePagamento")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String codicePagamento;

    // Excluded from the XML by @XmlTransient; an unmarshalled object starts with null here.
    @XmlTransient
    private String id;

    public String getBeneficiario()
    {
        return this.beneficiario;
    }

    public void setBeneficiario(String value)
    {
        this.beneficiario = value;
    }

    public ModalitaPagamentoType getModalitaPagamento()
    {
        return this.modalitaPagamento;
    }

    public void setModalitaPagamento(ModalitaPagamentoType value)
    {
        this.modalitaPagamento = value;
    }

    public XMLGregorianCalendar getDataRiferimentoTerminiPagamento()
    {
        return this.dataRiferimentoTerminiPagamento;
    }

    public void setDataRiferimentoTerminiPagamento(XMLGregorianCalendar value)
    {
        this.dataRiferimentoTerminiPagamento = value;
    }

    public Integer getGiorniTerminiPagamento()
    {
        return this.giorniTerminiPagamento;
    }

    public void setGiorniTerminiPagamento(Integer value)
    {
        this.giorniTerminiPagamento = value;
    }

    public XMLGregorianCalendar getDataScadenzaPagamento()
    {
        return this.dataScadenzaPagamento;
    }

    public void setDataScadenzaPagamento(XMLGregorianCalendar value)
    {
        this.dataScadenzaPagamento = value;
    }

    public BigDecimal getImportoPagamento()
    {
        return this.importoPagamento;
    }

    public void setImportoPagamento(BigDecimal value)
    {
        this.importoPagamento = value;
    }

    public String getCodUfficioPostale()
    {
        return this.codUfficioPostale;
    }

    public void setCodUfficioPostale(String value)
    {
        this.codUfficioPostale = value;
    }

    public String getCognomeQuietanzante()
    {
        return this.cognomeQuietanzante;
    }

    public void setCognomeQuietanzante(String value)
    {
        this.cognomeQuietanzante = value;
    }

    public String getNomeQuietanzante()
    {
        return this.nomeQuietanzante;
    }

    public void setNomeQuietanzante(String value)
    {
        this.nomeQuietanzante = value;
    }

    public String getCFQuietanzante()
    {
        return this.cfQuietanzante;
    }

    public void setCFQuietanzante(String value)
    {
        this.cfQuietanzante = value;
    }

    public String getTitoloQuietanzante()
    {
        return this.titoloQuietanzante;
    }

    public void setTitoloQuietanzante(String value)
    {
        this.titoloQuietanzante = value;
    }

    public String getIstitutoFinanziario()
    {
        return this.istitutoFinanziario;
    }

    public void setIstitutoFinanziario(String value)
    {
        this.istitutoFinanziario = value;
    }

    // The accessors use the upper-case element name IBAN, while the field is iban; the same
    // pattern holds for ABI, CAB and BIC below.
    public String getIBAN()
    {
        return this.iban;
    }

    public void setIBAN(String value)
    {
        this.iban = value;
    }

    public String getABI()
    {
        return this.abi;
    }

    public void setABI(String value)
    {
        this.abi = value;
    }

    public String getCAB()
    {
        return this.cab;
    }

    public void setCAB(String value)
    {
        this.cab = value;
    }

    public String getBIC()
    {
        return this.bic;
    }

    public void setBIC(String value)
    {
        this.bic = value;
    }

    public BigDecimal getScontoPagamentoAnticipato()
    {
        return this.scontoPagamentoAnticipato;
    }

    public void setScontoPagamentoAnticipato(BigDecimal value)
    {
        this.scontoPagamentoAnticipato = value;
    }

    public XMLGregorianCalendar getDataLimitePagamentoAnticipato()
    {
        return this.dataLimitePagamentoAnticipato;
    }

    public void setDataLimitePagamentoAnticipato(XMLGregorianCalendar value)
    {
        this.dataLimitePagamentoAnticipato = value;
    }

    public BigDecimal getPenalitaPagamentiRitardati()
    {
        return this.penalitaPagamentiRitardati;
    }

    public void setPenalitaPagamentiRitardati(BigDecimal value)
    {
        this.penalitaPagamentiRitardati = value;
    }

    public XMLGregorianCalendar getDataDecorrenzaPenale()
    {
        return this.dataDecorrenzaPenale;
    }

    public void setDataDecorrenzaPenale(XMLGregorianCalendar value)
    {
        this.dataDecorrenzaPenale = value;
    }

    public String getCodicePagamento()
    {
        return this.codicePagamento;
    }

    public void setCodicePagamento(String value)
    {
        this.codicePagamento = value;
    }

    // Generates a random UUID on the first call and keeps it, so repeated calls agree until setId
    // changes it. After setId(null), the next call creates a new value.
    public String getId()
    {
        if (id == null)
        {
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
