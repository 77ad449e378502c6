/*
 * Binds a business-register entry: office and number strings, an optional capital amount, an
 * optional SocioUnicoType code and a required StatoLiquidazioneType code. The amount passes
 * through BigDecimal2Adapter in both directions. The two codes can only hold constants listed in
 * their enums.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.BigDecimal2Adapter;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IscrizioneREAType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "ufficio", "numeroREA", "capitaleSociale", "socioUnico", "statoLiquidazione" })
public class IscrizioneREAType
{
    @XmlElement(name = "Ufficio", required = true)
    protected String ufficio;

    @XmlElement(name = "NumeroREA", required = true)
    protected String numeroREA;

    // The adapter converts between the element text and BigDecimal, so BigDecimal2Adapter decides
    // the text written for the capital, not BigDecimal.toString.
    @XmlElement(name = "CapitaleSociale")
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal capitaleSociale;

    @XmlElement(name = "SocioUnico")
    protected SocioUnicoType socioUnico;

    // Required, unlike socioUnico, though the setter still accepts null, which is then omitted on
    // output.
    @XmlElement(name = "StatoLiquidazione", required = true)
    protected StatoLiquidazioneType statoLiquidazione;

    public String getUfficio()
    {
        return ufficio;
    }

    public void setUfficio(String value)
    {
        this.ufficio = value;
    }

    public String getNumeroREA()
    {
        return numeroREA;
    }

    public void setNumeroREA(String value)
    {
        this.numeroREA = value;
    }

    public BigDecimal getCapitaleSociale()
    {
        return capitaleSociale;
    }

    public void setCapitaleSociale(BigDecimal value)
    {
        this.capitaleSociale = value;
    }

    public SocioUnicoType getSocioUnico()
    {
        return socioUnico;
    }

    public void setSocioUnico(SocioUnicoType value)
    {
        this.socioUnico = value;
    }

    public StatoLiquidazioneType getStatoLiquidazione()
    {
        return statoLiquidazione;
    }

    public void setStatoLiquidazione(StatoLiquidazioneType value)
    {
        this.statoLiquidazione = value;
    }
}
