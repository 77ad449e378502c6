/*
 * JAXB-bound bean of six elements in propOrder sequence: required personal data and main address,
 * then an optional second address, registration, contacts and reference text.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CedentePrestatoreType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "datiAnagrafici", "sede", "stabileOrganizzazione", "iscrizioneREA", "contatti", "riferimentoAmministrazione" })
public class CedentePrestatoreType
{
    // The required flag only marks the generated schema; a null value is simply not written when
    // the object is marshalled without a schema.
    @XmlElement(name = "DatiAnagrafici", required = true)
    protected DatiAnagraficiCedenteType datiAnagrafici;

    @XmlElement(name = "Sede", required = true)
    protected IndirizzoType sede;

    // Uses the same IndirizzoType as sede, so one address class is written under two different
    // element names.
    @XmlElement(name = "StabileOrganizzazione")
    protected IndirizzoType stabileOrganizzazione;

    @XmlElement(name = "IscrizioneREA")
    protected IscrizioneREAType iscrizioneREA;

    @XmlElement(name = "Contatti")
    protected ContattiType contatti;

    // Plain String with no adapter: an empty string is written as an empty element, and a null one
    // is left out.
    @XmlElement(name = "RiferimentoAmministrazione")
    protected String riferimentoAmministrazione;

    public DatiAnagraficiCedenteType getDatiAnagrafici()
    {
        return datiAnagrafici;
    }

    public void setDatiAnagrafici(DatiAnagraficiCedenteType value)
    {
        this.datiAnagrafici = value;
    }

    public IndirizzoType getSede()
    {
        return sede;
    }

    public void setSede(IndirizzoType value)
    {
        this.sede = value;
    }

    public IndirizzoType getStabileOrganizzazione()
    {
        return stabileOrganizzazione;
    }

    public void setStabileOrganizzazione(IndirizzoType value)
    {
        this.stabileOrganizzazione = value;
    }

    public IscrizioneREAType getIscrizioneREA()
    {
        return iscrizioneREA;
    }

    public void setIscrizioneREA(IscrizioneREAType value)
    {
        this.iscrizioneREA = value;
    }

    public ContattiType getContatti()
    {
        return contatti;
    }

    public void setContatti(ContattiType value)
    {
        this.contatti = value;
    }

    public String getRiferimentoAmministrazione()
    {
        return riferimentoAmministrazione;
    }

    public void setRiferimentoAmministrazione(String value)
    {
        this.riferimentoAmministrazione = value;
    }
}
