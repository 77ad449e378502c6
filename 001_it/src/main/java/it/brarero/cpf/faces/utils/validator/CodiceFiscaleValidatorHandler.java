/*
 * Builds the validator registered as "CFVal" for a validator tag and passes it the optional
 * mustBeUnique and codice attributes. The CustomValidatorHandler base calls getValidator and then
 * adds the errorMessage attribute.
 */
package it.brarero.cpf.faces.utils.validator;

import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ValidatorConfig;

import javax.faces.application.Application;

public class CodiceFiscaleValidatorHandler extends CustomValidatorHandler {

    private static final long serialVersionUID = 1L;

    private TagAttribute mustBeUnique;

    private TagAttribute codice;

    public CodiceFiscaleValidatorHandler(ValidatorConfig config) {
        super(config);

        if (this.getAttribute("mustBeUnique") != null) {
            mustBeUnique = this.getAttribute("mustBeUnique");
        }
        if (this.getAttribute("codice") != null) {
            codice = this.getAttribute("codice");
        }
    }

    @Override
    protected CodiceFiscaleValidator getValidator(FaceletContext ctx) {
        Application app = ctx.getFacesContext().getApplication();
        // The cast fails if the type registered as "CFVal" is not a CodiceFiscaleValidator.
        CodiceFiscaleValidator validator = (CodiceFiscaleValidator) app.createValidator("CFVal");

        if (mustBeUnique != null)
            validator.setMustBeUnique(mustBeUnique.getValue(ctx));
        if (codice != null)
            validator.setCodice(codice.getInt(ctx));
        return validator;
    }
}
