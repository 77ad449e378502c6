/*
 * Binds a postal address as six string elements written in propOrder sequence. Four are marked
 * required, and NumeroCivico and Provincia are optional. Values are stored unvalidated, and
 * because the postal code is a String, a value like "00100" keeps its leading zeros.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndirizzoType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "indirizzo", "numeroCivico", "cap", "comune", "provincia", "nazione" })
public class IndirizzoType
{
    @XmlElement(name = "Indirizzo", required = true)
    protected String indirizzo;

    @XmlElement(name = "NumeroCivico")
    protected String numeroCivico;

    // The field is lowercase cap while its element is CAP. With field access the element name
    // comes from this annotation, not from the getCAP/setCAP accessor names.
    @XmlElement(name = "CAP", required = true)
    protected String cap;

    @XmlElement(name = "Comune", required = true)
    protected String comune;

    // Optional, so a null value produces no Provincia element.
    @XmlElement(name = "Provincia")
    protected String provincia;

    @XmlElement(name = "Nazione", required = true)
    protected String nazione;

    public String getIndirizzo()
    {
        return indirizzo;
    }

    public void setIndirizzo(String value)
    {
        this.indirizzo = value;
    }

    public String getNumeroCivico()
    {
        return numeroCivico;
    }

    public void setNumeroCivico(String value)
    {
        this.numeroCivico = value;
    }

    public String getCAP()
    {
        return cap;
    }

    public void setCAP(String value)
    {
        this.cap = value;
    }

    public String getComune()
    {
        return comune;
    }

    public void setComune(String value)
    {
        this.comune = value;
    }

    public String getProvincia()
    {
        return provincia;
    }

    public void setProvincia(String value)
    {
        this.provincia = value;
    }

    public String getNazione()
    {
        return nazione;
    }

    public void setNazione(String value)
    {
        this.nazione = value;
    }
}
