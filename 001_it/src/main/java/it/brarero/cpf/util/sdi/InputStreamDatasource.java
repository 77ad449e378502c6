/*
 * Adapts an InputStream that is already open to the Activation DataSource interface, so stream
 * content can go to APIs that expect a DataSource.
 */
package it.brarero.cpf.util.sdi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

public class InputStreamDatasource implements DataSource {

    protected InputStream is;

    public InputStreamDatasource(InputStream is) {
        this.is = is;
    }

    @Override
    public String getContentType() {
        // A generic content type, since nothing about the stream's format is known here.
        return "*/*";
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Every call returns the same stream, so its content can be read only once overall.
        return is;
    }

    @Override
    public String getName() {
        return "ExampleCustomInputDataSource";
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // This source is read-only, and any write is rejected.
        throw new UnsupportedOperationException("OutputStream is not implemented for custom InputStreamDataSource.");
    }

}
