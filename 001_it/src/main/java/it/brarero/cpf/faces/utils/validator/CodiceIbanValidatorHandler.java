/*
 * Builds the validator registered as "IBANVal" for a validator tag and forwards the optional type
 * and messageType attributes as evaluated strings. The CustomValidatorHandler base adds
 * errorMessage after getValidator returns.
 */
package it.brarero.cpf.faces.utils.validator;

import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ValidatorConfig;

import javax.faces.application.Application;

public class CodiceIbanValidatorHandler extends CustomValidatorHandler {

    private static final long serialVersionUID = 1L;

    private TagAttribute type;

    private TagAttribute messageType;

    public CodiceIbanValidatorHandler(ValidatorConfig config) {
        super(config);

        // An attribute that is absent leaves its field null, so the matching setter is skipped and
        // the validator keeps its default.
        if (this.getAttribute("type") != null) {
            type = this.getAttribute("type");
        }
        if (this.getAttribute("messageType") != null) {
            messageType = this.getAttribute("messageType");
        }
    }

    @Override
    protected CodiceIbanValidator getValidator(FaceletContext ctx) {
        Application app = ctx.getFacesContext().getApplication();
        CodiceIbanValidator validator = (CodiceIbanValidator) app.createValidator("IBANVal");

        if (type != null)
            validator.setType(type.getValue(ctx));
        if (messageType != null)
            validator.setMessageType(messageType.getValue(ctx));
        return validator;
    }
}
