/*
 * Builds the validator registered as "MATCVal" and gives it the space-separated component ids from
 * the required componentsField attribute.
 */
package it.brarero.cpf.faces.utils.validator;

import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ValidatorConfig;

import javax.faces.application.Application;

public class FieldMatchingValidatorHandler extends CustomValidatorHandler {

    private static final long serialVersionUID = 1L;
    private TagAttribute componentsField;

    public FieldMatchingValidatorHandler(ValidatorConfig config) {
        super(config);
        // getRequiredAttribute makes Facelets reject the tag at compile time if componentsField is
        // missing, so getValidator can dereference the field without a null check.
        this.componentsField = this.getRequiredAttribute("componentsField");
    }

    @Override
    protected FieldMatchingValidator getValidator(FaceletContext ctx) {
        Application app = ctx.getFacesContext().getApplication();
        FieldMatchingValidator validator = 
                (FieldMatchingValidator) app.createValidator(FieldMatchingValidator.FIELDMATCHING_VALIDATOR);

        // The attribute is evaluated each time a validator is built, so EL expressions can supply
        // different ids per build.
        validator.setComponentsField(componentsField.getValue(ctx));
        return validator;
    }
}
