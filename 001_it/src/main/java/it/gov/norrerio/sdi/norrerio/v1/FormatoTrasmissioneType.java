/*
 * Maps the two transmission-format codes to constants. The Java names insert an underscore before
 * the digits, while value and XmlEnumValue keep the XML text, so fromValue("FPA12") returns
 * FPA_12.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FormatoTrasmissioneType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum FormatoTrasmissioneType
{
    @XmlEnumValue("FPA12")
    FPA_12("FPA12"),
    @XmlEnumValue("FPR12")
    FPR_12("FPR12");

    private final String value;

    FormatoTrasmissioneType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Only the exact XML text matches. Passing the constant's own name, as in fromValue("FPA_12"),
     * throws IllegalArgumentException.
     */
    public static FormatoTrasmissioneType fromValue(String v)
    {
        for (FormatoTrasmissioneType c : FormatoTrasmissioneType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
