/*
 * Binds the identification block of one party: an IdFiscaleType, an optional CodiceFiscale, an
 * AnagraficaType, four optional Albo fields and a RegimeFiscaleType. The three object-valued
 * elements IdFiscaleIVA, Anagrafica and RegimeFiscale are marked required, and the rest may stay
 * null. JAXB fills and reads the fields directly and emits them in propOrder, so the order of that
 * list, not the order of the field declarations, decides the XML sequence.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiAnagraficiCedenteType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "idFiscaleIVA", "codiceFiscale", "anagrafica", "alboProfessionale", "provinciaAlbo", "numeroIscrizioneAlbo", "dataIscrizioneAlbo", "regimeFiscale" })
public class DatiAnagraficiCedenteType
{
    // Required here, unlike DatiAnagraficiCessionarioType, where the same element is optional.
    @XmlElement(name = "IdFiscaleIVA", required = true)
    protected IdFiscaleType idFiscaleIVA;

    @XmlElement(name = "CodiceFiscale")
    protected String codiceFiscale;

    @XmlElement(name = "Anagrafica", required = true)
    protected AnagraficaType anagrafica;

    // The four Albo fields are independent optional elements; nothing in this class checks that
    // they are set together.
    @XmlElement(name = "AlboProfessionale")
    protected String alboProfessionale;

    @XmlElement(name = "ProvinciaAlbo")
    protected String provinciaAlbo;

    @XmlElement(name = "NumeroIscrizioneAlbo")
    protected String numeroIscrizioneAlbo;

    // @XmlSchemaType binds the calendar to the xsd:date type rather than to a date-time.
    @XmlElement(name = "DataIscrizioneAlbo")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataIscrizioneAlbo;

    // Last in propOrder, so it is written after all the Albo elements, which are omitted when
    // null.
    @XmlElement(name = "RegimeFiscale", required = true)
    protected RegimeFiscaleType regimeFiscale;

    public IdFiscaleType getIdFiscaleIVA()
    {
        return idFiscaleIVA;
    }

    public void setIdFiscaleIVA(IdFiscaleType value)
    {
        this.idFiscaleIVA = value;
    }

    public String getCodiceFiscale()
    {
        return codiceFiscale;
    }

    public void setCodiceFiscale(String value)
    {
        this.codiceFiscale = value;
    }

    public AnagraficaType getAnagrafica()
    {
        return anagrafica;
    }

    public void setAnagrafica(AnagraficaType value)
    {
        this.anagrafica = value;
    }

    public String getAlboProfessionale()
    {
        return alboProfessionale;
    }

    public void setAlboProfessionale(String value)
    {
        this.alboProfessionale = value;
    }

    public String getProvinciaAlbo()
    {
        return provinciaAlbo;
    }

    public void setProvinciaAlbo(String value)
    {
        this.provinciaAlbo = value;
    }

    public String getNumeroIscrizioneAlbo()
    {
        return numeroIscrizioneAlbo;
    }

    public void setNumeroIscrizioneAlbo(String value)
    {
        this.numeroIscrizioneAlbo = value;
    }

    public XMLGregorianCalendar getDataIscrizioneAlbo()
    {
        return dataIscrizioneAlbo;
    }

    public void setDataIscrizioneAlbo(XMLGregorianCalendar value)
    {
        this.dataIscrizioneAlbo = value;
    }

    public RegimeFiscaleType getRegimeFiscale()
    {
        return regimeFiscale;
    }

    public void setRegimeFiscale(RegimeFiscaleType value)
    {
        this.regimeFiscale = value;
    }
}
