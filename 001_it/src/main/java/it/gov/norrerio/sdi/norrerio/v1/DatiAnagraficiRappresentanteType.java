/*
 * Binds the same three elements as DatiAnagraficiCessionarioType, IdFiscaleIVA, CodiceFiscale and
 * Anagrafica in that order, but with IdFiscaleIVA marked required.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiAnagraficiRappresentanteType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "idFiscaleIVA", "codiceFiscale", "anagrafica" })
public class DatiAnagraficiRappresentanteType
{
    // The required flag only describes the schema: the Java field can still be null, and
    // setIdFiscaleIVA accepts null without complaint.
    @XmlElement(name = "IdFiscaleIVA", required = true)
    protected IdFiscaleType idFiscaleIVA;

    // The only optional element here; null leaves it out of the XML.
    @XmlElement(name = "CodiceFiscale")
    protected String codiceFiscale;

    @XmlElement(name = "Anagrafica", required = true)
    protected AnagraficaType anagrafica;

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
}
