/*
 * Serves as the base for validator tag handlers. The constructor reads the optional errorMessage
 * attribute. Facelets calls createValidator, which asks the subclass's getValidator for a
 * configured CustomValidator and then sets the evaluated error message on it. Subclasses set their
 * own attributes explicitly, because createMetaRuleset turns off automatic attribute mapping.
 */
package it.brarero.cpf.faces.utils.validator;

import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.MetaRuleset;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ValidateHandler;
import com.sun.facelets.tag.jsf.ValidatorConfig;

import java.io.Serializable;

import javax.faces.validator.Validator;

import org.apache.log4j.Logger;

public abstract class CustomValidatorHandler extends ValidateHandler
        implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The logger is named after the runtime subclass, not after this class.
     */
    protected Logger logger = Logger.getLogger(this.getClass());

    protected TagAttribute errorMessage;

    public CustomValidatorHandler(ValidatorConfig config) {
        super(config);
        if (this.getAttribute("errorMessage") != null) {
            errorMessage = this.getAttribute("errorMessage");
        } else {
            errorMessage = null;
        }
    }

    protected Validator createValidator(FaceletContext ctx) {
        // getValidator must return a non-null validator, because setErrorMessage is called on the
        // result whenever errorMessage is present.
        CustomValidator validator = getValidator(ctx);

        if (errorMessage != null)
            validator.setErrorMessage(errorMessage.getValue(ctx));
        return validator;
    }
    
    protected abstract CustomValidator getValidator(FaceletContext ctx);

    @SuppressWarnings("rawtypes")
    @Override
    protected MetaRuleset createMetaRuleset(Class type) {
        // ignoreAll keeps the base handler from setting tag attributes on the validator by
        // reflection, so every attribute passes through the explicit setters.
        return super.createMetaRuleset(type).ignoreAll();
    }
}
