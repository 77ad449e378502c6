/*
 * Binds the four codes of this XML enumeration to Java constants so JAXB reads and writes each
 * constant as its @XmlEnumValue string. value() and fromValue convert between the same pairs by
 * hand.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TipoCessionePrestazioneType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum TipoCessionePrestazioneType
{

    @XmlEnumValue("SC")
    SC("SC"),
    @XmlEnumValue("PR")
    PR("PR"),
    @XmlEnumValue("AB")
    AB("AB"),
    @XmlEnumValue("AC")
    AC("AC");

    private final String value;

    TipoCessionePrestazioneType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * This is a linear, case-sensitive scan. fromValue("AC") returns AC, while "ac", null or any
     * unlisted string throws IllegalArgumentException with the input as its message.
     */
    public static TipoCessionePrestazioneType fromValue(String v)
    {
        for (TipoCessionePrestazioneType c : TipoCessionePrestazioneType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
