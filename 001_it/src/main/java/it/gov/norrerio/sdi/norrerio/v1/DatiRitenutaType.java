/*
 * Holds one withholding entry for JAXB XML binding: type, amount, rate and CausalePagamento, all
 * four marked required and written in the propOrder sequence. The amount passes through
 * BigDecimal2Adapter and the rate through PercBigDecimal2Adapter. Unlike DatiPagamentoType and
 * DatiRiepilogoType, it has no transient id and no getter logic; each accessor simply reads or
 * writes its field.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.BigDecimal2Adapter;
import it.brarero.xsd.adapter.PercBigDecimal2Adapter;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiRitenutaType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "tipoRitenuta", "importoRitenuta", "aliquotaRitenuta", "causalePagamento" })
public class DatiRitenutaType
{
    // required = true is a mapping flag only: without schema validation, a null TipoRitenuta is
    // left out of the output rather than rejected.
    @XmlElement(name = "TipoRitenuta", required = true)
    protected TipoRitenutaType tipoRitenuta;

    @XmlElement(name = "ImportoRitenuta", required = true)
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal importoRitenuta;

    // The rate uses a different adapter from ImportoRitenuta above, so keep the two adapters
    // distinct when editing either field.
    @XmlElement(name = "AliquotaRitenuta", required = true)
    @XmlJavaTypeAdapter(PercBigDecimal2Adapter.class)
    protected BigDecimal aliquotaRitenuta;

    @XmlElement(name = "CausalePagamento", required = true)
    protected CausalePagamentoType causalePagamento;

    public TipoRitenutaType getTipoRitenuta()
    {
        return this.tipoRitenuta;
    }

    public void setTipoRitenuta(TipoRitenutaType value)
    {
        this.tipoRitenuta = value;
    }

    public BigDecimal getImportoRitenuta()
    {
        return this.importoRitenuta;
    }

    public void setImportoRitenuta(BigDecimal value)
    {
        this.importoRitenuta = value;
    }

    public BigDecimal getAliquotaRitenuta()
    {
        return this.aliquotaRitenuta;
    }

    public void setAliquotaRitenuta(BigDecimal value)
    {
        this.aliquotaRitenuta = value;
    }

    public CausalePagamentoType getCausalePagamento()
    {
        return this.causalePagamento;
    }

    public void setCausalePagamento(CausalePagamentoType value)
    {
        this.causalePagamento = value;
    }
}
