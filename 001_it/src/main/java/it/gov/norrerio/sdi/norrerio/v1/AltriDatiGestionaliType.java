/*
 * JAXB-bound bean for one management-data entry. It holds a required type text and optional text,
 * number and date references, in propOrder sequence, plus an identifier that stays out of the XML
 * and is created the first time it is read.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.BigDecimal8Adapter;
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
@XmlType(name = "AltriDatiGestionaliType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "tipoDato", "riferimentoTesto", "riferimentoNumero", "riferimentoData" })
public class AltriDatiGestionaliType
{
    @XmlElement(name = "TipoDato", required = true)
    protected String tipoDato;

    // Text is converted through EmptyStringAdapter rather than the default String binding.
    @XmlElement(name = "RiferimentoTesto")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String riferimentoTesto;

    // The number is converted through BigDecimal8Adapter instead of JAXB's default decimal
    // handling, so its text form follows that adapter.
    @XmlElement(name = "RiferimentoNumero")
    @XmlJavaTypeAdapter(BigDecimal8Adapter.class)
    protected BigDecimal riferimentoNumero;

    // XmlSchemaType marks the element as an XML date for the schema; DateUtils.toDate can turn the
    // calendar into a Date and passes an unset value through as null.
    @XmlElement(name = "RiferimentoData")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar riferimentoData;

    // Kept out of the XML by XmlTransient, so the id lives only in memory.
    @XmlTransient
    private String id;

    public String getTipoDato()
    {
        return this.tipoDato;
    }

    public void setTipoDato(String value)
    {
        this.tipoDato = value;
    }

    public String getRiferimentoTesto()
    {
        return this.riferimentoTesto;
    }

    public void setRiferimentoTesto(String value)
    {
        this.riferimentoTesto = value;
    }

    public BigDecimal getRiferimentoNumero()
    {
        return this.riferimentoNumero;
    }

    public void setRiferimentoNumero(BigDecimal value)
    {
        this.riferimentoNumero = value;
    }

    public XMLGregorianCalendar getRiferimentoData()
    {
        return this.riferimentoData;
    }

    public void setRiferimentoData(XMLGregorianCalendar value)
    {
        this.riferimentoData = value;
    }

    // Created lazily from a random UUID the first time it is read, and then stable for this object
    // unless setId replaces it.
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
