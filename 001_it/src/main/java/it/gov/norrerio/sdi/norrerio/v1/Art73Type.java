/*
 * Enum with a single constant whose XML text is SI; fromValue throws IllegalArgumentException for
 * any other text, including lowercase si or null.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Art73Type", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum Art73Type
{

    @XmlEnumValue("SI")
    SI("SI");

    private final String value;

    Art73Type(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static Art73Type fromValue(String v)
    {
        for (Art73Type c : Art73Type.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
