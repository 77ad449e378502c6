/*
 * Binds one discount-or-surcharge entry: a required type code plus an optional percentage and an
 * optional amount, in that order. The two numbers go through different adapters, so their text
 * forms are controlled separately. A transient identifier, created as a random UUID on the first
 * getId call, tells entries apart without appearing in the XML.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.BigDecimal8Adapter;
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
@XmlType(name = "ScontoMaggiorazioneType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "tipo", "percentuale", "importo" })
public class ScontoMaggiorazioneType
{
    @XmlElement(name = "Tipo", required = true)
    protected TipoScontoMaggiorazioneType tipo;

    // PercBigDecimal2Adapter governs how the percentage text is read and written. Nothing here
    // requires either this or importo to be set.
    @XmlElement(name = "Percentuale")
    @XmlJavaTypeAdapter(PercBigDecimal2Adapter.class)
    protected BigDecimal percentuale;

    @XmlElement(name = "Importo")
    @XmlJavaTypeAdapter(BigDecimal8Adapter.class)
    protected BigDecimal importo;

    @XmlTransient
    private String id;

    public TipoScontoMaggiorazioneType getTipo()
    {
        return this.tipo;
    }

    public void setTipo(TipoScontoMaggiorazioneType value)
    {
        this.tipo = value;
    }

    public BigDecimal getPercentuale()
    {
        return this.percentuale;
    }

    public void setPercentuale(BigDecimal value)
    {
        this.percentuale = value;
    }

    public BigDecimal getImporto()
    {
        return this.importo;
    }

    public void setImporto(BigDecimal value)
    {
        this.importo = value;
    }

    // The id stays the same across calls until setId replaces it. Two entries with equal fields
    // still get different ids.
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
