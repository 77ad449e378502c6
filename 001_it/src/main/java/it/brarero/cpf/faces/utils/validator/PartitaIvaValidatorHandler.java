/*
 * Builds the validator registered as "PIVAVal" for a validator tag. The constructor reads up to
 * five optional attributes: validatorType, componentStatoId, componentTipoFornitoreId,
 * mustBeUnique and codice. getValidator evaluates only the ones the tag supplied and passes each
 * to the matching setter. codice is converted to an int, and the rest go through as evaluated
 * strings. Any attribute the tag omits stays null, and the validator keeps its own default for it.
 * The CustomValidatorHandler base then adds errorMessage.
 */
package it.brarero.cpf.faces.utils.validator;

import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ValidatorConfig;

import javax.faces.application.Application;

public class PartitaIvaValidatorHandler extends CustomValidatorHandler {

    private static final long serialVersionUID = 1L;

    private TagAttribute mustBeUnique;

    private TagAttribute codice;

    private TagAttribute validatorType;

    private TagAttribute componentStatoId;

    private TagAttribute componentTipoFornitoreId;

    public PartitaIvaValidatorHandler(ValidatorConfig config) {
        super(config);

        if (this.getAttribute("validatorType") != null) {
            validatorType = this.getAttribute("validatorType");
        }
        if (this.getAttribute("componentStatoId") != null) {
            componentStatoId = this.getAttribute("componentStatoId");
        }
        if (this.getAttribute("componentTipoFornitoreId") != null) {
            componentTipoFornitoreId = this.getAttribute("componentTipoFornitoreId");
        }
        if (this.getAttribute("mustBeUnique") != null) {
            mustBeUnique = this.getAttribute("mustBeUnique");
        }
        if (this.getAttribute("codice") != null) {
            codice = this.getAttribute("codice");
        }
    }

    @Override
    protected PartitaIvaValidator getValidator(FaceletContext ctx) {
        Application app = ctx.getFacesContext().getApplication();
        // The cast fails if the type registered as "PIVAVal" is not a PartitaIvaValidator.
        PartitaIvaValidator validator = (PartitaIvaValidator) app.createValidator("PIVAVal");

        if (mustBeUnique != null)
            validator.setMustBeUnique(mustBeUnique.getValue(ctx));
        if (codice != null)
            validator.setCodice(codice.getInt(ctx));
        if (componentStatoId != null)
            validator.setComponentStatoId(componentStatoId.getValue(ctx));
        if (componentTipoFornitoreId != null)
            validator.setComponentTipoFornitoreId(componentTipoFornitoreId.getValue(ctx));
        if (validatorType != null)
            validator.setValidatorType(validatorType.getValue(ctx));
        return validator;
    }
}
