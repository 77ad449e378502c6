/*
 * Writes a JAXB element to a stream as indented UTF-8 XML.
 */
package it.brarero.xsd.resolver;

import java.io.OutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class XmlMarshaller<T> {

	public void writeDocument(JAXBElement<T> document, OutputStream os) throws JAXBException {
		// The context is built on every call from the element's declared type, so that type and
		// the classes it references are bound.
		JAXBContext ctx = JAXBContext.newInstance(document.getDeclaredType());
		Marshaller m = ctx.createMarshaller();
		m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		m.marshal(document, os);
	}

}
