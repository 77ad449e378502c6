/*
 * Binds one repeating entry made of a TipoCassaType, two percentage values, two amounts, an
 * optional RitenutaType and NaturaType, and an optional reference string. Percentages go through
 * PercBigDecimal2Adapter and amounts through BigDecimal2Adapter at the XML boundary, so the Java
 * fields hold plain BigDecimal values and the accessors do no conversion. An id excluded from XML
 * lets callers tell entries apart in memory, for example within the list returned by
 * DatiGeneraliDocumentoType.getDatiCassaPrevidenziale.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.BigDecimal2Adapter;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiCassaPrevidenzialeType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "tipoCassa", "alCassa", "importoContributoCassa", "imponibileCassa", "aliquotaIVA", "ritenuta", "natura", "riferimentoAmministrazione" })
public class DatiCassaPrevidenzialeType
{
    @XmlElement(name = "TipoCassa", required = true)
    protected TipoCassaType tipoCassa;

    // AlCassa and AliquotaIVA use the percentage adapter while the two amounts use the plain one,
    // so swapping the adapter on a field changes which conversion applies to that number on write
    // and read.
    @XmlElement(name = "AlCassa", required = true)
    @XmlJavaTypeAdapter(PercBigDecimal2Adapter.class)
    protected BigDecimal alCassa;

    @XmlElement(name = "ImportoContributoCassa", required = true)
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal importoContributoCassa;

    // The only optional amount; null omits the element.
    @XmlElement(name = "ImponibileCassa")
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal imponibileCassa;

    @XmlElement(name = "AliquotaIVA", required = true)
    @XmlJavaTypeAdapter(PercBigDecimal2Adapter.class)
    protected BigDecimal aliquotaIVA;

    @XmlElement(name = "Ritenuta")
    protected RitenutaType ritenuta;

    @XmlElement(name = "Natura")
    protected NaturaType natura;

    // EmptyStringAdapter applies on marshal and unmarshal only, so the setter keeps the string
    // exactly as passed.
    @XmlElement(name = "RiferimentoAmministrazione")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String riferimentoAmministrazione;

    @XmlTransient
    private String id;

    public TipoCassaType getTipoCassa()
    {
        return this.tipoCassa;
    }

    public void setTipoCassa(TipoCassaType value)
    {
        this.tipoCassa = value;
    }

    public BigDecimal getAlCassa()
    {
        return this.alCassa;
    }

    public void setAlCassa(BigDecimal value)
    {
        this.alCassa = value;
    }

    public BigDecimal getImportoContributoCassa()
    {
        return this.importoContributoCassa;
    }

    public void setImportoContributoCassa(BigDecimal value)
    {
        this.importoContributoCassa = value;
    }

    public BigDecimal getImponibileCassa()
    {
        return this.imponibileCassa;
    }

    public void setImponibileCassa(BigDecimal value)
    {
        this.imponibileCassa = value;
    }

    public BigDecimal getAliquotaIVA()
    {
        return this.aliquotaIVA;
    }

    public void setAliquotaIVA(BigDecimal value)
    {
        this.aliquotaIVA = value;
    }

    public RitenutaType getRitenuta()
    {
        return this.ritenuta;
    }

    public void setRitenuta(RitenutaType value)
    {
        this.ritenuta = value;
    }

    public NaturaType getNatura()
    {
        return this.natura;
    }

    public void setNatura(NaturaType value)
    {
        this.natura = value;
    }

    public String getRiferimentoAmministrazione()
    {
        return this.riferimentoAmministrazione;
    }

    public void setRiferimentoAmministrazione(String value)
    {
        this.riferimentoAmministrazione = value;
    }

    // Lazily assigns a random UUID on the first call and keeps it. Because the field is transient,
    // an object read from XML gets a new id, so ids do not match across a round trip.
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
