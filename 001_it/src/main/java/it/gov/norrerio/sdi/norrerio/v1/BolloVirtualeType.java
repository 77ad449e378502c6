/*
 * Enum with a single constant, SI, written as that same text. Its fromValue lookup is exact and
 * case-sensitive, and it throws IllegalArgumentException for null or for any other value.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BolloVirtualeType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum BolloVirtualeType
{

    @XmlEnumValue("SI")
    SI("SI");

    private final String value;

    BolloVirtualeType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static BolloVirtualeType fromValue(String v)
    {
        for (BolloVirtualeType c : BolloVirtualeType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
