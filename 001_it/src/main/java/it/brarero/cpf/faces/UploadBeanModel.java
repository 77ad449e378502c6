package it.brarero.cpf.faces;

import javax.faces.event.ActionEvent;

import org.richfaces.event.UploadEvent;
import org.richfaces.model.UploadItem;

/**
 * The base jsf bean which handles in a uniform way the upload file operation.
 */
public abstract class UploadBeanModel extends BeanModel {

    private static final long serialVersionUID = 1L;

    /**
     * The {@code UploadItem} instance handled by jsf.
     */
    protected UploadItem file;

    /**
     * The {@code UploadItem} wrapping the uploaded file.
     *
     * @return The file field.
     */
    public UploadItem getFile() {
        return file;
    }

    /**
     * The {@code UploadItem} to set with an uploaded file.
     *
     * @param file
     *            The file to set.
     */
    public void setFile(final UploadItem file) {
        this.file = file;
    }

    /**
     * Recalled on upload file operations. It gets the {@code UploadItem} from the event passed by argument and sets
     * it to the file field.
     *
     * @param event
     *            The upload event qualifying the upload operation.
     * @throws Exception
     *             in case of an upload error
     */
    public void listener(final UploadEvent event) throws Exception {
        // Getting the uploaded item
        final UploadItem item = event.getUploadItem();
        // Setting the current file in the bean
        this.file = item;

    }

    /**
     * Clears the uploaded file.
     *
     * @param e
     *            The actionEvent.
     */
    public void clearFile(final ActionEvent e) {
        this.file = null;
    }

}
