/*
 * Maps the codes SU and SM of one XML enumeration to like-named constants. fromValue matches the
 * exact uppercase text and throws IllegalArgumentException otherwise, so fromValue("su") fails.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SocioUnicoType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum SocioUnicoType
{
    @XmlEnumValue("SU")
    SU("SU"),
    @XmlEnumValue("SM")
    SM("SM");

    /**
     * Always equals the constant's XmlEnumValue, so value() returns the text JAXB writes.
     */
    private final String value;

    SocioUnicoType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static SocioUnicoType fromValue(String v)
    {
        for (SocioUnicoType c : SocioUnicoType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
