/*
 * Holds transport details for JAXB XML binding: carrier data, several free-text fields, a package
 * count, two weights, three calendar values and an address. No element is marked required, so any
 * field left null is omitted when marshalling, and an absent element leaves its field null after
 * unmarshalling. Every String field goes through EmptyStringAdapter and both weights go through
 * BigDecimal2Adapter, so their XML text is produced by those classes. The calendar fields differ
 * in schema type: DataOraRitiro and DataOraConsegna are dateTime, while DataInizioTrasporto is
 * date.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.BigDecimal2Adapter;
import it.brarero.xsd.adapter.EmptyStringAdapter;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Element order in the output follows this list; the field declarations currently match it, and
 * each new bound field must be added here or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiTrasportoType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "datiAnagraficiVettore", "mezzoTrasporto", "causaleTrasporto", "numeroColli", "descrizione", "unitaMisuraPeso", "pesoLordo", "pesoNetto", "dataOraRitiro", "dataInizioTrasporto", "tipoResa", "indirizzoResa", "dataOraConsegna" })
public class DatiTrasportoType
{
    @XmlElement(name = "DatiAnagraficiVettore")
    protected DatiAnagraficiVettoreType datiAnagraficiVettore;

    @XmlElement(name = "MezzoTrasporto")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String mezzoTrasporto;

    @XmlElement(name = "CausaleTrasporto")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String causaleTrasporto;

    // Integer rather than int, so an unset count stays null and the element is left out instead of
    // being written as 0.
    @XmlElement(name = "NumeroColli")
    protected Integer numeroColli;

    @XmlElement(name = "Descrizione")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String descrizione;

    @XmlElement(name = "UnitaMisuraPeso")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String unitaMisuraPeso;

    // PesoLordo and PesoNetto share BigDecimal2Adapter; nothing in this class relates the two
    // values to each other.
    @XmlElement(name = "PesoLordo")
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal pesoLordo;

    @XmlElement(name = "PesoNetto")
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal pesoNetto;

    // Bound as xs:dateTime, so set both the date and the time parts of the calendar for the value
    // to fit that type.
    @XmlElement(name = "DataOraRitiro")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataOraRitiro;

    // Bound as xs:date, unlike the two dateTime fields around it, so only the date part of this
    // calendar belongs in the XML.
    @XmlElement(name = "DataInizioTrasporto")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataInizioTrasporto;

    @XmlElement(name = "TipoResa")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String tipoResa;

    // Nested element reusing IndirizzoType; its contents follow that class's own mapping.
    @XmlElement(name = "IndirizzoResa")
    protected IndirizzoType indirizzoResa;

    // The second dateTime field, bound the same way as DataOraRitiro; the two are set and read
    // independently.
    @XmlElement(name = "DataOraConsegna")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataOraConsegna;

    public DatiAnagraficiVettoreType getDatiAnagraficiVettore()
    {
        return this.datiAnagraficiVettore;
    }

    public void setDatiAnagraficiVettore(DatiAnagraficiVettoreType value)
    {
        this.datiAnagraficiVettore = value;
    }

    public String getMezzoTrasporto()
    {
        return this.mezzoTrasporto;
    }

    public void setMezzoTrasporto(String value)
    {
        this.mezzoTrasporto = value;
    }

    public String getCausaleTrasporto()
    {
        return this.causaleTrasporto;
    }

    public void setCausaleTrasporto(String value)
    {
        this.causaleTrasporto = value;
    }

    public Integer getNumeroColli()
    {
        return this.numeroColli;
    }

    public void setNumeroColli(Integer value)
    {
        this.numeroColli = value;
    }

    public String getDescrizione()
    {
        return this.descrizione;
    }

    public void setDescrizione(String value)
    {
        this.descrizione = value;
    }

    public String getUnitaMisuraPeso()
    {
        return this.unitaMisuraPeso;
    }

    public void setUnitaMisuraPeso(String value)
    {
        this.unitaMisuraPeso = value;
    }

    public BigDecimal getPesoLordo()
    {
        return this.pesoLordo;
    }

    public void setPesoLordo(BigDecimal value)
    {
        this.pesoLordo = value;
    }

    public BigDecimal getPesoNetto()
    {
        return this.pesoNetto;
    }

    public void setPesoNetto(BigDecimal value)
    {
        this.pesoNetto = value;
    }

    public XMLGregorianCalendar getDataOraRitiro()
    {
        return this.dataOraRitiro;
    }

    public void setDataOraRitiro(XMLGregorianCalendar value)
    {
        this.dataOraRitiro = value;
    }

    public XMLGregorianCalendar getDataInizioTrasporto()
    {
        return this.dataInizioTrasporto;
    }

    public void setDataInizioTrasporto(XMLGregorianCalendar value)
    {
        this.dataInizioTrasporto = value;
    }

    public String getTipoResa()
    {
        return this.tipoResa;
    }

    public void setTipoResa(String value)
    {
        this.tipoResa = value;
    }

    public IndirizzoType getIndirizzoResa()
    {
        return this.indirizzoResa;
    }

    public void setIndirizzoResa(IndirizzoType value)
    {
        this.indirizzoResa = value;
    }

    public XMLGregorianCalendar getDataOraConsegna()
    {
        return this.dataOraConsegna;
    }

    public void setDataOraConsegna(XMLGregorianCalendar value)
    {
        this.dataOraConsegna = value;
    }
}
