/*
 * Binds a party identification extended with a NumeroLicenzaGuida element, in the order
 * IdFiscaleIVA, CodiceFiscale, Anagrafica, NumeroLicenzaGuida. The two optional strings go through
 * EmptyStringAdapter whenever JAXB marshals or unmarshals them, while the getters and setters
 * bypass the adapter and expose the raw field.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.EmptyStringAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiAnagraficiVettoreType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "idFiscaleIVA", "codiceFiscale", "anagrafica", "numeroLicenzaGuida" })
public class DatiAnagraficiVettoreType
{
    // Required here, as in DatiAnagraficiRappresentanteType and unlike the Cessionario and
    // TerzoIntermediario variants.
    @XmlElement(name = "IdFiscaleIVA", required = true)
    protected IdFiscaleType idFiscaleIVA;

    // The adapter runs only at the XML boundary: a value set through setCodiceFiscale is stored as
    // given and converted only when written.
    @XmlElement(name = "CodiceFiscale")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String codiceFiscale;

    @XmlElement(name = "Anagrafica", required = true)
    protected AnagraficaType anagrafica;

    @XmlElement(name = "NumeroLicenzaGuida")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String numeroLicenzaGuida;

    public IdFiscaleType getIdFiscaleIVA()
    {
        return this.idFiscaleIVA;
    }

    public void setIdFiscaleIVA(IdFiscaleType value)
    {
        this.idFiscaleIVA = value;
    }

    public String getCodiceFiscale()
    {
        return this.codiceFiscale;
    }

    public void setCodiceFiscale(String value)
    {
        this.codiceFiscale = value;
    }

    public AnagraficaType getAnagrafica()
    {
        return this.anagrafica;
    }

    public void setAnagrafica(AnagraficaType value)
    {
        this.anagrafica = value;
    }

    public String getNumeroLicenzaGuida()
    {
        return this.numeroLicenzaGuida;
    }

    public void setNumeroLicenzaGuida(String value)
    {
        this.numeroLicenzaGuida = value;
    }
}
