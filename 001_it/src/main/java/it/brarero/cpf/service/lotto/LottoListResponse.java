/*
 * JAXB response for listLotti, marshalled as listResponse, that carries its integer identifiers as
 * repeated identificativi elements after whatever LottoResponse holds.
 */
package it.brarero.cpf.service.lotto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "listResponse")
public class LottoListResponse extends LottoResponse {

	// -----------------------------------------------------------------------//
	// Private fields
	// -----------------------------------------------------------------------//

	@XmlElement(name = "identificativi")
	private List<Integer> identificativi = null;
	
	//-----------------------------------------------------------------------//
	// Getters & setters
	//-----------------------------------------------------------------------//

	public List<Integer> getIdentificativi() {
		// The list is created lazily, so this getter never returns null. Callers may add to the
		// returned list directly, and after setIdentificativi(null) the next call creates a fresh
		// empty list.
		if (this.identificativi == null) {
			this.identificativi = new ArrayList<Integer>();
		}
		return this.identificativi;
	}

	public void setIdentificativi(List<Integer> value) {
		this.identificativi = value;
	}

}
