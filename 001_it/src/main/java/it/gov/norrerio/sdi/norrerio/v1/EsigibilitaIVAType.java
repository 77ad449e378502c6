/*
 * Maps the three single-letter codes of one XML schema enumeration to Java constants, so JAXB
 * reads and writes them by their XML text, and callers convert in either direction with value()
 * and fromValue.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EsigibilitaIVAType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum EsigibilitaIVAType
{

    @XmlEnumValue("D")
    D("D"),
    @XmlEnumValue("I")
    I("I"),
    @XmlEnumValue("S")
    S("S");

    /**
     * Holds the XML text. Here it matches each constant's name and its XmlEnumValue.
     */
    private final String value;

    EsigibilitaIVAType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so fromValue("d") or fromValue(null) finds nothing and
     * throws IllegalArgumentException.
     */
    public static EsigibilitaIVAType fromValue(String v)
    {
        for (EsigibilitaIVAType c : EsigibilitaIVAType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
