/*
 * Binds a BolloVirtualeType and a BigDecimal amount, both required and written in that order.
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
@XmlType(name = "DatiBolloType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "bolloVirtuale", "importoBollo" })
public class DatiBolloType
{
    // Null leaves the element out of the output, because these accessors do not enforce the
    // required flag.
    @XmlElement(name = "BolloVirtuale", required = true)
    protected BolloVirtualeType bolloVirtuale;

    // BigDecimal2Adapter converts the amount only when JAXB marshals or unmarshals; the setter
    // stores whatever scale the caller passes, and the getter returns that stored BigDecimal
    // unchanged.
    @XmlElement(name = "ImportoBollo", required = true)
    @XmlJavaTypeAdapter(BigDecimal2Adapter.class)
    protected BigDecimal importoBollo;

    public BolloVirtualeType getBolloVirtuale()
    {
        return this.bolloVirtuale;
    }

    public void setBolloVirtuale(BolloVirtualeType value)
    {
        this.bolloVirtuale = value;
    }

    public BigDecimal getImportoBollo()
    {
        return this.importoBollo;
    }

    public void setImportoBollo(BigDecimal value)
    {
        this.importoBollo = value;
    }
}
