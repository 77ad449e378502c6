/*
 * Holds one detail line for JAXB XML binding, written as sixteen elements in the propOrder
 * sequence. Quantita, PrezzoUnitario and PrezzoTotale go through BigDecimal8Adapter, AliquotaIVA
 * through PercBigDecimal2Adapter, and UnitaMisura and RiferimentoAmministrazione through
 * EmptyStringAdapter. CodiceArticolo, ScontoMaggiorazione and AltriDatiGestionali repeat, so they
 * are Lists. Their getters create them lazily, and on unmarshalling JAXB fills the fields
 * directly. The id is excluded from the XML and generated on first request.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.BigDecimal8Adapter;
import it.brarero.xsd.adapter.EmptyStringAdapter;
import it.brarero.xsd.adapter.PercBigDecimal2Adapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes output order and must name every bound field; a new field missing from it makes
 * JAXB reject the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DettaglioLineeType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "numeroLinea", "tipoCessionePrestazione", "codiceArticolo", "descrizione", "quantita", "unitaMisura", "dataInizioPeriodo", "dataFinePeriodo", "prezzoUnitario", "scontoMaggiorazione", "prezzoTotale", "aliquotaIVA", "ritenuta", "natura", "riferimentoAmministrazione", "altriDatiGestionali" })
public class DettaglioLineeType
{
    // A primitive int, so an unset line number is 0 and is still written, since it can never be
    // null and omitted.
    @XmlElement(name = "NumeroLinea", required = true)
    protected int numeroLinea;

    @XmlElement(name = "TipoCessionePrestazione")
    protected TipoCessionePrestazioneType tipoCessionePrestazione;

    // Each list entry becomes one CodiceArticolo element; an empty or null list writes none.
    @XmlElement(name = "CodiceArticolo")
    protected List<CodiceArticoloType> codiceArticolo;

    @XmlElement(name = "Descrizione", required = true)
    protected String descrizione;

    // Quantita is optional and may stay null, while PrezzoUnitario and PrezzoTotale, which share
    // the same adapter, are marked required.
    @XmlElement(name = "Quantita")
    @XmlJavaTypeAdapter(BigDecimal8Adapter.class)
    protected BigDecimal quantita;

    @XmlElement(name = "UnitaMisura")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String unitaMisura;

    @XmlElement(name = "DataInizioPeriodo")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataInizioPeriodo;

    // DataFinePeriodo and DataInizioPeriodo are independent xs:date fields; this class does not
    // compare them.
    @XmlElement(name = "DataFinePeriodo")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataFinePeriodo;

    @XmlElement(name = "PrezzoUnitario", required = true)
    @XmlJavaTypeAdapter(BigDecimal8Adapter.class)
    protected BigDecimal prezzoUnitario;

    // The only list field with a setter. Passing null clears it, and the getter then creates a
    // fresh empty list.
    @XmlElement(name = "ScontoMaggiorazione")
    protected List<ScontoMaggiorazioneType> scontoMaggiorazione;

    @XmlElement(name = "PrezzoTotale", required = true)
    @XmlJavaTypeAdapter(BigDecimal8Adapter.class)
    protected BigDecimal prezzoTotale;

    // Required like the prices, but converted by PercBigDecimal2Adapter instead of
    // BigDecimal8Adapter.
    @XmlElement(name = "AliquotaIVA", required = true)
    @XmlJavaTypeAdapter(PercBigDecimal2Adapter.class)
    protected BigDecimal aliquotaIVA;

    @XmlElement(name = "Ritenuta")
    protected RitenutaType ritenuta;

    @XmlElement(name = "Natura")
    protected NaturaType natura;

    @XmlElement(name = "RiferimentoAmministrazione")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String riferimentoAmministrazione;

    // Repeating element: each entry is written as one AltriDatiGestionali element, in list order.
    @XmlElement(name = "AltriDatiGestionali")
    protected List<AltriDatiGestionaliType> altriDatiGestionali;

    @XmlTransient
    private String id;

    public int getNumeroLinea()
    {
        return this.numeroLinea;
    }

    public void setNumeroLinea(int value)
    {
        this.numeroLinea = value;
    }

    public TipoCessionePrestazioneType getTipoCessionePrestazione()
    {
        return this.tipoCessionePrestazione;
    }

    public void setTipoCessionePrestazione(TipoCessionePrestazioneType value)
    {
        this.tipoCessionePrestazione = value;
    }

    // Never returns null: it creates the list once and returns the live list, so callers add
    // CodiceArticoloType entries to it; there is no setter.
    public List<CodiceArticoloType> getCodiceArticolo()
    {
        if (codiceArticolo == null)
        {
            codiceArticolo = new ArrayList<CodiceArticoloType>();
        }
        return this.codiceArticolo;
    }

    public String getDescrizione()
    {
        return this.descrizione;
    }

    public void setDescrizione(String value)
    {
        this.descrizione = value;
    }

    public BigDecimal getQuantita()
    {
        return this.quantita;
    }

    public void setQuantita(BigDecimal value)
    {
        this.quantita = value;
    }

    public String getUnitaMisura()
    {
        return this.unitaMisura;
    }

    public void setUnitaMisura(String value)
    {
        this.unitaMisura = value;
    }

    public XMLGregorianCalendar getDataInizioPeriodo()
    {
        return this.dataInizioPeriodo;
    }

    public void setDataInizioPeriodo(XMLGregorianCalendar value)
    {
        this.dataInizioPeriodo = value;
    }

    public XMLGregorianCalendar getDataFinePeriodo()
    {
        return this.dataFinePeriodo;
    }

    public void setDataFinePeriodo(XMLGregorianCalendar value)
    {
        this.dataFinePeriodo = value;
    }

    public BigDecimal getPrezzoUnitario()
    {
        return this.prezzoUnitario;
    }

    public void setPrezzoUnitario(BigDecimal value)
    {
        this.prezzoUnitario = value;
    }

    // The same lazy creation as getCodiceArticolo. A list passed to setScontoMaggiorazione is
    // returned as that same object, so changes made through either reference are shared.
    public List<ScontoMaggiorazioneType> getScontoMaggiorazione()
    {
        if (scontoMaggiorazione == null)
        {
            scontoMaggiorazione = new ArrayList<ScontoMaggiorazioneType>();
        }
        return this.scontoMaggiorazione;
    }

    // Stores the given reference as is, replacing any list built earlier by the getter.
    public void setScontoMaggiorazione(List<ScontoMaggiorazioneType> value)
    {
        this.scontoMaggiorazione = value;
    }

    public BigDecimal getPrezzoTotale()
    {
        return this.prezzoTotale;
    }

    public void setPrezzoTotale(BigDecimal value)
    {
        this.prezzoTotale = value;
    }

    public BigDecimal getAliquotaIVA()
    {
        return this.aliquotaIVA;
    }

    public void setAliquotaIVA(BigDecimal value)
    {
        this.aliquotaIVA = value;
    }

    public RitenutaType getRitenuta()
    {
        return this.ritenuta;
    }

    public void setRitenuta(RitenutaType value)
    {
        this.ritenuta = value;
    }

    public NaturaType getNatura()
    {
        return this.natura;
    }

    public void setNatura(NaturaType value)
    {
        this.natura = value;
    }

    public String getRiferimentoAmministrazione()
    {
        return this.riferimentoAmministrazione;
    }

    public void setRiferimentoAmministrazione(String value)
    {
        this.riferimentoAmministrazione = value;
    }

    // A lazy, live list with no setter, handled the same way as getCodiceArticolo.
    public List<AltriDatiGestionaliType> getAltriDatiGestionali()
    {
        if (altriDatiGestionali == null)
        {
            altriDatiGestionali = new ArrayList<AltriDatiGestionaliType>();
        }
        return this.altriDatiGestionali;
    }

    // Assigns a random UUID on the first call and returns that same string afterwards. Because id
    // is transient, an unmarshalled line gets a new value rather than one carried in the XML.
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
