/*
 * Carries one summary row of rate, amounts and related codes for JAXB XML binding, as eight
 * elements written in the propOrder sequence. Each BigDecimal and the RiferimentoNormativo string
 * pass through an adapter class on marshalling and unmarshalling, so their XML text is whatever
 * those adapters produce rather than BigDecimal.toString. Fields left null are omitted from the
 * output. The required flags mark elements in the mapping and are only checked when a schema is
 * attached to the marshaller or unmarshaller. The id is excluded from the XML and generated
 * lazily.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.BigDecimal2Adapter;
import it.brarero.xsd.adapter.BigDecimal8Adapter;
import it.brarero.xsd.adapter.EmptyStringAdapter;
import it.brarero.xsd.adapter.PercBigDecimal2Adapter;

import java.math.BigDecimal;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Every bound field must appear in propOrder, and JAXB rejects the class when the context is built
 * if one is missing. Output order follows this list, not the order the fields are declared in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiRiepilogoType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "aliquotaIVA", "natura", "speseAccessorie", "arrotondamento", "imponibileImporto", "imposta", "esigibilitaIVA", "riferimentoNormativo" })
public class DatiRiepilogoType
{
    // AliquotaIVA uses PercBigDecimal2Adapter, while the amount fields below use
    // BigDecimal2Adapter, so rates and amounts are converted by separate classes.
    @XmlElement(name = "AliquotaIVA", required = true)
    @XmlJavaTypeAdapter(PercBigDecimal2Adapter.class)
    protected BigDecimal aliquotaIVA;

    @XmlElement(name = "Natura")
    protected NaturaType natura;

    @XmlElement(name = "SpeseAccessorie")
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal speseAccessorie;

    // Arrotondamento alone uses BigDecimal8Adapter, while SpeseAccessorie, ImponibileImporto and
    // Imposta use BigDecimal2Adapter. Moving a value from this field to one of those changes which
    // adapter formats it.
    @XmlElement(name = "Arrotondamento")
    @XmlJavaTypeAdapter(BigDecimal8Adapter.class)
    protected BigDecimal arrotondamento;

    @XmlElement(name = "ImponibileImporto", required = true)
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal imponibileImporto;

    @XmlElement(name = "Imposta", required = true)
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal imposta;

    @XmlElement(name = "EsigibilitaIVA")
    protected EsigibilitaIVAType esigibilitaIVA;

    // The only String here, and it passes through EmptyStringAdapter. Natura and EsigibilitaIVA
    // are bound with no adapter.
    @XmlElement(name = "RiferimentoNormativo")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String riferimentoNormativo;

    // @XmlTransient keeps id out of the XML, so it does not survive a marshal and unmarshal round
    // trip. The unmarshalled object starts with null and gets a fresh UUID on its first getId
    // call.
    @XmlTransient
    private String id;

    public BigDecimal getAliquotaIVA()
    {
        return this.aliquotaIVA;
    }

    public void setAliquotaIVA(BigDecimal value)
    {
        this.aliquotaIVA = value;
    }

    public NaturaType getNatura()
    {
        return this.natura;
    }

    public void setNatura(NaturaType value)
    {
        this.natura = value;
    }

    public BigDecimal getSpeseAccessorie()
    {
        return this.speseAccessorie;
    }

    public void setSpeseAccessorie(BigDecimal value)
    {
        this.speseAccessorie = value;
    }

    public BigDecimal getArrotondamento()
    {
        return this.arrotondamento;
    }

    public void setArrotondamento(BigDecimal value)
    {
        this.arrotondamento = value;
    }

    public BigDecimal getImponibileImporto()
    {
        return this.imponibileImporto;
    }

    public void setImponibileImporto(BigDecimal value)
    {
        this.imponibileImporto = value;
    }

    public BigDecimal getImposta()
    {
        return this.imposta;
    }

    public void setImposta(BigDecimal value)
    {
        this.imposta = value;
    }

    public EsigibilitaIVAType getEsigibilitaIVA()
    {
        return this.esigibilitaIVA;
    }

    public void setEsigibilitaIVA(EsigibilitaIVAType value)
    {
        this.esigibilitaIVA = value;
    }

    public String getRiferimentoNormativo()
    {
        return this.riferimentoNormativo;
    }

    public void setRiferimentoNormativo(String value)
    {
        this.riferimentoNormativo = value;
    }

    // Lazily assigns a random UUID and then returns the same string on every call until setId
    // changes it.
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
