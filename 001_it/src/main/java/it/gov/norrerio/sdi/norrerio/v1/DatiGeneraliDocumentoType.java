/*
 * Binds a document header of four required elements, TipoDocumento, Divisa, Data and Numero,
 * followed by optional nested blocks and amounts. Single optional blocks such as DatiRitenuta and
 * DatiBollo have setters. The three repeating elements DatiCassaPrevidenziale, ScontoMaggiorazione
 * and Causale are reached only through lazily created lists that callers fill in place. JAXB emits
 * everything in propOrder, so a new element must be added both as a field and at the right
 * position in that list.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.BigDecimal2Adapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiGeneraliDocumentoType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "tipoDocumento", "divisa", "data", "numero", "datiRitenuta", "datiBollo", "datiCassaPrevidenziale", "scontoMaggiorazione", "importoTotaleDocumento", "arrotondamento", "causale", "art73" })
public class DatiGeneraliDocumentoType
{
    @XmlElement(name = "TipoDocumento", required = true)
    protected TipoDocumentoType tipoDocumento;

    // A plain string with no adapter or enumeration, so any value the caller sets is written as
    // is.
    @XmlElement(name = "Divisa", required = true)
    protected String divisa;

    // Bound to xsd:date through @XmlSchemaType.
    @XmlElement(name = "Data", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar data;

    @XmlElement(name = "Numero", required = true)
    protected String numero;

    @XmlElement(name = "DatiRitenuta")
    protected DatiRitenutaType datiRitenuta;

    @XmlElement(name = "DatiBollo")
    protected DatiBolloType datiBollo;

    // Writes one DatiCassaPrevidenziale element per list entry, in list order; each entry carries
    // its own transient id.
    @XmlElement(name = "DatiCassaPrevidenziale")
    protected List<DatiCassaPrevidenzialeType> datiCassaPrevidenziale;

    @XmlElement(name = "ScontoMaggiorazione")
    protected List<ScontoMaggiorazioneType> scontoMaggiorazione;

    // Both amounts, this one and Arrotondamento, pass through BigDecimal2Adapter on marshal and
    // unmarshal; null omits the element.
    @XmlElement(name = "ImportoTotaleDocumento")
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal importoTotaleDocumento;

    @XmlElement(name = "Arrotondamento")
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal arrotondamento;

    // Each string in the list becomes a separate Causale element, so two entries produce two
    // sibling elements rather than one joined text.
    @XmlElement(name = "Causale")
    protected List<String> causale;

    @XmlElement(name = "Art73")
    protected Art73Type art73;

    public TipoDocumentoType getTipoDocumento()
    {
        return this.tipoDocumento;
    }

    public void setTipoDocumento(TipoDocumentoType value)
    {
        this.tipoDocumento = value;
    }

    public String getDivisa()
    {
        return this.divisa;
    }

    public void setDivisa(String value)
    {
        this.divisa = value;
    }

    public XMLGregorianCalendar getData()
    {
        return this.data;
    }

    public void setData(XMLGregorianCalendar value)
    {
        this.data = value;
    }

    public String getNumero()
    {
        return this.numero;
    }

    public void setNumero(String value)
    {
        this.numero = value;
    }

    public DatiRitenutaType getDatiRitenuta()
    {
        return this.datiRitenuta;
    }

    public void setDatiRitenuta(DatiRitenutaType value)
    {
        this.datiRitenuta = value;
    }

    public DatiBolloType getDatiBollo()
    {
        return this.datiBollo;
    }

    public void setDatiBollo(DatiBolloType value)
    {
        this.datiBollo = value;
    }

    // Lazily creates an empty ArrayList and returns that same instance afterwards; adding to it
    // changes this object, and an empty list writes no element.
    public List<DatiCassaPrevidenzialeType> getDatiCassaPrevidenziale()
    {
        if (datiCassaPrevidenziale == null)
        {
            datiCassaPrevidenziale = new ArrayList<DatiCassaPrevidenzialeType>();
        }
        return this.datiCassaPrevidenziale;
    }

    public List<ScontoMaggiorazioneType> getScontoMaggiorazione()
    {
        if (scontoMaggiorazione == null)
        {
            scontoMaggiorazione = new ArrayList<ScontoMaggiorazioneType>();
        }
        return this.scontoMaggiorazione;
    }

    public BigDecimal getImportoTotaleDocumento()
    {
        return this.importoTotaleDocumento;
    }

    public void setImportoTotaleDocumento(BigDecimal value)
    {
        this.importoTotaleDocumento = value;
    }

    public BigDecimal getArrotondamento()
    {
        return this.arrotondamento;
    }

    public void setArrotondamento(BigDecimal value)
    {
        this.arrotondamento = value;
    }

    // Same lazy pattern: the list is created on the first call and never replaced, so a reference
    // the caller keeps stays valid.
    public List<String> getCausale()
    {
        if (causale == null)
        {
            causale = new ArrayList<String>();
        }
        return this.causale;
    }

    public Art73Type getArt73()
    {
        return this.art73;
    }

    public void setArt73(Art73Type value)
    {
        this.art73 = value;
    }
}
